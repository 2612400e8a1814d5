/*
 * Checks BuilderCoroutine as a lazily started coroutine. Its block runs only on start() or join(),
 * exactly once, on the dispatcher it was given. A dispatcher that throws leaves it completed and
 * cancelled, and the error reaches whoever called start().
 */
package coroutines

import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuilderCoroutineTest {
    @Test
    fun lazyCoroutineRunsOnlyWhenStarted() {
        var runs = 0
        // Unconfined runs the block inside start() on the calling thread, so runs is already 1
        // when start() returns.
        val coroutine = BuilderCoroutine(Dispatchers.Unconfined) { runs++ }
        assertEquals(0, runs)
        assertFalse(coroutine.isActive)
        assertTrue(coroutine.start())
        assertEquals(1, runs)
        assertTrue(coroutine.isCompleted)
        // A second start() returns false and does not run the block again.
        assertFalse(coroutine.start())
        assertEquals(1, runs)
    }

    @Test
    fun joinStartsTheCoroutineOnItsDispatcher() {
        var thread: Thread? = null
        val coroutine = BuilderCoroutine(Dispatchers.Default) { thread = Thread.currentThread() }
        // join() starts the lazy coroutine; with Default the block runs on a pool thread, not the
        // test thread.
        runBlocking { coroutine.join() }
        assertNotSame(Thread.currentThread(), thread)
        assertTrue(coroutine.isCompleted && !coroutine.isCancelled)
    }

    @Test
    fun failedDispatchCompletesTheCoroutineAndReachesTheStarter() {
        val broken = object : CoroutineDispatcher() {
            // Throws on every dispatch, so the block can never run.
            override fun dispatch(context: CoroutineContext, block: Runnable) = throw IllegalStateException("no thread")
        }
        val coroutine = BuilderCoroutine(broken) { }
        assertThrows(Throwable::class.java) { coroutine.start() }
        assertTrue(coroutine.isCompleted && coroutine.isCancelled)
    }

}
