/*
 * Renders ProfileAddressView as the content behind lambda_14, opening and closing a trace event
 * only while tracing is in progress.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.profile.address.ProfileAddressView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt6 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        -1516720769, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-14.<anonymous> (RootNavHost.kt:364)"
    )
    // All four parameters are null under mask 15 (binary 1111), one bit per parameter, so the view
    // chooses every value itself.
    ProfileAddressView(null, null, null, null, composer, 0, 15)
    if(isTraceInProgress()) traceEventEnd()
  }
}
