/*
 * Marks the node invisible to the user, hiding the decorated element from accessibility services
 * such as screen readers.
 */
package de.zenririo.bvgta.qs.ui.composite.storage

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

private object ActiveOneTripTicketSemanticsLambda1 : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.invisibleToUser()
  }
}
