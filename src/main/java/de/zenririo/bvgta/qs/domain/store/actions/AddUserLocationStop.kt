/*
 * Store action wrapping exactly one LocationStopResult, and it is never a list.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult

data class AddUserLocationStop(
    val stop: LocationStopResult
) : Action
