/*
 * Renders the profile tab: it reads the signed-in user and the maintenance flag from the view
 * model's data model, then shows a welcome headline, an optional maintenance banner, profile
 * options, support options and a logout button, depending on those two values. Login and logout
 * run through ProfileViewModel callbacks that report a Boolean result, which ProfileView turns
 * into a localized snackbar through AppScaffoldViewModel. Logout must first be confirmed in a
 * bottom sheet whose visibility lives in saveable state. All visible text is looked up by key in
 * the locals map from LocalLanguageSetup, with an empty map when none is set.
 */
package de.zenririo.bvgta.qs.ui.routes.profile

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.ProfileOverviewAboutIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileOverviewDataPrivacyIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileOverviewHelpIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileOverviewPaymentIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileOverviewPersonalDataIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileOverviewReceiptIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileOverviewSettingsIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.WelcomeMessageHeartIcon
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.ConfirmModalBottomSheet
import de.zenririo.bvgta.qs.ui.composite.cart.topBarButton.BdsTopBarCartButton
import de.zenririo.bvgta.qs.ui.composite.headlines.PrimaryPageHeadline
import de.zenririo.bvgta.qs.ui.composite.maintenance.MaintenanceBanner
import de.zenririo.bvgta.qs.ui.composite.maintenance.MaintenanceBottomSheet
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.composed.listItem.ListGroup
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer
import de.zenririo.ta.ui.composed.profile.ProfileListItem
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The navigation controller and both view models default to the composition local and
 * Koin-provided instances, so callers and previews can pass their own.
 */
@Composable
fun ProfileView(
    navController: NavController = LocalRootNavController.current,
    scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
    viewModel: ProfileViewModel = koinViewModel(),
) {
    // Captured at this level so SupportOptionsGroup can hand it to viewModel.openUrl for the data
    // privacy link.
    val context =
        LocalContext.current
    val scope =
        rememberCoroutineScope()
    val viewDataModel =
        viewModel.viewDataModel
    // Wrapping the collected State in rememberUpdatedState makes the delegated userProfile a
    // State<UserProfile?>, which is why the code below reads userProfile.value. The null initial
    // value renders the logged-out layout until the flow emits a profile.
    val userProfile by
    rememberUpdatedState(
        viewDataModel.userProfile.collectAsStateWithLifecycle(initialValue = null)
    )
    // Both sheet flags use rememberSaveable, so an open sheet stays open after a configuration
    // change such as rotation.
    var showConfirmSheet by
    rememberSaveable { mutableStateOf(value = false) }
    var showMaintenanceBottomSheet by
    rememberSaveable { mutableStateOf(value = false) }
    // Collected without an initial value, which requires maintenanceMode to be a StateFlow whose
    // current value is used on first composition.
    val isMaintenanceMode by
    viewDataModel.maintenanceMode.collectAsStateWithLifecycle()
    AppScaffold(
        titleKey = "profile-overview-navbar-heading",
        hasBottomNavigation = true,
        actions = {
            BdsTopBarCartButton(
                onClick = {
                    navController.navigate(route = Screens.TabShop.Cart.route)
                }
            )
        },
        isScrollable = true,
    ) {
        // Read inside the scaffold content and passed down, so every child localizes from the same
        // map.
        val locals = LocalLanguageSetup.current.locals ?: emptyMap()
        // onResult always hides the sheet first; only a result equal to true starts the logout,
        // and any other result just closes it.
        ConfirmModalBottomSheet(
            headingLanguageKey = "profile-overview-logout-question",
            showBottomSheet = showConfirmSheet,
            messageLanguageKey = "profile-overview-logout-info",
            onResult = {
                showConfirmSheet = false
                if (it == true) {
                    // The Boolean from performLogout picks the message key: true shows the logout
                    // success text, false the not-logged-out error.
                    viewModel.performLogout { isLoggedOut ->
                        scaffoldViewModel.showSnackBar(data = SnackBarData(message = TranslationDataManager.localize(locals, if (isLoggedOut) "snackbar-message-logout-successful" else "error-message-not-logged-out")))
                    }
                }
            }
        )
        // Opened only by tapping the maintenance banner below and closed through its onClose
        // callback.
        MaintenanceBottomSheet(isDisplayed = showMaintenanceBottomSheet, onClose = { showMaintenanceBottomSheet = false })
        // Horizontal and bottom padding use the 400 space token while the top is 0, so content
        // starts directly under the scaffold's title area.
        Column(
            modifier =
                Modifier
                    .padding(
                        PaddingValues(
                            start = BdsTokensGlobal.bdsSpace400.dp,
                            top = 0.dp,
                            end = BdsTokensGlobal.bdsSpace400.dp,
                            bottom = BdsTokensGlobal.bdsSpace400.dp,
                        )
                    ).fillMaxWidth()
                    .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The trailing lambda is the onLogin callback; it receives the Boolean from
            // performLogin and maps it to the login success or not-logged-in snackbar text.
            WelcomeHeadlineGroup(userProfile = userProfile, isMaintenanceMode = isMaintenanceMode, locals = locals, viewModel = viewModel) {
                scaffoldViewModel.showSnackBar(data = SnackBarData(message = TranslationDataManager.localize(locals, if (it) "snackbar-message-login-successful" else "error-message-not-logged-in")))
            }
            // In maintenance mode a spaced, full-width banner appears under the headline, and
            // tapping it sets the flag that shows MaintenanceBottomSheet.
            if (isMaintenanceMode) {
                Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace400.dp))
                MaintenanceBanner(modifier = Modifier.fillMaxWidth()) {
                    showMaintenanceBottomSheet = true
                }
            }
            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace700.dp))
            // Profile options need both a loaded profile and no maintenance mode, while the
            // support group below is shown in every state.
            if (userProfile.value != null && !isMaintenanceMode) {
                ProfileOptionsGroup(navController, locals)
            }
            SupportOptionsGroup(navController, locals, context, viewModel)
            // The logout button exists only for a signed-in user; its click toggles
            // showConfirmSheet, and the sheet's onResult resets it to false.
            if (userProfile.value != null) {
                LogoutGroup(locals) { scope.launch { showConfirmSheet = !showConfirmSheet } }
            }
        }
    }
}

