/*
 * Provides the two help-screen actions. openChatBot picks an environment key by language and
 * passes it to the web view service. sendSupportEmail collects app, device and customer details
 * into a mail body and starts a mail app addressed to the configured support address.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.help

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.persistence.preferences.Language

/**
 * View-Model for the help route
 */
internal class HelpViewModel(
    private val di: DIContainer,
    private val environmentProvider: EnvironmentProvider,
) : ViewModel() {
    /**
     * Opens the chat bot URL externally, depending on the given language.
     */
    fun openChatBot(
        context: Context,
        language: Language,
    ) {
        // Only GERMAN maps to the German key; every other language falls back to the English key.
        val urlEnv =
            when (language) {
                Language.GERMAN -> "ENV_URL_CHATBOT"
                else -> "ENV_URL_CHATBOT_EN"
            }

        // The environment key name is passed as is, not a resolved URL.
        di.services.webViewService.openUrlExternally(context, urlEnv)
    }

    /**
     * Opens a mail intent in order to send the support mail.
     */
    fun sendSupportEmail(context: Context) {
        val packageName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        val appVersion = packageInfo.versionName
        val appBuild = packageInfo.longVersionCode
        val osVersion = Build.VERSION.RELEASE
        val deviceModel = Build.MODEL

        // If no customer data is loaded, both fields show the German text for "not logged in".
        val customerEmail = di.appState.customer.customerData.value?.email ?: "Nicht eingeloggt"
        val customerID = di.appState.customer.customerData.value?.ssoId ?: "Nicht eingeloggt"

        // The raw string keeps its leading blank lines, which leaves room for the user's text
        // above the info block; tabs stay because trimIndent is not called.
        val emailBody = """
			
			
Info zur App:
  App-Version: $appVersion (Build $appBuild)
  OS-Version: $osVersion
  Gerätetyp: $deviceModel
  Benutzer E-Mail: $customerEmail
  ID: $customerID
		"""

        val emailIntent =
            Intent(Intent.ACTION_SENDTO).apply {
                // The selector with a bare mailto: URI limits resolution to mail apps, while the
                // outer intent carries the recipient and body extras.
                selector =
                    Intent(Intent.ACTION_SENDTO).apply {
                        data = "mailto:".toUri()
                    }

                putExtra(Intent.EXTRA_EMAIL, arrayOf(environmentProvider.get("ENV_EMAIL_APP_SUPPORT")))
                putExtra(Intent.EXTRA_TEXT, emailBody)
            }

        // If no app can handle the intent, nothing happens and no error is shown.
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(emailIntent)
        }
    }
}
