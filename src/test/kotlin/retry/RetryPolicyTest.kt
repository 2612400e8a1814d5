/*
 * Checks RetryPolicy's backoff. A 503 blocks canRetry until retryAt, and a 200 resets the failure
 * count. A 400 blocks for about DEFAULT_DELAY_MS, and a 404 allows requests again.
 */
package retry

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RetryPolicyTest {
    @Test
    fun aServerErrorBlocksRequestsUntilTheBackoffHasPassed() {
        val policy = RetryPolicy()
        assertTrue(policy.canRetry())

        val before = System.currentTimeMillis()
        policy.onResult(503)
        assertFalse(policy.canRetry())
        // First failure: 2^1 ms plus up to 999 ms of jitter.
        assertTrue(policy.retryAt - before in 2..1001 + (System.currentTimeMillis() - before))

        // Sleeps until 20 ms past retryAt so that canRetry is sure to see that the time has
        // passed.
        Thread.sleep(policy.retryAt - System.currentTimeMillis() + 20)
        assertTrue(policy.canRetry())

        policy.onResult(200)
        assertEquals(0, policy.failureCount)
    }

    @Test
    fun otherFailuresWaitADayAndNotFoundResets() {
        val policy = RetryPolicy()
        policy.onResult(400)
        assertFalse(policy.canRetry())
        // Compared against DEFAULT_DELAY_MS minus a minute, which leaves room for the clock moving
        // during the test.
        assertTrue(policy.retryAt - System.currentTimeMillis() > RetryPolicy.DEFAULT_DELAY_MS - 60_000)
        policy.onResult(404)
        assertTrue(policy.canRetry())
    }
}
