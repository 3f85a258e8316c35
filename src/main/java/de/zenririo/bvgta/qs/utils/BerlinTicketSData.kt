/*
 * Holds the German and English short labels for this ticket; both are the same text.
 */
package de.zenririo.bvgta.qs.utils

data object BerlinTicketSData {
    val shortDescriptionDE: String = "Berlin-Ticket S"
    val shortDescriptionEN: String = "Berlin-Ticket S"
}
