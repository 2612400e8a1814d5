// Stand-in for the request classes of androidx.privacysandbox.ads (ads-adservices, not in the build):
// the registration requests MeasurementApi sends, converted to the platform's adservices requests.
package measurement

import android.adservices.measurement.SourceRegistrationRequest
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.annotation.SuppressLint
import android.net.Uri
import android.view.InputEvent

/** A web source registration: the sources, the top origin and the optional destinations. */
class WebSourceParams(
    val webSourceParams: List<android.adservices.measurement.WebSourceParams>,
    val topOriginUri: Uri,
    val inputEvent: InputEvent? = null,
    val appDestination: Uri? = null,
    val webDestination: Uri? = null,
    val verifiedDestination: Uri? = null,
)

/** A web trigger registration: the triggers and the destination. */
class WebTriggerParams(
    val webTriggerParams: List<android.adservices.measurement.WebTriggerParams>,
    val destination: Uri,
)

/** An app source registration: the registration URIs and the optional input event. */
class AppSourceParams(
    val registrationUris: List<Uri>,
    val inputEvent: InputEvent? = null,
)

@SuppressLint("NewApi", "ClassVerificationFailure")
object SourceRequests {
    fun webSource(params: WebSourceParams): WebSourceRegistrationRequest =
        WebSourceRegistrationRequest.Builder(params.webSourceParams, params.topOriginUri)
            .setInputEvent(params.inputEvent)
            .setAppDestination(params.appDestination)
            .setWebDestination(params.webDestination)
            .setVerifiedDestination(params.verifiedDestination)
            .build()

    fun appSource(params: AppSourceParams): SourceRegistrationRequest =
        SourceRegistrationRequest.Builder(params.registrationUris)
            .setInputEvent(params.inputEvent)
            .build()
}

@SuppressLint("NewApi", "ClassVerificationFailure")
object TriggerRequests {
    fun webTrigger(params: WebTriggerParams): WebTriggerRegistrationRequest =
        WebTriggerRegistrationRequest.Builder(params.webTriggerParams, params.destination).build()
}
