/*
 * Edit-form counterpart of ValidationSnackBarCreate. It uses the same key and the same call, so
 * both forms show the same text unless one key is changed.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel

internal class ValidationSnackBarEdit(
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
