/*
 * Action whose SessionError field is nullable, so null is an accepted payload.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.states.SessionError

data class SetSessionError(
    val error: SessionError?,
) : Action
