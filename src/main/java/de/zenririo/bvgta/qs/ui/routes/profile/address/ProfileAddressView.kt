/*
 * Shows the customer's home addresses and lets the user add or edit one, all on a single route.
 * The mode is a remembered LIST, ADD or EDIT value rather than separate navigation destinations.
 * Addresses, profile, loading and maintenance flags are collected from the data model. Saves go
 * through the view model with a trailing lambda that shows a localized snackbar and then switches
 * back to LIST. The back button steps from a form to the list before it leaves the route, and
 * maintenance mode sends the user to the profile tab.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline
import de.zenririo.bvgta.qs.ui.composite.headlines.TertiaryPageHeadline
import de.zenririo.bvgta.qs.ui.composite.profile.address.AddressElement
import de.zenririo.bvgta.qs.ui.composite.profile.address.ProfileAddressContentView
import de.zenririo.bvgta.qs.ui.composite.profile.address.form.AddressForm
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import kotlin.comparisons.compareBy
import org.koin.androidx.compose.koinViewModel

/**
 * The defaults come from the composition local and Koin. dataModel defaults to the given
 * viewModel's viewDataModel, so a caller that swaps viewModel without also passing dataModel still
 * reads from the default view model's data.
 */
@Composable
fun ProfileAddressView(
    navCtrl: NavController = LocalRootNavController.current,
    scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
    viewModel: ProfileAddressViewModel = koinViewModel(),
    dataModel: ProfileAddressViewDataModel = viewModel.viewDataModel,
) {
    // Until the flow first emits, the list is empty. In LIST mode this makes showEmptyAddress true
    // for that moment.
    val addresses by dataModel.customerAddresses.collectAsStateWithLifecycle(initialValue = listOf())
    // The profile stays null until loaded, so both forms get "" for first and last name until
    // then.
    val profile by dataModel.profile.collectAsStateWithLifecycle(initialValue = null)
    // No initial value is given, so loading must be a StateFlow whose current value is used right
    // away.
    val isLoading by dataModel.loading.collectAsStateWithLifecycle()
    // Plain remember keeps this across recompositions but not across a configuration change or
    // leaving the screen; both then reset to null and LIST.
    var editAddressId by remember { mutableStateOf<String?>(null) }
    var currentViewState by remember { mutableStateOf(ProfileAddressViewState.LIST) }
    val isMaintenanceMode by dataModel.maintenanceMode.collectAsStateWithLifecycle()

    // Only the mode changes here. editAddressId keeps its last value, which the existing EDIT note
    // relies on.
    fun onBack() {
        currentViewState = ProfileAddressViewState.LIST
    }

    fun onAddAddress() {
        currentViewState = ProfileAddressViewState.ADD
    }

    // The id is set before the mode, so the EDIT branch always finds a non-null id when it first
    // composes.
    fun onEditAddress(id: String) {
        editAddressId = id
        currentViewState = ProfileAddressViewState.EDIT
    }

    fun onValidationSnackBar(message: String) {
        scaffoldViewModel.showSnackBar(SnackBarData(message))
    }

    // The effect restarts whenever the flag changes. Only a true value navigates, so a change back
    // to false does nothing.
    LaunchedEffect(isMaintenanceMode) {
        if (isMaintenanceMode) {
            navCtrl.navigate(Screens.TabProfile.route)
        }
    }

    // Back is two-level: in ADD or EDIT it returns to the list, and only in LIST does it pop the
    // route.
    AppScaffold(
        titleKey = "profile-data-navbar-heading",
        onBackButton = {
            if (currentViewState == ProfileAddressViewState.LIST) {
                navCtrl.popBackStack()
            } else {
                onBack()
            }
        },
        isLoading = isLoading,
        loadingTextKey = "profile-home-address-loading-screen",
        onPullToRefresh = {
            viewModel.refresh()
        },
        showTopShadow = true,
    ) {
        // When the language setup has no locals, an empty map is passed to every localize call
        // below.
        val languageLocals = LocalLanguageSetup.current.locals ?: emptyMap()
        val modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
        // The empty state is suppressed only in ADD, so a user with no addresses can still reach
        // the form. For an empty list this gives LIST to true, ADD to false and EDIT to true.
        val showEmptyAddress = addresses.isEmpty() && currentViewState != ProfileAddressViewState.ADD

        ProfileAddressContentView(
            modifier = modifier,
            locals = languageLocals,
            isEmpty = showEmptyAddress,
            onAddAddress = {
                onAddAddress()
            },
        ) {
            when (currentViewState) {
                ProfileAddressViewState.LIST -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Headline
                        SecondaryPageHeadline(
                            headline = TranslationDataManager.localize(
                                languageLocals,
                                "profile-address-heading-home",
                            ),
                        )

                        // The first key puts addresses with a company first, because false sorts
                        // before true. Ties are broken by company, then street, using
                        // case-sensitive string order. Example: ("", "A"), ("Bvg", "Z"), ("Acme",
                        // "B") sort to Acme/B, Bvg/Z, then ""/A. The sort reruns on each
                        // recomposition of this branch.
                        val sortedAddresses = addresses.sortedWith(
                            compareBy({ it.company.isEmpty() }, { it.company }, { it.street }),
                        )
                        // Each element's edit callback captures its own address id, so the sorted
                        // order does not affect which address is edited.
                        sortedAddresses.forEach { address ->
                            AddressElement(
                                modifier = Modifier.padding(bottom = BdsTokensGlobal.bdsSpace600.dp),
                                profile = profile,
                                address = address,
                                locals = languageLocals,
                                onEdit = {
                                    onEditAddress(address.id)
                                },
                            )
                        }
                    }
                }

                ProfileAddressViewState.ADD -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Headline
                        TertiaryPageHeadline(
                            headline = TranslationDataManager.localize(
                                languageLocals,
                                "profile-address-create-home-address",
                            ),
                        )

                        // No customerAddress is passed, so the form opens for a new address. Names
                        // come from the profile and cannot be edited.
                        AddressForm(
                            locals = languageLocals,
                            homeAddress = true,
                            firstName = profile?.firstName ?: "",
                            lastName = profile?.lastName ?: "",
                            namesReadOnly = true,
                            onSave = { address ->
                                viewModel.addAddress(address = address) {
                                    // This is the lambda handed to addAddress. The created
                                    // snackbar is shown first, then the mode returns to LIST.
                                    scaffoldViewModel.showSnackBar(
                                        SnackBarData(
                                            TranslationDataManager.localize(
                                                languageLocals,
                                                "profile-address-created-snackbar",
                                            ),
                                        ),
                                    )
                                    // The new entry appears in the list only once
                                    // customerAddresses emits it, not from anything done here.
                                    onBack()
                                }
                            },
                            showValidationSnackBar = {
                                onValidationSnackBar(
                                    TranslationDataManager.localize(
                                        languageLocals,
                                        "profile-address-no-empty-input-snackbar-message",
                                    ),
                                )
                            },
                        )
                    }
                }

                // The form is prefilled from the address whose id matches editAddressId in the
                // current list.
                ProfileAddressViewState.EDIT -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Headline
                        TertiaryPageHeadline(
                            headline = TranslationDataManager.localize(
                                languageLocals,
                                "profile-address-edit-home-heading",
                            ),
                        )

                        // editAddressId is only set in onEditAddress, just before the state
                        // becomes EDIT, and onBack never clears it, so the non-null assertion in
                        // onSave holds here. The address is looked up in the current list
                        // by id; if it is no longer there, the form gets null.
                        AddressForm(
                            locals = languageLocals,
                            homeAddress = true,
                            firstName = profile?.firstName ?: "",
                            lastName = profile?.lastName ?: "",
                            namesReadOnly = true,
                            customerAddress = addresses.find { it.id == editAddressId },
                            onSave = { address ->
                                viewModel.editAddress(editAddressId!!, address) {
                                    // This is the lambda handed to editAddress. It mirrors the add
                                    // path but uses the updated-address message.
                                    scaffoldViewModel.showSnackBar(
                                        SnackBarData(
                                            TranslationDataManager.localize(
                                                languageLocals,
                                                "profile-address-updated-snackbar",
                                            ),
                                        ),
                                    )
                                    // Returning to LIST leaves editAddressId set; the next
                                    // onEditAddress call overwrites it.
                                    onBack()
                                }
                            },
                            showValidationSnackBar = {
                                onValidationSnackBar(
                                    TranslationDataManager.localize(
                                        languageLocals,
                                        "profile-address-no-empty-input-snackbar-message",
                                    ),
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