/**
 * Full-width outline button labelled with the localized logout text; the click behaviour comes
 * entirely from the caller.
 */
@Composable
private fun LogoutGroup(
    locals: Map<String, String>,
    onClick: () -> Unit = {},
) {
    BdsButton(
        modifier = Modifier.fillMaxWidth(),
        variant = BdsButtonVariant.outline,
        text = TranslationDataManager.localize(locals, "profile-overview-logout-button-label"),
        onClick = onClick,
    )
}

/**
 * Picks headline and message from whether a profile is present. Logged out, both come from fixed
 * welcome keys; logged in, the headline is the localized greeting, a space, the first name and
 * "!", and the message passes the email (or "" when null) as an argument to the greeting-email
 * key. isMaintenanceMode is accepted but not read here.
 */
@Composable
private fun WelcomeHeadlineGroup(
    userProfile: State<UserProfile?>,
    isMaintenanceMode: Boolean,
    locals: Map<String, String>,
    viewModel: ProfileViewModel,
    onLogin: (Boolean) -> Unit,
) {
    val headline =
        if (userProfile.value == null) {
            TranslationDataManager.localize(locals, "welcome-message-heading")
        } else {
            TranslationDataManager.localize(locals, "welcome-message-greeting") + " " + userProfile.value?.firstName + "!"
        }
    val content =
        if (userProfile.value == null) {
            TranslationDataManager.localize(locals, "profile-overview-welcome-message-logged-out")
        } else {
            TranslationDataManager.localize(
                locals,
                "profile-headline-greeting-email",
                userProfile.value?.email ?: "",
            )
        }
    PrimaryPageHeadline(
        headline = headline,
        message = content,
        iconData = WelcomeMessageHeartIcon(),
        bottomPadding = 0.dp,
    )
    // Because this branch requires a null profile, isLoggedIn evaluates to false and LoginButton
    // shows loginLabel.
    if (userProfile.value == null) {
        Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace400.dp))
        LoginButton(
            viewModel = viewModel,
            loginLabel = TranslationDataManager.localize(locals, "welcome-message-login-button-label"),
            logoutLabel = TranslationDataManager.localize(locals, "profile-overview-logout-button-label"),
            isLoggedIn = userProfile.value != null,
            onLogin = onLogin,
        )
    }
}

