/*
 * Checks that ManifestSessionConfigs reads session settings from the application's manifest
 * meta-data and leaves each setting null when its key is absent. The first instance is built
 * before any meta-data exists. The meta-data is then replaced through Robolectric's package
 * manager shadow, and a second instance is built to read the new values.
 */
package app.sessions.config

import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManifestSessionConfigsTest {
    @Test
    fun manifestOverridesAreReadAndAbsentOnesStayUnset() {
        val context = RuntimeEnvironment.getApplication()
        assertNull(ManifestSessionConfigs(context).sessionEnabled)

        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
            Bundle().apply {
                putBoolean("firebase_sessions_enabled", false)
                putDouble("firebase_sessions_sampling_rate", 0.25)
                // The timeout is stored as a plain integer count of seconds, and it must come back
                // as a Duration of 90 seconds.
                putInt("firebase_sessions_sessions_restart_timeout", 90)
            }
        val configs = ManifestSessionConfigs(context)

        assertEquals(false, configs.sessionEnabled)
        // A delta of 0.0 demands that the stored double comes back exactly.
        assertEquals(0.25, configs.samplingRate!!, 0.0)
        assertEquals(90.seconds, configs.restartTimeout)
    }
}
