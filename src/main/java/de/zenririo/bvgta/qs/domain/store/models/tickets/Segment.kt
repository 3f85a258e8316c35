/*
 * Holds a ticket segment's identifiers and time bounds, built from an untyped map.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class Segment(
    val id: Int?,
    val createdAt: String?,
    val end: String?,
    val entitlementId: Int?,
    val start: String?,
    val ticketReference: String?
) {
    companion object {
        fun fromMap(map: Map<*, *>): Segment {
            return Segment(
                id = map["id"].toString().toDouble().toInt(),
                createdAt = map["createdAt"].toString(),
                end = map["end"].toString(),
                entitlementId = map["entitlementId"].toString().toDouble().toInt(),
                start = map["start"].toString(),
                ticketReference = map["ticketReference"].toString()
            )
        }
    }
}
