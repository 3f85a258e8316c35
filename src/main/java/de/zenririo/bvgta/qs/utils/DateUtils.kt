/*
 * Converts between date strings, Date, LocalDateTime and ZonedDateTime. Incoming strings are
 * parsed against up to three patterns, read as UTC, and shifted to Europe/Berlin time.
 */
package de.zenririo.bvgta.qs.utils

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date

class DateUtils {
    companion object {
        fun localDateToRequestString(localDateTime: LocalDateTime): String {
            // A literal Z is appended without any zone conversion, so the LocalDateTime must
            // already be in UTC.
            return localDateTime.format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            )
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun stringToDate(dateString: String): Date? {
            // This reads the string in the device's default zone and returns null on any parse
            // failure.
            return try {
                val localDateTime =
                    LocalDateTime.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                val zonedDateTime = ZonedDateTime.of(localDateTime, ZoneId.systemDefault())
                Date.from(zonedDateTime.toInstant())
            } catch (e: Exception) {
                null
            }
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun dateToString(date: Date): String {
            // toString drops the seconds when they are zero, for example T09:05;
            // ISO_LOCAL_DATE_TIME in stringToDate still parses this.
            val localDateTime = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
            return localDateTime.toString()
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun dateStringToZonedDateTime(
            dateString: String, normalizeToNextMinuteShift: Boolean = false
        ): ZonedDateTime {
            val localDateTime: LocalDateTime
            // Patterns are tried from milliseconds with Z, to seconds with Z, to bare seconds;
            // only the last failure is rethrown. Z is matched as a literal and never read as a
            // zone.
            val isoResult =
                tryParseAsLocalDateTime(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            if (isoResult.isFailure) {
                val isoResult =
                    tryParseAsLocalDateTime(dateString, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                if (isoResult.isFailure) {
                    val isoResult =
                        tryParseAsLocalDateTime(dateString, "yyyy-MM-dd'T'HH:mm:ss")
                    if (isoResult.isSuccess) {
                        localDateTime = isoResult.getOrThrow()
                    } else {
                        throw isoResult.exceptionOrNull()!!
                    }
                } else {
                    localDateTime = isoResult.getOrThrow()
                }
            } else {
                localDateTime = isoResult.getOrThrow()
            }

            val dateTimeWithSystemZone = toBerlinTimezone(localDateTime)
            // The time moves to second 59 of the same minute, and sub-seconds are dropped. For
            // example, 10:15:42.300 becomes 10:15:59.
            return if (normalizeToNextMinuteShift)
                dateTimeWithSystemZone
                    .truncatedTo(ChronoUnit.MINUTES)
                    .plusSeconds(59)
            else
                dateTimeWithSystemZone
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun toBerlinTimezone(dateTime: LocalDateTime): ZonedDateTime {
            val inputZone = ZoneId.of("UTC")
            val outputZone = ZoneId.of("Europe/Berlin")
            // For example, 12:00 UTC becomes 13:00 in winter and 14:00 in summer.
            return dateTime.atZone(inputZone).withZoneSameInstant(outputZone)
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun tryParseAsLocalDateTime(dateString: String, pattern: String): Result<LocalDateTime> = kotlin.runCatching {
            LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern(pattern))
        }
    }
}
