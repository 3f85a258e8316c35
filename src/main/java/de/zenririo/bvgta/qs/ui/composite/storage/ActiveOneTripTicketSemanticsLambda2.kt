/*
 * Marks the node invisible to the user, so accessibility services skip the decorated element.
 */
package de.zenririo.bvgta.qs.ui.composite.storage

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

private object ActiveOneTripTicketSemanticsLambda2 : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.invisibleToUser()
  }
}
