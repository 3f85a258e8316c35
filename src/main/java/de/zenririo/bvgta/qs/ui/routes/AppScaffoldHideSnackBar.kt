/*
 * Function object forwarding each hide flag to the view model's hideSnackBar.
 */
package de.zenririo.bvgta.qs.ui.routes

class AppScaffoldHideSnackBar(
    private val viewModel: AppScaffoldViewModel,
) :  (Boolean) -> Unit {
    override fun invoke(hide: Boolean) {
        viewModel.hideSnackBar(hide)
    }
}
