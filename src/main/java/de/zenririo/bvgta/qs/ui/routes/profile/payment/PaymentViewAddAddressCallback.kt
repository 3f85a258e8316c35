/*
 * Callback that hands a new CustomerAddress to the view model's addAddress, with a follow-up that
 * registers the currently selected option and then returns to the screen that matches mode.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.runtime.State

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress

class PaymentViewAddAddressCallback(
    private val viewModel: PaymentViewModel,
    private val selectedOption: State<ConfigPaymentItemModel?>,
    private val mode: PaymentViewMode,
) : (CustomerAddress) -> Unit {
    override fun invoke(p1: CustomerAddress) {
        viewModel.addAddress(
            p1,
            PaymentViewValidatedRegisterCallback(selectedOption, viewModel, mode)
        )
    }
}
