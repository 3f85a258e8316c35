/*
 * Action that passes the option to the view model's address-creation check, with a callback that
 * registers the option when the result is false.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

class PaymentCreationShowAddressAction(
    private val viewModel: PaymentViewModel,
    private val option: ConfigPaymentItemModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.shouldShowAddressCreation(option, PaymentCreationRegisterCallback(viewModel, option))
    }
}
