/*
 * Turns a loosely typed map into an order record, converting each entry to text, a string map, a
 * date or a number.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

data class OrderInfo(
    var orderNumber: String,
    var currency: String?,
    var customer: Map<String, String?>?,
    var purchaseDate: Date?,
    var state: String?,
    var totalPriceWithTax: Double?
) {
    companion object {
        fun fromMap(map: Map<*, *>) = OrderInfo(
            map["orderNumber"].toString(),
            map["currency"]?.toString(),
            map["customer"] as? Map<String, String?>,
            (map["purchaseDate"]?.toString()?.let {
                try {
                    // Keeps the local clock time but drops the parsed offset, reading that time in
                    // the system zone instead; any parse failure yields null.
                    Date.from(ZonedDateTime.of(OffsetDateTime.parse(it).toLocalDateTime(), ZoneId.systemDefault()).toInstant())
                } catch(e: Exception) {
                    null
                }
            }),
            map["state"]?.toString(),
            map["totalPriceWithTax"]?.toString()?.toDouble()
        )
    }
}
