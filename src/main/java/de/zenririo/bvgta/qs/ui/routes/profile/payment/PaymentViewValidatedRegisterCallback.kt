/*
 * String callback that ignores its argument. If an option is currently selected, it registers that
 * option with the view model and then returns by mode through PaymentViewReturnCallback.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.runtime.State

class PaymentViewValidatedRegisterCallback(
    private val selectedOption: State<ConfigPaymentItemModel?>,
    private val viewModel: PaymentViewModel,
    private val mode: PaymentViewMode,
) : (String) -> Unit {
    override fun invoke(
        p1: String,
    ) {
        selectedOption.value?.let { paymentMethod ->
            viewModel.onRegisterPaymentMethod(paymentMethod, PaymentViewReturnCallback(mode, viewModel))
        }
    }
}
