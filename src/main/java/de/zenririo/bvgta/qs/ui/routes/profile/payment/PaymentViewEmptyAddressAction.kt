/*
 * Action that shows a validation snackbar through the scaffold view model. Its text is looked up
 * in the locals map under the fixed key for the empty-address message.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel

class PaymentViewEmptyAddressAction(
    private val locals: Map<String, String>,
    private val scaffoldViewModel: AppScaffoldViewModel,
) : () -> Unit {
    override fun invoke() {
        scaffoldViewModel.onValidationSnackBar(TranslationDataManager.localize(locals, "profile-address-no-empty-input-snackbar-message"))
    }
}
