// Stands in for the tariff backend: the product catalogue, its config dialogs, prices, validity and bookmarks.
package stubserver

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64

fun text(lang: String, de: String, en: String) = if (lang == "en") en else de

/** How long a ticket of a product is valid from its start. */
enum class Validity { SINGLE, SHORT, DAY, WEEK, MONTH }

class Product(
    val id: String,
    val category: String,
    val assetId: String,
    val name: Pair<String, String>,
    val short: Pair<String, String>,
    val long: Pair<String, String>,
    /** Dialog component ids, in the order the server lists them. */
    val components: List<String>,
    /** Price in cents by area choice id ("" when the product has no area): regular, reduced. */
    val prices: Map<String, List<Int>>,
    val validity: Validity,
    /** A 4-ride card: bought as credits, used as segments; its dialogs need a signed-in customer. */
    val multiTrip: Boolean = false,
)

/** What an evaluation may look up: stops and the caller's multi-trip cards. */
class Lookup(val stop: (String) -> Stop?, val multiTrip: (String) -> MultiTrip?)

/** A complete configuration of a product: what a bookmark carries and a cart line or ticket is made of. */
class Config(val product: Product, val values: Map<String, String>, val lang: String, val price: Int) {
    val area: String get() = values["_area"] ?: "55"
    val passenger: String get() = values["_passengerType"] ?: "01"
    val credits: Int get() = values["credits"]?.toIntOrNull() ?: 0
    val segments: Int get() = values["segments"]?.toIntOrNull() ?: 0
    val matchingCode: String? get() = values["matchingCode"]
    val startStop: String? get() = values["_requestedStart"]
    val bookmark: String
        get() = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(gson.toJson(mapOf("p" to product.id, "v" to values, "l" to lang)).toByteArray())

    fun name(lang: String = this.lang) = text(lang, product.name.first, product.name.second)
    fun areaText(lang: String = this.lang) = Tariffs.areaText(area, lang)
    fun passengerText(lang: String = this.lang) = Tariffs.passengerText(passenger, lang)

    /** Start and end of a ticket made from this config, never starting before [now]. */
    fun validity(now: LocalDateTime, validity: Validity = product.validity): Pair<LocalDateTime, LocalDateTime> {
        val chosen = values["_requestedValidityStart"]?.let { Tariffs.parseStart(it) } ?: now
        val start = if (chosen.isBefore(now)) now else chosen
        val day = chosen.toLocalDate().atStartOfDay()
        return when (validity) {
            Validity.SINGLE -> start to start.plusMinutes(120)
            Validity.SHORT -> start to start.plusMinutes(20)
            Validity.DAY -> start to start.plusHours(24)
            Validity.WEEK -> maxOf(day, now) to day.plusDays(7)
            Validity.MONTH -> maxOf(day, now) to day.withDayOfMonth(1).plusMonths(1)
        }
    }
}

/** The result of applying dialog values to a product. */
class Evaluation(val product: Product, val lang: String, val dialogs: List<Map<String, Any?>>, val config: Config?, val price: Int?) {
    fun toJson(): Map<String, Any?> = mapOf(
        "id" to product.id,
        "assetId" to product.assetId,
        "name" to text(lang, product.name.first, product.name.second),
        "shortDescription" to text(lang, product.short.first, product.short.second),
        "longDescription" to text(lang, product.long.first, product.long.second),
        "priceWithTax" to price,
        "complete" to (config != null),
        "bookmark" to config?.bookmark,
        "kind" to "STANDARD",
        "dialogComponents" to dialogs,
    )
}

