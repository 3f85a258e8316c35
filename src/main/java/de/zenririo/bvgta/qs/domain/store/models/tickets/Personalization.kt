/*
 * Carries a ticket's personalization fields and builds them from an untyped map through fromMap.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class Personalization(
    val dateOfBirth: String?,
    val properties: Map<String, Map<String, String>>?,
    val ticketHolder: String?
) {
    companion object {
        fun fromMap(map: Map<*, *>): Personalization {
            // A missing or non-map properties entry becomes an empty map; the inner key and value
            // types are not checked.
            return Personalization(
                dateOfBirth = map["dateOfBirth"].toString(),
                properties = map["properties"] as? Map<String, Map<String, String>> ?: emptyMap(),
                ticketHolder = map["ticketHolder"].toString()
            )
        }
    }
}
