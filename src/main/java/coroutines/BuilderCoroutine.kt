/*
 * A coroutine created inactive, because the false active flag passed to AbstractCoroutine defers
 * its start until onStart. The body uses this object as both its scope and its completion, so the
 * body's result or failure finishes this coroutine.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

@OptIn(InternalCoroutinesApi::class)
class BuilderCoroutine(context: CoroutineContext, body: suspend CoroutineScope.() -> Unit): AbstractCoroutine<Unit>(context, true, false) {
    // The block is created up front and only dispatched once the coroutine is started.
    @JvmField
    val continuation: Continuation<Unit> = body.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        try {
            // Dispatches the first step through the context's interceptor, with a cancellation
            // check.
            continuation.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (throwable: Throwable) {
            // If dispatching throws, the coroutine is completed with that failure before the error
            // is rethrown to the caller.
            resumeWith(Result.failure(throwable))
            throw throwable
        }
    }
}
