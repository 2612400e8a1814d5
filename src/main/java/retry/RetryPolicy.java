/*
 * Counts consecutive request failures and decides when another attempt may run. onResult() clears
 * the count on 2xx, 401 or 404, and on any other status it adds a failure and sets retryAt from
 * delayFor(). canRetry() allows a call while the count is zero or once the clock passes retryAt.
 */
package retry;

import com.google.firebase.installations.Utils;
import com.google.firebase.installations.time.SystemClock;

import java.util.concurrent.TimeUnit;

public final class RetryPolicy
{
  public static final long DEFAULT_DELAY_MS = TimeUnit.HOURS.toMillis(24);
  public static final long MAX_DELAY_MS = TimeUnit.MINUTES.toMillis(30);

  public final Utils clock;

  public int failureCount;
  public long retryAt;

  public RetryPolicy()
  {
    this.clock = Utils.getInstance(SystemClock.getInstance());
  }

  public synchronized boolean canRetry()
  {
    if (failureCount == 0)
    {
      return true;
    }
    return System.currentTimeMillis() > retryAt;
  }

  public synchronized void reset()
  {
    // retryAt is left as is, since canRetry() ignores it while the count is zero.
    failureCount = 0;
  }

  public synchronized void onResult(int statusCode)
  {
    if ((statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404)
    {
      reset();
      return;
    }

    failureCount++;
    long delay = delayFor(statusCode);
    retryAt = System.currentTimeMillis() + delay;
  }

  // Rate limits and server errors back off exponentially with jitter up to a cap; anything else waits a full day.
  public synchronized long delayFor(int statusCode)
  {
    if (statusCode == 429 || (statusCode >= 500 && statusCode < 600))
    {
      double exponential = Math.pow(2, failureCount);
      long jitter = (long) (Math.random() * 1000);
      // Example: after the third failure, 2^3 = 8 plus 0 to 999 of jitter gives 8 to 1007 ms, well
      // below the 30-minute cap.
      double backoff = exponential + jitter;

      return (long) Math.min(backoff, MAX_DELAY_MS);
    }

    return DEFAULT_DELAY_MS;
  }
}
