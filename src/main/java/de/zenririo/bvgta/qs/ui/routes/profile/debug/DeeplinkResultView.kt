/*
 * Shows a debug screen with the deep link path and ID held by the view model, plus the raw payload
 * string read from the hosting activity's intent. The payload is the "data" string inside the
 * "batchPushPayload" bundle extra. findActivity walks the context wrapper chain to reach that
 * activity. Any missing value is shown as "-".
 */
package de.zenririo.bvgta.qs.ui.routes.profile.debug

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import org.koin.androidx.compose.koinViewModel

@Composable
fun DeeplinkResultView(
    controller: NavController = LocalRootNavController.current,
    model: DeeplinkResultViewModel = koinViewModel()
) {
    val activity = LocalContext.current.findActivity()
    // A null anywhere along this chain yields null, which the payload text shows as "-": no
    // activity, no intent, no bundle, or no "data" key. This covers the case where the screen was
    // opened without a push.
    val szpayload = activity?.intent?.getBundleExtra("batchPushPayload")?.getString("data")

    AppScaffold(
        titleKey = "DeepLinks",
        onBackButton = { controller.navigateUp() }
    ) {
        val keys = LocalLanguageSetup.current.locals ?: emptyMap()
        Column(
            Modifier.fillMaxWidth().fillMaxHeight()
                .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
                .padding(bottom = BdsTokensGlobal.bdsSpace400.dp)
                .padding(top = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SecondaryPageHeadline(headline = "PATH")
            Text(
                text = if (model.path != null)
                    model.path!!
                else
                    "-"
            )
            SecondaryPageHeadline(headline = "ID")
            // A present ID is printed in decimal, so 42L shows "42".
            Text(
                text = model.id?.toString() ?: "-"
            )
            SecondaryPageHeadline(headline = "PAYLOAD")
            Text(
                text = szpayload ?: "-"
            )
        }
    }
}

/**
 * Follows baseContext through ContextWrapper layers until an Activity is found. It returns null
 * once it reaches a context that is neither an Activity nor a wrapper.
 */
fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity ->
            this

        is ContextWrapper ->
            baseContext.findActivity()

        else -> null
    }
}
