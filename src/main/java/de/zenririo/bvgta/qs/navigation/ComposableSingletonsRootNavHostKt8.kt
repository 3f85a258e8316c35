/*
 * Renders ProfileCustomerCardsView as the content behind lambda_16, bracketed by trace start and
 * end calls while tracing is active.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.profile.profileData.customerCards.ProfileCustomerCardsView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt8 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        679502525, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-16.<anonymous> (RootNavHost.kt:370)"
    )
    // Mask 15 (binary 1111) flags all four null parameters as defaulted, so the view fills every
    // one of them from its own declarations.
    ProfileCustomerCardsView(null, null, null, null, composer, 0, 15)
    if(isTraceInProgress()) traceEventEnd()
  }
}
