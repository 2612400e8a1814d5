/*
 * Drives TaskRunnable and several executor and callback wrappers with a direct executor, so every
 * effect can be asserted right after the call. Three cases are covered: serial execution order,
 * capture failure forwarding and surface release. Captured images reach the app in memory, in a
 * file or as an error, with the main looper idled to flush posted deliveries. The last test covers
 * observer forwarding, surface counting, Room's transaction executor, a lazily filled set and
 * completer-backed futures.
 */
package app.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Observable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.room.TransactionExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskRunnableTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs each task on the calling thread, so effects can be checked immediately.
     */
    private final Executor direct = Runnable::run;

    /**
     * One-by-one JPEG image with a single plane wrapping the given bytes. close only records the
     * call, and getImageInfo and getImage return null.
     */
    private static final class FakeImage implements ImageProxy {
        final byte[] bytes;
        boolean closed;

        FakeImage(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override public void close() { closed = true; }
        @Override public Rect getCropRect() { return new Rect(); }
        @Override public void setCropRect(Rect rect) { }
        @Override public int getFormat() { return android.graphics.ImageFormat.JPEG; }
        @Override public int getHeight() { return 1; }
        @Override public int getWidth() { return 1; }
        @Override public ImageInfo getImageInfo() { return null; }
        @Override public Image getImage() { return null; }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] {new PlaneProxy() {
                // Row stride equals the byte count, so the single row holds the whole array.
                @Override public int getRowStride() { return bytes.length; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes); }
            }};
        }
    }

    @Test
    public void serialCallbackAndSurfaceKindsRunTheirWork() {
        List<String> log = new ArrayList<>();
        // Tasks given to serial run in submission order, and with a direct executor both have run
        // before the assertion.
        w_2.a_2 serial = new w_2.a_2(direct);
        serial.execute(() -> log.add("first"));
        serial.execute(() -> log.add("second"));
        assertEquals(List.of("first", "second"), log);

        CameraCaptureFailure failure = new CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR);
        new TaskRunnable(new CameraCaptureCallback() {
            @Override
            public void onCaptureFailed(int id, CameraCaptureFailure f) {
                log.add("failed " + id + " " + (f == failure));
            }
        }, 1, failure).run();
        assertEquals("failed " + CaptureConfig.DEFAULT_ID + " true", log.get(2));

        q.n_2.b_2 session = new q.n_2.b_2(direct);
        q.n_2.c_2 once = result -> true;
        q.n_2.c_2 always = result -> false;
        session.a.add(once);
        session.a.add(always);
        // Each registered check runs on completion. once returns true and is removed, while always
        // returns false and stays.
        session.onCaptureCompleted(null, null, TotalCaptureResultBuilder.newBuilder().build());
        assertEquals(Collections.singleton(always), session.a);

        SurfaceTexture texture = new SurfaceTexture(1);
        Surface surface = new Surface(texture);
        // Kind 3 releases the surface built on the texture, leaving it invalid.
        new TaskRunnable(surface, 3, texture).run();
        assertFalse(surface.isValid());

        new r.z_2.a_2(direct, new CameraManager.AvailabilityCallback() {
            @Override
            public void onCameraUnavailable(String cameraId) {
                log.add("unavailable " + cameraId);
            }
        }).onCameraUnavailable("0");
        assertEquals("unavailable 0", log.get(3));
    }

    @Test
    public void capturedImagesReachTheAppInMemoryOnDiskOrAsAnError() throws Exception {
        List<Object> delivered = new ArrayList<>();
        ImageCapture.OnImageCapturedCallback inMemory = new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(ImageProxy image) {
                delivered.add(image);
            }
        };
        ImageCapture.OnImageSavedCallback onDisk = new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults results) {
                delivered.add(results.getSavedUri());
            }

            @Override
            public void onError(ImageCaptureException error) {
                delivered.add(error.getMessage());
            }
        };
        z.w_2 node = new z.w_2();

        FakeImage image = new FakeImage(new byte[] {1, 2, 3});
        z.y_2 memoryRequest = new z.y_2(new z.j0_2(direct, inMemory, null));
        // Each request is marked captured before the node processes it.
        memoryRequest.onImageCaptured();
        // Kind 6 with no output options hands the image itself to the in-memory callback.
        new TaskRunnable(node, 6, new z.w_2.b_2(new z.x_2(null, memoryRequest), image)).run();
        // Idling the main looper runs whatever the node posted there before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(image, delivered.get(0));

        File file = folder.newFile("photo.jpg");
        z.y_2 diskRequest = new z.y_2(new z.j0_2(direct, null, onDisk));
        diskRequest.onImageCaptured();
        // With output options, the plane bytes are written to the file and its Uri is reported.
        new TaskRunnable(node, 6, new z.w_2.b_2(
                new z.x_2(new ImageCapture.OutputFileOptions.Builder(file).build(), diskRequest), new FakeImage(new byte[] {9, 8}))).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.net.Uri.fromFile(file), delivered.get(1));
        assertArrayEquals(new byte[] {9, 8}, Files.readAllBytes(file.toPath()));

        z.y_2 failing = new z.y_2(new z.j0_2(direct, null, onDisk));
        failing.onImageCaptured();
        // A null image makes the node report the message Processing failed. through onError.
        new TaskRunnable(node, 6, new z.w_2.b_2(new z.x_2(new ImageCapture.OutputFileOptions.Builder(file).build(), failing), null)).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Processing failed.", delivered.get(2));

        z.i0_2 tracker = new z.i0_2();
        tracker.e.add(failing);
        // Kind 8 removes the request from e.
        new TaskRunnable(tracker, 8, failing).run();
        assertTrue(tracker.e.isEmpty());
    }

    @Test
    public void observerSurfaceAndLibraryExecutorKindsRunTheirWork() throws Exception {
        List<Object> seen = new ArrayList<>();
        a0.b0_2.a_2 adapter = new a0.b0_2.a_2(direct, new Observable.Observer<Object>() {
            @Override public void onNewData(Object value) { seen.add(value); }
            @Override public void onError(Throwable t) { seen.add(t.getMessage()); }
        });
        // A value reaches onNewData, and an error's message reaches onError.
        adapter.onChanged(new a0.b0_2.b_2("OPEN", null));
        adapter.onChanged(new a0.b0_2.b_2(null, new IllegalStateException("broken")));
        // Once a is false, later changes are dropped, so CLOSED is never seen.
        adapter.a.set(false);
        adapter.onChanged(new a0.b0_2.b_2("CLOSED", null));
        assertEquals(List.of("OPEN", "broken"), seen);

        j0.i_2 processor = new j0.i_2(direct, new Handler(Looper.getMainLooper()));
        SurfaceRequest request = new SurfaceRequest(new Size(640, 480), null, () -> { });
        // Kind 12 takes the request and raises i to 1. Closing its deferrable surface and idling
        // the main looper brings i back to 0.
        new TaskRunnable(processor, 12, request).run();
        assertEquals(1, processor.i);
        request.getDeferrableSurface().close();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, processor.i);

        List<Runnable> scheduled = new ArrayList<>();
        // The executor only collects runnables in scheduled and never runs them, so tx1 and tx2
        // stay pending.
        TransactionExecutor transactions = new TransactionExecutor(scheduled::add);
        transactions.execute(() -> seen.add("tx1"));
        transactions.execute(() -> seen.add("tx2"));
        // Kind 17 runs tx0 in place, as the final list shows, and scheduled then holds two
        // entries.
        new TaskRunnable(transactions, 17, (Runnable) () -> seen.add("tx0")).run();
        assertEquals(2, scheduled.size());

        // The set starts with one provider, and kind 18 adds one more. A provider added after get
        // has been called still shows up in the next get.
        r8.o_2<String> lazySet = new r8.o_2<>(Collections.singleton(() -> "a"));
        new TaskRunnable(lazySet, 18, (com.google.firebase.inject.Provider<String>) () -> "b").run();
        assertEquals(2, lazySet.a.size());
        assertEquals(2, lazySet.get().size());
        new TaskRunnable(lazySet, 18, (com.google.firebase.inject.Provider<String>) () -> "c").run();
        assertTrue(lazySet.get().contains("c"));

        // Kind 20 runs the runnable and completes the future with null. The returned string is
        // only the future's tag.
        ListenableFuture<Object> done = CallbackToFutureAdapter.getFuture(completer -> {
            new TaskRunnable(completer, 20, (Runnable) () -> seen.add("scheduled")).run();
            return "done";
        });
        assertNull(done.get());
        ListenableFuture<Object> failed = CallbackToFutureAdapter.getFuture(completer -> {
            // A runnable that throws fails the future, and its exception comes back as the cause
            // of ExecutionException.
            new TaskRunnable(completer, 20, (Runnable) () -> { throw new IllegalStateException("no"); }).run();
            return "failed";
        });
        try {
            failed.get();
        } catch (ExecutionException e) {
            seen.add(e.getCause().getMessage());
        }
        // tx1 and tx2 are absent because scheduled never ran them.
        assertEquals(List.of("OPEN", "broken", "tx0", "scheduled", "no"), seen);
    }
}
