/*
 * Bundles several unrelated adapters into one class that holds an int kind and an untyped
 * delegate, and each interface method casts the delegate to the type it expects. The Encoder
 * method copies an InputStream into a file through a pooled buffer. The RemoteCall method sends a
 * location-settings request to a bound Google Play services client. The Provider method either
 * reads a cursor into a string map (kind 7) or builds session configs from a provided
 * FirebaseApp's context, while the other two methods route measurement log lines and events. Kind
 * and delegate are set together by the constructors, and a method only works on an instance whose
 * delegate has the type it casts to.
 */
package app.tasks;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import app.datasource.AreaDataSource;
import app.datasource.ParcelaDataSource;
import app.datasource.UsuarioDataSource;
import app.location.ApiService;
import app.sessions.config.ManifestSessionConfigs;

import i6.a5_2;
import i6.e6_2;
import i6.r7_2;
import i6.s4_2;
import i6.w3_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter whose behaviour is selected by {@code kind}, acting on the wrapped {@code delegate}.
 */
public final class DispatchAdapter implements Encoder, RemoteCall, r7_2, Provider {

    /**
     * Read only by get(): 7 takes the cursor branch and every other value takes the FirebaseApp
     * branch. The other methods ignore it and depend on the delegate's runtime type alone.
     */
    public final int kind;
    /**
     * Cast differently by each method, so calling a method whose cast does not match the stored
     * object throws ClassCastException. It stays null after the no-argument constructor, because
     * nothing else assigns it.
     */
    public Object delegate;

    /**
     * Stores the delegate as given, with no null check, unlike the typed constructors further
     * down.
     */
    public DispatchAdapter(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override // Encoder
    public final boolean encode(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        ArrayPool arrayPool = (ArrayPool) this.delegate;
        // The buffer is borrowed from the pool and given back in the finally block whether or not
        // the copy succeeds.
        byte[] buffer = arrayPool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Copies chunk by chunk until read returns -1. Only the first read bytes are written
            // each time, because a read may fill the buffer only partly; for example, a final read
            // of 100 bytes writes buffer[0..100).
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try lets a failure while closing count as a failed encode. The
            // second close in finally matters on the error path, and any exception it throws is
            // ignored.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool.put(buffer);
        }
        return success;
    }

    @Override // RemoteCall
    public final void accept(Object client, Object taskCompletion) throws android.os.RemoteException {
        // Runs when the remote call executes against the connected client. The request comes from
        // the delegate, and the task source goes to the service wrapped in a new z5.l_2.
        LocationSettingsRequest locationSettingsRequest = (LocationSettingsRequest) this.delegate;
        BaseGmsClient locationClient = (zzdz) client;
        TaskCompletionSource taskSource = (TaskCompletionSource) taskCompletion;
        // A null delegate request throws IllegalArgumentException here, before the service is
        // touched.
        Preconditions.checkArgument(locationSettingsRequest != null, "locationSettingsRequest can't be null");
        ((zzv) locationClient.getService()).zzD(locationSettingsRequest, new z5.l_2(taskSource), null);
    }

