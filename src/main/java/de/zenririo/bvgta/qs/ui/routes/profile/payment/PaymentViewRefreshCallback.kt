/*
 * Boolean callback that ignores its argument and asks the view model to refresh.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

class PaymentViewRefreshCallback(
    private val viewModel: PaymentViewModel,
) : (Boolean) -> Unit {
    override fun invoke(
        p1: Boolean,
    ) {
        viewModel.refresh()
    }
}
