/*
 * Renders ProfileView for the destination wrapped by lambda_10, with trace start and end calls
 * guarded by the tracing check.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.profile.ProfileView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt2 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        -1433108487, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-10.<anonymous> (RootNavHost.kt:352)"
    )
    // Mask 7 (binary 111) flags all three nulls as defaulted, so ProfileView fills them in itself.
    ProfileView(null, null, null, composer, 0, 7)
    if(isTraceInProgress()) traceEventEnd()
  }
}
