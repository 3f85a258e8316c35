/*
 * Store action with no payload, defined as a singleton object without any properties.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object ClearUserLocationStops : Action
