/*
 * Shows a pending snack message in the scaffold's snack bar, localized through the given
 * translation map, then tells the view model to clear it.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData

private fun showPendingSnackMessage(pendingSnackMessage: MutableState<String?>, scaffoldViewModel: AppScaffoldViewModel, locals: Map<String, String>, viewModel: InvoicesViewModel) {
  // With no pending message, nothing is shown or cleared.
  pendingSnackMessage.value?.let {
    scaffoldViewModel.showSnackBar(SnackBarData(TranslationDataManager.localize(locals, it)))
    viewModel.clearPendingSnackMessage()
  }
}
