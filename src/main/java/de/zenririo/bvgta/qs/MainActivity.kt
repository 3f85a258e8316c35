package de.zenririo.bvgta.qs

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.rememberNavController
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.navigation.RootNavHost
import de.zenririo.ta.ui.theme.TAUIComponentsTheme
import org.koin.android.ext.android.inject
import org.koin.compose.KoinContext
import org.koin.compose.koinInject

/**
 * The app's only activity. A FragmentActivity, since BiometricPrompt needs one. New intents (sign-in
 * redirect, ct_result and deeplink links) reach the listeners that RootNavHost and the repositories
 * register through addOnNewIntentListener.
 */
class MainActivity : FragmentActivity() {

    private val di: DIContainer by inject()

    private var initialized by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before anything resolves the repositories and services that read it.
        mainActivityContext = this
        super.onCreate(savedInstanceState)

        // The callback comes on an IO thread; the state that the composition reads is set on the main thread.
        di.initialize { runOnUiThread { initialized = it } }

        // KoinContext binds the Koin that the Application started (Compose keeps a default once per process).
        setContent { KoinContext {
            TAUIComponentsTheme {
                CompositionLocalProvider(LocalRootNavController provides rememberNavController()) {
                    if (initialized) {
                        RootNavHost(environmentProvider = koinInject())
                    }
                }
            }
        } }
    }

    companion object {
        lateinit var mainActivityContext: MainActivity
    }
}
