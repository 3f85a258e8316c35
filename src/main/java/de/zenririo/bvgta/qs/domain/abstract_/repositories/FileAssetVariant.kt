/*
 * Describes one downloadable variant for each language and display mode, along with a mutable
 * download status.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

import java.time.LocalDateTime

data class FileAssetVariant(
    val url: String,
    val languageKey: String,
    val displayMode: FileAssetDisplayMode,
    var downloadError: Boolean = false,
    var downloadedTimestamp: LocalDateTime? = null,
) {
    /**
     * Joins the language key and the mode, so key "en" with DARK gives "en_dark".
     */
    val downloadSubPath: String
        get() = languageKey + "_" + (if (displayMode == FileAssetDisplayMode.DARK) "dark" else "light")
}
