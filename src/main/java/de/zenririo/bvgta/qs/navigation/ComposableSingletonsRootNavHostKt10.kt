/*
 * Draws DeleteAccountView for one destination and is the block behind lambda_18, whose key it
 * reuses as the trace identifier.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.profile.profileData.deleteAccount.DeleteAccountView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt10 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        -1419241477, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-18.<anonymous> (RootNavHost.kt:376)"
    )
    // Four nulls pair with mask 15 (binary 1111), so every parameter takes the view's default; the
    // 0 passes no change flags from this caller.
    DeleteAccountView(null, null, null, null, composer, 0, 15)
    if(isTraceInProgress()) traceEventEnd()
  }
}