object Tariffs {
    private val areas = listOf("55" to ("Berlin AB" to "Berlin AB"), "56" to ("Berlin BC" to "Berlin BC"), "57" to ("Berlin ABC" to "Berlin ABC"))
    private val passengers = listOf("01" to ("Regeltarif" to "Regular fare"), "02" to ("Ermäßigungstarif" to "Reduced fare"))
    private val localDateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    val products = listOf(
        Product(
            "single", "Für eine Fahrt", "001", "Einzelfahrschein" to "Single ticket",
            "Für eine Fahrt in eine Richtung" to "For one trip in one direction",
            "Gültig 120 Minuten ab Fahrtbeginn, Umsteigen erlaubt." to "Valid for 120 minutes, changes allowed.",
            listOf("_area", "_passengerType", "_requestedValidityStart"),
            mapOf("55" to listOf(380, 240), "56" to listOf(420, 290), "57" to listOf(500, 340)), Validity.SINGLE,
        ),
        Product(
            "short-trip", "Für eine Fahrt", "002", "Kurzstrecke" to "Short trip",
            "3 Stationen mit S- und U-Bahn" to "3 stops by S-Bahn and U-Bahn",
            "Gültig 20 Minuten ab der gewählten Starthaltestelle." to "Valid for 20 minutes from the chosen stop.",
            listOf("_passengerType", "_requestedStart"),
            mapOf("" to listOf(260, 200)), Validity.SHORT,
        ),
        Product(
            "single-4", "Für eine Fahrt", "031", "4-Fahrten-Karte" to "4-Ride card",
            "4 Einzelfahrten zum Sparpreis" to "4 single trips at a saving",
            "Vier Fahrten, jede 120 Minuten gültig, einlösbar bis zum Ablauf." to "Four trips of 120 minutes each, to be redeemed before expiry.",
            listOf("_area", "_passengerType", "credits", "segments"),
            mapOf("55" to listOf(1160, 820), "56" to listOf(1340, 960), "57" to listOf(1640, 1100)), Validity.SINGLE,
            multiTrip = true,
        ),
        Product(
            "day", "Für einen Tag", "065", "24-Stunden-Karte" to "24-hour ticket",
            "Beliebig viele Fahrten für 24 Stunden" to "Unlimited trips for 24 hours",
            "Gültig 24 Stunden ab dem gewählten Beginn." to "Valid for 24 hours from the chosen start.",
            listOf("_area", "_passengerType", "_requestedValidityStart"),
            mapOf("55" to listOf(1060, 680), "56" to listOf(1120, 710), "57" to listOf(1260, 770)), Validity.DAY,
        ),
        Product(
            "week", "Zeitkarten", "007", "7-Tage-Karte" to "7-day ticket",
            "Flatrate für 7 Tage" to "Flatrate for 7 days",
            "Gültig sieben Tage ab dem gewählten Tag." to "Valid for seven days from the chosen day.",
            listOf("_area", "_passengerType", "_requestedValidityStart"),
            mapOf("55" to listOf(4490, 2900), "56" to listOf(4560, 3000), "57" to listOf(5520, 3600)), Validity.WEEK,
        ),
        Product(
            "month", "Zeitkarten", "008", "Monatskarte" to "Monthly ticket",
            "Flatrate für 1 Monat" to "Flatrate for 1 monath",
            "Gültig im gewählten Kalendermonat." to "Valid in the chosen calendar month.",
            listOf("_area", "_passengerType", "_requestedValidityStart", "identificationMedium_VBB_7"),
            mapOf("55" to listOf(9090, 5900), "56" to listOf(10560, 6800), "57" to listOf(11570, 7500)), Validity.MONTH,
        ),
    )

    val categories = listOf(
        "Für eine Fahrt" to ("Für eine Fahrt" to "For one trip"),
        "Für einen Tag" to ("Für einen Tag" to "For one day"),
        "Zeitkarten" to ("Zeitkarten" to "Season tickets"),
    )

    fun product(id: String) = products.firstOrNull { it.id == id }

    fun areaText(id: String, lang: String) = areas.firstOrNull { it.first == id }?.second?.let { text(lang, it.first, it.second) } ?: id
    fun passengerText(id: String, lang: String) = passengers.firstOrNull { it.first == id }?.second?.let { text(lang, it.first, it.second) } ?: id

    fun format(time: LocalDateTime): String = time.format(localDateTimeFormat)

    /** A chosen start: a date-time ("2025-01-31T10:00" or with seconds) or a plain date. */
    fun parseStart(value: String): LocalDateTime? =
        runCatching { LocalDateTime.parse(value) }.getOrNull()
            ?: runCatching { LocalDate.parse(value.take(10)).atStartOfDay() }.getOrNull()

    /** The config a bookmark names, if it is still complete. */
    fun fromBookmark(bookmark: String, lookup: Lookup, now: LocalDateTime): Config? = runCatching {
        val map = gson.fromJson(String(Base64.getUrlDecoder().decode(bookmark)), Map::class.java)
        val product = product(map["p"].toString()) ?: return null
        val values = (map["v"] as Map<*, *>).entries.associate { it.key.toString() to it.value.toString() }
        evaluate(product, values, map["l"]?.toString() ?: "de", lookup, now).config
    }.getOrNull()

