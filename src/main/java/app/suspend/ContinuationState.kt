package app.suspend

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@OptIn(InternalCoroutinesApi::class)
class ContinuationState<R> : (Throwable?) -> Unit, TryResumable<R> {
    @Volatile
    private var state: Any? = null

    override fun tryResume(result: Any?, idempotent: Any?): Boolean = updateState(result) == 0

    /**
     * e is ignored. Any state other than STATE_COMPLETED becomes STATE_CANCELLED, retrying if
     * another thread changes state first.
     */
    override fun invoke(e: Throwable?) {
        while (true) {
            val curState = state

            if (curState === STATE_COMPLETED) return

            if (STATE_UPDATER.compareAndSet(this, curState, STATE_CANCELLED)) return
        }
    }

    // Resumes a waiting continuation with the result (0), or appends the result to the registered
    // list; other states yield their own code.
    fun updateState(result: Any?): Int {
        // A failed compareAndSet retries with a fresh read.
        while (true) {
            val curState = state

            if (curState is CancellableContinuation<*>) {
                // Only the caller that swaps the waiter out resumes it; later calls see the marker.
                if (!STATE_UPDATER.compareAndSet(this, curState, CancelledMarker())) continue
                @Suppress("UNCHECKED_CAST")
                val cont = curState as CancellableContinuation<Any?>
                val token = cont.tryResume(result, null) ?: return RACING
                cont.completeResume(token)
                return 0
            }
            if (curState == STATE_COMPLETED || curState is ContinuationState<*>.CancelledMarker) return CANCELLED
            if (curState == STATE_CANCELLED) return RACING

            if (curState == STATE_REG) {
                if (STATE_UPDATER.compareAndSet(this, curState, listOf(result))) return RESUMED
            } else {
                // Only STATE_REG or a List can take a result. Any other state throws.
                if (curState !is List<*>) throw IllegalStateException("Unexpected state: $curState")

                if (STATE_UPDATER.compareAndSet(this, curState, curState + result)) return RESUMED
            }
        }
    }

    inner class CancelledMarker

    companion object {
        const val RESUMED: Int = 1
        const val RACING: Int = 2
        const val CANCELLED: Int = 3
        /** The registering state is null, so a new instance starts in it. */
        private val STATE_REG: Any? = null
        private val STATE_COMPLETED = Any()
        private val STATE_CANCELLED = Any()
        /**
         * The field is looked up by name, so renaming state fails at class init. The field must
         * also stay volatile.
         */
        val STATE_UPDATER: AtomicReferenceFieldUpdater<ContinuationState<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                ContinuationState::class.java,
                Any::class.java,
                "state"
            )
    }
}
