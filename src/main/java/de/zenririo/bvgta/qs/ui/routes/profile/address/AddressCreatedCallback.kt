/*
 * Runs after an address is added: it posts a localized confirmation snackbar through the scaffold
 * view model, then leaves the screen through onBack.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.runtime.State
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData

internal class AddressCreatedCallback(
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val locals: Map<String, String>,
    private val navCtrl: NavController,
    private val viewModel: BillingAddressesViewModel,
    private val currentViewState: State<BillingAddressViewState>,
    private val isInitialEditOrAdd: State<Boolean>,
    private val selectedAddressId: State<String?>,
) : () -> Unit {
    override fun invoke() {
        // The message is whatever TranslationDataManager.localize returns for the locals map and
        // the created-snackbar key.
        scaffoldViewModel.showSnackBar(
            SnackBarData(
                message = TranslationDataManager.localize(
                    locals,
                    "profile-address-created-snackbar"
                ),
            )
        )
        // The snackbar request comes first and onBack second. onBack gets the State holders
        // themselves, so it reads their values at this moment rather than when the callback was
        // built.
        onBack(navCtrl, viewModel, currentViewState, isInitialEditOrAdd, selectedAddressId)
    }
}
