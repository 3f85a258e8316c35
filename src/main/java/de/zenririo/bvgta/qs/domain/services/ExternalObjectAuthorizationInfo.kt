package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo

/**
 * Requests the external object and parses it into authorization info.
 *
 * @param key Object key.
 */
internal suspend fun TicketingServiceImpl.externalObjectAuthorizationInfo(key: String): TicketAuthorizationInfo? =
    getExternalObject(key)?.let { TicketAuthorizationInfo.fromMap(it) }
