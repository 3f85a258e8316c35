/*
 * Fixed German and English short texts for an apprentice flatrate.
 */
package de.zenririo.bvgta.qs.utils

internal data object SeasonTicketMonthApprenticeData {
    val shortDescriptionDE = "Flatrate für Azubis"
    val shortDescriptionEN = "Flatrate for apprentices"
}
