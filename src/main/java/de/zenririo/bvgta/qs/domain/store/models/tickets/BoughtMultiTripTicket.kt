/*
 * Holds a bought multi-trip ticket read from a decoded map, with counts of remaining, total and
 * used trips.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class BoughtMultiTripTicket(
    val id: String,
    val expiryDate: String?,
    val productName: String?,
    val productReference: String?,
    val remaining: Int?,
    val total: Int?,
    val used: Int?,
) {

    companion object {
        fun fromMap(map: Map<*, *>): BoughtMultiTripTicket {
            return BoughtMultiTripTicket(
                id = "${map["id"]}",
                expiryDate = "${map["expiryDate"]}",
                productName = "${map["productName"]}",
                productReference = "${map["productReference"]}",
                remaining = "${map["remaining"]}".toDouble().toInt(),
                total = "${map["total"]}".toDouble().toInt(),
                used = "${map["used"]}".toDouble().toInt(),
            )
        }
    }
}
