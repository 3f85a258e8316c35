/*
 * Handles the answer from the delete confirmation sheet. It always closes the sheet. Only on a yes
 * with an address selected does it ask the view model to delete that address, with
 * DeleteAddressCompleted to run afterwards.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel

internal class DeleteConfirmationResult(
    private val showDeleteConfirmationSheet: MutableState<Boolean>,
    private val selectedAddressId: State<String?>,
    private val viewModel: BillingAddressesViewModel,
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val locals: Map<String, String>,
    private val navCtrl: NavController,
    private val currentViewState: State<BillingAddressViewState>,
    private val isInitialEditOrAdd: State<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(wantToDelete: Boolean) {
        // The sheet is closed before the answer is checked, so it closes on a yes and on a no
        // alike.
        showDeleteConfirmationSheet.value = false

        // Example: false closes the sheet only. true with a null id also closes the sheet and
        // deletes nothing. true with an id deletes that address.
        if (wantToDelete && selectedAddressId.value != null) {
            viewModel.deleteAddress(
                addressId = selectedAddressId.value!!,
                callback = DeleteAddressCompleted(
                    scaffoldViewModel = scaffoldViewModel,
                    locals = locals,
                    navCtrl = navCtrl,
                    viewModel = viewModel,
                    currentViewState = currentViewState,
                    isInitialEditOrAdd = isInitialEditOrAdd,
                    selectedAddressId = selectedAddressId,
                ),
            )
        }
    }
}
