package de.zenririo.bvgta.qs.domain.store.models.stops

/**
 * A stop found by a text search, kept in the query_stop_results table.
 */
class QueryStopResult(
    id: String,
    extId: String,
    name: String,
    location: MapLocation,
    weight: Double?,
    mots: List<Mot>
) : Stop(id, extId, name, location, weight, mots) {
    companion object {
        fun fromStop(stop: Stop): QueryStopResult {
            return QueryStopResult(stop.id, stop.extId, stop.name, stop.location, stop.weight, stop.mots)
        }
    }
}
