/*
 * Renders TicketStorageView. Although its suffix is 12, it is the block wrapped by lambda_2, and
 * its trace label names lambda-2 to match.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.tickets.TicketStorageView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt12 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        -463217989, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-2.<anonymous> (RootNavHost.kt:318)"
    )
    // All four parameters are null under mask 15, leaving each one to the view's own default
    // value.
    TicketStorageView(null, null, null, null, composer, 0, 15)
    if(isTraceInProgress()) traceEventEnd()
  }
}
