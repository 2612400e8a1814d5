package app.suspend

import com.google.android.gms.internal.measurement.t0_2
import coroutines.e_2
import coroutines.g_2
import coroutines.n1_2
import qd.p_2
import rc.k_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class ContinuationState<R> : e_2(), TryResumable<R>, n1_2 {
    @Volatile
    private var state: Any? = null

    override fun tryResume(result: Any?, idempotent: Any?): Boolean = updateState(result) == 0

    override fun h(parent: p_2<*>, index: Int) = Unit

    /**
     * e is ignored. Any state other than s5.a_2.J becomes s5.a_2.K, retrying if another thread
     * changes state first.
     */
    override fun b(e: Throwable?) {
        while (true) {
            val curState = state

            if (curState === s5.a_2.J) return

            if (STATE_UPDATER.compareAndSet(this, curState, s5.a_2.K)) return
        }
    }

    override fun m(cause: Any?): Any {
        // A non-null cause that is not a Throwable makes this cast throw ClassCastException.
        b(cause as Throwable?)
        return Unit
    }

    // Appends the result to the registered list; other states yield their own code.
    fun updateState(result: Any?): Int {
        // A g_2 state is spun on until it changes. A failed compareAndSet retries with a fresh
        // read.
        while (true) {
            val curState = state

            if (curState is g_2) continue
            if (curState == s5.a_2.J || curState is ContinuationState<*>.CancelledMarker) return CANCELLED
            if (curState == s5.a_2.K) return RACING

            if (curState == s5.a_2.I) {
                if (STATE_UPDATER.compareAndSet(this, curState, t0_2.P(result))) return RESUMED
            } else {
                // Only s5.a_2.I or a List can take a result. Any other state throws.
                if (curState !is List<*>) throw IllegalStateException("Unexpected state: $curState")

                if (STATE_UPDATER.compareAndSet(this, curState, k_2.y0(curState, result))) return RESUMED
            }
        }
    }

    inner class CancelledMarker

    companion object {
        const val RESUMED: Int = 1
        const val RACING: Int = 2
        const val CANCELLED: Int = 3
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
