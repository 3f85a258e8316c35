/*
 * Shows the create form's validation message. The text is localized from locals using the
 * no-empty-input key, then passed with the scaffold view model to onValidationSnackBar.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel

internal class ValidationSnackBarCreate(
    private val locals: Map<String, String>,
    private val scaffoldViewModel: AppScaffoldViewModel,
) : () -> Unit {
    override fun invoke() {
        onValidationSnackBar(
            scaffoldViewModel,
            TranslationDataManager.localize(
                locals,
                "profile-address-no-empty-input-snackbar-message"
            )
        )
    }
}
