/*
 * Carries a list of location stop results as a store Action.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult

data class UpdateMapStops(val stops: List<LocationStopResult>): Action
