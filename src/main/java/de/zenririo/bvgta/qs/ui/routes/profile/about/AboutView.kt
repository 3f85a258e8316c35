/*
 * Renders the profile About screen: a headline with the app version, links to legal notice, terms,
 * accessibility and open-source licenses, an optional debug entry, and an error-protocol button.
 * AboutView owns the screen state. It watches the view model's clickCounter, and at three headline
 * taps it clears the counter and shows a PasswordDialog whose confirm action navigates to the
 * debug settings route. Whether the debug entry is listed comes from the "test-env-switcher-shown"
 * key of the view model's settings flow. All text is localized through TranslationDataManager with
 * the locals from LocalLanguageSetup, or an empty map when those are null.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.about

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.dialog.PasswordDialog
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer
import de.zenririo.ta.ui.composed.profile.ProfileListItem
import org.koin.androidx.compose.koinViewModel

@Composable
fun AboutView(
    navController: NavController = LocalRootNavController.current,
    viewModel: AboutViewModel = koinViewModel()

) {
    // The counter lives in the view model's data rather than in composition. The LaunchedEffect
    // below is keyed on its intValue, so it reruns on every change.
    val clickCounter = viewModel.viewDataModel.clickCounter
    // rememberSaveable keeps the dialog open across configuration changes such as rotation.
    var showDialog by rememberSaveable { mutableStateOf(false) }
    // Until the flow first emits, settings is empty, so the debug entry starts hidden.
    val settings by viewModel.settings.collectAsStateWithLifecycle(initialValue = emptyMap())
    // derivedStateOf reads the settings state, so it recomputes whenever settings changes. A
    // missing key or a null value both give false.
    val debugViewVisibleInSession by remember { derivedStateOf { settings["test-env-switcher-shown"] as Boolean? ?: false } }

    // Three taps on the headline open the password dialog for the debug menu
    LaunchedEffect(key1 = clickCounter.intValue) {
        // Taps one and two do nothing. The third tap brings the counter to 3, and the effect
        // clears it before opening the dialog, so a fresh count begins afterwards.
        if (clickCounter.intValue >= 3) {
            viewModel.clearHiddenMenuClickCounter()
            showDialog = true
        }
    }

    AppScaffold(
        titleKey = "profile-about-page-heading",
        onBackButton = { navController.popBackStack() },
    ) {
        if (showDialog) {
            PasswordDialog(
                onDismissRequest = { showDialog = false  }
            ) {
                // Resetting the flag before navigating matters because showDialog is saved.
                // Otherwise the dialog would show again when the user comes back to this screen.
                showDialog = false
                navController.navigate(Screens.TabProfile.DebugSettings.route)
            }
        }
        Column(
            Modifier
                .padding(
                    start = BdsTokensGlobal.bdsSpace400.dp,
                    top = 0.dp,
                    end = BdsTokensGlobal.bdsSpace400.dp,
                    bottom = BdsTokensGlobal.bdsSpace400.dp
                )
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each headline tap calls showHiddenMenuClick. The effect above reacts to the
            // resulting clickCounter value.
            AboutDataHeadlineGroup { viewModel.showHiddenMenuClick() }

            AboutGroup(viewModel, debugViewVisibleInSession, navController)
        }
    }
}

@Composable
private fun AboutDataHeadlineGroup(onClick: (() -> Unit)? = null) {
    val context = LocalContext.current
    // Flag 0 requests no extra package details. The lookup runs again on every recomposition of
    // this headline.
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    val versionName = packageInfo.versionName
    val versionCode = packageInfo.longVersionCode
    val localeSetup = LocalLanguageSetup.current
    val locals = localeSetup.locals ?: emptyMap()

    val source = remember { MutableInteractionSource() }
    // indication = null suppresses the ripple, so the hidden tap gesture gives no visible
    // feedback.
    val clickableModifier = Modifier.clickable(interactionSource = source, indication = null) {
        onClick?.invoke()
    }
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The message is the localized version label followed by name and code, e.g. "<label>
        // 2.1.0 | 57".
        SecondaryPageHeadline(
            headline = TranslationDataManager.localize(
                locals,
                "profile-about-page-heading",
            ),
            message = "${
                TranslationDataManager.localize(
                    locals,
                    "profile-about-version-number"
                )
            } $versionName | $versionCode"
        )
    }
}

@Composable
private fun AboutGroup(aboutViewModel: AboutViewModel, debugLinkVisible: Boolean,
                       navigationController: NavController) {
    val localeSetup = LocalLanguageSetup.current
    val locals = localeSetup.locals ?: emptyMap()
    // Only Language.GERMAN selects the _DE link keys. Every other language falls back to the _EN
    // keys.
    val language = localeSetup.language
    val context = LocalContext.current

    Column(
        Modifier.background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProfileListItem(
            title = TranslationDataManager.localize(
                locals,
                "profile-about-imprint"
            ),
            icon = null,
            first = true
        ) {
            // openUrl is given a key name, not a URL. The view model works out what that key maps
            // to.
            aboutViewModel.openUrl(context, "ENV_URL_LEGAL_NOTICE")
        }
        ListGroupSpacer()
        ProfileListItem(
            title = TranslationDataManager.localize(
                locals,
                "profile-about-agb"
            ),
            icon = null,
        ) {
            if (language == Language.GERMAN) {
                aboutViewModel.openUrl(context, "ENV_URL_TERMS_DE")
            } else {
                aboutViewModel.openUrl(context, "ENV_URL_TERMS_EN")
            }
        }
        ListGroupSpacer()
        ProfileListItem(
            title = TranslationDataManager.localize(
                locals,
                "profile-about-accessibility"
            ),
            icon = null,
        ) {
            if (language == Language.GERMAN) {
                aboutViewModel.openUrl(context, "ENV_URL_ACCESSIBILITY_DE")
            } else {
                aboutViewModel.openUrl(context, "ENV_URL_ACCESSIBILITY_EN")
            }
        }
        ListGroupSpacer()
        ProfileListItem(
            title = TranslationDataManager.localize(
                locals,
                "profile-about-open-source"
            ),
            icon = null,
        ) {
            // This is an explicit intent to the Play Services license list activity, started from
            // the composable's context.
            val intent = Intent(
                context,
                OssLicensesMenuActivity::class.java
            )
            context.startActivity(intent)
        }
        // The spacer sits inside the condition, so hiding the entry leaves no extra gap.
        if (debugLinkVisible) {
            ListGroupSpacer()
            // This entry navigates straight to debug settings without the password dialog. It
            // appears only when the settings flag is true.
            ProfileListItem(
                title = "Debug Menu",
                icon = null,
            ) {
                navigationController.navigate(Screens.TabProfile.DebugSettings.route)
            }

        }
        Spacer(modifier = Modifier.height(height = BdsTokensGlobal.bdsSpace400.dp))
        BdsButton(
            text = TranslationDataManager.localize(
                locals,
                "profile-about-error-protocol-button"
            ),
            modifier = Modifier.fillMaxWidth(),
            variant = BdsButtonVariant.fill
        )
        Spacer(modifier = Modifier.height(height = BdsTokensGlobal.bdsSpace700.dp))
    }
    // This spacer is outside the inner Column, so it is laid out after it in AboutView's Column.
    Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace600.dp))
}
