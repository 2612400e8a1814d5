/*
 * Robolectric tests for the camera callback helpers. One turns a combined CameraX capture callback
 * into platform callbacks and replays capture events through the result. One issues a flash-off
 * capture after a completion, one resets a guard's counter, and one closes a reader from two
 * indexed runnables. Inputs are built by hand: requests by reflection, results with Robolectric's
 * builder, and a reader that counts closes.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.util.Pair;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.CameraCaptureCallbacks;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.TagBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * With the plain framework Application, Robolectric does not create the Application class named in
 * the app's manifest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraCallbacksTest {

    /**
     * CaptureRequest is normally built from a camera device, so one is made by reflection and its
     * user tag field is set directly.
     */
    private static CaptureRequest request(Object tag) {
        CaptureRequest request = ReflectionHelpers.callConstructor(CaptureRequest.class);
        ReflectionHelpers.setField(request, "mUserTag", tag);
        return request;
    }

    @Test
    public void cameraCallbacksAreConvertedAndForwardedToThePlatform() {
        List<String> seen = new ArrayList<>();
        CameraCaptureCallback cameraCallback = new CameraCaptureCallback() {
            @Override
            public void onCaptureCompleted(int id, CameraCaptureResult result) {
                // Records the id, the timestamp and the "user" tag as one string, so a single list
                // comparison checks the conversion.
                seen.add("completed " + id + " " + result.getTimestamp() + " " + result.getTagBundle().getTag("user"));
            }

            @Override
            public void onCaptureFailed(int id, CameraCaptureFailure failure) {
                seen.add("failed " + id + " " + failure.getReason());
            }
        };
        CameraCaptureSession.CaptureCallback platform = new CameraCaptureSession.CaptureCallback() { };
        ArrayList<Object> out = new ArrayList<>();
        CaptureCallbackUtils.addCaptureCallback(
                CameraCaptureCallbacks.createComboCallback(cameraCallback, new CaptureCallbackHolder(platform)), out);

        assertEquals(2, out.size());
        // The wrapped platform callback is expected back as itself, second, after an adapter for
        // the CameraX callback.
        assertSame(platform, out.get(1));
        CameraCaptureSession.CaptureCallback adapter = (CameraCaptureSession.CaptureCallback) out.get(0);
        // Carries capture-config id 7 and sensor timestamp 1234 but no user tag, so "completed 7
        // 1234 null" is expected.
        adapter.onCaptureCompleted(null, request(TagBundle.create(new Pair<>(CaptureConfig.CAPTURE_CONFIG_ID_TAG_KEY, 7))),
                TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SENSOR_TIMESTAMP, 1234L).build());
        // No id and no timestamp: the id falls back to DEFAULT_ID and the timestamp to -1, while
        // "user" gives "u1".
        adapter.onCaptureCompleted(null, request(TagBundle.create(new Pair<>("user", "u1"))),
                TotalCaptureResultBuilder.newBuilder().build());
        // A null tag and a null failure still yield a failure reported with the default id and
        // reason ERROR.
        adapter.onCaptureFailed(null, request(null), null);

        int none = CaptureConfig.DEFAULT_ID;
        assertEquals(Arrays.asList("completed 7 1234 null", "completed " + none + " -1 u1", "failed " + none + " ERROR"), seen);
    }

    @Test
    public void aCompletedCaptureIssuesAFlashOffRequestFromTheRepeatingConfig() {
        CaptureSession session = new CaptureSession();
        FlashOffCaptureCallback callback = new FlashOffCaptureCallback(session);
        // With nothing set on the session, all-null arguments issue no capture.
        callback.onCaptureCompleted(null, null, null);
        assertEquals(0, session.captureConfigs.size());

        // Sets session.g to a preview-template session config before the second completion.
        session.g = new SessionConfig.Builder().setTemplateType(CameraDevice.TEMPLATE_PREVIEW).build();
        callback.onCaptureCompleted(null, null, null);

        assertEquals(1, session.captureConfigs.size());
        CaptureConfig issued = session.captureConfigs.get(0);
        assertEquals(CameraDevice.TEMPLATE_PREVIEW, issued.getTemplateType());
        // Reads the flash mode back through Camera2ImplConfig; a missing option gives null and
        // fails.
        assertEquals(Integer.valueOf(CaptureRequest.FLASH_MODE_OFF),
                new Camera2ImplConfig(issued.getImplementationOptions()).getCaptureRequestOption(CaptureRequest.FLASH_MODE, null));
    }

    @Test
    public void disablingTheGuardResetsTheSharedCounterOnlyOnAChange() {
        FlagGuard guard = new FlagGuard(new ControlHost() { });
        // The first setEnabled(false) is expected to change nothing, so the counter stays 3; after
        // enabling, the second call is a real change and clears 5 to 0.
        guard.lock.count = 3;
        guard.setEnabled(false);
        assertEquals(3, guard.lock.count);
        guard.setEnabled(true);
        guard.lock.count = 5;
        guard.setEnabled(false);
        assertEquals(0, guard.lock.count);
    }

    @Test
    public void bothRunnableKindsCloseTheReaderSafely() {
        int[] closed = {0};
        ImageReaderProxy reader = new ImageReaderProxy() {
            @Override public androidx.camera.core.ImageProxy acquireLatestImage() { return null; }
            @Override public androidx.camera.core.ImageProxy acquireNextImage() { return null; }
            @Override public void close() { closed[0]++; }
            @Override public int getHeight() { return 1; }
            @Override public int getWidth() { return 1; }
            @Override public int getImageFormat() { return 256; }
            @Override public int getMaxImages() { return 1; }
            @Override public android.view.Surface getSurface() { return null; }
            @Override public void setOnImageAvailableListener(OnImageAvailableListener listener, java.util.concurrent.Executor executor) { }
            @Override public void clearOnImageAvailableListener() { }
        };
        // Each runnable wraps the same fake reader in its own SafeCloseImageReaderProxy; indices 0
        // and 1 are each expected to close it once.
        new IndexedRunnable(new SafeCloseImageReaderProxy(reader), 0).run();
        new IndexedRunnable(new SafeCloseImageReaderProxy(reader), 1).run();
        assertEquals(2, closed[0]);
    }
}
