/*
 * Renders the billing-address screen body in one of three modes, chosen by a state value: a sorted
 * list of addresses with an add button, an empty form for creating an address, or a form filled in
 * for editing the selected one. All changing inputs come in through the constructor as Compose
 * State holders, so reading their values inside invoke makes this content recompose when they
 * change. Saving goes through the view model's addAddress or editAddress. The lambda passed to
 * that call shows a localized snackbar and then calls onBack with the shared navigation state. In
 * edit mode the delete action only sets the shared showDeleteConfirmationSheet flag and deletes
 * nothing itself.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.customer.AddressType
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.persistence.preferences.ProfileAddressPlusIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline
import de.zenririo.bvgta.qs.ui.composite.headlines.TertiaryPageHeadline
import de.zenririo.bvgta.qs.ui.composite.profile.address.AddressElement
import de.zenririo.bvgta.qs.ui.composite.profile.address.form.AddressForm
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant

/**
 * Holds the screen's states and collaborators so that invoke can switch modes without taking
 * parameters. invoke is an operator extension on ColumnScope, so a caller needs both this instance
 * and a ColumnScope receiver in scope to call it.
 */
internal class BillingAddressesViewColumnContent(
    private val currentViewState: State<BillingAddressViewState>,
    private val locals: Map<String, String>,
    private val addresses: State<List<CustomerAddress>>,
    private val profile: State<UserProfile?>,
    private val viewModel: BillingAddressesViewModel,
    private val navController: NavController,
    private val isInitialEditOrAdd: State<Boolean>,
    private val selectedAddressId: State<String?>,
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val showDeleteConfirmationSheet: MutableState<Boolean>,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // Reading value here subscribes the whole body to mode changes. Any state not matched by
        // the three branches falls to the else branch and renders nothing.
        when (currentViewState.value) {
            BillingAddressViewState.LIST -> {
                // sortedWith is stable, so addresses of the same type keep their incoming order.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The bottom padding separates the heading from the first address card.
                    SecondaryPageHeadline(
                        headline = TranslationDataManager.localize(locals, "profile-address-heading-billing"),
                        bottomPadding = BdsTokensGlobal.bdsSpace700.dp
                    )

                    //important: sort home first, then all other billing addresses (addresses carry no default flag and no visiting type)
                    addresses.value
                        .sortedWith(
                            compareBy<CustomerAddress> { if (it.type == AddressType.HOME_ADDRESS) 0 else 1 }
                        )
                        .forEach { address ->
                            AddressElement(
                                modifier = Modifier.padding(bottom = BdsTokensGlobal.bdsSpace600.dp),
                                profile = profile.value,
                                address = address,
                                locals = locals,
                                onEdit = { onEditAddress(viewModel, address.id) }
                            )
                        }

                    // The full-width add button sits after the last address, so an empty list
                    // shows only the heading and this button.
                    BdsButton(
                        modifier = Modifier.fillMaxWidth(),
                        variant = BdsButtonVariant.fill,
                        text = TranslationDataManager.localize(locals, "profile-invoices-address-sheet-add"),
                        iconData = ProfileAddressPlusIcon(),
                        onClick = { onAddAddress(viewModel) }
                    )
                }
            }
            BillingAddressViewState.ADD -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TertiaryPageHeadline(
                        headline = TranslationDataManager.localize(locals, "profile-address-create-address"),
                    )
                    // Create mode always passes homeAddress = false, so a new address is never
                    // treated as a home address. A null profile leaves both name fields as empty
                    // strings.
                    AddressForm(
                        locals = locals,
                        homeAddress = false,
                        firstName = profile.value?.firstName ?: "",
                        lastName = profile.value?.lastName ?: "",
                        abortButtonLanguageKey = "profile-address-abort",
                        onAbortOrDelete = {
                            onBack(navController, viewModel, currentViewState, isInitialEditOrAdd, selectedAddressId)
                        },
                        onSave = { address ->
                            viewModel.addAddress(address) {
                                // The snackbar is requested before onBack runs, so the message is
                                // queued before the screen leaves add mode.
                                onValidationSnackBar(scaffoldViewModel, TranslationDataManager.localize(locals, "profile-address-created-snackbar"))
                                // Passing the same state holders that the abort action uses means
                                // saving and aborting return through the same path.
                                onBack(navController, viewModel, currentViewState, isInitialEditOrAdd, selectedAddressId)
                            }
                        },
                        showValidationSnackBar = {
                            onValidationSnackBar(scaffoldViewModel, TranslationDataManager.localize(locals, "profile-address-no-empty-input-snackbar-message"))
                        }
                    )
                }
            }
            BillingAddressViewState.EDIT -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This is true only when an address matches the selected id and also has type
                    // HOME_ADDRESS. A null id or an id with no match gives false, so the form then
                    // acts as if it were editing a regular address.
                    val isHomeAddress = addresses.value
                        .firstOrNull { it.id == selectedAddressId.value && it.type == AddressType.HOME_ADDRESS } != null
                    TertiaryPageHeadline(
                        headline = TranslationDataManager.localize(locals, if (isHomeAddress) "profile-address-edit-home-heading" else "profile-address-edit-heading"),
                    )
                    // customerAddress is null when no address has the selected id, so the form
                    // then gets nothing to fill in. Home addresses also get read-only names.
                    AddressForm(
                        locals = locals,
                        homeAddress = isHomeAddress,
                        firstName = profile.value?.firstName ?: "",
                        lastName = profile.value?.lastName ?: "",
                        namesReadOnly = isHomeAddress,
                        customerAddress = addresses.value.firstOrNull { it.id == selectedAddressId.value },
                        abortButtonLanguageKey = "profile-address-delete",
                        // home addresses cannot be deleted, so no delete button action
                        onAbortOrDelete = if (isHomeAddress) null else {
                            // The remember call is keyed on the MutableState object, so the same
                            // lambda instance is reused across recompositions while that holder
                            // stays the same. The lambda only sets the flag to true.
                            remember(showDeleteConfirmationSheet) {
                                { showDeleteConfirmationSheet.value = true }
                            }
                        },
                        onSave = { address ->
                            viewModel.editAddress(selectedAddressId.value!!, address) {
                                // This runs inside the lambda passed to editAddress, so the
                                // snackbar and onBack follow the view model's handling of the
                                // edit.
                                onValidationSnackBar(scaffoldViewModel, TranslationDataManager.localize(locals, "profile-address-updated-snackbar"))
                                // Edit returns through the same onBack call as add and abort, with
                                // the same state holders.
                                onBack(navController, viewModel, currentViewState, isInitialEditOrAdd, selectedAddressId)
                            }
                        },
                        showValidationSnackBar = {
                            onValidationSnackBar(scaffoldViewModel, TranslationDataManager.localize(locals, "profile-address-no-empty-input-snackbar-message"))
                        },
                    )
                }
            }
            else -> {}
        }
    }
}
