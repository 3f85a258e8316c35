/*
 * Declares suspending operations that refresh assets for a language and theme, update legal
 * information, and fetch web content by type, language and key.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import de.zenririo.bvgta.qs.persistence.preferences.Language

interface AssetManagementService {
    suspend fun updateAssets(language: Language, darkTheme: Boolean, force: Boolean = false)

    suspend fun updateLegalInfo(language: Language, legalKey: String): Boolean
    /**
     * forceUpdate defaults to false, so a plain call leaves the choice of refetching to the
     * implementation.
     */
    suspend fun getWebContent(
        type: WebContentType,
        language: Language,
        contentKey: String,
        forceUpdate: Boolean = false
    ): String
}
