/*
 * Checks which work specs the constraint controllers report as met or not met, under Robolectric.
 * Each test builds a controller over a tracker, sets the recording listener, and calls replace
 * with the specs to watch. The tracker is either the real battery tracker, fed by sticky and plain
 * broadcasts, or a FakeTracker whose state the test pushes with updateState. Each callback becomes
 * a string in events, so one assertion checks both the verdict and which spec ids were included.
 */
package work.constraints

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import work.model.WorkSpec
import work.trackers.BatteryNotLowTracker
import work.trackers.StateTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConstraintControllersTest {
    /** A tracker whose system state the test sets; it counts how often tracking starts and stops. */
    private class FakeTracker<T>(var system: T) : StateTracker<T>(system) {
        var starts = 0
        var stops = 0
        override fun readSystemState() = system
        override fun startTracking() { starts++ }
        override fun stopTracking() { stops++ }
    }

    /** Records each callback as "met a,b" / "not met a". */
    private val events = mutableListOf<String>()
    /**
     * Ids are joined in the order the specs were passed to replace, so an assertion on "met u,t"
     * also checks that order.
     */
    private val listener = object : ConstraintController.ConstraintListener {
        override fun onConstraintMet(workSpecs: ArrayList<WorkSpec>) { events += "met " + workSpecs.joinToString(",") { it.id } }
        override fun onConstraintNotMet(workSpecs: ArrayList<WorkSpec>) { events += "not met " + workSpecs.joinToString(",") { it.id } }
    }

    private fun spec(id: String, build: Constraints.Builder.() -> Unit = {}) =
        WorkSpec(id, Constraints.Builder().apply(build).build())

    /**
     * Carries no constraint, so no controller in these tests ever lists it in a callback.
     */
    private val plain = spec("plain")

    /** The battery-not-low controller, the battery discharging at [level] percent. */
    private fun batteryController(app: Context, level: Int): BatteryOrStorageController {
        // The broadcast is sticky, so the battery state is still there for the tracker to read
        // when replace starts tracking. In these tests, level 50 of 100 reads as met and 10 of 100
        // as not met.
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        return BatteryOrStorageController(BatteryNotLowTracker(app)).also { it.listener = listener }
    }

    @Test
    fun batteryNotLowFollowsTheBatteryBroadcasts() {
        val app = RuntimeEnvironment.getApplication()
        val controller = batteryController(app, 50)
        // replace reports the initial state at once; only a is listed, because plain has no
        // battery constraint.
        controller.replace(listOf(spec("a") { setRequiresBatteryNotLow(true) }, plain))
        assertEquals("met a", events.last())

        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_LOW))
        // Broadcast delivery is posted to the main looper, and idle() runs it, so the tracker's
        // receiver has updated the state before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("not met a", events.last())
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_OKAY))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("met a", events.last())

        // nothing left to watch: the tracker stops listening to the system
        controller.replace(listOf(plain))
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction(Intent.ACTION_BATTERY_LOW) })
    }

    @Test
    fun aLowBatteryReadsAsNotMet() {
        val controller = batteryController(RuntimeEnvironment.getApplication(), 10)
        controller.replace(listOf(spec("a") { setRequiresBatteryNotLow(true) }))
        // A discharging level of 10 out of 100 reads as low, so a is reported not met as soon as
        // it is watched.
        assertEquals("not met a", events.last())
    }

    @Test
    fun storageNotLowReportsTheTrackerState() {
        val tracker = FakeTracker<Boolean?>(true)
        val controller = BatteryOrStorageController(tracker)
        controller.listener = listener
        // With a tracker other than BatteryNotLowTracker, this controller reports the storage spec
        // s and leaves out b, which asks for battery-not-low.
        controller.replace(listOf(spec("s") { setRequiresStorageNotLow(true) }, spec("b") { setRequiresBatteryNotLow(true) }))
        assertEquals("met s", events.last())
        // updateState notifies the controller synchronously, so the event is recorded without
        // idling any looper.
        tracker.updateState(false)
        assertEquals("not met s", events.last())
        // A null state counts as not met, the same as false.
        tracker.updateState(null)
        assertEquals("not met s", events.last())
    }

    @Test
    fun networkConnectedNeedsAValidatedConnection() {
        // The state is connected but its second flag is false, and c stays not met until a state
        // with all four flags true arrives.
        val tracker = FakeTracker<NetworkState?>(NetworkState(true, false, true, true))
        val controller = NetworkConnectedController(tracker)
        controller.listener = listener
        controller.replace(listOf(spec("c") { setRequiredNetworkType(NetworkType.CONNECTED) },
            spec("u") { setRequiredNetworkType(NetworkType.UNMETERED) }))
        // u asks for UNMETERED, which this controller does not watch, so only c appears in the
        // event.
        assertEquals("not met c", events.last())
        tracker.updateState(NetworkState(true, true, true, true))
        assertEquals("met c", events.last())
        // With no connection at all, c is reported not met again.
        tracker.updateState(NetworkState(false, false, false, true))
        assertEquals("not met c", events.last())
    }

    @Test
    fun networkUnmeteredNeedsAConnectionThatIsNotMetered() {
        val tracker = FakeTracker<NetworkState?>(NetworkState(true, true, true, true))
        val controller = NetworkUnmeteredController(tracker, 1)
        controller.listener = listener
        controller.replace(listOf(spec("u") { setRequiredNetworkType(NetworkType.UNMETERED) },
            spec("t") { setRequiredNetworkType(NetworkType.TEMPORARILY_UNMETERED) }, spec("c") { setRequiredNetworkType(NetworkType.CONNECTED) }))
        // The UNMETERED and TEMPORARILY_UNMETERED specs are reported together, and c, which asks
        // for CONNECTED, is left out.
        assertEquals("not met u,t", events.last())
        // Only the third flag changed, from true to false, and both u and t turn met, so this
        // controller decides by that flag.
        tracker.updateState(NetworkState(true, true, false, true))
        assertEquals("met u,t", events.last())
    }

    @Test
    fun chargingModeReportsTheTrackerState() {
        val tracker = FakeTracker<Boolean>(false)
        // Given 0 and a Boolean tracker, the same class reports the spec that requires charging:
        // false reads as not met, true as met.
        val controller = NetworkUnmeteredController(tracker, 0)
        controller.listener = listener
        controller.replace(listOf(spec("ch") { setRequiresCharging(true) }, plain))
        assertEquals("not met ch", events.last())
        tracker.updateState(true)
        assertEquals("met ch", events.last())
    }

    @Test
    fun trackingStartsOnceAndStopsWhenNothingIsWatched() {
        val tracker = FakeTracker<Boolean?>(true)
        val controller = BatteryOrStorageController(tracker)
        val watched = listOf(spec("s") { setRequiresStorageNotLow(true) })
        // This replace runs before any listener is set, so tracking starts but no event is
        // recorded.
        controller.replace(watched)
        controller.listener = listener
        controller.replace(watched)
        // The second replace, with the same watched specs, does not start tracking again.
        assertEquals(1, tracker.starts)
        // The whole list is compared; it is empty at the start because JUnit builds a new instance
        // for each test method.
        assertEquals(listOf("met s"), events)

        controller.replace(listOf(plain))
        assertEquals(1, tracker.stops)
        // Once nothing is watched, the controller leaves the tracker's listeners, so the later
        // state change reaches no one.
        assertTrue(tracker.listeners.isEmpty())
        tracker.updateState(false)
        assertEquals(listOf("met s"), events)
    }
}
