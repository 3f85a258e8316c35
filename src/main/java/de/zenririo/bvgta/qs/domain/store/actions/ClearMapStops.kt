/*
 * Store action with no payload, and it is matched by identity since it is a singleton.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object ClearMapStops : Action
