/*
 * Takes the address the add form produces and asks the view model to store it, with an
 * AddressCreatedCallback built from this screen's objects to run afterwards. The three State
 * holders are forwarded as holders, not read here, so whatever runs later sees their values as
 * they are then.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.runtime.State
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel

internal class AddAddressResult(
    private val viewModel: BillingAddressesViewModel,
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val locals: Map<String, String>,
    private val navCtrl: NavController,
    private val currentViewState: State<BillingAddressViewState>,
    private val isInitialEditOrAdd: State<Boolean>,
    private val selectedAddressId: State<String?>,
) : (CustomerAddress) -> Unit {
    /**
     * Each call sends its own addAddress request and builds a new callback, so submitting twice
     * asks for two additions.
     */
    override fun invoke(address: CustomerAddress) {
        // The snackbar and navigation wait for the callback. If it is never called, nothing here
        // leaves the screen.
        viewModel.addAddress(
            address = address,
            callback = AddressCreatedCallback(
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
