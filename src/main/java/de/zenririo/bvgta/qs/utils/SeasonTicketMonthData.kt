/*
 * Fixed German and English short texts for a one-month flatrate.
 */
package de.zenririo.bvgta.qs.utils

internal data object SeasonTicketMonthData {
    val shortDescriptionDE = "Flatrate für 1 Monat"
    val shortDescriptionEN = "Flatrate for 1 monath"
}
