/*
 * Exercises TaskDispatcher kinds end to end against real collaborators. Events stored in the
 * in-memory database are posted through HttpBackend to a local gzip-speaking HTTP server, and the
 * result, a redirect and a refused connection are read back as Response objects. Dropped rows are
 * recorded through EventStore. A second test reaches the camera, surface, crash report and
 * messaging kinds, checking each one's visible effect or returned value.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Base64;
import android.util.Size;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.util.OutConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import persistence.EventStore;
import transport.HttpBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskDispatcherTest {
    /**
     * Gives each test a fresh directory that is deleted afterwards; the report file below lives
     * there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Compresses UTF-8 text for the fake server's replies. The stream is closed inside the try
     * before the bytes are taken, because the gzip trailer is only written on close and the reply
     * would otherwise be cut short.
     */
    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** The tables of datatransport's event store, in memory. */
    static SQLiteDatabase eventStoreDb() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, payload BLOB NOT NULL)");
        // The primary key on source and reason makes repeated dropped-event reports update one row
        // per pair, which the totals in both tests depend on.
        db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
        return db;
    }

    @Test
    public void aStoredEventIsUploadedAsGzipJsonToTheServer() throws Exception {
        SQLiteDatabase db = eventStoreDb();
        ContentValues context = new ContentValues();
        context.put("backend_name", "cct");
        context.put("priority", 0);
        // Extras are kept as Base64 text, the form the event-store readers decode.
        context.put("extras", Base64.encodeToString("key".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        long contextId = db.insert("transport_contexts", null, context);
        ContentValues event = new ContentValues();
        event.put("context_id", contextId);
        event.put("payload", "{\"message\":\"hello\"}".getBytes(StandardCharsets.UTF_8));
        db.insert("events", null, event);


        List<String> received = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back when building base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            // The request body is always decompressed, so the backend must send gzip. The
            // encoding, content type, API key header and body are joined with spaces into one
            // string per request.
            try (GZIPInputStream body = new GZIPInputStream(exchange.getRequestBody())) {
                received.add(exchange.getRequestHeaders().getFirst("Content-Encoding") + " "
                        + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                        + exchange.getRequestHeaders().getFirst("X-Goog-Api-Key") + " "
                        + new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
            // nextRequestWaitMillis is sent as a JSON string, yet the response must expose it as
            // the number 1500.
            byte[] reply = gzip("{\"nextRequestWaitMillis\":\"1500\"}");
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/moved", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1:1/log");
            // A length of -1 sends no body. The Location points at port 1, where nothing listens,
            // so the redirect cannot quietly succeed if it were followed.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            HttpBackend backend = new HttpBackend(new JsonDataEncoderBuilder().build(), 5000);
            // LinkedHashMap keeps key order stable for the encoded JSON compared below.
            Map<String, Object> body = new LinkedHashMap<>();
            Cursor payloads = db.rawQuery("SELECT payload FROM events WHERE context_id = ?", new String[] {Long.toString(contextId)});
            payloads.moveToNext();
            // The payload goes in as a string, so the encoder escapes its inner quotes, as the
            // expected body below shows.
            body.put("events", Collections.singletonList(new String(payloads.getBlob(0), StandardCharsets.UTF_8)));
            payloads.close();

            // Kind 5 sends the request through the backend and returns its Response. The key k1
            // must reach the server in the API key header.
            HttpBackend.Response response = (HttpBackend.Response) new TaskDispatcher(5, backend)
                    .apply(new HttpBackend.Request(new URL(base + "/log"), body, "k1"));

            assertEquals(200, response.code);
            assertEquals(1500, response.nextRequestWaitMillis);
            assertEquals(List.of("gzip application/json k1 {\"events\":[\"{\\\"message\\\":\\\"hello\\\"}\"]}"), received);
            // With no API key, a 302 comes back as its code plus the Location parsed into
            // redirectUrl.
            HttpBackend.Response moved = (HttpBackend.Response) new TaskDispatcher(5, backend)
                    .apply(new HttpBackend.Request(new URL(base + "/moved"), body, null));
            assertEquals(302, moved.code);
            assertEquals(new URL("http://127.0.0.1:1/log"), moved.redirectUrl);
        } finally {
            server.stop(0);
        }
        // The server is already stopped and port 1 refuses the connection. The failure comes back
        // as code 500 instead of an exception.
        HttpBackend.Response refused = (HttpBackend.Response) new TaskDispatcher(5, new HttpBackend(new JsonDataEncoderBuilder().build(), 5000))
                .apply(new HttpBackend.Request(new URL("http://127.0.0.1:1/log"), "x", null));
        assertEquals(500, refused.code);

        // Each row is a count and a log source. Kind 0 records both rows through EventStore under
        // MAX_RETRIES_REACHED and returns null, so the single stored row reads 2 + 3 = 5.
        Cursor dropped = db.rawQuery("SELECT 2, 'FIREBASE_CRASHLYTICS' UNION ALL SELECT 3, 'FIREBASE_CRASHLYTICS'", null);
        assertNull(new TaskDispatcher(0, new EventStore(db)).apply(dropped));
        Cursor count = db.rawQuery("SELECT events_dropped_count, reason FROM log_event_dropped", null);
        assertTrue(count.moveToNext());
        assertEquals(5, count.getLong(0));
        assertEquals(LogEventDropped.Reason.MAX_RETRIES_REACHED.getNumber(), count.getInt(1));
        count.close();
    }

    @Test
    public void theCameraAndFirebaseKindsAreReached() throws Exception {
        Camera2CameraImpl camera = new Camera2CameraImpl(Runnable::run);
        camera.meteringRepeatingAttached = true;
        // With metering repeating attached, kind 0 completes its future with true.
        assertEquals(true, CallbackToFutureAdapter.getFuture(new TaskDispatcher(0, camera)).get());

        CaptureSession session = new CaptureSession();
        TaskDispatcher release = new TaskDispatcher(1, session);
        // Kind 1 leaves n set on the session, and a second request on the same session comes back
        // already done.
        CallbackToFutureAdapter.getFuture(release);
        assertTrue(session.n != null);
        assertTrue(CallbackToFutureAdapter.getFuture(release).isDone());

        surfaces.SurfaceOutputHandle output = new surfaces.SurfaceOutputHandle();
        // Kind 2 keeps its completer in closeCompleter instead of finishing at once.
        CallbackToFutureAdapter.getFuture(new TaskDispatcher(2, output));
        assertTrue(output.closeCompleter != null);

        SurfaceEdge edge = new SurfaceEdge(1, 34, StreamSpec.builder(new Size(640, 480)).build(), new Matrix(), true,
                new Rect(0, 0, 640, 480), 0, -1, true);
        Map<OutConfig, SurfaceEdge> outputs = Collections.singletonMap(
                OutConfig.of(1, 34, new Rect(0, 0, 640, 480), new Size(640, 480), 180, true), edge);
        // Kind 3 pushes the update to the edges in the map. The edge ends at the update's 90
        // degrees, not the 180 given in its OutConfig.
        new TaskDispatcher(3, outputs).onTransformationInfoUpdate(
                SurfaceRequest.TransformationInfo.of(new Rect(), 90, -1, true, new Matrix(), false));
        assertEquals(90, edge.getRotationDegrees());

        File report = folder.newFile("report");
        // Kind 10 answers true for a successful task carrying a queued report and deletes that
        // report's file. A failed task gives false.
        assertEquals(true, new TaskDispatcher(10, new reports.ReportCoordinator())
                .then(Tasks.forResult(new reports.QueuedReport("s1", report))));
        assertFalse(report.exists());
        assertEquals(false, new TaskDispatcher(10, new reports.ReportCoordinator())
                .then(Tasks.forException(new IllegalStateException("offline"))));

        Bundle token = new Bundle();
        token.putString("registration_id", "t1");
        // Kind 11 returns registration_id from the reply bundle. An error of RST becomes an
        // IOException reading INSTANCE_ID_RESET, and a bundle with neither key gives
        // SERVICE_NOT_AVAILABLE.
        assertEquals("t1", new TaskDispatcher(11, new messaging.MessagingRpc()).then(Tasks.forResult(token)));
        Bundle reset = new Bundle();
        reset.putString("error", "RST");
        assertEquals("INSTANCE_ID_RESET", assertThrows(IOException.class,
                () -> new TaskDispatcher(11, new messaging.MessagingRpc()).then(Tasks.forResult(reset))).getMessage());
        assertEquals("SERVICE_NOT_AVAILABLE", assertThrows(IOException.class,
                () -> new TaskDispatcher(11, new messaging.MessagingRpc()).then(Tasks.forResult(new Bundle()))).getMessage());
        // Kind 4 returns the very object held in d_2.f, with a null argument.
        assertSame(androidx.camera.lifecycle.d_2.f, new TaskDispatcher(4, org.robolectric.RuntimeEnvironment.getApplication()).apply(null));
    }
}
