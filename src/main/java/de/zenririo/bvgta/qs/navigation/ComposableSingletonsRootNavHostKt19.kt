/*
 * Shows ProductView as the content behind lambda_6 and opens a trace event around the call
 * whenever tracing is active.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.shop.product.ProductView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt19 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        2116340483, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-6.<anonymous> (RootNavHost.kt:335)"
    )
    // Three nulls pair with mask 7, so each of the three parameters falls back to the view's own
    // default.
    ProductView(null, null, null, composer, 0, 7)
    if(isTraceInProgress()) traceEventEnd()
  }
}
