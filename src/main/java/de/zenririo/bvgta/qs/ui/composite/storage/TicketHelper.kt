/*
 * Works out how a ticket is displayed. It compares the current moment with the validity window and
 * purchase time to produce a TicketValidity, maps that value to a tag variant, and builds an
 * English or German countdown label. The current time is read in UTC and passed through
 * DateUtils.toBerlinTimezone before any comparison. getValidity runs first; its result drives
 * getTagVariant and getTagLabel, and getTagLabel recomputes the remaining time from the same
 * timestamps. Small helpers strip HTML, format dates, compute validity progress and build a
 * remaining-trips label.
 */
package de.zenririo.bvgta.qs.ui.composite.storage

import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.utils.DateUtils
import de.zenririo.ta.ui.atomic.bdsTag.BdsTagVariant
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class TicketHelper {
    companion object {

        /**
         * True only when time2 is earlier than time1 by at most 60 whole seconds; for example,
         * time1 10:00:30 and time2 10:00:00 give -30 s, which returns true, while equal times give
         * zero, which is not negative and returns false.
         */
        fun isWithinOneMinuteBefore(time1: ZonedDateTime, time2: ZonedDateTime): Boolean {
            val duration = Duration.between(time1, time2)
            return duration.isNegative && duration.abs().seconds <= 60
        }

        /**
         * True when time1 is at or after time2 by at most 60 whole seconds, so equal times return
         * true; Duration.seconds drops the fractional part, so 60.9 s still counts as 60.
         */
        fun isWithinOneMinuteAfter(time1: ZonedDateTime, time2: ZonedDateTime): Boolean {
            val duration = Duration.between(time2, time1)
            return !duration.isNegative && duration.seconds <= 60
        }

        /**
         * Line breaks become spaces before the general pattern removes every other tag, so text on
         * neighbouring lines does not run together; null input yields an empty string.
         */
        fun removeHTMLTags(string: String?): String =
            (string ?: "")
                .replace(Regex("<br\\s*/?>"), " ")
                .replace(Regex("<[^>]+>"), "")

        fun getValidityProgressInPercent(from: ZonedDateTime, until: ZonedDateTime): Float {
            val now = DateUtils.toBerlinTimezone(LocalDateTime.now(ZoneOffset.UTC))
            // Clamping before the division keeps the result between 0 and 1; for example, from
            // 10:00, until 12:00 and now 10:30 gives 30 / 120 = 0.25.
            if (now < from) return 0f
            if (now > until) return 1f

            val durationTotal = Duration.between(from, until).toMillis()
            val durationCurrent = Duration.between(from, now).toMillis()

            return durationCurrent.toFloat() / durationTotal
        }

        fun formatDateTime(dateTime: ZonedDateTime, outputFormat: String): String {
            // DateTimeFormatter.ofPattern throws IllegalArgumentException on an invalid pattern,
            // so outputFormat must be a valid pattern.
            val outputFormatter = DateTimeFormatter.ofPattern(outputFormat)
            return dateTime.format(outputFormatter)
        }

        fun getSectionsAvailableLabel(
            language: Language?,
            sections: Int
        ): String {
            // Every language other than ENGLISH, including null, gets the German text, which
            // spells out "eine" for a single trip.
            return if (language == Language.ENGLISH)
                "Still $sections ${if (sections == 1) "trip " else "trips "}available"
            else
                "Noch ${if (sections == 1) "eine Fahrt " else "$sections Fahrten "}offen"
        }

        /**
         * Checks whether this ticket is already valid or soon to be valid.
         *
         * @param validFrom start validity date time
         * @param validUntil end validity date time
         * @param purchaseDate purchase date time
         */
        fun getValidity(
            validFrom: ZonedDateTime,
            validUntil: ZonedDateTime,
            purchaseDate: ZonedDateTime,
        ): TicketValidity {
            val now = DateUtils.toBerlinTimezone(LocalDateTime.now(ZoneOffset.UTC))

            // A ticket whose validFrom lies before the purchase date is shown as valid soon
            // until one minute after the purchase.
            if (validFrom < purchaseDate && now.isBefore(purchaseDate.plusSeconds(60))) {
                return TicketValidity.VALID_SOON
            }

            if (now < validFrom) {
                return TicketValidity.VALID_SOON
            } else if (now > validFrom && now < validUntil) {
                return TicketValidity.VALID
            } else if (now > validUntil) {
                return TicketValidity.EXPIRED
            }
            return TicketValidity.NONE
        }

        /**
         * VALID_SOON and NONE share the default look; only VALID and EXPIRED have their own
         * variants.
         */
        fun getTagVariant(validity: TicketValidity): BdsTagVariant =
            when (validity) {
                TicketValidity.VALID -> BdsTagVariant.success
                TicketValidity.VALID_SOON -> BdsTagVariant.default
                TicketValidity.EXPIRED -> BdsTagVariant.warning
                TicketValidity.NONE -> BdsTagVariant.default
            }

        fun getTagLabel(
            language: Language?,
            validity: TicketValidity,
            validFrom: ZonedDateTime,
            validUntil: ZonedDateTime,
            purchaseDate: ZonedDateTime,
            nowDate: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC)
        ): String {
            if (validity == TicketValidity.VALID_SOON) {
                // nowDate is a parameter with a default value, so a caller can pass a fixed moment
                // and get a repeatable label.
                val now = DateUtils.toBerlinTimezone(nowDate)

                var duration: Duration
                // The given validFrom is used only when it lies at or after purchaseDate and more
                // than a minute after it; otherwise the countdown aims at purchaseDate plus one
                // minute. For example, purchase 10:00:00, validFrom 10:00:30 and now 10:00:10 take
                // the else branch: 60 s + (-10 s) = 50 s, which reads "Valid in 50 s".
                if (
                    !isWithinOneMinuteAfter(validFrom, purchaseDate)
                    && validFrom >= purchaseDate
                ) {
                    // use given validFrom
                    duration = Duration.between(now, validFrom)
                } else {
                    // mark ticket as valid one minute after purchase date
                    val newValidFrom = Duration.ofMinutes(1).plus(Duration.between(now, purchaseDate))

                    duration = newValidFrom
                }

                return getTagLabelForValidSoon(duration, language)

            } else if (validity == TicketValidity.VALID) {
                val now = DateUtils.toBerlinTimezone(nowDate)

                // For a valid ticket the countdown runs to the end of validity, not from its
                // start.
                val duration = Duration.between(now, validUntil)
                return getTagLabelForValid(duration, language)

            } else if (validity == TicketValidity.EXPIRED) {
                return getTagLabelForExpired(language)

            } else {
                // NONE, including the exact-boundary case from getValidity, gets no label.
                return ""
            }
        }

        /**
         * Picks the coarsest unit that is not zero and shows it with the next smaller unit, using
         * modulo to get the remainder; for example, 1 day 3 h gives days 1 and hours 27, so "Valid
         * in 1 day and 3 h". A null language gives an empty format and therefore an empty string.
         */
        private fun getTagLabelForValidSoon(duration: Duration, language: Language?): String {
            val days = duration.toDays()
            val hours = duration.toHours()
            val minutes = duration.toMinutes()

            if (days > 1) {
                val format = when (language) {
                    Language.ENGLISH -> "Valid in %d days and %d h"
                    Language.GERMAN -> "Gültig in %d Tage und %d h"
                    null -> ""
                }
                return String.format(format, days, hours % 24)
            }

            if (days > 0) {
                val format = when (language) {
                    Language.ENGLISH -> "Valid in %d day and %d h"
                    Language.GERMAN -> "Gültig in %d Tag und %d h"
                    null -> ""
                }
                return String.format(format, days, hours % 24)
            }

            if (hours > 0) {
                val format = when (language) {
                    Language.ENGLISH -> "Valid in %d h and %d min"
                    Language.GERMAN -> "Gültig in %d h und %d min"
                    null -> ""
                }
                return String.format(format, hours % 24, minutes % 60)
            }

            if (minutes > 0) {
                val format = when (language) {
                    Language.ENGLISH -> "Valid in %d min and %d s"
                    Language.GERMAN -> "Gültig in %d min und %d s"
                    null -> ""
                }
                // Seconds come from the milliseconds left over within the current minute; for
                // example, 90,500 ms gives 1 min and 90,500 % 60,000 / 1,000 = 30 s.
                return String.format(format, minutes % 60, duration.toMillis() % 60_000 / 1_000)
            }

            val format = when (language) {
                Language.ENGLISH -> "Valid in %d s"
                Language.GERMAN -> "Gültig in %d s"
                null -> ""
            }
            return String.format(format, duration.toMillis() % 60_000 / 1_000)
        }

        /**
         * Same tiers as the valid-soon label, with wording for the time left until validUntil.
         */
        private fun getTagLabelForValid(duration: Duration, language: Language?): String {
            val days = duration.toDays()
            val hours = duration.toHours()
            val minutes = duration.toMinutes()

            if (days > 1) {
                val format = when (language) {
                    Language.ENGLISH -> "Still valid for %d days and %d h"
                    Language.GERMAN -> "Noch %d Tage und %d h gültig"
                    null -> ""
                }
                return String.format(format, days, hours % 24)
            }

            if (days > 0) {
                val format = when (language) {
                    Language.ENGLISH -> "Still valid for %d day and %d h"
                    Language.GERMAN -> "Noch %d Tag und %d h gültig"
                    null -> ""
                }
                return String.format(format, days, hours % 24)
            }

            if (hours > 0) {
                val format = when (language) {
                    Language.ENGLISH -> "Still valid for %d h %s min"
                    Language.GERMAN -> "Noch %d h %s min gültig"
                    null -> ""
                }
                // Here days is 0, so hours is already below 24 and needs no modulo.
                return String.format(format, hours, minutes % 60)
            }

            if (minutes > 0) {
                val format = when (language) {
                    Language.ENGLISH -> "Still valid for %d min %d s"
                    Language.GERMAN -> "Noch %d min %d s gültig"
                    null -> ""
                }
                return String.format(format, minutes % 60, duration.toMillis() % 60_000 / 1_000)
            }

            val format = when (language) {
                Language.ENGLISH -> "Still valid for %d s"
                Language.GERMAN -> "Noch %d s gültig"
                null -> ""
            }
            return String.format(format, duration.toMillis() % 60_000 / 1_000)
        }

        /**
         * An expired ticket's label needs no duration, only the language.
         */
        private fun getTagLabelForExpired(language: Language?): String =
            when (language) {
                Language.ENGLISH -> "Ticket expired"
                Language.GERMAN -> "Ticket abgelaufen"
                null -> ""
            }
    }

    /**
     * Result of getValidity, which getTagVariant and getTagLabel read to choose styling and
     * wording.
     */
    enum class TicketValidity {
        /**
         * In the future
         */
        VALID_SOON,

        /**
         * Between valid from and valid until
         */
        VALID,

        /**
         * After valid until
         */
        EXPIRED,

        /**
         * Returned when the current moment equals validFrom or validUntil exactly; its label is
         * empty.
         */
        NONE
    }
}
