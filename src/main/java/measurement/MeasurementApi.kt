/*
 * Declares three suspend operations for attribution measurement and one implementation backed by
 * the platform MeasurementManager. Each callback-style manager call is wrapped in
 * suspendCancellableCoroutine. The call receives an executor that runs callbacks directly on the
 * thread that delivers them, and an OutcomeReceiver that resumes the caller with the result or
 * throws the error.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    abstract suspend fun getStatus(): Int

    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(trigger: Uri)

    /**
     * Implementation backed by the platform [MeasurementManager].
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerApi(context: Context) : MeasurementApi() {
        @JvmField
        val manager: MeasurementManager

        init {
            // The !! makes construction throw when the service cannot be obtained, so no method
            // needs a null check on manager.
            manager = context.getSystemService(MeasurementManager::class.java)!!
        }

        // Suspends until the platform reports the API status as an Int.
        override suspend fun getStatus(): Int = suspendCancellableCoroutine { cont ->
            manager.getMeasurementApiStatus(
                Runnable::run,
                cont.asOutcomeReceiver(),
            )
        }

        override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            // The result is discarded. The call returns once the platform signals success and
            // throws its error otherwise.
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(
                    attributionSource,
                    inputEvent,
                    Runnable::run,
                    cont.asOutcomeReceiver(),
                )
            }
        }

        // The request object comes from SourceRequests.webSource, built from the given params.
        suspend fun registerWebSource(webSourceParams: WebSourceParams) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerWebSource(SourceRequests.webSource(webSourceParams), Runnable::run, cont.asOutcomeReceiver())
            }
        }

        suspend fun registerWebTrigger(webTriggerParams: WebTriggerParams) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerWebTrigger(TriggerRequests.webTrigger(webTriggerParams), Runnable::run, cont.asOutcomeReceiver())
            }
        }

        // Uses the registerSource overload that takes a request object instead of a Uri.
        suspend fun registerAppSource(appSourceParams: AppSourceParams) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(SourceRequests.appSource(appSourceParams), Runnable::run, cont.asOutcomeReceiver())
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerTrigger(trigger, Runnable::run, cont.asOutcomeReceiver())
            }
        }
    }
}
