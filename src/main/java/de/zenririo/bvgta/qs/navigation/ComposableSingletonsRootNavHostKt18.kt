/*
 * Renders BuyTicketsView for the destination wrapped by lambda_5, inside a trace section when
 * Compose tracing is in progress.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.shop.BuyTicketsView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt18 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        -948163238, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-5.<anonymous> (RootNavHost.kt:332)"
    )
    // Four nulls with mask 15 (binary 1111) let the view choose every parameter, and the 0 passes
    // no change information.
    BuyTicketsView(null, null, null, null, composer, 0, 15)
    if(isTraceInProgress()) traceEventEnd()
  }
}
