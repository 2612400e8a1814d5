package network

import android.app.Application

/**
 * Application.getProcessName exists only from API level 28.
 */
internal object ProcessNameProvider {

    /**
     * Returns the name of the current process.
     */
    fun getCurrentProcessName(): String = Application.getProcessName()
}
