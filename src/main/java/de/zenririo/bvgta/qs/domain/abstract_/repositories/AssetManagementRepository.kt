/*
 * Contract for syncing file assets and translations: list changed assets by app-id regexes and an
 * optional modifiedDate, and pass that list to downloadFileAssets. Translations and legal info are
 * fetched per language. Remote calls return Result, while the load methods return plain values, so
 * their failures are not wrapped.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

import java.time.LocalDate
import java.time.LocalDateTime

interface AssetManagementRepository {

    suspend fun requestFileAssetsUpdateList(
        appIds: List<Regex>,
        modifiedDate: LocalDate?
    ): Result<List<FileAsset>>

    suspend fun downloadFileAssets(
        assetDownloadList: List<FileAsset>,
        languageKeys: List<String> = emptyList(),
        fileAssetDisplayModes: List<FileAssetDisplayMode>  = emptyList()
    ): Result<List<FileAsset>>

    suspend fun loadLocalContent(
        type: String,
        language: String
    ): String

    suspend fun requestRemoteTranslationUpdates(
        appIds: List<Regex>,
        modifiedDate: LocalDate?,
        languageKey: String,
    ): Result<Map<String, String>>

    suspend fun loadLocalTranslationsForLanguage(languageKey: String): Map<String, String>

    suspend fun fetchLegalInfo(languageKey: String): Result<Pair<LocalDateTime, Map<String, String>>>
}
