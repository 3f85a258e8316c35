/*
 * Carries a list of query stop results as a store Action.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.stops.QueryStopResult

data class UpdateQueryStops(val stops: List<QueryStopResult>): Action
