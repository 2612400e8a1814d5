/*
 * Checks that DispatchAdapter routes each library callback by kind to the work of its delegate.
 * Each case runs against real objects under Robolectric: copying a stream to a file, reading flag
 * rows from a content provider into a map, building session configs from a FirebaseApp, and
 * writing measurement log lines. The delegate-only constructors pick the container type from the
 * kind or the view.
 */
package app.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.zzs;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sessions.config.ManifestSessionConfigs;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DispatchAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Registered under the authority config. query answers only the /flags path, in whatever
     * columns the caller projects, and every write method does nothing.
     */
    public static final class ConfigProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            if (uri.getPath().equals("/flags")) {
                rows.addRow(new Object[] {"k1", "v1"});
                rows.addRow(new Object[] {"k2", "v2"});
                // k1 appears twice, so the reader's handling of a repeated key can be observed.
                rows.addRow(new Object[] {"k1", "v3"});
            }
            return rows;
        }
    }

    @Test
    public void theLibraryKindsDoTheirWork() throws Exception {
        File file = folder.newFile("stream");
        byte[] data = new byte[100_000];
        // Only the last byte is nonzero, so a copy that loses the tail of the stream fails the
        // comparison.
        data[99_999] = 7;
        assertTrue(new DispatchAdapter(0, new LruArrayPool()).encode(new ByteArrayInputStream(data), file, new Options()));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));

        Robolectric.setupContentProvider(ConfigProvider.class, "config");
        b4_2 loader = new b4_2(RuntimeEnvironment.getApplication().getContentResolver(), Uri.parse("content://config/flags"));
        // The later k1 row wins, giving v3. A path with no rows yields an empty map.
        assertEquals(Map.of("k1", "v3", "k2", "v2"), new DispatchAdapter(7, loader).get());
        b4_2 empty = new b4_2(RuntimeEnvironment.getApplication().getContentResolver(), Uri.parse("content://config/none"));
        assertEquals(Map.of(), new DispatchAdapter(7, empty).get());

        FirebaseApp app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
                new FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build());
        // Kind 0 over a FirebaseApp provider builds ManifestSessionConfigs. A provider yielding
        // null throws NullPointerException.
        assertTrue(new DispatchAdapter(0, (javax.inject.Provider<FirebaseApp>) () -> app).get() instanceof ManifestSessionConfigs);
        assertThrows(NullPointerException.class, () -> new DispatchAdapter(0, (javax.inject.Provider<Object>) () -> null).get());

        // Clearing the log makes the two messages checked below the first and second entries under
        // the tag FA.
        ShadowLog.clear();
        new DispatchAdapter(0, new com.google.android.gms.measurement.internal.d_2())
                .logMeasurementEvent(zzs.ERROR, "Upload failed", List.of(503, "x"), true, false);
        // The message gets a [service] prefix, and each argument is appended after a comma.
        assertEquals("[service] Upload failed, 503, x", ShadowLog.getLogsForTag("FA").get(0).msg);

        com.google.android.gms.measurement.internal.g_2 service = new com.google.android.gms.measurement.internal.g_2();
        service.A = new i6.a5_2();
        // A null app id produces the [client] line checked below, ending with the event name.
        new DispatchAdapter(0, service).b(null, "purchase", new Bundle());
        assertEquals("[client] AppId not known when logging event, purchase", ShadowLog.getLogsForTag("FA").get(1).msg);

        // Kind-only constructors choose the delegate's type: 2 gives a HashMap and 5 an
        // ArrayDeque. A view group gives its overlay.
        assertTrue(new DispatchAdapter(2).delegate instanceof HashMap);
        assertTrue(new DispatchAdapter(5).delegate instanceof ArrayDeque);
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        assertSame(group.getOverlay(), new DispatchAdapter(group).delegate);
    }
}
