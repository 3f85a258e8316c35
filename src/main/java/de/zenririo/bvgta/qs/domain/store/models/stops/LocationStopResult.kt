package de.zenririo.bvgta.qs.domain.store.models.stops

/**
 * A stop found near a location, kept in the location_stop_results table.
 */
class LocationStopResult(
    id: String,
    extId: String,
    name: String,
    location: MapLocation,
    weight: Double?,
    mots: List<Mot>
) : Stop(id, extId, name, location, weight, mots) {
    companion object {
        fun fromStop(stop: Stop): LocationStopResult {
            return LocationStopResult(stop.id, stop.extId, stop.name, stop.location, stop.weight, stop.mots)
        }
    }
}
