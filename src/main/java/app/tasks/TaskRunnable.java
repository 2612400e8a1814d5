/*
 * Packs many small deferred callbacks into one Runnable. When run() executes, usually after being
 * posted to an executor, kind picks a branch that casts target and payload to that branch's types
 * and performs a single step. The branches cover serial runners that advance in finally, CameraX
 * capture, session, camera and surface callbacks, observer delivery, fragment special-effect
 * state, future completion and a lazily filled set. Branch 6 processes an image request and posts
 * either the result or, on failure, a kind-7 TaskRunnable carrying an ImageCaptureException to the
 * main thread, where branch 7 delivers it. The three fields are final, so any changing state lives
 * in the target.
 */
package app.tasks;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;
import androidx.fragment.app.SpecialEffectsController;
import androidx.room.TransactionExecutor;

import com.google.firebase.inject.Provider;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import z.i0_2;
import z.j0_2;

/**
 * Runs one of several deferred callbacks, selected by {@code kind}, on a target with a payload.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Kinds 13, 14 and 16 have no case of their own. Like any other unlisted value, they take the
     * default future-completion branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a mismatch with the kind throws
     * ClassCastException only when run() executes, not at construction.
     */
    public final Object target;
    public final Object payload;

    /**
     * Arguments are in the order target, kind, payload. The constructor at the end takes the
     * Runnable payload first.
     */
    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Under the set's lock, a provider that arrives while b is still null is queued in a. Once b
     * exists, the provider is resolved at once with get() and its value is added to b. The lock
     * orders this with any other code that synchronizes on the same object.
     */
    private final void deliverResult() {
        r8.o_2 lazySet = (r8.o_2) this.target;
        Provider provider = (Provider) this.payload;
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
        // Stays 1 unless branch 6 finds a non-null a on its request.
        int inMemory = 1;
        switch (kind) {
            case 0:
                w_2.a_2 serialTask = (w_2.a_2) this.target;
                Runnable command = (Runnable) this.payload;
                // getClass() serves as a null check, so a null target throws NullPointerException
                // before the command runs. The same idiom appears in later branches.
                serialTask.getClass();
                // a() runs in finally whether the command returns or throws. Any exception still
                // propagates to the executor.
                try {
                    command.run();
                    return;
                } finally {
                    serialTask.a();
                }
            case 1:
                CameraCaptureCallback failureCallback = (CameraCaptureCallback) this.target;
                // The failure is reported under CaptureConfig.DEFAULT_ID rather than a per-request
                // id.
                failureCallback.onCaptureFailed(CaptureConfig.DEFAULT_ID, (CameraCaptureFailure) this.payload);
                return;
            case 2:
                q.n_2.b_2 sessionCallback = (q.n_2.b_2) this.target;
                TotalCaptureResult result = (TotalCaptureResult) this.payload;
                sessionCallback.getClass();
                // Listeners whose a(result) returns true are collected and removed after the loop.
                // Removing them from the HashSet while its iterator is in use would throw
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
                // Releases both objects. Neither may be used after this runs.
                surface.release();
                surfaceTexture.release();
                return;
            case 4:
                r.u_2.b_2 stateCallback = (r.u_2.b_2) this.target;
                CameraDevice cameraDevice = (CameraDevice) this.payload;
                // Forwards the close to the wrapped state callback a, using the same device.
                stateCallback.a.onClosed(cameraDevice);
                return;
            case 5:
                r.z_2.a_2 availabilityCallback = (r.z_2.a_2) this.target;
                String id = (String) this.payload;
                // Forwards the camera id to the wrapped callback b as unavailable.
                availabilityCallback.b.onCameraUnavailable(id);
                return;
            case 6:
                z.w_2 imagePipeline = (z.w_2) this.target;
                z.w_2.b_2 processingInput = (z.w_2.b_2) this.payload;
                imagePipeline.getClass();
                z.x_2 request = processingInput.b();
                // Every outcome is posted to the main-thread executor rather than delivered on this
                // thread. ImageCaptureException is forwarded as is. OutOfMemoryError and
                // RuntimeException are wrapped so kind 7 always receives an ImageCaptureException.
                // Other Errors are not caught.
                try {
                    // A non-null a on the request selects the file path, where c gives
                    // OutputFileResults posted in a q.m_2. Otherwise the in-memory path runs,
                    // where b gives an ImageProxy posted in a camera2 b_2.
                    if (processingInput.b().a != null) {
                        inMemory = 0;
                    }
                    if (inMemory != 0) {
                        ImageProxy image = imagePipeline.b(processingInput);
                        CameraXExecutors.mainThreadExecutor().execute(new androidx.camera.camera2.internal.b_2(request, 12, image));
                        return;
                    }
                    ImageCapture.OutputFileResults outputResults = imagePipeline.c(processingInput);
                    CameraXExecutors.mainThreadExecutor().execute(new q.m_2(request, 11, outputResults));
                    return;
                } catch (ImageCaptureException captureException) {
                    CameraXExecutors.mainThreadExecutor().execute(new TaskRunnable(request, 7, captureException));
                    return;
                } catch (OutOfMemoryError outOfMemory) {
                    ImageCaptureException imageCaptureException = new ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Processing failed due to low memory.", outOfMemory);
                    CameraXExecutors.mainThreadExecutor().execute(new TaskRunnable(request, 7, imageCaptureException));
                    return;
                } catch (RuntimeException runtimeException) {
                    ImageCaptureException imageCaptureException2 = new ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Processing failed.", runtimeException);
                    CameraXExecutors.mainThreadExecutor().execute(new TaskRunnable(request, 7, imageCaptureException2));
                    return;
                }
            case 7:
                z.x_2 finishedRequest = (z.x_2) this.target;
                ImageCaptureException failure = (ImageCaptureException) this.payload;
                z.y_2 requestCallback = (z.y_2) finishedRequest.f;
                requestCallback.getClass();
                // A set flag g drops the failure silently. Otherwise checkState is handed c.isDone()
                // with the ordering message before a() runs, and the failure is posted on the
                // request's own executor.
                Threads.checkMainThread();
                if (!requestCallback.g) {
                    Preconditions.checkState(requestCallback.c.isDone(), "onImageCaptured() must be called before onFinalResult()");
                    requestCallback.a();
                    // The main-thread check is repeated before the picture request is read. The
                    // failure then goes to the executor returned by a(), not to the main thread.
                    Threads.checkMainThread();
                    j0_2 takePictureRequest = requestCallback.a;
                    Executor appExecutor = takePictureRequest.a();
                    appExecutor.execute(new q.m_2(takePictureRequest, 12, failure));
                    return;
                }
                return;
            case 8:
                i0_2 tracker = (i0_2) this.target;
                z.y_2 removedRequest = (z.y_2) this.payload;
                // Removes the request from the tracker's e collection. If the request is absent, e
                // is left unchanged.
                tracker.e.remove(removedRequest);
                return;
            case 9:
                j0_2 pictureRequest = (j0_2) this.target;
                ImageCapture.OutputFileResults outputFileResults = (ImageCapture.OutputFileResults) this.payload;
                ImageCapture.OnImageSavedCallback savedCallback = pictureRequest.f();
                // Throws if the picture request has no saved callback or the results are null,
                // before onImageSaved is reached.
                Objects.requireNonNull(savedCallback);
                Objects.requireNonNull(outputFileResults);
                savedCallback.onImageSaved(outputFileResults);
                return;
            case 10:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                String stackTrace = (String) this.payload;
                deferrableSurface.getClass();
                // get() blocks until the termination future completes, then logs the termination.
                // On any exception the captured stack trace is logged, then an
                // IllegalArgumentException is thrown on the executor thread.
                try {
                    deferrableSurface.getTerminationFuture().get();
                    Logger.d("DeferrableSurface", "Surface terminated");
                    return;
                } catch (Exception exception) {
                    Logger.e("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);
                    // Builds the message under the surface's lock, so isClosed and getUseCount are
                    // read together.
                    synchronized (deferrableSurface) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, Boolean.valueOf(deferrableSurface.isClosed()), Integer.valueOf(deferrableSurface.getUseCount())), exception);
                    }
                }
            case 11:
                a0.b0_2.a_2 observerTask = (a0.b0_2.a_2) this.target;
                a0.b0_2.b_2 stateResult = (a0.b0_2.b_2) this.payload;
                // A result is delivered only while flag a is true. Once that flag is cleared,
                // results reaching this branch are dropped.
                if (observerTask.a.get()) {
                    Throwable error = stateResult.b;
                    // A null error means the result holds a value, and onNewData receives a.
                    // Otherwise onError receives the error.
                    boolean hasValue = error == null;
                    Observable.Observer observer = observerTask.b;
                    if (hasValue) {
                        if (error != null) {
                            throw new IllegalStateException("Result contains an error. Does not contain a value.");
                        }
                        observer.onNewData(stateResult.a);
                    } else {
                        error.getClass();
                        observer.onError(error);
                    }
                }
                return;
            case 12:
                j0.i_2 surfaceProcessor = (j0.i_2) this.target;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.payload;
                // Counts handed-out surfaces in i, then prepares the renderer through d(true) and
                // c(). Its texture i is wrapped in a SurfaceTexture sized to the request, so a
                // 1920x1080 request gets a 1920x1080 default buffer.
                surfaceProcessor.i++;
                j0.k_2 renderer = surfaceProcessor.a;
                renderer.d(true);
                renderer.c();
                int textureName = renderer.i;
                SurfaceTexture surfaceTexture2 = new SurfaceTexture(textureName);
                surfaceTexture2.setDefaultBufferSize(surfaceRequest.getResolution().getWidth(), surfaceRequest.getResolution().getHeight());
                Surface surface2 = new Surface(surfaceTexture2);
                // The surface is provided with executor c and a j0.g_2 holding the texture and the
                // surface. Frame-available callbacks then reach the processor on handler d.
                surfaceRequest.provideSurface(surface2, surfaceProcessor.c, new j0.g_2(surfaceProcessor, surfaceTexture2, surface2));
                surfaceTexture2.setOnFrameAvailableListener(surfaceProcessor, surfaceProcessor.d);
                return;
            case 15:
                Collection pendingOperations = (Collection) this.target;
                SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.payload;
                // The captured values are checked for null under their lambda capture names before
                // any state is applied.
                Intrinsics.checkNotNullParameter(pendingOperations, "this$0");
                Intrinsics.checkNotNullParameter(operation, "$operation");
                // Operations no longer pending are skipped, so their final state is not applied
                // to the view.
                if (pendingOperations.contains(operation)) {
                    SpecialEffectsController.Operation.State finalState = operation.getFinalState();
                    View view = operation.getFragment().getView();
                    // A fragment without a view throws NullPointerException here, before
                    // applyState is called.
                    Intrinsics.checkNotNullExpressionValue(view, "operation.fragment.mView");
                    finalState.applyState(view);
                    return;
                }
                return;
            case 17:
                Runnable command2 = (Runnable) this.payload;
                TransactionExecutor serialExecutor = (TransactionExecutor) this.target;
                Intrinsics.checkNotNullParameter(command2, "$command");
                Intrinsics.checkNotNullParameter(serialExecutor, "this$0");
                // scheduleNext runs in finally, so the executor moves on to the next queued
                // command even when this one throws.
                try {
                    command2.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            case 18:
                // Kind 18 runs the synchronized lazy-set insert.
                deliverResult();
                return;
            // Every kind without a case of its own completes the future after running the payload
            // runnable.
            default:
                Runnable runnable = (Runnable) this.payload;
                CallbackToFutureAdapter.Completer futureTask = (CallbackToFutureAdapter.Completer) this.target;
                try {
                    // set(null) is reached only when the runnable returns normally. Exceptions go to
                    // setException(ex); Errors propagate.
                    runnable.run();
                    futureTask.set(null);
                } catch (Exception ex) {
                    futureTask.setException(ex);
                }
                return;
        }
    }

    /**
     * Stores the same three fields, with the runnable as the payload. This suits the kinds whose
     * payload is a Runnable: 0, 17 and the default branch.
     */
    public TaskRunnable(Runnable runnable, Object target, int kind) {
        this.kind = kind;
        this.payload = runnable;
        this.target = target;
    }
}
