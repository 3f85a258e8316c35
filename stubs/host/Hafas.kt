// Stands in for the timetable service's stop search (location.name, location.nearbyStops) over a small list of stops.
package stubserver

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class Stop(val extId: String, val name: String, val lat: Double, val lon: Double, val products: List<String>) {
    fun toJson(distance: Int? = null): Map<String, Any?> = mapOf(
        "StopLocation" to mapOf(
            "id" to "A=1@O=$name@X=${(lon * 1e6).toInt()}@Y=${(lat * 1e6).toInt()}@U=86@L=$extId@",
            "extId" to extId,
            "name" to name,
            "lat" to lat,
            "lon" to lon,
            "weight" to 1000 * products.size,
            "dist" to distance,
            "productAtStop" to products.map { mapOf("icon" to mapOf("res" to it)) },
        )
    )
}

object Hafas : Routes("/hafas/") {
    /**
     * Only these nine stops exist here, so a name search or a location that none of them matches
     * finds nothing, whereas the real timetable service searches its whole stop network.
     */
    val stops = listOf(
        Stop("900100003", "S+U Alexanderplatz (Berlin)", 52.521481, 13.411267, listOf("prod_sub", "prod_comm", "prod_tram", "prod_bus", "prod_reg")),
        Stop("900100001", "S+U Friedrichstr. (Berlin)", 52.520268, 13.386934, listOf("prod_sub", "prod_comm", "prod_tram", "prod_bus", "prod_reg")),
        Stop("900003201", "S+U Berlin Hauptbahnhof", 52.525592, 13.369545, listOf("prod_sub", "prod_comm", "prod_tram", "prod_bus", "prod_reg")),
        Stop("900100020", "S+U Potsdamer Platz (Berlin)", 52.509337, 13.376452, listOf("prod_sub", "prod_comm", "prod_bus", "prod_reg")),
        Stop("900100011", "U Stadtmitte (Berlin)", 52.511495, 13.389764, listOf("prod_sub", "prod_bus")),
        Stop("900023201", "S+U Zoologischer Garten (Berlin)", 52.506921, 13.332707, listOf("prod_sub", "prod_comm", "prod_bus", "prod_reg")),
        Stop("900120004", "S+U Warschauer Str. (Berlin)", 52.505768, 13.449157, listOf("prod_sub", "prod_comm", "prod_tram", "prod_bus")),
        Stop("900120003", "S Ostkreuz (Berlin)", 52.503117, 13.469083, listOf("prod_comm", "prod_tram", "prod_bus", "prod_reg")),
        Stop("900078101", "U Hermannplatz (Berlin)", 52.486957, 13.424736, listOf("prod_sub", "prod_bus")),
    )

    fun stop(extId: String) = stops.firstOrNull { it.extId == extId }

    init {
        route("GET", "location.name") { req, _ ->
            val words = req.query["input"].orEmpty().replace("?", "").lowercase().split(" ").filter { it.isNotBlank() }
            val max = req.query["maxNo"]?.toIntOrNull() ?: 10
            val found = stops.filter { stop -> words.isNotEmpty() && words.all { stop.name.lowercase().contains(it) } }
            json(mapOf("stopLocationOrCoordLocation" to found.take(max).map { it.toJson() }))
        }
        route("GET", "location.nearbyStops") { req, _ ->
            val lat = req.query["originCoordLat"]?.toDoubleOrNull() ?: return@route status(400)
            val lon = req.query["originCoordLong"]?.toDoubleOrNull() ?: return@route status(400)
            val radius = req.query["r"]?.toIntOrNull() ?: 1000
            val max = req.query["maxNo"]?.toIntOrNull() ?: 10
            val found = stops.map { it to distance(lat, lon, it.lat, it.lon) }.filter { it.second <= radius }.sortedBy { it.second }
            json(mapOf("stopLocationOrCoordLocation" to found.take(max).map { it.first.toJson(it.second) }))
        }
    }

    /** Metres between two coordinates (haversine). */
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Int {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return (2 * 6_371_000 * asin(sqrt(a))).toInt()
    }
}
