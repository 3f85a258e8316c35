/*
 * Renders the billing-address screen by collecting the view model's state flows, handing back
 * navigation and pull-to-refresh to the app scaffold, and showing either an empty-state prompt or
 * the column content. Sub-views (LIST, ADD, EDIT) are switched through updateViewState on the view
 * model. onBack either returns to the list or pops the back stack, passing the selected address id
 * to the previous entry. A saveable flag, shared with the column content, controls the delete
 * confirmation sheet; a confirmed delete shows a snackbar and then runs onBack.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.ProfileAddressIllustration
import de.zenririo.bvgta.qs.persistence.preferences.ProfileAddressPlusIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.ConfirmModalBottomSheet
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.EmptyContentMessage
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import org.koin.androidx.compose.koinViewModel

@Composable
fun BillingAddressesView(
    navCtrl: NavController = LocalRootNavController.current,
    scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
    viewModel: BillingAddressesViewModel = koinViewModel(),
    state: BillingAddressesViewDataModel = viewModel.state,
) {
    // Saved across configuration changes so an open delete sheet survives recreation; the same
    // State is passed into the column content, and the sheet resets it on dismiss or result.
    val showDeleteConfirmationSheet = rememberSaveable { mutableStateOf(false) }

    // Collection follows the lifecycle and pauses while the screen is below STARTED. The State
    // holders, not their values, are passed to onBack and the column content, so those read the
    // latest value when they run.
    val addresses = state.addresses.collectAsStateWithLifecycle()
    val profile = state.profile.collectAsStateWithLifecycle()
    val loading = state.loading.collectAsStateWithLifecycle()
    val selectedAddressId = state.selectedAddressId.collectAsStateWithLifecycle()
    val currentViewState = state.currentViewState.collectAsStateWithLifecycle()
    val isInitialEditOrAdd = state.isInitialEditOrAdd.collectAsStateWithLifecycle()
    val maintenanceMode = state.maintenanceMode.collectAsStateWithLifecycle()

    // Keyed on the flag, so the effect reruns whenever it changes; only true navigates to the
    // profile tab, and false does nothing.
    LaunchedEffect(maintenanceMode.value) {
        if (maintenanceMode.value) {
            navCtrl.navigate(Screens.TabProfile.route)
        }
    }

    // Back is routed through onBack so in-screen sub-views are unwound first. Pull-to-refresh
    // reloads the data through refresh.
    AppScaffold(
        titleKey = "profile-invoices-navbar-heading",
        hasBottomNavigation = true,
        isLoading = loading.value,
        loadingTextKey = "profile-invoices-address-loading",
        onBackButton = {
            onBack(
                navCtrl,
                viewModel,
                currentViewState,
                isInitialEditOrAdd,
                selectedAddressId,
            )
        },
        onPullToRefresh = { viewModel.refresh() },
    ) {
        // A null locals map becomes an empty one, so localize always receives a map.
        val languageSetup = LocalLanguageSetup.current.locals
        val translations: Map<String, String> = languageSetup ?: emptyMap()

        ConfirmModalBottomSheet(
            headingLanguageKey = "profile-address-delete-sheet-heading",
            messageLanguageKey = "profile-address-delete-sheet-message",
            confirmLanguageKey = "profile-address-delete-sheet-confirm",
            true,
            showBottomSheet = showDeleteConfirmationSheet.value,
            onDismiss = { showDeleteConfirmationSheet.value = false },
            onResult = { wantToDelete ->
                showDeleteConfirmationSheet.value = false
                if (wantToDelete && selectedAddressId.value != null) viewModel.deleteAddress(
                    addressId = selectedAddressId.value!!,
                    callback = {
                        onValidationSnackBar(
                            scaffoldViewModel,
                            TranslationDataManager.localize(translations, "profile-address-deleted-snackbar"),
                        )
                        onBack(
                            navCtrl,
                            viewModel,
                            currentViewState,
                            isInitialEditOrAdd,
                            selectedAddressId,
                        )
                    },
                )
            },
        )

        BillingAddressesContentView(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = Dp(BdsTokensGlobal.bdsSpace400.toFloat()),
                ),
            isEmpty = addresses.value.isEmpty() && currentViewState.value != BillingAddressViewState.ADD,
            onAddAddress = { onAddAddress(viewModel) },
        ) {
            // The content object is built with every state holder and callback, then invoke() is
            // called on it inside this column's scope.
            with(BillingAddressesViewColumnContent(
                locals = translations,
                addresses = addresses,
                profile = profile,
                viewModel = viewModel,
                scaffoldViewModel = scaffoldViewModel,
                navController = navCtrl,
                currentViewState = currentViewState,
                isInitialEditOrAdd = isInitialEditOrAdd,
                selectedAddressId = selectedAddressId,
                showDeleteConfirmationSheet = showDeleteConfirmationSheet,
            )) { invoke() }
        }
    }
}

@Composable
fun BillingAddressesContentView(
    modifier: Modifier = Modifier,
    isEmpty: Boolean = false,
    onAddAddress: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    val languageSetup = LocalLanguageSetup.current.locals
    val translations: Map<String, String> = languageSetup ?: emptyMap()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The two branches are mutually exclusive: the headline, message and add button appear
        // only when empty, and the caller's content appears only otherwise.
        if (isEmpty) {
            SecondaryPageHeadline(
                headline = TranslationDataManager.localize(translations, "profile-address-heading-billing"),
                bottomPadding = Dp(BdsTokensGlobal.bdsSpace700.toFloat()),
            )

            EmptyContentMessage(
                modifier = Modifier.padding(
                    top = Dp(BdsTokensGlobal.bdsSpace700.toFloat()),
                ),
                message = TranslationDataManager.localize(translations, "profile-address-billing-empty-state-message"),
                buttonLabel = TranslationDataManager.localize(translations, "profile-address-add-new"),
                iconData = ProfileAddressIllustration(),
                buttonIcon = ProfileAddressPlusIcon(),
                onClick = { onAddAddress() },
            )
        }

        if (!isEmpty) {
            content()
        }
    }
}

internal fun onAddAddress(model: BillingAddressesViewModel) {
    // Only the view state changes; unlike onEditAddress, no address is selected first.
    model.updateViewState(BillingAddressViewState.ADD)
}

internal fun onEditAddress(model: BillingAddressesViewModel, addressId: String) {
    // The address is selected before switching to EDIT, so selectedAddressId already holds it when
    // the view state changes.
    model.selectAddressForEdit(addressId)
    model.updateViewState(BillingAddressViewState.EDIT)
}

internal fun onBack(
    controller: NavController,
    model: BillingAddressesViewModel,
    currentViewState: State<BillingAddressViewState>,
    isInitialEditOrAdd: State<Boolean>,
    selectedAddressId: State<String?>,
) {
    // Root means the list is showing, or the add/edit sub-view was the entry point, leaving no
    // in-screen list to return to. Example: opened on LIST and then EDIT with isInitialEditOrAdd
    // false, the first back returns to LIST and the second pops the screen.
    val isAtRoot = currentViewState.value == BillingAddressViewState.LIST || isInitialEditOrAdd.value

    if (isAtRoot) {
        // Hand the selected address back to the previous screen before leaving.
        controller.previousBackStackEntry?.savedStateHandle?.set("addressId", selectedAddressId.value)
        controller.popBackStack()
    } else {
        model.updateViewState(BillingAddressViewState.LIST)
    }
}

internal fun onValidationSnackBar(model: AppScaffoldViewModel, message: String) {
    // The message is wrapped in SnackBarData and handed to the scaffold view model for display.
    model.showSnackBar(SnackBarData(message))
}
