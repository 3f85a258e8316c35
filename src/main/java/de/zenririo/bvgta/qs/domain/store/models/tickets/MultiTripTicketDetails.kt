/*
 * Holds one multi-trip ticket's details and rebuilds them from a loosely typed map. Scalar values
 * are read through their string form, while area, passenger type and segments are handed to their
 * own fromMap builders.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class MultiTripTicketDetails(
    val id: String,
    val accessible: Boolean?,
    val area: LabelValue?,
    val cancelled: Boolean?,
    val expiryDate: String?,
    val passengerType: LabelValue?,
    val productName: String?,
    val productReference: String?,
    val remaining: Int?,
    val segments: List<Segment>?,
    val total: Int?,
    val used: Int?,
) {

    companion object {
        fun fromMap(map: Map<*, *>): MultiTripTicketDetails {
            // A missing segments entry leaves segments null rather than an empty list, and each
            // element present must itself be a map or the cast throws.
            val segmentsRaw = map["segments"] as Iterable<*>?
            val segments = if (segmentsRaw != null) {
                segmentsRaw.map { Segment.fromMap(it as Map<*, *>) }
            } else {
                null
            }
            // Booleans are true only for the text true in any case. Counts go through Double so
            // that 3.0 parses, and toInt then truncates, so 2.7 becomes 2.
            return MultiTripTicketDetails(
                id = map["id"].toString(),
                accessible = map["accessible"].toString().toBoolean(),
                area = LabelValue.fromMap(map["area"] as Map<*, *>),
                cancelled = map["cancelled"].toString().toBoolean(),
                expiryDate = map["expiryDate"].toString(),
                passengerType = LabelValue.fromMap(map["passengerType"] as Map<*, *>),
                productName = map["productName"].toString(),
                productReference = map["productReference"].toString(),
                remaining = map["remaining"].toString().toDouble().toInt(),
                segments = segments,
                total = map["total"].toString().toDouble().toInt(),
                used = map["used"].toString().toDouble().toInt(),
            )
        }
    }
}
