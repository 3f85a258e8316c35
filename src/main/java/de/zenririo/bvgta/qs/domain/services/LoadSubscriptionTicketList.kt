/*
 * Loads subscription ticket entries by delegating directly to getExternalList.
 */
package de.zenririo.bvgta.qs.domain.services

suspend fun TicketingServiceImpl.loadSubscriptionTicketList(): List<String> {
    return getExternalList()
}
