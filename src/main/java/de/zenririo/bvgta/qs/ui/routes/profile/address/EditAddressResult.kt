/*
 * Takes the address the edit form produces and asks the view model to replace the selected address
 * with it. AddressUpdatedCallback is passed along to post a snackbar and navigate back afterwards.
 * The other State holders are forwarded unread.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.runtime.State
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel

/**
 * selectedAddressId has two uses. Its value names the address to change, and the holder itself is
 * forwarded so onBack can read it later.
 */
internal class EditAddressResult(
    private val viewModel: BillingAddressesViewModel,
    private val selectedAddressId: State<String?>,
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val locals: Map<String, String>,
    private val navCtrl: NavController,
    private val currentViewState: State<BillingAddressViewState>,
    private val isInitialEditOrAdd: State<Boolean>,
) : (CustomerAddress) -> Unit {
    override fun invoke(address: CustomerAddress) {
        // Requires a selected address. The id is read when the form is submitted, and a null value
        // throws here. Navigation waits for the callback.
        viewModel.editAddress(
            id = selectedAddressId.value!!,
            address = address,
            callback = AddressUpdatedCallback(
                scaffoldViewModel = scaffoldViewModel,
                locals = locals,
                navCtrl = navCtrl,
                viewModel = viewModel,
                currentViewState = currentViewState,
                isInitialEditOrAdd = isInitialEditOrAdd,
                selectedAddressId = selectedAddressId,
            )
        )
    }
}
