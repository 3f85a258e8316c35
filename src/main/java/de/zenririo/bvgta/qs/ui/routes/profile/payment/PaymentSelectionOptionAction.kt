/*
 * Action that forwards the wrapped option's item to the view model as the selected list entry.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

class PaymentSelectionOptionAction(
    private val viewModel: PaymentViewModel,
    private val option: SelectPaymentItemModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onListOptionSelected(option.item)
    }
}
