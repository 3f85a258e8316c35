/*
 * Models a purchase-history ticket: fromMap builds it from an untyped map and toBoughtTicket maps
 * it to a BoughtTicket. Both handle only the nine fields up to validityStopTime, so the six
 * defaulted fields stay null after fromMap and are not passed on by toBoughtTicket.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class HistoryTicket(
    val id: String,
    val buyDate: String?,
    val deviceId: String?,
    val holder: String?,
    val name: String?,
    val revoked: Boolean?,
    val validityDuration: String?,
    val validityStartTime: String?,
    val validityStopTime: String?,
    val orderNumber: String? = null,
    val passengerType: String? = null,
    val price: Double? = null,
    val tariffInfo: String? = null,
    val type: String? = null,
    val validityArea: String? = null,
) {
    companion object {
        /**
         * Each value goes through Kotlin's Any?.toString(), so a missing key becomes the string
         * "null", not null.
         */
        fun fromMap(map: Map<*, *>): HistoryTicket {
            // revoked is true only when the value's text is exactly "true", whether stored as a
            // Boolean or a String; a missing key gives false.
            return HistoryTicket(
                id = map["id"].toString(),
                buyDate = map["buyDate"].toString(),
                deviceId = map["deviceId"].toString(),
                holder = map["holder"].toString(),
                name = map["name"].toString(),
                revoked = map["revoked"].toString() == "true",
                validityDuration = map["validityDuration"].toString(),
                validityStartTime = map["validityStartTime"].toString(),
                validityStopTime = map["validityStopTime"].toString(),
            )
        }

        fun toBoughtTicket(ticket: HistoryTicket): BoughtTicket {
            return BoughtTicket(
                id = ticket.id,
                buyDate = ticket.buyDate,
                deviceId = ticket.deviceId,
                holder = ticket.holder,
                name = ticket.name,
                revoked = ticket.revoked,
                validityDuration = ticket.validityDuration,
                validityStartTime = ticket.validityStartTime,
                validityStopTime = ticket.validityStopTime,
            )
        }
    }
}
