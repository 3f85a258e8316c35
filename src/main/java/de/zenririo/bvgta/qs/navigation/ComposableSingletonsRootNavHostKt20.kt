/*
 * Draws StopsView as the content behind lambda_7, wrapped in a trace section while Compose tracing
 * runs.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.shop.stops.StopsView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt20 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        1066968482, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-7.<anonymous> (RootNavHost.kt:338)"
    )
    // Both parameters are null under mask 3 (binary 11), so each takes the default declared by
    // StopsView.
    StopsView(null, null, composer, 0, 3)
    if(isTraceInProgress()) traceEventEnd()
  }
}
