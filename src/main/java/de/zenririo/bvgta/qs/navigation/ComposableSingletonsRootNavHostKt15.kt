/*
 * Shows AboutView as the content behind lambda_22, bracketed by trace start and end calls only
 * while tracing runs.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import de.zenririo.bvgta.qs.ui.routes.profile.about.AboutView
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsRootNavHostKt15 : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    if(isTraceInProgress()) traceEventStart(
        25074914, changed, -1,
        "de.zenririo.bvgta.qs.navigation.ComposableSingletons${'$'}RootNavHostKt.lambda-22.<anonymous> (RootNavHost.kt:388)"
    )
    // Mask 3 marks both null parameters as defaulted, so AboutView fills them from its own
    // declarations.
    AboutView(null, null, composer, 0, 3)
    if(isTraceInProgress()) traceEventEnd()
  }
}
