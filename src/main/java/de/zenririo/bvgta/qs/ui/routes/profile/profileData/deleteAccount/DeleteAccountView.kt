/*
 * Renders the delete-account screen: a localized heading, a message and a full-width button that
 * calls the view model's deleteAccount. It watches the maintenance flag from the view model's
 * DeleteAccountViewDataModel and navigates to the profile tab route whenever that flag turns true.
 * Back pops navController's stack, while the maintenance redirect goes through navCtrl; both
 * default to LocalRootNavController.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.profileData.deleteAccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.ProfileDataItemChangePasswordIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

import org.koin.androidx.compose.koinViewModel

@Composable
fun DeleteAccountView(
    navCtrl: NavController = LocalRootNavController.current,
    navController: NavController = LocalRootNavController.current,
    viewModel: DeleteAccountViewModel = koinViewModel(),
    dataModel: DeleteAccountViewDataModel = viewModel.viewDataModel,
) {
    // Collection is lifecycle-aware and stops while the screen is below STARTED. The value starts
    // false from the data model's initialValue, so the effect below does nothing until a real true
    // arrives.
    val isMaintenanceMode by dataModel.maintenanceMode.collectAsStateWithLifecycle()

    // Leave this screen as soon as maintenance mode is active
    LaunchedEffect(isMaintenanceMode) {
        // Keyed on the flag, the effect relaunches on every change, and a change back to false
        // launches it without taking any action.
        if (isMaintenanceMode) {
            navCtrl.navigate(Screens.TabProfile.route)
        }
    }

    AppScaffold("profile-data-navbar-heading", onBackButton = { navController.popBackStack() }) {
        val languageData = LocalLanguageSetup.current

        Column(
            Modifier
                .fillMaxSize()
                .padding(top = BdsTokensGlobal.bdsSpace300.dp)
                .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
        ) {
            // A null locals map is replaced by an empty one, so localize never receives null.
            // Every text on this screen uses the same fallback.
            BdsText(
                Modifier,
                TranslationDataManager.localize(languageData.locals ?: emptyMap(), "profile-data-delete-account-heading"),
                style = MaterialTheme.typo.bdsText400CompactBold,
            )

            BdsText(
                Modifier
                    .padding(top = BdsTokensGlobal.bdsSpace200.dp),
                TranslationDataManager.localize(languageData.locals ?: emptyMap(), "profile-data-delete-account-message"),
                style = MaterialTheme.typo.bdsText200NormalRegular,
                color = MaterialTheme.colors.bdsColorForegroundSubtle,
            )
            // Vertical padding applies to top and bottom, so this empty Spacer leaves twice
            // bdsSpace400 between the message and the button.
            Spacer(Modifier.padding(vertical = BdsTokensGlobal.bdsSpace400.dp))
            BdsButton(
                Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.fill,
                text = TranslationDataManager.localize(languageData.locals ?: emptyMap(), "profile-data-delete-account-button-label"),
                iconData = ProfileDataItemChangePasswordIcon(),
                onClick = viewModel::deleteAccount,
            )
        }
    }
}
