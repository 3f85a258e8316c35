/*
 * Enumerates dialog kinds; each constant's value equals its own name.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

enum class TicketConfigDialogType(val value: String) {
    SELECT("SELECT"),
    DATE_PICKER("DATE_PICKER"),
    DATE_TIME_PICKER("DATE_TIME_PICKER"),
    TEXT("TEXT"),

    UNKNOWN("UNKNOWN")
}
