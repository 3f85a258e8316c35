/*
 * Adds a LocalDate extension returning the last representable instant of that day.
 */
@file:JvmName("UIHelperKt")

package de.zenririo.bvgta.qs.ui

import java.time.LocalDate
import java.time.LocalDateTime

fun LocalDate.atEndOfDay(): LocalDateTime {
    return atStartOfDay()
        .plusDays(1)
        .minusNanos(1)
}
