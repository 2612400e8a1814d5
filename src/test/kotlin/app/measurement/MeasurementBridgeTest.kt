/*
 * Drives a MeasurementBridge over an i1_2 client built from an app id string, and checks the
 * bridge's answers, the user properties it keeps, and the events it passes on to the client. The
 * bridge holds state between calls: properties and the user id set early are what later calls
 * return. The steps must therefore run in this order. The client's loggedEvents list records what
 * reached the client, in call order. Only the two named events appear there.
 */
package app.measurement

import android.app.Application
import android.os.Bundle
import com.google.android.gms.internal.measurement.i1_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeasurementBridgeTest {
    @Test
    fun measurementCallsAreAnswered() {
        val client = i1_2("1:42:android:ab")
        val bridge = MeasurementBridge(client)

        assertEquals(25, bridge.i("app"))
        assertEquals("1:42:android:ab", bridge.f())
        assertEquals(bridge.j(), bridge.j())
        assertNotEquals(bridge.a(), bridge.a())

        bridge.l("user-7")
        assertEquals(mapOf("_id" to "user-7"), bridge.e("app", null, true))
        assertEquals(emptyMap<String, Any>(), bridge.e("app", null, false))

        bridge.k(Bundle().apply { putString("origin", "app"); putString("name", "tier"); putString("value", "gold") })
        bridge.k(Bundle().apply { putString("origin", "other"); putString("name", "tier2") })
        val found = bridge.c("app", "ti")
        assertEquals(listOf("gold"), found.map { it.getString("value") })
        bridge.b("tier", "tier_cleared", Bundle())
        assertEquals(listOf("tier2"), bridge.c(null, null).map { it.getString("name") })

        bridge.m("app", "purchase", Bundle().apply { putLong("value", 3) })
        bridge.i("app")
        assertEquals(listOf("tier_cleared", "purchase"), client.loggedEvents().map { it.getString("name") })
    }
}
