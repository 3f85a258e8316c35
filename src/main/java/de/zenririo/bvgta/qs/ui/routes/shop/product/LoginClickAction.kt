/*
 * Wraps the login flow as a plain no-argument function, so it can be passed wherever a `() ->
 * Unit` click handler is expected.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData

class LoginClickAction(
    private val viewModel: ProductViewModel,
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val locals: Map<String, String>
) : () -> Unit {
    override fun invoke() {
        // The callback refreshes the view model whatever the outcome, then shows a snackbar whose
        // translation key depends on isSuccess.
        viewModel.performLogin { isSuccess ->
            viewModel.refresh()

            scaffoldViewModel.showSnackBar(
                SnackBarData(
                    message = TranslationDataManager.localize(
                        locals,
                        when (isSuccess) {
                            // The `else` branch covers false, the only other value of the non-null
                            // Boolean.
                            true -> "snackbar-message-login-successful"
                            else -> "error-message-not-logged-in"
                        }
                    )
                )
            )
        }
    }
}
