package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.persistence.preferences.Language

/**
 * Response callback for load categories request in fetch categories and products.
 *
 * @property service Active service instance.
 * @property callback Additional callback to call.
 * @property lang Language for product model localization.
 */
internal class FetchCategoriesResponseCallback(
    private val service: TicketingServiceImpl,
    private val callback: ((Boolean) -> Unit)?,
    private val lang: Language
) : (Result<Any?>) -> Unit {
    /**
     * A successful response fills the store and reports true, or false when no categories arrive.
     * A failure reports false. A null callback means nothing is reported.
     */
    override fun invoke(result: Result<Any?>) {
        service.tbeResponseHandleService.handleResult(
            result,
            FetchCategoriesSuccessCallback(service, callback, lang),
            FetchCategoriesFailureCallback(callback)
        )
    }
}
