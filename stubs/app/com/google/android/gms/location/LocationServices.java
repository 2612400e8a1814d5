package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the entry point of Google Play services' location: the fused provider and the
 * settings check run in Play services, which are not there under Robolectric. Its clients read the
 * device's LocationManager instead (whose positions Robolectric's ShadowLocationManager gives): the
 * last known position and the updates of the GPS provider, else the network one; and the settings
 * check passes while one of them is on, otherwise it fails with the resolution that opens the
 * location settings, as Play services do. Only the members the app calls.
 */
public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(LocationServices.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    try {
                        // Any method but these three throws UnsupportedOperationException, even
                        // hashCode, equals and toString, which a proxy routes here, while the real
                        // client answers them all.
                        switch (method.getName() + (args == null ? 0 : args.length)) {
                            case "getLastLocation0":
                                return Tasks.forResult(manager.getLastKnownLocation(provider(manager)));
                            case "requestLocationUpdates3": {
                                LocationRequest request = (LocationRequest) args[0];
                                LocationCallback callback = (LocationCallback) args[1];
                                LocationListener listener = location ->
                                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                                listeners.put(callback, listener);
                                // The request's priority is ignored; only its interval and minimum
                                // distance reach the platform provider, whereas the real fused
                                // client acts on the priority.
                                manager.requestLocationUpdates(provider(manager), request.getIntervalMillis(),
                                        request.getMinUpdateDistanceMeters(), listener, (Looper) args[2]);
                                return Tasks.forResult(null);
                            }
                            case "removeLocationUpdates1": {
                                LocationListener listener = listeners.remove(args[0]);
                                if (listener != null) {
                                    manager.removeUpdates(listener);
                                }
                                return Tasks.forResult(null);
                            }
                            default:
                                throw new UnsupportedOperationException(method.getName());
                        }
                    } catch (SecurityException e) {
                        return Tasks.forException(e);
                    }
                });
    }

    public static SettingsClient getSettingsClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (SettingsClient) Proxy.newProxyInstance(LocationServices.class.getClassLoader(),
                new Class<?>[]{SettingsClient.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("checkLocationSettings")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    // The LocationSettingsRequest argument is ignored; the real check weighs it.
                    if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        // No settings states go into the success result, so the response carries
                        // none, unlike the real check.
                        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
                    }
                    PendingIntent settings = PendingIntent.getActivity(context, 0,
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                    return Tasks.forException(new ResolvableApiException(
                            new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)));
                });
    }

    private static String provider(LocationManager manager) {
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }
}
