/*
 * Action that returns from the address step: it calls showCreatePayment when mode is
 * CREATE_ADDRESS_FOR_CREATE_PAYMENT and showAddPayment for every other mode.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

class PaymentViewReturnAction(
    private val mode: PaymentViewMode,
    private val viewModel: PaymentViewModel,
) : () -> Unit {
    override fun invoke() {
        if (mode == PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT) {
            viewModel.showCreatePayment()
        } else {
            viewModel.showAddPayment()
        }
    }
}
