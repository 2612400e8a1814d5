package coroutines

import coroutines.internal.MainDispatcherLoader
import coroutines.internal.Platform

internal object MainDispatchers {
    @JvmField
    val main: Delay

    init {
        // Forces initialization before the property is read.
        Platform.value
        // A security manager may forbid reading system properties; that is treated as the property
        // being unset.
        val property = try {
            System.getProperty("kotlinx.coroutines.main.delay")
        } catch (e: SecurityException) {
            null
        }
        main = if (property == null || !java.lang.Boolean.parseBoolean(property)) {
            kotlinx.coroutines.b_2.y
        } else {
            // Initializes the default dispatcher before the main one is loaded.
            Dispatchers.defaultDispatcher
            val dispatcher = MainDispatcherLoader.dispatcher
            dispatcher.ensureAvailable()
            // Falls back when the loaded main dispatcher cannot schedule delays.
            if (dispatcher !is Delay) kotlinx.coroutines.b_2.y else dispatcher
        }
    }
}
