/*
 * No-argument callback that starts login through the purchase sheet view model.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

class LoginAction(
    private val viewModel: PurchaseSheetViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.performLogin()
}