    /**
     * Chooses one of the delegate's loggers from the level. Levels in cases 2 and 3 are split
     * three ways by the flags, and isService wins when both flags are set. It then calls the
     * logger overload that matches the argument count.
     */
    public final void logMeasurementEvent(zzs level, String message, List args, boolean isService, boolean isClient) {
        w3_2 logger;
        // The case numbers come from the s4_2 switch map indexed by the level's ordinal. A level
        // with no entry in that map falls to default and uses field A.
        switch (s4_2.$SwitchMap$com$google$android$gms$internal$measurement$zzs[level.ordinal()]) {
            case 1:
                logger = ((com.google.android.gms.measurement.internal.d_2) this.delegate).i().B;
                break;
            case 2:
                if (isService) {
                    logger = ((com.google.android.gms.measurement.internal.d_2) this.delegate).i().v;
                } else if (isClient) {
                    logger = ((com.google.android.gms.measurement.internal.d_2) this.delegate).i().u;
                } else {
                    logger = ((com.google.android.gms.measurement.internal.d_2) this.delegate).i().w;
                }
                break;
            case 3:
                if (isService) {
                    logger = ((com.google.android.gms.measurement.internal.d_2) this.delegate).i().y;
                } else if (isClient) {
                    logger = ((com.google.android.gms.measurement.internal.d_2) this.delegate).i().x;
                } else {
                    logger = ((com.google.android.gms.measurement.internal.d_2) this.delegate).i().z;
                }
                break;
            case 4:
                logger = ((com.google.android.gms.measurement.internal.d_2) this.delegate).i().C;
                break;
            default:
                logger = ((com.google.android.gms.measurement.internal.d_2) this.delegate).i().A;
                break;
        }
        // One argument goes to b(arg, message), two to a(arg0, arg1, message) and three to
        // d(message, arg0, arg1, arg2). Any other count, including 0 or 4, logs only the message
        // and drops the arguments.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.c(message);
                    return;
                } else {
                    logger.d(message, args.get(0), args.get(1), args.get(2));
                    return;
                }
            }
            logger.a(args.get(0), args.get(1), message);
            return;
        }
        logger.b(args.get(0), message);
    }

    @Override // Provider
    public final Object get() {
        switch (this.kind) {
            case 7:
                b4_2 configLoader = (b4_2) this.delegate;
                // Queries with projection b4_2.i and no selection or sort order, so every row is
                // read.
                Cursor cursor = configLoader.a.query(configLoader.b, b4_2.i, null, null, null);
                // A null cursor gives an empty immutable map rather than an error.
                if (cursor == null) {
                    return Collections.emptyMap();
                }
                // The finally block closes the cursor on every path once it exists, including the
                // early return for zero rows.
                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    // Small result sets use the compact map, larger ones a presized HashMap.
                    Map map;
                    // A capacity of count with load factor 1.0 avoids a rehash while filling. For
                    // example, 300 rows get a table of 512 whose threshold of 512 is never
                    // reached.
                    if (count <= 256) {
                        map = new ArrayMap<>(count);
                    } else {
                        map = new HashMap<>(count, 1.0F);
                    }
                    // Column 0 is the key and column 1 the value. A repeated key keeps the value
                    // from the later row.
                    while (cursor.moveToNext()) {
                        map.put(cursor.getString(0), cursor.getString(1));
                    }
                    return map;
                } finally {
                    cursor.close();
                }
            default:
                // Every kind except 7 ends up here. The delegate must be a Provider of a
                // FirebaseApp, and each call builds a new ManifestSessionConfigs.
                Context context = ((FirebaseApp) ((Provider) this.delegate).get()).getApplicationContext();
                if (context != null) {
                    return new ManifestSessionConfigs(context);
                }
                // A null context is reported as NullPointerException, so this provider never
                // returns null.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    @Override // i6.r7_2
    public final void b(String appId, String eventName, Bundle bundle) {
        if (TextUtils.isEmpty(appId)) {
            a5_2 measurementService = ((com.google.android.gms.measurement.internal.g_2) this.delegate).A;
            if (measurementService != null) {
                a5_2.g(measurementService.x);
                measurementService.x.u.b(eventName, "AppId not known when logging event");
                return;
            }
            return;
        }
        ((com.google.android.gms.measurement.internal.g_2) this.delegate).k().r(new e6_2(this, appId, eventName, bundle));
    }

    /**
     * Kind 11 with a null delegate. Since the field is not final, the delegate can be assigned
     * later.
     */
    public DispatchAdapter() {
        this.kind = 11;
    }

    /**
     * Kinds 13, 14, 15 and 16 are fixed by the argument type. Kotlin's checkNotNullParameter
     * throws before the field is set when the argument is null.
     */
    public DispatchAdapter(AreaDataSource areaDataSource) {
        this.kind = 13;
        Intrinsics.checkNotNullParameter(areaDataSource, "areaRepo");
        this.delegate = areaDataSource;
    }

    public DispatchAdapter(ApiService apiService) {
        this.kind = 15;
        Intrinsics.checkNotNullParameter(apiService, "locationClient");
        this.delegate = apiService;
    }

    public DispatchAdapter(ParcelaDataSource parcelaDataSource) {
        this.kind = 14;
        Intrinsics.checkNotNullParameter(parcelaDataSource, "parcelaRepo");
        this.delegate = parcelaDataSource;
    }

    public DispatchAdapter(UsuarioDataSource usuarioDataSource) {
        this.kind = 16;
        Intrinsics.checkNotNullParameter(usuarioDataSource, "usuarioRepo");
        this.delegate = usuarioDataSource;
    }

    public DispatchAdapter(t5.b_2 source) {
        this.kind = 8;
        // A null source throws NullPointerException before kind 8 gets a delegate.
        Preconditions.checkNotNull(source);
        this.delegate = source;
    }

    public DispatchAdapter(ViewGroup viewGroup) {
        this.kind = 3;
        // Stores the group's overlay rather than the group itself. A null group fails on
        // getOverlay().
        this.delegate = viewGroup.getOverlay();
    }

    /**
     * Builds its own delegate from the kind instead of taking one. For example, kind 2 gets an
     * empty HashMap and kind 5 an empty ArrayDeque.
     */
    public DispatchAdapter(int kind) {
        Object value;
        this.kind = kind;
        // Kind 1 takes the t.o_2 device quirk, kind 2 a HashMap, and every other kind an ArrayDeque.
        if (kind != 1) {
            if (kind != 2) {
                value = new ArrayDeque<>();
            } else {
                value = new HashMap<>();
            }
        } else {
            // DeviceQuirks.get returns null when the device has no quirk of that class, so kind 1
            // may end up with a null delegate.
            value = DeviceQuirks.get(t.o_2.class);
        }
        this.delegate = value;
    }
}
