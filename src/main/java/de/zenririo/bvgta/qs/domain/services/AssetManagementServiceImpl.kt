package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.AssetManagementRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.FileAssetDisplayMode
import de.zenririo.bvgta.qs.domain.abstract_.services.AssetManagementService
import de.zenririo.bvgta.qs.domain.abstract_.services.WebContentType
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore
import de.zenririo.bvgta.qs.persistence.preferences.Language

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of the [AssetManagementService] interface for managing assets.
 */
class AssetManagementServiceImpl(
    private val store: GetSetValueStore,
    private val assetManagementRepository: AssetManagementRepository,
    private val environmentProvider: EnvironmentProvider,
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AssetManagementService {

    /**
     * Updates assets (FileAssets) from remote storage.
     * It fetches a list of assets to update, then downloads them for the
     * specified language and color mode.
     *
     * @param language The [Language] for which to download assets.
     * @param darkTheme Boolean indicating if dark theme version should be downloaded.
     * @param force If `true`, the stored last update date is ignored.
     */
    override suspend fun updateAssets(
        language: Language,
        darkTheme: Boolean,
        force: Boolean
    ) {
        // Construct the key for storing the last update timestamp for this specific language and theme
        val lastUpdateTimestampStoreKey = buildString {
            // Each language and theme pair keeps its own date, e.g. languageKey "de" with
            // darkTheme gives "STORE_KEY_LAST_ASSET_UPDATE_DE_DARK".
            append(STORE_KEY_LAST_ASSET_UPDATE)
            append("_")
            append(language.languageKey.uppercase())
            append("_")
            append(if (darkTheme) "DARK" else "LIGHT")
        }

        // The store read, the list request and the downloads all run on the injected dispatcher,
        // IO by default.
        withContext(dispatcher) {
            val lastUpdateTimestampString = store.getString(lastUpdateTimestampStoreKey)

            // Regex to match the application ID for which assets should be fetched.
            val assetRegex = listOf(Regex(environmentProvider.get("ENV_APP_ID_ASSETS")!!))
            // Parse the last update timestamp string into a LocalDate object, if it exists.
            val lastUpdateTimestamp = if (force || lastUpdateTimestampString == null) {
                null // If forcing or no previous timestamp, fetch all relevant assets.
            } else {
                // Expects ISO "yyyy-MM-dd", the format written below; any other stored text throws
                // DateTimeParseException out of updateAssets.
                LocalDate.parse(lastUpdateTimestampString) // Fetch assets updated after this date.
            }

            // Request the list of file assets that need updating.
            val downloadListResult = assetManagementRepository.requestFileAssetsUpdateList(
                assetRegex,
                lastUpdateTimestamp
            )

            // Exit if fetching the download list failed.
            if (downloadListResult.isFailure) {
                // The stored date is left unchanged, so the next run asks again from the same
                // date.
                return@withContext
            }

            // Get the list of files to download, or an empty list on failure.
            val downloadList = downloadListResult.getOrDefault(emptyList())

            // Specify the language and display mode for which files should be downloaded.
            val languages = listOf(language.languageKey)
            val displayModes = listOf(
                if (darkTheme) FileAssetDisplayMode.DARK else FileAssetDisplayMode.LIGHT
            )

            // Download the specified file assets.
            val fileAssetsResult = assetManagementRepository.downloadFileAssets(
                downloadList,
                languages,
                displayModes
            )

            // A failed download yields null, which also leaves the stored date unchanged.
            val fileAssets = fileAssetsResult.getOrNull()

            // If any asset was downloaded and no download errors occurred, store the update timestamp.
            if (fileAssets != null) {
                // An empty list, or variants that were never downloaded, do not advance the date.
                val hasDownloadedVariants = fileAssets.any { fileAsset ->
                    fileAsset.variants.any { it.downloadedTimestamp != null }
                }
                // A single failed variant keeps the date for the whole batch, so every asset in it
                // is requested again next time.
                val hasErrors = fileAssets.any { fileAsset ->
                    fileAsset.variants.any { it.downloadError }
                }
                if (hasDownloadedVariants && !hasErrors) {
                    // Only the day is stored; a second run on the same day asks for assets changed
                    // since today.
                    store.setString(
                        lastUpdateTimestampStoreKey,
                        LocalDate.now()
                            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    )
                }
            }
        }
    }

    /**
     * Updates the raw legal document information for a given [Language].
     * It fetches the remote info using [AssetManagementRepository.fetchLegalInfo] and
     * stores the raw value in the [store] using a key
     * constructed from [STORE_KEY_LEGAL], the [legalKey], and the language key.
     *
     * @param language The [Language] for which to update the legal info.
     * @param legalKey The key identifying the specific legal document.
     * @return `true` if the update was successful and data was stored, `false` otherwise.
     */
    override suspend fun updateLegalInfo(language: Language, legalKey: String): Boolean {
        // The fetch takes only the language; legalKey picks the entry from the returned map
        // afterwards.
        val result = assetManagementRepository.fetchLegalInfo(
            languageKey = language.languageKey
        )

        // If fetching info failed, indicate failure.
        if (result.isFailure) return false

        // Retrieve the fetched data or return false if it's null.
        val legalInfoData = result.getOrNull() ?: return false

        // Look up the raw value for this legal document and language.
        val rawHeaderValueKey = "${legalKey}__RAW_${language.languageKey.uppercase()}"
        // The second element of the result is read as a map of keys to raw text. For example,
        // legalKey "TERMS" with "de" looks up "TERMS__RAW_DE", with a double underscore.
        val rawHeaderValue = legalInfoData.second[rawHeaderValueKey]

        // If the raw value exists, store it under the legal info key.
        if (rawHeaderValue != null) {
            // Must match the key read in getWebContent, e.g. "STORE_KEY_LEGAL_TERMS_DE".
            val originalLegalInfoStoreKey =
                "${STORE_KEY_LEGAL}_${legalKey}_${language.languageKey.uppercase()}"
            store.setString(
                originalLegalInfoStoreKey,
                rawHeaderValue
            )
            return true
        } else {
            // Nothing is written here, so an older stored value stays in place.
            return false // Indicate failure if the expected value wasn't found.
        }
    }

    /**
     * Retrieves web content of a specified [type] for a given [Language].
     * If [forceUpdate] is true and the type is [WebContentType.LEGAL], it attempts
     * to update the legal info first.
     * It then tries to fetch the content from the [store]. If not found,
     * it falls back to loading local content via [assetManagementRepository.loadLocalContent].
     *
     * @param type The [WebContentType] indicating what kind of content to retrieve.
     * @param language The [Language] for which to retrieve the content.
     * @param contentKey The specific key identifying the content.
     * @param forceUpdate If `true` and `type` is [WebContentType.LEGAL], forces an update
     * of the legal info by calling [updateLegalInfo].
     * @return The content as a [String]. Returns an empty string for types other than
     * [WebContentType.LEGAL] and [WebContentType.LOCAL].
     */
    override suspend fun getWebContent(
        type: WebContentType,
        language: Language,
        contentKey: String,
        forceUpdate: Boolean
    ): String {
        // Only LEGAL reaches the store lookup after this block; every other type returns inside
        // it.
        when (type) {
            WebContentType.LEGAL -> {
                // For legal content, an update can be forced first.
                if (forceUpdate) {
                    // The Boolean result is ignored; on failure the previously stored text or the
                    // local fallback is returned.
                    updateLegalInfo(language, contentKey)
                }
            }

            WebContentType.LOCAL -> {
                // For local content, load it directly and return.
                return assetManagementRepository.loadLocalContent(
                    type = contentKey, // For local content, 'type' is the content identifier.
                    language = language.languageKey
                )
            }

            else -> {
                // Other types return an empty string.
                return ""
            }
        }
        // Attempt to retrieve legal content from the store.
        return store.getString("${STORE_KEY_LEGAL}_${contentKey}_${language.languageKey.uppercase()}")
        // If not in store, fall back to local content.
            ?: assetManagementRepository.loadLocalContent(
                type = "legal", // Default to loading local 'legal' content as a fallback.
                language = language.languageKey
            )
    }

    /**
     * Both the update and read paths build keys from these prefixes, so renaming one leaves
     * earlier stored values unreachable.
     */
    companion object {
        /** Storage key for the last asset update timestamp, combined with language and theme */
        const val STORE_KEY_LAST_ASSET_UPDATE = "STORE_KEY_LAST_ASSET_UPDATE"
        /** Storage key (prefix) for storing legal info. Full key becomes STORE_KEY_LEGAL_{legalKey}_{language}. */
        const val STORE_KEY_LEGAL = "STORE_KEY_LEGAL"
    }
}
