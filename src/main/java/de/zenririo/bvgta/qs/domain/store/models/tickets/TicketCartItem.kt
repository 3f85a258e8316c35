/*
 * Models a ticket cart line item as a Room row and builds one from an untyped map, such as parsed
 * JSON. Extension properties derive values from the stored fields. The validity start is parsed
 * from the temporal validity's from string as an ISO local date-time in the system zone. The total
 * combines count, credits and segments, and the item type depends on whether the name marks a
 * four-ride ticket. TicketCartItemConverter turns the nested temporal validity and additional
 * properties into JSON strings.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Entity(tableName = "tickets_cart_item")
data class TicketCartItem(
    @PrimaryKey(autoGenerate = true) val id: Int,

    /** Name des ausgewählten Artikels */
    val name: String?,

    val bookmark: String?,

    /** Anzahl der Fahrscheine */
    val count: Int?,

    /** Bargeldladewert des Tickets */
    val credits: Int?,

    /** Bild-ID des Tickets */
    @ColumnInfo(name = "image_ref")
    val imageRef: String?,

    /** Anzahl der Zonen */
    val segments: Int?,

    /** Kurzbeschreibung des ausgewählten Tickets */
    @ColumnInfo(name = "short_description")
    val shortDescription: String?,

    /** Gültigkeitszeiten des Tickets */
    @ColumnInfo(name = "temporal_validity")
    val temporalValidity: TemporalValidity?,

    /** Preis der Produktvariante */
    val unitPrice: Int?,

    @ColumnInfo(name = "additional_properties")
    val additionalProperties: AdditionalProperties?
) {

    companion object {

        /**
         * Every numeric entry must be a Double, which is what Gson yields for untyped JSON
         * numbers. A missing or differently typed number, or a missing nested map, makes its cast
         * throw. Only imageRef stays null when absent, because the other strings go through
         * toString.
         */
        fun fromMap(map: Map<*, *>): TicketCartItem {
            val id = (map["id"] as Double).toInt()
            val name = map["name"].toString()
            val bookmark = map["bookmark"].toString()
            val count = (map["count"] as Double).toInt()
            val credits = (map["credits"] as Double).toInt()
            val imageRef = map["imageRef"]?.toString()
            val segments = (map["segments"] as Double).toInt()
            val shortDescription = map["shortDescription"].toString()
            val temporalValidity = TemporalValidity.fromMap(map["temporalValidity"] as Map<*, *>)
            val unitPrice = (map["unitPrice"] as Double).toInt()
            val additionalProperties = AdditionalProperties.fromMap(map["additionalProperties"] as Map<*, *>)

            return TicketCartItem(
                id = id,
                name = name,
                bookmark = bookmark,
                count = count,
                credits = credits,
                imageRef = imageRef,
                segments = segments,
                shortDescription = shortDescription,
                temporalValidity = temporalValidity,
                unitPrice = unitPrice,
                additionalProperties = additionalProperties
            )
        }
    }
}

/**
 * Needs temporalValidity.from to be text in ISO local date-time form, read as a time in the
 * device's default zone.
 */
val TicketCartItem.validAsOfNow: Boolean
    get() {
        val validFrom = ZonedDateTime.of(
            LocalDateTime.parse(
                temporalValidity?.from,
                DateTimeFormatter.ISO_LOCAL_DATE_TIME
            ),
            ZoneId.systemDefault()
        )
        // Adds one minute of grace. With from at 10:00:30 and the clock at 09:59:45, the limit is
        // 10:00:45, so the item already counts as valid.
        val asOfNow = Instant.now().plusMillis(60000)
        return validFrom.toInstant().isBefore(asOfNow)
    }

/**
 * Round-trips through the system zone, so the result equals the parsed from value.
 */
val TicketCartItem.validFrom: LocalDateTime
    get() {
        val validFrom = ZonedDateTime.of(
            LocalDateTime.parse(
                temporalValidity?.from,
                DateTimeFormatter.ISO_LOCAL_DATE_TIME
            ),
            ZoneId.systemDefault()
        )
        return validFrom.toLocalDateTime()
    }

fun TicketCartItem.isMultiTicket(): Boolean {
    // Recognises four-ride tickets only by the German or English text in the product name.
    return this.name?.contains("4-Fahrten") == true || this.name?.contains("4-Ride") == true
}

val TicketCartItem.total: Int
    get() {
        val count: Int
        val segments: Int
        // When count or segments is missing or zero, credits are added to count instead. For
        // example, count 0, credits 500 and segments null give 500 + 0 = 500. Count 2 and segments
        // 3 give 5, and credits are ignored.
        if (this.count == null || this.count == 0 || this.segments == null || this.segments == 0) {
            count = (this.count ?: 0) + (this.credits ?: 0)
            segments = this.segments ?: 0
        } else {
            count = this.count
            segments = this.segments
        }
        return count + segments
    }

val TicketCartItem.type: CartItemType
    get() {
        // Four-ride tickets map to SINGLE_BUY, and every other item maps to MULTI_BUY.
        return if (isMultiTicket()) {
            CartItemType.SINGLE_BUY
        } else {
            CartItemType.MULTI_BUY
        }
    }
