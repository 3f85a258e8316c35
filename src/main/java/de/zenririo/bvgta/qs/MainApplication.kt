package de.zenririo.bvgta.qs

import android.app.Application
import de.zenririo.bvgta.qs.domain.injected.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin with the app's own definitions from domain/injected.
 */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@MainApplication)
            modules(appModules)
        }
    }
}
