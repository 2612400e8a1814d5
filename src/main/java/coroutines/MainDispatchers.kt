package coroutines

import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.isMissing

@OptIn(InternalCoroutinesApi::class)
internal object MainDispatchers {
    @JvmField
    val main: Delay

    /**
     * The library's own default delay (its internal DefaultExecutor): a dispatcher on the default
     * pool that is not a Delay itself hands every delay on to it.
     */
    private val defaultDelay: Delay get() = Dispatchers.Default.limitedParallelism(1) as Delay

    init {
        // A security manager may forbid reading system properties; that is treated as the property
        // being unset.
        val property = try {
            System.getProperty("kotlinx.coroutines.main.delay")
        } catch (e: SecurityException) {
            null
        }
        main = if (property == null || !java.lang.Boolean.parseBoolean(property)) {
            defaultDelay
        } else {
            // Initializes the default dispatcher before the main one is loaded.
            Dispatchers.Default
            val dispatcher = Dispatchers.Main
            // Falls back when the main dispatcher is missing or cannot schedule delays.
            if (dispatcher.isMissing() || dispatcher !is Delay) defaultDelay else dispatcher
        }
    }
}
