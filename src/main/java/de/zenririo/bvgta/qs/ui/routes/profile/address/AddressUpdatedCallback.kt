/*
 * Runs after an address is edited. It does the same two steps as AddressCreatedCallback: it posts
 * a localized snackbar, then calls onBack with the same holders. Only the translation key differs.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.runtime.State
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData

internal class AddressUpdatedCallback(
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val locals: Map<String, String>,
    private val navCtrl: NavController,
    private val viewModel: BillingAddressesViewModel,
    private val currentViewState: State<BillingAddressViewState>,
    private val isInitialEditOrAdd: State<Boolean>,
    private val selectedAddressId: State<String?>,
) : () -> Unit {
    override fun invoke() {
        // The text comes from TranslationDataManager.localize with the locals map and the
        // updated-snackbar key.
        scaffoldViewModel.showSnackBar(
            SnackBarData(
                message = TranslationDataManager.localize(
                    locals,
                    "profile-address-updated-snackbar"
                ),
            )
        )
        // This runs after the snackbar request and reads the State holders' current values through
        // onBack.
        onBack(navCtrl, viewModel, currentViewState, isInitialEditOrAdd, selectedAddressId)
    }
}
