/*
 * Holds one day in milliseconds, which TimeUnit gives as 86,400,000.
 */
package app.workdb

import java.util.concurrent.TimeUnit

object TimeConstants {
    val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
}
