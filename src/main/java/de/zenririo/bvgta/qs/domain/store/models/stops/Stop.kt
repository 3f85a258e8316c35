package de.zenririo.bvgta.qs.domain.store.models.stops

open class Stop(val id: String, val extId: String, val name: String, val location: MapLocation, val weight: Double?, val mots: List<Mot> = emptyList()) {
    /**
     * Stops of the same class are equal when all their fields are; the stop result DAOs keep
     * stored rows that are equal to a new entry.
     */
    override fun equals(other: Any?): Boolean {
        return other is Stop && other.javaClass == javaClass && other.id == id && other.extId == extId &&
            other.name == name && other.location == location && other.weight == weight && other.mots == mots
    }

    override fun hashCode(): Int = listOf(id, extId, name, location, weight, mots).hashCode()

    companion object {
        /**
         * Missing or non-numeric lat/lon throws NumberFormatException, and a missing id, extId or
         * name becomes the text "null". Weight falls back to null when absent or unparsable.
         */
        fun fromMap(map: Map<*, *>): Stop {
            // Distinct icon resource names of the products served at this stop
            val mots = (map["productAtStop"] as Iterable<*>?)?.map {
                ((it as Map<*, *>)["icon"]as Map<*,*>)["res"]
            }?.toSet() ?: emptySet()

            return Stop(
                id = "${map["id"]}",
                extId = "${map["extId"]}",
                name = "${map["name"]}",
                location = MapLocation(
                    latitude = "${map["lat"]}".toDouble(),
                    longitude = "${map["lon"]}".toDouble(),
                ),
                weight = try { map["weight"]?.toString()?.toDouble() } catch (ex: NumberFormatException) { null },
                mots = mots.toList().map { Mot.fromString("$it") }
            )
        }

    }
}
