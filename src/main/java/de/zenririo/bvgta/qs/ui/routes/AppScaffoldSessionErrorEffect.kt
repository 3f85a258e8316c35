/*
 * Suspending step that turns a pending session error into a localized snackbar on the view model,
 * then clears the error so it is shown only once.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.runtime.State
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.domain.store.states.SessionError
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager

class AppScaffoldSessionErrorEffect(
    private val navCtrl: NavController,
    private val viewModel: AppScaffoldViewModel,
    private val sessionError: State<SessionError?>,
    private val locals: State<Map<String, String>>,
) {
    suspend fun invoke() {
        val error = sessionError.value
        if (error != null) {
            // An error with a redirect target is only shown once that route is current
            if (error.redirectTo != null) {
                // With no back stack entry the route is null; while it differs from the redirect
                // target the error stays pending for a later call.
                val route = navCtrl.currentBackStackEntry?.destination?.route
                if (route != sessionError.value?.redirectTo) {
                    return
                }
            }
            val msg = TranslationDataManager.localize(locals.value, sessionError.value!!.msg)
            viewModel.showSnackBar(SnackBarData(msg))
            viewModel.clearSessionError()
        }
    }
}
