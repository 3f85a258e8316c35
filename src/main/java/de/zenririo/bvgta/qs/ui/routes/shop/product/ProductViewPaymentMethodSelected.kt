/*
 * Handles the choice of a registered payment method. It closes the purchase sheet, then passes the
 * current product, the chosen method and the redeem flag to performPurchase, together with the
 * navigation controller and the payment launcher.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct

internal class ProductViewPaymentMethodSelected(
    val viewModel: ProductViewModel,
    val navController: NavController,
    val showPurchaseBottomSheet: MutableState<Boolean>,
    val isRedeem: MutableState<Boolean>,
    val googlePayLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    val selectedTicketProduct: State<State<TicketProduct?>>
) : (RegisteredPaymentMethod) -> Unit {
    override fun invoke(method: RegisteredPaymentMethod) {
        // The sheet is hidden before the purchase starts, so it is already closed if
        // performPurchase navigates or opens the launcher.
        showPurchaseBottomSheet.value = false
        performPurchase(
            product = selectedTicketProduct.value.value,
            method = method,
            isRedeem = isRedeem.value,
            viewModel = viewModel,
            navController = navController,
            googlePayLauncher = googlePayLauncher
        )
    }
}
