/*
 * Renders ScreenReaderStopsView for the destination wrapped by lambda_8, adding a trace section
 * only while tracing is in progress.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.shop.stops.ScreenReaderStopsView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt21 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        17596481, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-8.<anonymous> (RootNavHost.kt:341)"
    )
    // Mask 3 covers both null parameters, one bit each, so the view uses its own defaults for the
    // pair.
    ScreenReaderStopsView(null, null, composer, 0, 3)
    if(isTraceInProgress()) traceEventEnd()
  }
}
