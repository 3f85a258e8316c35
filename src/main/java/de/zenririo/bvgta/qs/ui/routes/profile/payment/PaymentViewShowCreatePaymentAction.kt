package de.zenririo.bvgta.qs.ui.routes.profile.payment

class PaymentViewShowCreatePaymentAction(
    private val viewModel: PaymentViewModel,
) : () -> Unit {
    /**
     * Adapts showCreatePayment to a no-argument action for the UI.
     */
    override fun invoke() {
        viewModel.showCreatePayment()
    }
}
