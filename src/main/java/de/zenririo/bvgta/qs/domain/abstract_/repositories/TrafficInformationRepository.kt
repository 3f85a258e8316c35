/*
 * Finds stops either by a text query or by latitude and longitude within an integer radius. Both
 * calls take a language and return map payloads through a callback.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

import de.zenririo.bvgta.qs.persistence.preferences.Language

interface TrafficInformationRepository {
    fun getStopsForString(
        query: String,
        language: Language,
        callback: (Result<Map<String, Any>>) -> Unit,
    )

    fun getStopsForCoords(
        lat: Double,
        lng: Double,
        radius: Int,
        language: Language,
        callback: (Result<Map<String, Any>>) -> Unit,
    )
}
