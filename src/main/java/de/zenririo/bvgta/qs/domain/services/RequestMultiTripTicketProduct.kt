/*
 * Exposes the repository's multi-trip product request as a function value that takes a product id,
 * a language and a result callback, so callers depend only on a function type.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.repositories.TicketingRepository
import de.zenririo.bvgta.qs.persistence.preferences.Language

internal class RequestMultiTripTicketProduct(
    private val ticketingRepository: TicketingRepository
) : (String, Language, (Result<Map<String, Any>>) -> Unit) -> Unit {
    override fun invoke(
        productId: String,
        language: Language,
        callback: (Result<Map<String, Any>>) -> Unit
    ) {
        // The callback goes to the repository unchanged, so the repository decides when and on
        // which thread it runs.
        ticketingRepository.requestMultiTripTicketProduct(productId, language, callback)
    }
}
