/*
 * Store action with no payload, so it carries no details about the error.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object ErrorOnLogin : Action
