/*
 * Boolean callback that asks the view model to register the held payment option, but only when it
 * is passed false.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

class PaymentCreationRegisterCallback(
    private val viewModel: PaymentViewModel,
    private val option: ConfigPaymentItemModel,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (!p1) {
            viewModel.onRegisterPaymentMethod(option)
        }
    }
}
