/*
 * Draws SetupGuideView as one destination's content and opens a trace section around it while
 * Compose tracing is active; this object is the block behind lambda_1.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.guide.SetupGuideView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt1 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        1641536338, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-1.<anonymous> (RootNavHost.kt:310)"
    )
    // Both parameters are null and the mask is 3 (binary 11), one bit per null, so the view uses
    // its own default for each.
    SetupGuideView(null, null, composer, 0, 3)
    if(isTraceInProgress()) traceEventEnd()
  }
}
