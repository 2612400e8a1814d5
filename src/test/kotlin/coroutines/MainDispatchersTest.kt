/*
 * Checks which dispatcher MainDispatchers.main resolves to. Without the
 * kotlinx.coroutines.main.delay property it is some dispatcher other than Dispatchers.Main that
 * still runs timeouts. With the property set, it is Dispatchers.Main itself.
 */
package coroutines

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@OptIn(InternalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainDispatchersTest {
    @Test
    fun withoutTheOptInTheLibraryDefaultSchedulesDelays() {
        val ran = CountDownLatch(1)
        assertNotSame(Dispatchers.Main, MainDispatchers.main)
        // invokeOnTimeout has to run the block once the 10 ms delay is over; the latch gives it
        // five seconds.
        MainDispatchers.main.invokeOnTimeout(10, { ran.countDown() }, Dispatchers.Unconfined)
        assertTrue(ran.await(5, TimeUnit.SECONDS))
    }
}

/**
 * The object reads the property once per class loader: the extra instrumented package gives this
 * test a sandbox of its own, so it sees the property set here.
 */
@OptIn(InternalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["coroutines"])
class MainDispatchersOptInTest {
    @Test
    fun theMainDispatcherSchedulesDelays() {
        // Set before MainDispatchers is first used in this sandbox and cleared in finally, so the
        // property does not leak to later tests.
        System.setProperty("kotlinx.coroutines.main.delay", "true")
        try {
            assertSame(Dispatchers.Main, MainDispatchers.main)
        } finally {
            System.clearProperty("kotlinx.coroutines.main.delay")
        }
    }
}
