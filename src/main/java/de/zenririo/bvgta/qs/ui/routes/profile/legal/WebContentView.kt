/*
 * Composable screen that shows web content under a localized headline, either as a live WebView
 * loading a URL or as a TextView rendering HTML held by the view model. For every non-URL type, a
 * one-time effect hands the content to the view model's updateContent. The view model's html and
 * isLoading state then drive the scaffold's loading mode and the TextView's text.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.legal

import android.text.util.Linkify
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.domain.abstract_.services.WebContentType
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.ta.ui.theme.colors

import org.koin.androidx.compose.koinViewModel

@Composable
fun WebContentView(
    headlineKey: String,
    type: WebContentType,
    content: String? = null,
    titleKey: String = "profile-overview-navbar-heading",
    loadingTextKey: String? = null,
    navController: NavController = LocalRootNavController.current,
    viewModel: WebContentViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val html = viewModel.viewDataModel.html
    val loading = viewModel.viewDataModel.isLoading

    // Keyed on the constant true, so it runs once when the screen enters composition, not when
    // parameters change; a null content leaves the view model untouched.
    LaunchedEffect(true) {
        if (type != WebContentType.URL) {
            content?.let {
                viewModel.updateContent(type, it)
            }
        }
    }

    // While loading, the scaffold shows its loading state and scrolling is turned off.
    AppScaffold(
        titleKey = titleKey,
        loadingTextKey = loadingTextKey,
        isLoading = loading.value,
        isScrollable = !loading.value,
        onBackButton = {
            navController.navigateUp()
        }
    ) {

        val locals = LocalLanguageSetup.current.locals

        // Colors are turned into ARGB ints here, inside composable scope, because the TextView
        // setters in the factory take plain ints.
        val linkColor = MaterialTheme.colors.bdsColorForegroundFocus.toArgb()
        val textColor = MaterialTheme.colors.bdsColorForegroundPrimary.toArgb()


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SecondaryPageHeadline(
                modifier = Modifier
                    .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
                headline = TranslationDataManager.localize(locals, headlineKey),
                bottomPadding = BdsTokensGlobal.bdsSpace600.dp
            )

            // The factory runs once, so the WebView-or-TextView choice is fixed for this view's
            // lifetime; a later change of type or content does not swap the view.
            AndroidView(
                factory = { ctx ->
                    if (type == WebContentType.URL && content != null) {
                        WebView(context).apply {
                            // A plain WebViewClient keeps link navigation inside this WebView
                            // instead of handing it to an external browser.
                            webViewClient = WebViewClient()
                            loadUrl(content)
                        }
                    } else {
                        TextView(ctx).apply {
                            // Web URLs and email addresses in the set text become clickable spans
                            // in the link color.
                            setAutoLinkMask(Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
                            setLinksClickable(true)
                            setLinkTextColor(linkColor)
                            setTextColor(textColor)
                        }
                    }
                },
                modifier = Modifier
                    .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
                update = { view ->
                    if (view is TextView) {
                        // The update block runs on recomposition and reads html.value, so the text
                        // follows the view model. The WebView branch is skipped here because it
                        // loads its own URL.
                        view.text = HtmlCompat.fromHtml(html.value, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }
                }
            )
        }
    }
}
