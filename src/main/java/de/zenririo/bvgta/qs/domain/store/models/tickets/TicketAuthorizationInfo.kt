/*
 * Builds a TicketAuthorizationInfo from a loosely typed map of string keys. Scalar values become
 * strings, and nested maps go to the fromMap factories of NameObject, Entitlement, Personalization
 * and Price. fromExternal runs fromMap first and then replaces only the price, read with
 * Price.fromMapForExternalObjects.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class TicketAuthorizationInfo(
    val ticketId: String,
    val ticketName: String?,
    val start: NameObject?,
    val destination: NameObject?,
    val entitlement: Entitlement?,
    val logos: Map<String, String>?,
    val orderNumber: String?,
    val passengerType: String?,
    val personalization: Personalization?,
    val price: Price?,
    val purchaseDate: String?,
    val tariffInformation: String?,
    val termsOfUse: String?,
    val type: String?,
    val validFrom: String?,
    val validUntil: String?,
    val validityArea: String?,
    val vendorText: String?,
    val via: List<NameObject>?
) {
    companion object {
        fun fromMap(map: Map<*, *>): TicketAuthorizationInfo {
            // A missing via key leaves the list null. Every element must be a map, or the cast
            // throws ClassCastException.
            val via = (map["via"] as Iterable<*>?)?.map {
                NameObject.fromMap(it as Map<*, *>)
            }
            // Only ticketId is always set; a missing one becomes the text "null" through toString.
            // Other missing keys give null, except logos, which falls back to an empty map when
            // absent or not a map. Nested values must be maps or the cast throws.
            return TicketAuthorizationInfo(
                ticketId = map["ticketId"].toString(),
                ticketName = map["ticketName"]?.toString(),
                start = if (map["start"] != null) NameObject.fromMap((map["start"] as Map<*, *>)) else null,
                destination = if (map["destination"] != null) NameObject.fromMap((map["destination"] as Map<*, *>)) else null,
                entitlement = if (map["entitlement"] != null) Entitlement.fromMap((map["entitlement"] as Map<*, *>)) else null,
                logos = map["logos"] as? Map<String, String> ?: emptyMap(),
                orderNumber = map["orderNumber"]?.toString(),
                passengerType = map["passengerType"]?.toString(),
                personalization = if (map["personalization"] != null) Personalization.fromMap((map["personalization"] as Map<*, *>)) else null,
                price = if (map["price"] != null) Price.fromMap((map["price"] as Map<*, *>)) else null,
                purchaseDate = map["purchaseDate"]?.toString(),
                tariffInformation = map["tariffInformation"]?.toString(),
                termsOfUse = map["termsOfUse"]?.toString(),
                type = map["type"]?.toString(),
                validFrom = map["validFrom"]?.toString(),
                validUntil = map["validUntil"]?.toString(),
                validityArea = map["validityArea"]?.toString(),
                vendorText = map["vendorText"]?.toString(),
                via = via
            )
        }

        /**
         * Same as fromMap, but the price of an external object is read with
         * Price.fromMapForExternalObjects.
         */
        fun fromExternal(map: Map<*, *>): TicketAuthorizationInfo {
            // Price.fromMap still runs inside fromMap, so any error it raises propagates before
            // this replacement is made.
            return fromMap(map).copy(
                price = if (map["price"] != null) Price.fromMapForExternalObjects((map["price"] as Map<*, *>)) else null
            )
        }
    }
}
