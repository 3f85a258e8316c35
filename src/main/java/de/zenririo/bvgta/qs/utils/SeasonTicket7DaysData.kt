/*
 * Fixed German and English short texts for a seven-day flatrate.
 */
package de.zenririo.bvgta.qs.utils

internal data object SeasonTicket7DaysData {
    val shortDescriptionDE = "Flatrate für 7 Tage"
    val shortDescriptionEN = "Flatrate for 7 days"
}
