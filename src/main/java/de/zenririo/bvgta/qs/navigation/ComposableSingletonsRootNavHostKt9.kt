/*
 * Shows ChangePasswordView for the destination wrapped by lambda_17, inside a trace section
 * whenever tracing is in progress.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.profile.profileData.password.ChangePasswordView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt9 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        -369869476, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-17.<anonymous> (RootNavHost.kt:373)"
    )
    // Both parameters are null under mask 3 (binary 11), so ChangePasswordView uses its defaults
    // for the pair.
    ChangePasswordView(null, null, composer, 0, 3)
    if(isTraceInProgress()) traceEventEnd()
  }
}
