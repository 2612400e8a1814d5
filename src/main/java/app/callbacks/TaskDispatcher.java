/*
 * Serves as one callback object for many unrelated interfaces: camera surfaces and completers, an
 * HTTP transport, analytics wiring, activity results and Tasks continuations. Each instance pairs
 * an integer kind with a target, and the interface method called, then the kind within it, decides
 * which body runs and what type the target is cast to. Kinds not named in a switch fall to that
 * method's default branch, while handle and onTransformationInfoUpdate ignore kind entirely. A
 * kind paired with a target of the wrong type fails with ClassCastException at the cast. Checked
 * exceptions raised inside apply escape unchanged through sneakyThrow.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.CameraX;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.ContextUtil;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.util.OutConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.databinding.ViewDataBinding;

import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.alvavik.municiudadano_cordoba.presentation.PhotoSelectorDialog;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate7Fragment;
import com.alvavik.municiudadano_cordoba.utils.images.ImageUtils;

import analytics.AnalyticsProxy;
import analytics.AnalyticsReceiver;
import breadcrumbs.BreadcrumbHandler;
import common.IndexedDispatcher;
import eventlog.BlockingEventLogger;
import persistence.EventStore;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import messaging.MessagingRpc;
import reports.QueuedReport;
import reports.ReportCoordinator;
import support.BreadcrumbCollector;
import surfaces.SurfaceOutputHandle;
import transport.HttpBackend;
import transportlog.TransportLogging;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TaskDispatcher implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener,
        androidx.arch.core.util.Function, com.google.android.datatransport.runtime.retries.Function, EventStore.Function,
        Deferred.DeferredHandler, Continuation, ActivityResultCallback {
    // Selects which callback body runs for the shared target.
    public final int kind;
    /**
     * Holds the object each callback body casts and acts on; its required type depends on the
     * method and kind, so it must match the kind chosen at construction.
     */
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 4 hands back the object held in d_2.f after storing the CameraX in it, kind 5 performs
     * one gzip JSON POST and maps the outcome to an HttpBackend.Response, and any other kind
     * records dropped events from a cursor.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 4: {
                    Context context = (Context) this.target;
                    CameraX cameraX = (CameraX) obj;
                    // The same static object is returned on every call, so each call replaces the
                    // CameraX stored by the one before.
                    androidx.camera.lifecycle.d_2 cameraProvider = androidx.camera.lifecycle.d_2.f;
                    cameraProvider.e = cameraX;
                    ContextUtil.getApplicationContext(context);
                    return cameraProvider;
                }
                case 5: {
                    HttpBackend backend = (HttpBackend) this.target;
                    HttpBackend.Request request = (HttpBackend.Request) obj;
                    URL url = request.url;
                    String tag = TransportLogging.getTag("CctTransportBackend");
                    if (Log.isLoggable(tag, Log.INFO)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // Connecting may take up to 30000 ms (30 s); the read timeout comes from the
                    // backend instead.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here; a 301, 302 or 307 is returned to the caller
                    // with its Location so the caller decides whether to retry.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, the gzip stream before the connection
                    // stream, so the compressed body is complete before the response code is read.
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new HttpBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new HttpBackend.Response(400, null, 0L);
                    }
                    // An IOException while reading the status is not caught here and leaves apply
                    // through sneakyThrow.
                    int responseCode = connection.getResponseCode();
                    String statusTag = TransportLogging.getTag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    TransportLogging.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend",
                            "Content-Type: %s");
                    TransportLogging.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend",
                            "Content-Encoding: %s");
                    // Example: a 307 with Location set yields a Response of 307 carrying that URL
                    // and a 0 ms wait.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new HttpBackend.Response(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 status is returned with a zero wait without reading the
                    // body.
                    if (responseCode != 200) {
                        return new HttpBackend.Response(responseCode, null, 0L);
                    }
                    // The body is decompressed only when the server labels it gzip; otherwise the
                    // raw stream is read.
                    try (InputStream inputStream = connection.getInputStream();
                            InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                    ? new GZIPInputStream(inputStream) : inputStream) {
                        // The wait before the next request is taken from the JSON response and
                        // returned alongside the 200 status.
                        long nextRequestWaitMillis = LogResponse.fromJson(
                                new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis();
                        return new HttpBackend.Response(responseCode, null, nextRequestWaitMillis);
                    }
                }
                // Each cursor row supplies a dropped count from column 0 and a string from column
                // 1, both recorded with reason MAX_RETRIES_REACHED; an empty cursor records
                // nothing and null is returned either way.
                default: {
                    EventStore eventStore = (EventStore) this.target;
                    eventStore.getClass();
                    Cursor cursor = (Cursor) obj;
                    while (cursor.moveToNext()) {
                        int droppedCount = cursor.getInt(0);
                        eventStore.recordDroppedEvents(droppedCount, LogEventDropped.Reason.MAX_RETRIES_REACHED,
                                cursor.getString(1));
                    }
                    return null;
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable, checked or not, so callers see the real exception
            // rather than a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Ignores kind. Registers a listener under the "clx" origin, falls back to "crash", and stops
     * with a warning if both fail; on success it wires a new collector and event logger into both
     * the receiver and the proxy.
     */
    @Override
    public final void handle(Provider provider) {
        AnalyticsProxy analyticsProxy = (AnalyticsProxy) this.target;
        analyticsProxy.getClass();
        Logger logger = Logger.DEFAULT;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnector analyticsBridge = (AnalyticsConnector) provider.get();
        // The event logger's delegate is the connector wrapped in an IndexedDispatcher of kind 9.
        IndexedDispatcher originLogger = new IndexedDispatcher(9, analyticsBridge);
        AnalyticsReceiver receiver = new AnalyticsReceiver();
        AnalyticsConnector.AnalyticsConnectorHandle handle = analyticsBridge.registerAnalyticsConnectorListener("clx", receiver);
        // A null handle means registration under that origin was refused, so the second origin is
        // tried with the same receiver.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = analyticsBridge.registerAnalyticsConnectorListener("crash", receiver);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // When neither origin registers, the proxy keeps its existing breadcrumb source and event
        // logger.
        if (handle == null) {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
            return;
        }
        logger.debug("Registered Firebase Analytics listener.");
        BreadcrumbCollector breadcrumbCollector = new BreadcrumbCollector();
        final BlockingEventLogger eventLogger = new BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS);
        // Copying pending handlers and publishing the new collector and logger happen in one block
        // on the proxy's monitor, so other code locking the proxy sees either none or all of these
        // changes.
        synchronized (analyticsProxy) {
            // Pending handlers are added in list order.
            for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) analyticsProxy.pendingHandlers) {
                breadcrumbCollector.addHandler(handler);
            }
            receiver.breadcrumbReceiver = breadcrumbCollector;
            receiver.eventReceiver = eventLogger;
            analyticsProxy.breadcrumbSource = breadcrumbCollector;
            analyticsProxy.eventLogger = eventLogger;
        }
    }

    /**
     * Kind 13 handles a picked image for the photo dialog; every other kind ignores obj and
     * forwards to the fragment's onPermissionResult.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 13: {
                PhotoSelectorDialog dialog = (PhotoSelectorDialog) this.target;
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // A null uri loads nothing.
                if (uri != null) {
                    ViewDataBinding binding = dialog.binding;
                    // A missing binding throws an uninitialized-property exception; the throw
                    // after it is never reached because that call always throws.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    // The dialog's root is hidden before the image loads, then the loaded image is
                    // stored in selectedImage and onImageLoaded is called.
                    root.setVisibility(View.GONE);
                    ImageUtils.Companion companion = ImageUtils.Companion;
                    Context context = dialog.requireContext();
                    dialog.selectedImage = companion.loadFromUri(context, uri);
                    dialog.onImageLoaded();
                } else {
                    // A null uri, as when no image is chosen, just closes the dialog.
                    dialog.dismiss();
                }
                return;
            }
            default: {
                ReporteCreate7Fragment fragment = (ReporteCreate7Fragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onPermissionResult();
                return;
            }
        }
    }

    /**
     * Ignores kind; the target must be a Map from OutConfig to SurfaceEdge, and an empty map
     * updates nothing.
     */
    @Override
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        // For each output, rotation is the request's rotation minus the output's, negated when the
        // output is mirrored. Example: 90 - 180 = -90, which becomes 270.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.target).entrySet()) {
            // Java's % keeps the sign of the dividend, so -450 % 360 is -90; adding 360 and taking
            // % again gives 270, and 450 stays 90.
            int rotation = transformationInfo.getRotationDegrees() - ((OutConfig) entry.getKey()).getRotationDegrees();
            if (((OutConfig) entry.getKey()).isMirroring()) {
                rotation = -rotation;
            }
            // Normalize the rotation into [0, 360).
            ((SurfaceEdge) entry.getValue()).updateTransformation((rotation % 360 + 360) % 360, -1);
        }
    }

    /**
     * Returns a descriptive tag for the future. Kind 0 checks the camera asynchronously, kind 1
     * stores a session release completer, and any other kind stores the close completer on a
     * surface output handle.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0: {
                Camera2CameraImpl camera = (Camera2CameraImpl) this.target;
                camera.getClass();
                try {
                    // The completer goes to the task run on the camera's executor, which completes
                    // it there.
                    camera.r.execute(new androidx.camera.camera2.internal.b_2(camera, 2, completer));
                    return "isMeteringRepeatingAttached";
                } catch (RejectedExecutionException e) {
                    // A shut-down executor fails the future at once, yet the same tag is still
                    // returned.
                    completer.setException(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
                    return "isMeteringRepeatingAttached";
                }
            }
            case 1: {
                CaptureSession session = (CaptureSession) this.target;
                synchronized (session.a) {
                    // The state check requires that no release completer was stored earlier, so
                    // the completer is stored only once per session.
                    Logger.checkState("Release completer expected to be null", session.n == null);
                    session.n = completer;
                    return "Release[session=" + session + "]";
                }
            }
            default:
                ((SurfaceOutputHandle) this.target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    /**
     * Kind 10 reports whether a crash report was enqueued; any other kind turns a messaging RPC
     * reply bundle into a token or an IOException.
     */
    @Override
    public final Object then(Task task) throws IOException {
        switch (this.kind) {
            case 10: {
                ((ReportCoordinator) this.target).getClass();
                boolean enqueued;
                if (task.isSuccessful()) {
                    QueuedReport report = (QueuedReport) task.getResult();
                    Logger logger = Logger.DEFAULT;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
                    // The report file is deleted only after a successful enqueue; a failed delete
                    // is logged but still counts as enqueued.
                    File reportFile = report.getReportFile();
                    if (reportFile.delete()) {
                        logger.debug("Deleted report file: " + reportFile.getPath());
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                    enqueued = false;
                }
                return enqueued;
            }
            default: {
                MessagingRpc messagingRpc = (MessagingRpc) this.target;
                messagingRpc.getClass();
                // A task that failed with an IOException rethrows that exception here instead of
                // returning a bundle.
                Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are checked in order, so a bundle holding both registration_id and error
                // returns the registration id.
                String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                String unregisteredValue = bundle.getString("unregistered");
                if (unregisteredValue != null) {
                    return unregisteredValue;
                }
                String errorValue = bundle.getString("error");
                // An error of "RST" becomes INSTANCE_ID_RESET; any other non-null error string
                // becomes the exception message as is.
                if ("RST".equals(errorValue)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (errorValue != null) {
                    throw new IOException(errorValue);
                }
                // A bundle with none of the expected keys is logged with a stack trace and treated
                // as service unavailable.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
    }

    // Rethrows checked exceptions from apply without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) although
        // this method never returns.
        throw (T) thrown;
    }
}
