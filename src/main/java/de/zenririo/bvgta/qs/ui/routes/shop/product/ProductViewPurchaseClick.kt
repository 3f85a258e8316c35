/*
 * Handles a purchase click by deciding which step comes next. An incomplete configuration ends in
 * a snackbar. Otherwise the view model reports through a callback whether confirmation is needed,
 * and exactly one outcome follows: the confirm sheet, an immediate performPurchase when redeeming
 * a multi-ticket, or one of three sheets. After confirmation, ProductViewConfirmResult continues
 * this flow with the same hint and purchase-sheet order.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData

private class ProductViewPurchaseClick(
    private val viewModel: ProductViewModel,
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val locals: Map<String, String>,
    private val isConfigComplete: State<Boolean>,
    private val navController: NavController,
    private val googlePayLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val showConfirmPurchaseBottomSheet: MutableState<Boolean>,
    private val isMultiTicket: MutableState<Boolean>,
    private val isRedeem: MutableState<Boolean>,
    private val selectedTicketProduct: State<State<TicketProduct>>,
    private val currentPaymentMethod: State<RegisteredPaymentMethod?>,
    private val showTransferabilityHintBottomSheet: MutableState<Boolean>,
    private val showResidualValidityHintBottomSheet: MutableState<Boolean>,
    private val showPurchaseBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isConfigComplete.value) {
            // The branch states below are read inside the callback, at the time the view model
            // invokes it, not at the moment of the click.
            viewModel.shouldShowPurchaseConfirmation { shouldConfirm ->
                if (shouldConfirm) {
                    showConfirmPurchaseBottomSheet.value = true
                } else if (isMultiTicket.value && isRedeem.value) {
                    performPurchase(
                        selectedTicketProduct = selectedTicketProduct.value,
                        currentPaymentMethod = currentPaymentMethod.value,
                        isRedeem = isRedeem.value,
                        viewModel = viewModel,
                        navController = navController,
                        googlePayLauncher = googlePayLauncher,
                    )
                } else if (viewModel.isSeasonTicket()) {
                    // A season ticket always gets the transferability hint, which takes priority
                    // over the residual-validity check below.
                    showTransferabilityHintBottomSheet.value = true
                } else if (
                    viewModel.isBerlinTicketS() &&
                    !viewModel.isFirstDayOfMonth() &&
                    viewModel.isSelectedMonthCurrentMonth()
                ) {
                    showResidualValidityHintBottomSheet.value = true
                } else {
                    showPurchaseBottomSheet.value = true
                }
            }
        } else {
            // This uses the same message key as the add-to-cart gate, and no view model callback
            // is requested.
            scaffoldViewModel.showSnackBar(
                SnackBarData(
                    message = TranslationDataManager.localize(locals, "purchase-config-missing-values"),
                    duration = SnackbarDuration.Short,
                ),
            )
        }
    }
}