    /**
     * Applies the chosen values (component id to value) to a product: every dialog with its items,
     * current value and whether that value is valid; the config when every required value is valid.
     */
    fun evaluate(product: Product, chosen: Map<String, String>, lang: String, lookup: Lookup, now: LocalDateTime): Evaluation {
        val card = chosen["matchingCode"]?.let { lookup.multiTrip(it) }
        val redeem = product.multiTrip && chosen["credits"] == "0" && card != null
        val values = mutableMapOf<String, String>()
        var valid = true
        val dialogs = mutableListOf<Map<String, Any?>>()
        fun dialog(id: String, type: String, label: String, placeholder: String, value: String?, ok: Boolean, display: String? = null, extra: Map<String, Any?> = emptyMap()) {
            if (value != null && ok) values[id] = value
            if (!ok) valid = false
            dialogs += mapOf(
                "componentId" to id, "type" to type, "label" to label, "placeHolder" to placeholder,
                "required" to true, "validates" to ok, "currentValue" to value, "currentDisplayValue" to display,
                "validationMessage" to if (value != null && !ok) text(lang, "Bitte prüfen Sie Ihre Auswahl.", "Please check your choice.") else null,
            ) + extra
        }
        fun select(id: String, label: String, items: List<Pair<String, String>>, given: String?, readonly: Boolean = false) {
            val value = given?.takeIf { it.isNotEmpty() }
            val item = items.firstOrNull { it.first == value }
            dialog(id, "SELECT", label, text(lang, "Bitte wählen", "Please choose"), value, item != null, item?.second, mapOf(
                "readonly" to readonly,
                "items" to items.map { mapOf("choiceId" to it.first, "value" to it.second) },
            ))
        }
        for (id in product.components) when (id) {
            "_area" -> {
                val all = areas.filter { product.prices.containsKey(it.first) }.map { it.first to text(lang, it.second.first, it.second.second) }
                if (redeem) select(id, text(lang, "Tarifbereich", "Fare zone"), all.filter { it.first == card!!.config.area }, card!!.config.area, true)
                else select(id, text(lang, "Tarifbereich", "Fare zone"), all, chosen[id])
            }
            "_passengerType" -> {
                val all = passengers.map { it.first to text(lang, it.second.first, it.second.second) }
                if (redeem) select(id, text(lang, "Fahrgastart", "Passenger type"), all.filter { it.first == card!!.config.passenger }, card!!.config.passenger, true)
                else select(id, text(lang, "Fahrgastart", "Passenger type"), all, chosen[id])
            }
            "_requestedValidityStart" -> {
                val label = text(lang, "Gültig ab", "Valid from")
                val picked = chosen[id]?.takeIf { it.isNotEmpty() }?.let { parseStart(it) }
                when (product.validity) {
                    Validity.WEEK -> {
                        val today = now.toLocalDate()
                        val day = picked?.toLocalDate()?.let { if (it.isBefore(today)) today else it } ?: today
                        val until = today.plusDays(60)
                        dialog(id, "DATE_PICKER", label, label, day.toString(), !day.isAfter(until), null, mapOf(
                            "alignment" to "DAY", "dates" to listOf(mapOf("from" to today.toString(), "until" to until.toString())),
                        ))
                    }
                    Validity.MONTH -> {
                        val first = now.toLocalDate().withDayOfMonth(1)
                        val month = picked?.toLocalDate()?.withDayOfMonth(1)?.let { if (it.isBefore(first)) first else it } ?: first
                        val until = first.plusMonths(2)
                        dialog(id, "DATE_PICKER", label, label, month.toString(), !month.isAfter(until), null, mapOf(
                            "alignment" to "MONTH", "dates" to listOf(mapOf("from" to first.toString(), "until" to until.toString())),
                        ))
                    }
                    else -> {
                        val from = now.truncatedTo(ChronoUnit.MINUTES)
                        val start = picked?.let { if (it.isBefore(from)) from else it } ?: from
                        val until = from.plusDays(30)
                        dialog(id, "DATE_TIME_PICKER", label, label, format(start), !start.isAfter(until), null, mapOf(
                            "dateTimes" to listOf(mapOf("from" to format(from), "until" to format(until))),
                        ))
                    }
                }
            }
            "_requestedStart" -> {
                val value = chosen[id]?.takeIf { it.isNotEmpty() }
                val stop = value?.let { lookup.stop(it) }
                dialog(id, "TEXT", text(lang, "Starthaltestelle", "Start stop"), text(lang, "Haltestelle wählen", "Choose a stop"), value, stop != null, stop?.name)
            }
            // A personal ticket names the holder's VBB customer card (8 digits).
            "identificationMedium_VBB_7" -> {
                val value = chosen[id]?.takeIf { it.isNotEmpty() }
                dialog(id, "TEXT", text(lang, "VBB-Kundenkarte", "Customer card"), text(lang, "Kartennummer eingeben", "Enter card number"),
                    value, value?.matches(Regex("[0-9]{8}")) == true, value, mapOf("pattern" to "^[0-9]{8}$"))
            }
            "credits" -> {
                val value = if (redeem) "0" else chosen[id]?.takeIf { it.isNotEmpty() } ?: "1"
                dialog(id, "TEXT", "credits", "credits", value, (value.toIntOrNull() ?: -1) in 1..10 || redeem, value)
            }
            "segments" -> {
                val range = if (redeem) 1..minOf(card!!.remaining, 4) else 0..4
                val items = range.map { "$it" to "$it" }
                select(id, "segments", items, chosen[id]?.takeIf { it.isNotEmpty() } ?: "${range.first}")
            }
        }
        if (redeem) dialog("matchingCode", "UNKNOWN", "matchingCode", "matchingCode", card!!.matchingCode, true, null, mapOf("readonly" to true))
        val unit = product.prices[values["_area"] ?: ""]?.getOrNull(if (values["_passengerType"] == "02") 1 else 0)
            ?.takeIf { values.containsKey("_passengerType") }
        val price = when {
            unit == null -> null
            product.multiTrip -> unit * (values["credits"]?.toIntOrNull() ?: 0)
            else -> unit
        }
        val config = if (valid && price != null) Config(product, values, lang, price) else null
        return Evaluation(product, lang, dialogs, config, price)
    }
}
