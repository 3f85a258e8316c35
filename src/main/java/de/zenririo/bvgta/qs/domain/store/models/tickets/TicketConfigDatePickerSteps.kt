/*
 * Lists the date picker step units, month or day, each with its matching string value.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

enum class TicketConfigDatePickerSteps(val value: String) {
    MONTH("MONTH"),
    DAY("DAY")
}
