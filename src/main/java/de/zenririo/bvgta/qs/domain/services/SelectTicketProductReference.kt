/*
 * Wraps TicketingRepository.requestTicketProduct as a function object, so code that takes a
 * (String, Language, callback) function can call the repository. Each call passes the product id,
 * language and optional callback on unchanged.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.repositories.TicketingRepository
import de.zenririo.bvgta.qs.persistence.preferences.Language
import kotlin.Result

// Bound reference to TicketingRepository.requestTicketProduct
internal class SelectTicketProductReference(
    private val repository: TicketingRepository
) : (String, Language, ((Result<Map<String, Any>>) -> Unit)?) -> Unit {

    override fun invoke(
        ticketProductId: String,
        language: Language,
        callback: ((Result<Map<String, Any>>) -> Unit)?
    ) {
        repository.requestTicketProduct(ticketProductId, language, callback)
    }
}
