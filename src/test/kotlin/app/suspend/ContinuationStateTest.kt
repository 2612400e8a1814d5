/*
 * Tests ContinuationState as the shared slot between a suspended waiter and whoever resumes or
 * cancels it. The waiter helper stores a coroutine's continuation directly in the state's atomic
 * field and registers the state as its cancel handler. Each test then calls tryResume, updateState
 * or invoke, and checks which constant (CANCELLED, RACING or RESUMED) updateState reports. A new
 * state is built per test, since JUnit creates a fresh instance for each.
 */
package app.suspend

import android.app.Application
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContinuationStateTest {
    private val state = ContinuationState<Any?>()

    /** Parks a waiter in [state] the way a select does: the continuation is the state, [state] its cancel handler. */
    private fun kotlinx.coroutines.CoroutineScope.waiter(got: MutableList<Any?>) =
        launch(start = CoroutineStart.UNDISPATCHED) {
            got += suspendCancellableCoroutine<Any?> { cont ->
                ContinuationState.STATE_UPDATER.set(state, cont)
                cont.invokeOnCancellation(state)
            }
        }

    @Test
    fun resumesTheWaiterOnceAndNotTwice() = runBlocking {
        val got = mutableListOf<Any?>()
        val job = waiter(got)
        assertTrue(state.tryResume("first", null))
        // Only the first resume succeeds. The second finds the slot already used, and the waiter
        // receives just "first".
        assertFalse(state.tryResume("second", null))
        job.join()
        assertEquals(listOf("first"), got)
        assertEquals(ContinuationState.CANCELLED, state.updateState("third"))
    }

    @Test
    fun cancelledWaiterIsNotResumed() = runBlocking {
        val job = waiter(mutableListOf())
        job.cancel()
        job.join()
        // After cancellation the stored continuation must not be resumed.
        assertFalse(state.tryResume("late", null))
        assertEquals(ContinuationState.RACING, state.updateState("late"))
    }

    @Test
    fun resultsBeforeAnyWaiterAreQueued() {
        // With no continuation stored, tryResume fails instead of resuming anything.
        assertFalse(state.tryResume("a", null))
        assertEquals(ContinuationState.RESUMED, state.updateState("b"))
        // invoke is the cancel-handler entry point, called here directly without any waiter.
        state.invoke(null)
        assertEquals(ContinuationState.RACING, state.updateState("c"))
    }
}
