/*
 * Writes the first plane as finished JPEG to a file or stream only; camera-core's ProcessingNode
 * also encodes YUV captures to JPEG and can save to MediaStore.
 */
package z;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Stand-in, under the name TaskRunnable uses, for camera-core's ProcessingNode (its processing steps
 * are package-private): an in-memory capture hands the image on as it is; an on-disk capture writes
 * the image's JPEG bytes to the request's file or output stream.
 */
public final class w_2 {
    /** A captured image with its request. */
    public static final class b_2 {
        private final x_2 request;
        public final ImageProxy image;

        public b_2(x_2 request, ImageProxy image) {
            this.request = request;
            this.image = image;
        }

        public x_2 b() {
            return request;
        }
    }

    /** In-memory capture. */
    public ImageProxy b(b_2 packet) throws ImageCaptureException {
        return packet.image;
    }

    /** On-disk capture. */
    public ImageCapture.OutputFileResults c(b_2 packet) throws ImageCaptureException {
        ImageCapture.OutputFileOptions options = packet.b().a;
        ByteBuffer jpeg = packet.image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[jpeg.remaining()];
        jpeg.get(bytes);
        try (OutputStream out = options.getFile() != null ? new FileOutputStream(options.getFile()) : options.getOutputStream()) {
            out.write(bytes);
        } catch (IOException e) {
            throw new ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Failed to write the image", e);
        } finally {
            packet.image.close();
        }
        return new ImageCapture.OutputFileResults(options.getFile() != null ? Uri.fromFile(options.getFile()) : null);
    }
}
