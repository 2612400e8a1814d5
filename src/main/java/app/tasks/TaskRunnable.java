package app.tasks;

import a0.e0_2;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.SpecialEffectsController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import s8.g_2$a;

import z.i0_2;
import z.j0_2;

/**
 * Runs one of several deferred callbacks, selected by {@code kind}, on a target with a payload.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Any kind not listed in run(), including 13, 14, 16 and values above 18, falls to the default
     * branch, which expects a Runnable payload.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs under the target's lock. While field b is null the provider itself is queued in a. Once
     * b is set, the provider's value is fetched at once and added to b instead.
     */
    private final void deliverResult() {
        r8.o_2 lazySet = (r8.o_2) this.target;
        o9.b_2 provider = (o9.b_2) this.payload;
        synchronized (lazySet) {
            if (lazySet.b == null) {
                lazySet.a.add(provider);
            } else {
                lazySet.b.add(provider.get());
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        // Only case 6 reads this. It is cleared there when the request's field a is non-null.
        int inMemory = 1;
        switch (kind) {
            case 0:
                w_2.a_2 serialTask = (w_2.a_2) this.target;
                Runnable command = (Runnable) this.payload;
                serialTask.getClass();
                // The finally makes serialTask.a() run whether or not the command throws. Any
                // exception still propagates to the caller of run().
                try {
                    command.run();
                    return;
                } finally {
                    serialTask.a();
                }
            case 1:
                a0.e_2 failureCallback = (a0.e_2) this.target;
                failureCallback.c((CameraCaptureFailure) this.payload);
                return;
            case 2:
                q.n_2.b_2 sessionCallback = (q.n_2.b_2) this.target;
                TotalCaptureResult result = (TotalCaptureResult) this.payload;
                int staticValue = q.n_2.b_2.c;
                sessionCallback.getClass();
                // Listeners that report completion are gathered first and removed after the loop.
                // Removing from the HashSet while its iterator is live would throw
                // ConcurrentModificationException.
                HashSet completed = new HashSet();
                HashSet listeners = sessionCallback.a;
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    q.n_2.c_2 listener = (q.n_2.c_2) it.next();
                    if (listener.a(result)) {
                        completed.add(listener);
                    }
                }
                if (!completed.isEmpty()) {
                    listeners.removeAll(completed);
                    return;
                }
                return;
            case 3:
                Surface surface = (Surface) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.payload;
                surface.release();
                surfaceTexture.release();
                return;
            case 4:
                r.u_2.b_2 stateCallback = (r.u_2.b_2) this.target;
                CameraDevice cameraDevice = (CameraDevice) this.payload;
                stateCallback.a.onClosed(cameraDevice);
                return;
            case 5:
                r.z_2.a_2 availabilityCallback = (r.z_2.a_2) this.target;
                String id = (String) this.payload;
                availabilityCallback.b.onCameraUnavailable(id);
                return;
            case 6:
                z.w_2 imagePipeline = (z.w_2) this.target;
                z.w_2.b_2 processingInput = (z.w_2.b_2) this.payload;
                imagePipeline.getClass();
                z.x_2 request = processingInput.b();
                // Every outcome is posted to the r7.d_2.Y() executor rather than delivered on this
                // thread. ImageCaptureException is forwarded as is. OutOfMemoryError and
                // RuntimeException are wrapped so kind 7 always receives an ImageCaptureException.
                // Other Errors are not caught.
                try {
                    if (processingInput.b().a != null) {
                        inMemory = 0;
                    }
                    // A null request field a routes to b() and a kind-12 task; a non-null one
                    // routes to c() and a kind-11 task.
                    if (inMemory != 0) {
                        androidx.camera.core.k_2 image = imagePipeline.b(processingInput);
                        r7.d_2.Y().execute(new androidx.camera.camera2.internal.b_2(request, 12, image));
                        return;
                    }
                    androidx.camera.core.j_2.h_2 outputResults = imagePipeline.c(processingInput);
                    r7.d_2.Y().execute(new q.m_2(request, 11, outputResults));
                    return;
                } catch (ImageCaptureException captureException) {
                    r7.d_2.Y().execute(new TaskRunnable(request, 7, captureException));
                    return;
                } catch (OutOfMemoryError outOfMemory) {
                    ImageCaptureException imageCaptureException = new ImageCaptureException("Processing failed due to low memory.", outOfMemory);
                    r7.d_2.Y().execute(new TaskRunnable(request, 7, imageCaptureException));
                    return;
                } catch (RuntimeException runtimeException) {
                    ImageCaptureException imageCaptureException2 = new ImageCaptureException("Processing failed.", runtimeException);
                    r7.d_2.Y().execute(new TaskRunnable(request, 7, imageCaptureException2));
                    return;
                }
            case 7:
                z.x_2 finishedRequest = (z.x_2) this.target;
                ImageCaptureException failure = (ImageCaptureException) this.payload;
                z.y_2 requestCallback = (z.y_2) finishedRequest.f;
                requestCallback.getClass();
                // A set flag g drops the failure silently. Otherwise r7.d_2.w is handed c.isDone()
                // with the ordering message before a() runs, and the failure is posted on the
                // request's own executor.
                b0.j_2.a();
                if (!requestCallback.g) {
                    r7.d_2.w("onImageCaptured() must be called before onFinalResult()", requestCallback.c.isDone());
                    requestCallback.a();
                    b0.j_2.a();
                    j0_2 takePictureRequest = requestCallback.a;
                    Executor appExecutor = takePictureRequest.a();
                    appExecutor.execute(new q.m_2(takePictureRequest, 12, failure));
                    return;
                }
                return;
            case 8:
                i0_2 tracker = (i0_2) this.target;
                z.y_2 removedRequest = (z.y_2) this.payload;
                tracker.e.remove(removedRequest);
                return;
            case 9:
                j0_2 pictureRequest = (j0_2) this.target;
                androidx.camera.core.j_2.h_2 outputFileResults = (androidx.camera.core.j_2.h_2) this.payload;
                androidx.camera.core.j_2.f_2 savedCallback = pictureRequest.f();
                // Either null throws NullPointerException before the callback is invoked.
                Objects.requireNonNull(savedCallback);
                Objects.requireNonNull(outputFileResults);
                savedCallback.a(outputFileResults);
                return;
            case 10:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                String stackTrace = (String) this.payload;
                Size defaultSize = DeferrableSurface.k;
                deferrableSurface.getClass();
                // get() blocks until future e completes. On success the shared counter n is
                // decremented and logged with m. On any exception the captured stack trace is
                // logged, then an IllegalArgumentException is thrown on the executor thread, with
                // c and b read under lock a.
                try {
                    deferrableSurface.e.get();
                    deferrableSurface.f("Surface terminated", DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get());
                    return;
                } catch (Exception exception) {
                    x.u_2.b("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, Boolean.valueOf(deferrableSurface.c), Integer.valueOf(deferrableSurface.b)), exception);
                    }
                }
            case 11:
                a0.b0_2.a_2 observerTask = (a0.b0_2.a_2) this.target;
                a0.b0_2.b_2 stateResult = (a0.b0_2.b_2) this.payload;
                // When flag a is false, the state result is ignored entirely.
                if (observerTask.a.get()) {
                    Throwable error = stateResult.b;
                    boolean hasValue = error == null;
                    PreviewView.StreamState idle = PreviewView.StreamState.IDLE;
                    e0_2.a_2 observer = observerTask.b;
                    if (hasValue) {
                        if (error != null) {
                            throw new IllegalStateException("Result contains an error. Does not contain a value.");
                        }
                        androidx.camera.view.a_2 streamObserver = (androidx.camera.view.a_2) observer;
                        streamObserver.getClass();
                        CameraInternal.State cameraState = (CameraInternal.State) stateResult.a;
                        // Closing-type states report IDLE and, only if a chain was started, cancel
                        // it without interrupting and clear f. Open-type states start a chain only
                        // while f is false, so repeated OPENING/OPEN/PENDING_OPEN updates do not
                        // stack chains.
                        if (cameraState == CameraInternal.State.CLOSING || cameraState == CameraInternal.State.CLOSED || cameraState == CameraInternal.State.RELEASING || cameraState == CameraInternal.State.RELEASED) {
                            streamObserver.a(idle);
                            if (streamObserver.f) {
                                streamObserver.f = false;
                                Future future = streamObserver.e;
                                if (future != null) {
                                    future.cancel(false);
                                    streamObserver.e = null;
                                }
                            }
                        } else if ((cameraState == CameraInternal.State.OPENING || cameraState == CameraInternal.State.OPEN || cameraState == CameraInternal.State.PENDING_OPEN) && !streamObserver.f) {
                            streamObserver.a(idle);
                            ArrayList captureResults = new ArrayList<>();
                            a0.n_2 cameraInfo = streamObserver.a;
                            d0.d_2 chain = d0.f_2.f(d0.d_2.a(CallbackToFutureAdapter.a(new m0.b_2(streamObserver, cameraInfo, captureResults))).c(new q.e_2(1, streamObserver), r7.d_2.F()), new q.e_2(11, streamObserver), r7.d_2.F());
                            // The chain is stored before f is set, so a later closing state can
                            // cancel it.
                            streamObserver.e = chain;
                            m0.c_2 completeCallback = new m0.c_2(streamObserver, captureResults, cameraInfo);
                            c0.a_2 mainExecutor = r7.d_2.F();
                            chain.g(new d0.f_2.b_2<>(chain, completeCallback), mainExecutor);
                            streamObserver.f = true;
                        }
                    } else {
                        // On an error, any pending future is cancelled without interrupting, and
                        // IDLE is reported.
                        error.getClass();
                        androidx.camera.view.a_2 streamObserver = (androidx.camera.view.a_2) observer;
                        Future future = streamObserver.e;
                        if (future != null) {
                            future.cancel(false);
                            streamObserver.e = null;
                        }
                        streamObserver.a(idle);
                    }
                }
                return;
            case 12:
                j0.i_2 surfaceProcessor = (j0.i_2) this.target;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.payload;
                // The texture name is read only after d(true) and c() have run on the renderer.
                surfaceProcessor.i++;
                j0.k_2 renderer = surfaceProcessor.a;
                renderer.d(true);
                renderer.c();
                int textureName = renderer.i;
                SurfaceTexture surfaceTexture2 = new SurfaceTexture(textureName);
                // Sizes the texture's buffers to the requested resolution, so frames arrive at
                // that size.
                surfaceTexture2.setDefaultBufferSize(surfaceRequest.b.getWidth(), surfaceRequest.b.getHeight());
                Surface surface2 = new Surface(surfaceTexture2);
                surfaceRequest.a(surface2, surfaceProcessor.c, new j0.g_2(surfaceProcessor, surfaceTexture2, surface2));
                // The frame listener is attached after the surface is handed to the request, using
                // executor-side handler d.
                surfaceTexture2.setOnFrameAvailableListener(surfaceProcessor, surfaceProcessor.d);
                return;
            case 15:
                SpecialEffectsController controller = (SpecialEffectsController) this.target;
                SpecialEffectsController.Operation operation = (SpecialEffectsController.a_2) this.payload;
                cd.g_2.f(controller, "this$0");
                cd.g_2.f(operation, "$operation");
                // Operations no longer in list b are skipped, so their final state is not applied
                // to the view.
                if (controller.b.contains(operation)) {
                    SpecialEffectsController.Operation.State finalState = operation.a;
                    View view = operation.c.F;
                    cd.g_2.e(view, "operation.fragment.mView");
                    finalState.g(view);
                    return;
                }
                return;
            case 17:
                Runnable command2 = (Runnable) this.payload;
                p2.j_2 serialExecutor = (p2.j_2) this.target;
                cd.g_2.f(command2, "$command");
                cd.g_2.f(serialExecutor, "this$0");
                try {
                    command2.run();
                    return;
                } finally {
                    serialExecutor.a();
                }
            case 18:
                deliverResult();
                return;
            default:
                Runnable runnable = (Runnable) this.payload;
                s8.g_2.b_2 futureTask = (s8.g_2.b_2) this.target;
                try {
                    // s(null) is reached only when the runnable returns normally. Exceptions go to
                    // u(ex); Errors propagate.
                    runnable.run();
                    ((g_2$a) futureTask).this$0.s(null);
                } catch (Exception ex) {
                    ((g_2$a) futureTask).this$0.u(ex);
                }
                return;
        }
    }

    /**
     * Argument order differs from the other constructor: the runnable becomes the payload.
     */
    public TaskRunnable(Runnable runnable, Object target, int kind) {
        this.kind = kind;
        this.payload = runnable;
        this.target = target;
    }
}
