/*
 * Fetches authorization info for each bought ticket in the given language and customer context,
 * with ignoreHoneyPot off.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.persistence.preferences.Language

suspend fun TicketingServiceImpl.loadTicketAuthorizations(
    list: List<BoughtTicket>,
    lang: Language,
    customerData: CustomerData,
): List<TicketAuthorizationInfo> {
    // Entries that come back null are dropped, so the result can be shorter than the input list.
    return getTicketAuthorizationInfoForList(
        boughtTickets = list,
        argLang = lang,
        customerData = customerData,
        ignoreHoneyPot = false,
    ).filterNotNull()
}
