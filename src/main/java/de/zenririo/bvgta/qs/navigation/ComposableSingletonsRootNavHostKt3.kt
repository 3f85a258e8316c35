/*
 * Renders PaymentView for the destination wrapped by lambda_11, with trace start and end calls
 * around it while tracing runs.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.profile.payment.PaymentView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt3 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        1631395234, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-11.<anonymous> (RootNavHost.kt:355)"
    )
    // Three nulls pair with mask 7 (binary 111), one bit per parameter, so PaymentView supplies
    // each value itself.
    PaymentView(null, null, null, composer, 0, 7)
    if(isTraceInProgress()) traceEventEnd()
  }
}
