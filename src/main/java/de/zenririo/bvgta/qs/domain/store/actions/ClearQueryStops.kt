/*
 * Store action with no payload, declared as an object rather than a data class.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object ClearQueryStops : Action
