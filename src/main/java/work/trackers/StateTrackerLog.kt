/*
 * The log tag for constraint tracking, prefixed by WorkManager's Logger.
 */
package work.trackers

import androidx.work.Logger

object StateTrackerLog {
    val TAG: String = Logger.tagWithPrefix("ConstraintTracker")
}
