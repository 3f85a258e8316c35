/*
 * Fetches the customer's bought tickets in the given language, passing a maximum of 100 tickets
 * with ignoreHoneyPot off.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.persistence.preferences.Language

suspend fun TicketingServiceImpl.loadTicketList(
    lang: Language,
    customerData: CustomerData,
): List<BoughtTicket> {
    // A null response or null data yields an empty list, never null.
    return getTicketListForCustomer(
        argLang = lang,
        customerData = customerData,
        maxTickets = 100,
        ignoreHoneyPot = false,
    )?.data ?: emptyList()
}
