/*
 * Suspending helper that localizes a pending message key through the locals map, shows it as a
 * snackbar, and then asks the view model to clear the pending message.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.runtime.MutableState

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData

suspend fun showPendingSnackMessage(
    pendingSnackMessage: MutableState<String?>,
    scaffoldViewModel: AppScaffoldViewModel,
    locals: Map<String, String>,
    viewModel: PaymentViewModel,
) {
    // A null value means nothing is pending, so no snackbar is shown and nothing is cleared.
    pendingSnackMessage.value?.let { message ->
        val localised = TranslationDataManager.localize(locals, message)
        scaffoldViewModel.showSnackBar(SnackBarData(localised))
        viewModel.clearPendingSnackMessage()
    }
}