/**
 * Four navigation rows in one list group; first and last flag the ends of the group and
 * ListGroupSpacer separates neighbours. Settings, Help and About navigate to routes, while data
 * privacy opens a URL through the view model.
 */
@Composable
private fun SupportOptionsGroup(
    controller: NavController,
    locals: Map<String, String>,
    context: Context,
    viewModel: ProfileViewModel,
) {
    // Falls back to Language.GERMAN when the language setup has no language, so openUrl always
    // receives a non-null value.
    val language = LocalLanguageSetup.current.language ?: Language.GERMAN
    ListGroup(
        title = TranslationDataManager.localize(locals, "profile-overview-support-section-heading")
    ) {
        ProfileListItem(
            title = TranslationDataManager.localize(locals, "profile-overview-settings-item-label"),
            icon = ProfileOverviewSettingsIcon(),
            first = true,
        ) {
            controller.navigate(route = Screens.TabProfile.Settings.route)
        }
        ListGroupSpacer()
        ProfileListItem(
            title = TranslationDataManager.localize(locals, "profile-overview-data-privacy-item-label"),
            icon = ProfileOverviewDataPrivacyIcon(),
        ) {
            // Uses the context captured in ProfileView and the language resolved above.
            viewModel.openUrl(context, language)
        }
        ListGroupSpacer()
        ProfileListItem(
            title = TranslationDataManager.localize(locals, "profile-overview-help-item-label"),
            icon = ProfileOverviewHelpIcon(),
        ) {
            controller.navigate(route = Screens.TabProfile.Help.route)
        }
        ListGroupSpacer()
        ProfileListItem(
            title = TranslationDataManager.localize(locals, "profile-overview-about-item-label"),
            icon = ProfileOverviewAboutIcon(),
            last = true
        ) {
            controller.navigate(route = Screens.TabProfile.About.route)
        }
    }
    // Trailing 600 space token separates this group from the logout button.
    Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace600.dp))
}

/**
 * Both parameters default to composition locals, but ProfileView passes them explicitly. The three
 * rows lead to personal data, payment methods and receipts, and are shown only to a signed-in user
 * outside maintenance mode.
 */
@Composable
private fun ProfileOptionsGroup(
    controller: NavController = LocalRootNavController.current,
    locals: Map<String, String> = LocalLanguageSetup.current.locals ?: emptyMap(),
) {
    ListGroup(
        title = TranslationDataManager.localize(locals, "profile-overview-profile-section-heading")
    ) {
        ProfileListItem(
            title = TranslationDataManager.localize(locals, "profile-overview-profile-item-label"),
            icon = ProfileOverviewPersonalDataIcon(),
            first = true,
        ) {
            controller.navigate(route = Screens.TabProfile.ProfileData.route)
        }
        ListGroupSpacer()
        ProfileListItem(
            title = TranslationDataManager.localize(locals, "profile-overview-payment-methods-item-label"),
            icon = ProfileOverviewPaymentIcon(),
        ) {
            controller.navigate(route = Screens.TabProfile.Payment.route)
        }
        ListGroupSpacer()
        ProfileListItem(
            title = TranslationDataManager.localize(locals, "profile-overview-receipts-item-label"),
            icon = ProfileOverviewReceiptIcon(),
            last = true
        ) {
            controller.navigate(route = Screens.TabProfile.Invoices.route)
        }
    }
    // A 700 space token gap keeps this group apart from the support group that follows.
    Spacer(
        modifier =
            Modifier.size(
                BdsTokensGlobal.bdsSpace700.dp,
            ),
    )
}

/**
 * Full-width filled button inside a Surface; the label follows isLoggedIn, and a click calls
 * performLogin and forwards its Boolean result unchanged to onLogin.
 */
@Composable
private fun LoginButton(
    viewModel: ProfileViewModel,
    loginLabel: String,
    logoutLabel: String,
    isLoggedIn: Boolean = false,
    onLogin: (Boolean) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
    ) {
        BdsButton(
            variant = BdsButtonVariant.fill,
            text = if (isLoggedIn) logoutLabel else loginLabel,
            onClick = {
                viewModel.performLogin {
                    onLogin(it)
                }
            },
        )
    }
}
