/*
 * Describes one invoice of a customer and builds it from a loosely typed map, such as decoded
 * JSON. Values are read by key and turned into text. The two timestamps are parsed into Date, the
 * price is converted to Double, and the rest stay strings.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

data class InvoiceInfo(
    val internalTechnicalId: Int,
    val orderNumber: String,
    val invoiceDate: Date?,
    val invoiceNumber: String?,
    val purchaseDate: Date?,
    val status: String?,
    val totalPriceWithTax: Double?,
    val type: String?
) {
    companion object {
        fun fromMap(map: Map<*, *>): InvoiceInfo {
            val orderNumber = map["orderNumber"].toString()
            // The offset is dropped and the local time is read again in the system zone, so
            // 10:00+02:00 becomes 10:00 local time; text that does not parse gives null.
            val invoiceDate = map["invoiceDate"]?.toString()?.let {
                try {
                    Date.from(
                        ZonedDateTime.of(
                            OffsetDateTime.parse(it).toLocalDateTime(),
                            ZoneId.systemDefault()
                        )
                            .toInstant()
                    )
                } catch (e: Exception) {
                    null
                }
            }

            val invoiceNumber = map["invoiceNumber"]?.toString()

            val purchaseDate = map["purchaseDate"]?.toString()?.let {
                try {
                    Date.from(
                        ZonedDateTime.of(
                            OffsetDateTime.parse(it).toLocalDateTime(),
                            ZoneId.systemDefault()
                        )
                            .toInstant()
                    )
                } catch (e: Exception) {
                    null
                }
            }

            val status = map["status"]?.toString()

            // Non-numeric text throws NumberFormatException here, because this conversion has no
            // catch.
            val totalPriceWithTax = map["totalPriceWithTax"]?.toString()?.toDouble()

            // As with orderNumber, a missing key yields the string "null" rather than null.
            val type = map["type"].toString()

            return InvoiceInfo(
                0,
                orderNumber,
                invoiceDate,
                invoiceNumber,
                purchaseDate,
                status,
                totalPriceWithTax,
                type
            )
        }
    }
}
