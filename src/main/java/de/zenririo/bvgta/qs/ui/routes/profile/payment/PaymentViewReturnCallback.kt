/*
 * Boolean-callback form of PaymentViewReturnAction: it ignores its argument, calls
 * showCreatePayment for CREATE_ADDRESS_FOR_CREATE_PAYMENT and calls showAddPayment for any other
 * mode.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

class PaymentViewReturnCallback(
    private val mode: PaymentViewMode,
    private val viewModel: PaymentViewModel,
) : (Boolean) -> Unit {
    override fun invoke(
        p1: Boolean,
    ) {
        if (mode == PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT) {
            viewModel.showCreatePayment()
        } else {
            viewModel.showAddPayment()
        }
    }
}
