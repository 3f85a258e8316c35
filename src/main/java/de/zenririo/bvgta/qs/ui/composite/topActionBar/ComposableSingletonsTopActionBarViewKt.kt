/*
 * Holds one shared composable lambda for a row scope that draws nothing, so the same instance can
 * be reused across compositions.
 */
package de.zenririo.bvgta.qs.ui.composite.topActionBar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$TopActionBarViewKt` {

  @Suppress("UNCHECKED_CAST")
  internal val `lambda-1`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -1777302588,
      false
  ) { rowScope: RowScope, composer: Composer, it: Int ->
    // Skip when nothing relevant changed
    if ((it and 81) == 16 && composer.skipping) {
      // When the composer may skip, the group ends without running the empty body.
      composer.skipToGroupEnd()
    } else {
      // Empty content composable lambda
    }
  } as Function3<RowScope, Composer, Int, Unit>

}
