/*
 * Action that only forwards a retry request to the view model.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

class PaymentViewRetryAction(
    private val viewModel: PaymentViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.retry()
    }
}
