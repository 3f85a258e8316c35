package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.persistence.preferences.Language

import java.time.Duration
import java.time.LocalDateTime

/**
 * Fetches all product categories with products.
 *
 * @param language - Optional desired language code to query products with; falls back to the active language, then German.
 * @param force - true: always call server no matter when we checked the last time; false: request only every X minutes from server, otherwise report success without a request.
 * @param callback - Execute callback with success (nonnull and nonempty result) or failure.
 */
suspend fun TicketingServiceImpl.fetchTicketProductCategoriesWithTicketProducts(
    language: Language?,
    force: Boolean,
    callback: ((Boolean) -> Unit)?
) {
    val lang =
        language ?: translationService.getActiveLanguage() ?: Language.GERMAN

    val minutesSinceLastQuery =
        if (lastTicketFetch != null) Duration.between(
            lastTicketFetch,
            LocalDateTime.now()
        ).toMinutes() else null

    // When not forced, a fetch no older than checkForTicketsAfterMinutes reports true without a
    // request. With a limit of 10, a fetch 10m59s ago counts as 10 and is skipped. Without any
    // earlier fetch, a request is always made.
    if (
        !force &&
        minutesSinceLastQuery != null &&
        minutesSinceLastQuery <= checkForTicketsAfterMinutes
    ) callback?.invoke(true) else ticketingRepository.requestProductCategories(
        lang,
        FetchCategoriesResponseCallback(this, callback, lang)
    )
}
