/*
 * Checks that the device location settings allow location use before the caller starts location
 * work. The check runs asynchronously through the Play services settings client. On success the
 * callback runs directly. On a failure the user can resolve, the caller's launcher shows the
 * system prompt, and onSuccess is not called here, so the launcher's result handler must continue
 * the flow. Any other failure still calls onSuccess.
 */
package com.alvavik.municiudadano_cordoba.utils.fragment

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

fun Fragment.checkLocationSettingsAndStartLocation(
    resolutionForLocationResult: ActivityResultLauncher<IntentSenderRequest>,
    onSuccess: () -> Unit
) {
    // A single request with a zero interval is enough to describe the settings being checked.
    val builder =
        LocationSettingsRequest.Builder().addLocationRequest(
            LocationRequest.Builder(0).build()
        )
            .setAlwaysShow(true)
    // requireActivity throws if the fragment is not attached, so this must be called while it is
    // attached.
    val client: SettingsClient = LocationServices.getSettingsClient(requireActivity())
    val request = builder.build()
    val task: Task<LocationSettingsResponse> = client.checkLocationSettings(request)
    task.addOnSuccessListener {
        onSuccess()
    }
    // ask the user to change the location settings when the failure can be resolved
    task.addOnFailureListener { exception ->
        if (exception is ResolvableApiException) {
            resolutionForLocationResult.launch(
                IntentSenderRequest.Builder(exception.resolution).build()
            )
        } else {
            // Failures that cannot be resolved are not reported; the caller goes on as if the
            // settings were met.
            onSuccess()
        }
    }
}
