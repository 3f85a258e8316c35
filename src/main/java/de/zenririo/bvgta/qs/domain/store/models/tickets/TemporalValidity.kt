/*
 * Holds a ticket's from and until validity bounds as raw strings, read from an untyped map by
 * fromMap.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class TemporalValidity(
    val from: String?,
    val until: String?
) {
    companion object {
        fun fromMap(map: Map<*, *>): TemporalValidity {
            return TemporalValidity(
                from = map["from"].toString(),
                until = map["until"].toString()
            )
        }
    }
}
