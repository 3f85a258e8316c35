/*
 * Reads a URL from the environment under the given key on every call, parses it with Uri.parse and
 * opens it in a Chrome Custom Tab from the given context.
 */
package de.zenririo.bvgta.qs.domain.services

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.services.WebViewService

class WebViewServiceImpl(private val env: EnvironmentProvider) : WebViewService {

    override fun openUrlExternally(context: Context, environmentKey: String) {
        val uri = Uri.parse(env.get(environmentKey))
        CustomTabsIntent.Builder().build().launchUrl(context, uri)
    }
}
