/*
 * Holds a bought ticket read from a decoded map: its holder, device, buy date, revocation and
 * validity window.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class BoughtTicket(
    val id: String,
    val buyDate: String?,
    val deviceId: String?,
    val holder: String?,
    val name: String?,
    val revoked: Boolean?,
    val validityDuration: String?,
    val validityStartTime: String?,
    val validityStopTime: String?,
) {

    companion object {
        fun fromMap(map: Map<*, *>): BoughtTicket {
            // Every field is stringified, so a missing key becomes the text "null" rather than
            // null; revoked is true only when the value prints exactly as true.
            return BoughtTicket(
                id = "${map["id"]}",
                buyDate = "${map["buyDate"]}",
                deviceId = "${map["deviceId"]}",
                holder = "${map["holder"]}",
                name = "${map["name"]}",
                revoked = "${map["revoked"]}" == "true",
                validityDuration = "${map["validityDuration"]}",
                validityStartTime = "${map["validityStartTime"]}",
                validityStopTime = "${map["validityStopTime"]}",
            )
        }
    }

}
