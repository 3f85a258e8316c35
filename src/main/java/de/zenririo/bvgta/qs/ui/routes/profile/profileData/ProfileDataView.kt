/*
 * Builds the profile data screen: a headline with the user's name and email, then a list of four
 * entries that open the address, customer cards, change password and delete account screens.
 * ProfileDataView gets its view model from Koin and reads the profile and maintenance-mode flows
 * from the view model's data model. It passes the profile state to the headline group and the
 * locale map from LocalLanguageSetup to the list group. When maintenance mode becomes true, the
 * screen navigates away to the profile tab route.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.profileData

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.ProfileDataItemAddressIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileDataItemCustomerCardIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileDataItemChangePasswordIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileDataItemDeleteProfileIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer
import de.zenririo.ta.ui.composed.profile.ProfileListItem

import org.koin.androidx.compose.koinViewModel

@Composable
fun ProfileDataView(
    navController: NavController = LocalRootNavController.current,
    viewModel: ProfileDataViewModel = koinViewModel()
) {
    val viewDataModel = viewModel.viewDataModel

    // The flow is collected with a null initial value, so the profile reads as null until the
    // first emission. Delegating with `by` unwraps only the outer remembered State, so userProfile
    // is itself a State<UserProfile?>. That whole State is handed to ProfileDataHeadlineGroup,
    // which reads its value there.
    val userProfile by rememberUpdatedState(viewDataModel.userProfile.collectAsStateWithLifecycle(null))

    val maintenanceMode by viewDataModel.maintenanceMode.collectAsStateWithLifecycle()

    // Leave this screen as soon as maintenance mode is active
    LaunchedEffect(maintenanceMode) {
        // The effect restarts whenever maintenanceMode changes, but it only acts on true; a change
        // back to false does nothing.
        if(maintenanceMode) {
            navController.navigate(Screens.TabProfile.route)
        }
    }

    // titleKey is a translation key, not display text. The back button simply pops the back stack.
    AppScaffold(
        titleKey = "profile-data-navbar-heading",
        onBackButton = {
            navController.popBackStack()
        },
        content = {
            Column(
                modifier = Modifier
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

                ProfileDataHeadlineGroup(userProfile)

                // Falls back to an empty map when the language setup has no locals, so
                // ProfileDataGroup always receives a non-null map from this caller.
                var pLocales: Map<String, String> = emptyMap()

                val localeSetup = LocalLanguageSetup.current

                if(localeSetup.locals != null) {
                    pLocales = localeSetup.locals
                }

                ProfileDataGroup(navController, pLocales)
            }
        }
    )
}

@Composable
private fun ProfileDataHeadlineGroup(
    state: State<UserProfile?>
) {
    // Missing names become empty strings, but the separating space is always added. A null profile
    // gives " ", and firstName "Ana" with a null lastName gives "Ana ".
    val userName = (state.value?.firstName ?: "") + " " + (state.value?.lastName ?: "")
    // A missing profile or email shows an empty message rather than null.
    val email = state.value?.email ?: ""

    SecondaryPageHeadline(
        headline = userName,
        message = email
    )
}

/**
 * Each label is looked up by key through TranslationDataManager, and each click navigates to a
 * route under Screens.TabProfile. Only the first item sets first and only the last sets last. A
 * ListGroupSpacer separates each pair of neighbouring items.
 */
@Composable
private fun ProfileDataGroup(controller: NavController, locales: Map<String, String>?) {

    Column(
        modifier = Modifier.background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ProfileListItem(
            title = TranslationDataManager.localize(locales, "profile-data-item-address-label"),
            icon = ProfileDataItemAddressIcon(),
            first = true,
            onClickAction = {
                controller.navigate(Screens.TabProfile.ProfileAddress.route)
            }
        )

        ListGroupSpacer()
        ProfileListItem(
            title = TranslationDataManager.localize(locales, "profile-data-item-customer-card-label"),
            icon = ProfileDataItemCustomerCardIcon(),
            onClickAction = {
                controller.navigate(Screens.TabProfile.ProfileCustomerCards.route)
            }
        )
        ListGroupSpacer()

        ProfileListItem(
            title = TranslationDataManager.localize(locales, "profile-data-item-change-password-label"),
            icon = ProfileDataItemChangePasswordIcon(),
            onClickAction = {
                controller.navigate(Screens.TabProfile.ChangePassword.route)
            }
        )

        ListGroupSpacer()
        ProfileListItem(
            title = TranslationDataManager.localize(locales, "profile-data-item-delete-profile-label"),
            icon = ProfileDataItemDeleteProfileIcon(),
            last = true,
            onClickAction = {
                controller.navigate(Screens.TabProfile.DeleteAccount.route)
            }
        )
    }

    // The Spacer sits outside the inner Column, so it is placed in the caller's Column and adds a
    // gap below the whole list.
    Spacer(Modifier.size(BdsTokensGlobal.bdsSpace600.dp))
}
