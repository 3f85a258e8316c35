/*
 * Action that wraps a list of LocationStopResult values as its only payload.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult

data class UpdateUserLocationStops(val stops: List<LocationStopResult>)
    : Action
