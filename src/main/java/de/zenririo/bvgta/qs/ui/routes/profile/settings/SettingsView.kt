/*
 * Renders the profile settings screen from SettingsViewModel's state. SettingsView collects the
 * settings state, a pending snack message and two dialog flags, shows any flagged dialog, and lays
 * out a localized headline above the settings list. Item clicks go back to the view model along
 * with the current translation map. SettingsList places the items with spacers between them, and
 * SettingsListItem picks a composable for each item by its type.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.dialog.SAuthMethodNotAvailableDialog
import de.zenririo.bvgta.qs.ui.composite.dialog.SAuthMethodNotEnrolledDialog
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline
import de.zenririo.bvgta.qs.ui.composite.settings.LocationSetting
import de.zenririo.bvgta.qs.ui.composite.settings.PushSetting
import de.zenririo.bvgta.qs.ui.composite.settings.SettingsItem
import de.zenririo.bvgta.qs.ui.composite.settings.SettingsTypeEnum
import de.zenririo.bvgta.qs.ui.composite.settings.SwitchSetting
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer
import org.koin.androidx.compose.koinViewModel

@Composable
fun SettingsView(
    navController: NavController = LocalRootNavController.current,
    scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
    viewModel: SettingsViewModel = koinViewModel(),
) {
    // Collected with the lifecycle, so updates stop while the screen is not at least started;
    // state.settingsList feeds the list below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Read through a Compose state delegate rather than a flow, so any change to the message
    // recomposes the screen and restarts the effect keyed on it.
    val pendingSnackMessage by viewModel.pendingSnackMessage
    val showSAuthMethodNotEnrolled by viewModel.showSAuthMethodNotEnrolled.collectAsStateWithLifecycle()
    val showSAuthMethodNotAvailable by viewModel.showSAuthMethodNotAvailable.collectAsStateWithLifecycle()

    // The heading is passed as a translation key, and the back button pops the root navigation
    // controller's back stack.
    AppScaffold(
        "profile-settings-navbar-heading",
        onBackButton = { navController.popBackStack() },
    ) {
        // Falls back to an empty map when no translations are loaded, so every localize call below
        // still gets a non-null map.
        val locals = LocalLanguageSetup.current.locals ?: mapOf()
        // A null message does nothing. A message is shown through the shared scaffold view model
        // and then cleared, so it is handed to the snackbar only once.
        LaunchedEffect(key1 = pendingSnackMessage) {
            pendingSnackMessage?.let {
                scaffoldViewModel.showSnackBar(SnackBarData(TranslationDataManager.localize(locals, it)))
                viewModel.clearPendingSnackMessage()
            }
        }

        if (showSAuthMethodNotEnrolled) {
            // Confirming closes the dialog first and then opens the biometric settings; dismissing
            // only closes it.
            SAuthMethodNotEnrolledDialog(onDismissRequest = { viewModel.hideSAuthMethodNotEnrolled() }, onConfirmation = {
                viewModel.hideSAuthMethodNotEnrolled()
                viewModel.showBiometricSettings()
            })
        }
        if (showSAuthMethodNotAvailable) {
            // Unlike the not-enrolled dialog, confirming here only closes it and starts no
            // follow-up action.
            SAuthMethodNotAvailableDialog(onDismissRequest = { viewModel.hideSAuthMethodNotAvailable() }, onConfirmation = {
                viewModel.hideSAuthMethodNotAvailable()
            })
        }

        // Pads the start, end and bottom with the same token, and sets the top to zero.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(
                    start = BdsTokensGlobal.bdsSpace400.dp,
                    top = 0.dp,
                    end = BdsTokensGlobal.bdsSpace400.dp,
                    bottom = BdsTokensGlobal.bdsSpace400.dp,
                )
                .fillMaxWidth()
                .fillMaxHeight(),
        ) {
            SecondaryPageHeadline(headline = TranslationDataManager.localize(locals, "profile-settings-page-header"))
            // The translation map goes along with each click, so the view model can localize any
            // text it produces.
            SettingsList(
                items = state.settingsList,
                onSettingsItemClicked = { viewModel.onSettingsItemClicked(it, locals) },
            )
        }
    }
}

@Composable
private fun SettingsList(
    modifier: Modifier = Modifier,
    items: List<SettingsItem>,
    onSettingsItemClicked: (SettingsItem) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // With three items, indices 0 and 1 get a spacer below them and index 2 does not. An empty
        // list draws nothing.
        items.mapIndexed { index, item ->
            SettingsListItem(item = item, onClick = onSettingsItemClicked)
            // Spacer only between items, not after the last one
            if (index < items.size - 1) {
                ListGroupSpacer(modifier = Modifier.padding(vertical = BdsTokensGlobal.bdsSpace400.dp))
            }
        }
    }
}

@Composable
private fun SettingsListItem(
    modifier: Modifier = Modifier,
    item: SettingsItem,
    onClick: (SettingsItem) -> Unit,
) {
    // Only SWITCH items pass clicks back through onChange. LOCATION and PUSH get no callback, and
    // any other type renders nothing.
    when (item.type) {
        SettingsTypeEnum.SWITCH -> SwitchSetting(modifier = modifier, item = item, onChange = onClick)
        SettingsTypeEnum.LOCATION -> LocationSetting(modifier = modifier, item = item)
        SettingsTypeEnum.PUSH -> PushSetting(modifier = modifier, item = item)
        else -> return
    }
}
