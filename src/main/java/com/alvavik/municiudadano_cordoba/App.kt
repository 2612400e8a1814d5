/*
 * Application class that Hilt injects, and that gives WorkManager a configuration built on the
 * injected HiltWorkerFactory so workers get their dependencies from Hilt.
 */
package com.alvavik.municiudadano_cordoba

import app.di.HiltBaseApplication
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : HiltBaseApplication(),
    Configuration.Provider {

    @Inject lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
