/*
 * Store action with no payload, and as an object it exists as one shared instance.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object ClearActiveUser : Action
