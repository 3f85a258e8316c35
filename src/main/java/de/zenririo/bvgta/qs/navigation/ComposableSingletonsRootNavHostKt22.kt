/*
 * Shows CartView as the content behind lambda_9, bracketed by trace events when Compose tracing is
 * active.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.shop.cart.CartView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt22 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        -1031775520, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-9.<anonymous> (RootNavHost.kt:344)"
    )
    // Four nulls with mask 15 leave every CartView parameter at its default, and the 0 passes no
    // change flags.
    CartView(null, null, null, null, composer, 0, 15)
    if(isTraceInProgress()) traceEventEnd()
  }
}
