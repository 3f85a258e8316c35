/*
 * Fetches asset metadata, images, translations and legal text from a remote assets service through
 * Retrofit, and reads bundled fallbacks from the app's assets folder. Each callback-based enqueue
 * is turned into a suspend result with a suspended continuation. requestUpdateListForAppIdsAndDate
 * is the shared source for both asset lists and translations: it fetches folders, flattens their
 * items, and the callers map those items either to FileAsset objects or to key/text maps.
 * Downloads run concurrently per asset and per variant, and each variant is updated in place with
 * a timestamp or an error flag.
 */
package de.zenririo.bvgta.qs.data.repositories

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.zenririo.bvgta.qs.data.RetrofitRequestHandler
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.AssetManagementRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.FileAsset
import de.zenririo.bvgta.qs.domain.abstract_.repositories.FileAssetDisplayMode
import de.zenririo.bvgta.qs.domain.abstract_.repositories.FileAssetVariant
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

class AssetManagementRepositoryImpl(private val context: Context, private val env: EnvironmentProvider) :
    AssetManagementRepository {
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Built once per instance; the trailing slash is added because Retrofit needs base URLs ending
     * in "/", and construction throws if the environment yields no header pair for the key.
     */
    private var assetsEndpoint: AssetsEndpoint = RetrofitRequestHandler.getInstance(
        env.get("ENV_URL_ASSETS") + "/", "Accept" to "*/*", env.pair("ENV_API_TICKETS_KEY")!!
    ).create(AssetsEndpoint::class.java)

    companion object {
        // These strings serve as exception messages, so callers can tell which step failed.
        const val ERROR_REQUEST_UPDATE_LIST = "ERROR_REQUEST_UPDATE_LIST"
        const val ERROR_DOWNLOAD_ASSET_VARIANT = "ERROR_DOWNLOAD_ASSET_VARIANT"
        const val ERROR_DOWNLOAD_LEGAL = "ERROR_DOWNLOAD_LEGAL"
    }

    /**
     * The timestamp in the result is the local time the response arrived, not a value sent by the
     * server.
     */
    override suspend fun fetchLegalInfo(languageKey: String): Result<Pair<LocalDateTime, Map<String, String>>> =
        suspendCoroutine { continuation ->
            RetrofitRequestHandler.enqueue(assetsEndpoint.requestJson(env.get("ENV_URL_LEGAL")!!)) { result ->
                val legalData = result.getOrNull()
                // A successful call with a null body counts as a failure.
                if (result.isSuccess && legalData != null) {
                    continuation.resume(
                        Result.success(Pair(LocalDateTime.now(), legalData))
                    )
                } else {
                    continuation.resume(Result.failure(Exception(ERROR_DOWNLOAD_LEGAL)))
                }
            }
        }

    override suspend fun loadLocalContent(type: String, language: String): String {
        return withContext(Dispatchers.IO) {
            try {
                // The asset name is built as type, underscore, language, for example
                // "terms_de.html".
                context.assets.open("${type}_${language}.html").bufferedReader().use {
                    it.readText()
                }
            } catch (e: Exception) {
                // A missing or unreadable asset yields an empty text rather than an exception.
                e.printStackTrace()
                ""
            }
        }
    }

    override suspend fun requestFileAssetsUpdateList(
        appIds: List<Regex>, modifiedDate: LocalDate?
    ): Result<List<FileAsset>> {
        // Passing false fetches every folder and filters their ids by the given patterns instead
        // of requesting a single folder.
        val updateListResult = requestUpdateListForAppIdsAndDate(appIds, false, modifiedDate)
        if (updateListResult.isSuccess) {
            // Only entries typed "assetItem" become FileAssets, each with exactly four variants; a
            // missing or non-string field throws here instead of producing a failure result.
            return Result.success(updateListResult.getOrNull()?.filter { item ->
                item.containsKey("type") && item["type"] == "assetItem"
            }?.map {
                FileAsset(
                    it["id"] as String,
                    LocalDate.parse(it["modifiedDate"] as String, dateFormatter),
                    mutableListOf(
                        FileAssetVariant(
                            it["image_light_de"] as String,
                            "de",
                            FileAssetDisplayMode.LIGHT
                        ),
                        FileAssetVariant(
                            it["image_light_en"] as String,
                            "en",
                            FileAssetDisplayMode.LIGHT
                        ),
                        FileAssetVariant(
                            it["image_dark_de"] as String,
                            "de",
                            FileAssetDisplayMode.DARK
                        ),
                        FileAssetVariant(
                            it["image_dark_en"] as String,
                            "en",
                            FileAssetDisplayMode.DARK
                        ),
                    )
                )
            } ?: emptyList())
        }
        // The underlying exception is kept when there is one, otherwise the generic update-list
        // error is used.
        return Result.failure(updateListResult.exceptionOrNull() ?: Exception(ERROR_REQUEST_UPDATE_LIST))
    }

    /**
     * Every asset is processed concurrently and the result is always a success, in the same order
     * as the input list; failures show up only through each variant's downloadError flag.
     */
    override suspend fun downloadFileAssets(
        assetDownloadList: List<FileAsset>,
        languageKeys: List<String>,
        fileAssetDisplayModes: List<FileAssetDisplayMode>
    ): Result<List<FileAsset>> = runBlocking {

        val deferredAssets = assetDownloadList.map { asset ->
            async {
                // If processing an asset fails, the asset is returned unchanged rather than
                // failing the whole batch.
                fetchAndSaveNeededAssetVariants(asset, languageKeys, fileAssetDisplayModes).getOrElse { return@async asset }
            }
        }

        return@runBlocking Result.success(deferredAssets.awaitAll())
    }

    /**
     * Variants are changed in place, so the returned asset is the same object that was passed in,
     * and the values awaited below are discarded. An empty filter list means no restriction: with
     * languageKeys ["de"] and no modes, the two "de" variants are downloaded and the two "en"
     * variants are skipped.
     */
    private suspend fun fetchAndSaveNeededAssetVariants(
        asset: FileAsset,
        languageKeys: List<String> = emptyList(),
        fileAssetDisplayModes: List<FileAssetDisplayMode> = emptyList()
    ): Result<FileAsset> = runBlocking {
        // map of Deferred
        val deferredRequests = asset.variants.map { variant ->
            async {
                val languageMatch = (languageKeys.isEmpty() || languageKeys.contains(variant.languageKey))
                val modeMatch = (fileAssetDisplayModes.isEmpty() || fileAssetDisplayModes.contains(variant.displayMode))

                if (!languageMatch || !modeMatch) {
                    return@async variant
                }

                val variantDownloadResult = downloadAssetVariant(variant)

                if (variantDownloadResult.isSuccess) {
                    return@async variantDownloadResult.getOrNull() ?: variant
                } else {
                    // Flagging the variant is the only trace of the failure, since the asset as a
                    // whole is still reported as a success.
                    variant.downloadError = true
                    return@async variant
                }
            }
        }

        // wait and return downloaded values
        deferredRequests.awaitAll()
        return@runBlocking Result.success(asset)
    }

    /**
     * The variant counts as downloaded only once its bytes are written to disk; only then are the
     * timestamp set and the error flag cleared.
     */
    private suspend fun downloadAssetVariant(assetVariant: FileAssetVariant): Result<FileAssetVariant> {
        return suspendCoroutine { continuation ->
            RetrofitRequestHandler.enqueue(assetsEndpoint.requestAsset(assetVariant.url)) { result ->
                val body = result.getOrNull()
                if (result.isSuccess && body != null) {
                    // The local file name comes from the URL, so two variants whose URLs end in
                    // the same segment overwrite the same file.
                    saveAsset(
                        body, normalizeImageAssetName(assetVariant.url), assetVariant.downloadSubPath
                    ) { success ->
                        if (success) {
                            assetVariant.downloadedTimestamp = LocalDateTime.now()
                            assetVariant.downloadError = false

                            continuation.resume(Result.success(assetVariant))
                        } else {
                            continuation.resume(Result.failure(Exception(ERROR_DOWNLOAD_ASSET_VARIANT)))
                        }
                    }
                } else {
                    continuation.resume(Result.failure(Exception(ERROR_DOWNLOAD_ASSET_VARIANT)))
                }
            }
        }
    }

    /**
     * The file lands in filesDir, or in filesDir/subPath when one is given; mkdir creates only the
     * last directory level, so the parent of subPath must already exist.
     */
    private fun saveAsset(body: ResponseBody, fileName: String, subPath: String = "", callback: ((success: Boolean) -> Unit)? = null) {
        var targetDirFile: File = context.filesDir

        // does asset have a subPath?
        if (subPath.isNotEmpty()) {
            targetDirFile = File(context.filesDir, subPath).also { dir ->
                if (!dir.exists()) {
                    dir.mkdir()
                }
            }
        }

        val outputFile = File(targetDirFile, fileName)
        val inputStream = body.byteStream()

        try {
            // use closes both streams whatever happens; success is reported only after the whole
            // body has been copied, and only IOException is turned into a false callback.
            inputStream.use { input ->
                val outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(outputFile), outputFile)
                outputStream.use { output ->
                    input.copyTo(output)
                    callback?.invoke(true)
                }
            }
        } catch (e: IOException) {
            callback?.invoke(false)
        }
    }

    // make sure the image file name is clean for saving it locally
    private fun normalizeImageAssetName(fileUrl: String): String {
        // The whole URL is lowercased before taking the last segment, so ".../Img/Logo_DE.PNG"
        // becomes "logo_de.png"; any query string would stay in the name.
        return fileUrl.lowercase().substringAfterLast("/")
    }

    override suspend fun requestRemoteTranslationUpdates(
        appIds: List<Regex>, modifiedDate: LocalDate?, languageKey: String
    ): Result<Map<String, String>> {
        // Translations come from the same folder update list as the file assets, filtered by the
        // same id patterns.
        val updateListResult = requestUpdateListForAppIdsAndDate(appIds, false, modifiedDate)
        if (updateListResult.isSuccess) {
            return Result.success(mapUpdateListToTranslationData(updateListResult.getOrDefault(emptyList()), languageKey))
        }
        return Result.failure(updateListResult.exceptionOrNull() ?: Exception(ERROR_REQUEST_UPDATE_LIST))
    }

    override suspend fun loadLocalTranslationsForLanguage(languageKey: String): Map<String, String> {
        // For language key "de" this reads the bundled "lang_de.json", or returns an empty map
        // when it cannot be read.
        return loadLocalTranslationAsset("lang_${languageKey}.json", emptyMap())
    }

    private fun mapUpdateListToTranslationData(
        updateList: List<Map<String, Any>>,
        languageKey: String
    ): Map<String, String> {
        // Asset entries yield alternative-text keys such as "asset_42_alternative_text"; a missing
        // field becomes the string "null" through toString.
        val assetsDefaultLanguage = updateList.filter { it.containsKey("type") && (it["type"] in listOf("assetItem")) }
            .associate { "asset_${it["id"]}_alternative_text" to it["alternativeText_${languageKey}"].toString() }
        // Text entries map their id to the field for the language, for example "text_en" when
        // languageKey is "en". The asset map is added last, so it wins on a duplicate key.
        return updateList.filter { it.containsKey("type") && (it["type"] in listOf("textItem")) }
            .associate { it["id"].toString() to it["text_${languageKey}"].toString() } + assetsDefaultLanguage
    }

    private suspend fun <T> loadLocalTranslationAsset(fileName: String, default: T): T {
        // Reading runs on the IO dispatcher, and any exception, including a missing file or
        // malformed JSON, yields the given default.
        return withContext(Dispatchers.IO) {
            try {
                context.assets.open(fileName).bufferedReader().use {
                    val gson = Gson()
                    gson.fromJson(it.readText(), object: TypeToken<T>() {}.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                default
            }
        }
    }

    /**
     * In exact mode the first pattern's text is used as the folder name and the response is
     * returned as-is; first() throws when appIds is empty. A null modifiedDate leaves the query
     * parameter out.
     */
    private suspend fun requestUpdateListForAppIdsAndDate(
        appIds: List<Regex>, isExactString: Boolean, modifiedDate: LocalDate?
    ): Result<List<Map<String, Any>>> = suspendCancellableCoroutine { continuation ->
        val requestCall = if (isExactString) assetsEndpoint.requestAssetListByFolder(
            appIds.first().toString(), modifiedDate?.format(dateFormatter)
        ) else assetsEndpoint.requestAssetListsByFolders(modifiedDate?.format(dateFormatter))

        RetrofitRequestHandler.enqueue(requestCall) { result ->
            if (result.isSuccess) {
                // apply filter
                result.getOrThrow().run {
                    // In folder mode, a folder is kept when its id fully matches any pattern (or
                    // when there are no patterns), and then its "items" lists are flattened. With
                    // the pattern "app_.*" and folders "app_a" and "web", only the items of
                    // "app_a" are kept.
                    when (isExactString) {
                        true -> this
                        else -> filter {
                            appIds.isEmpty() || appIds.any { regex ->
                                regex.matches(it["id"] as String)
                            }
                        }.map { it["items"] as List<*> }.flatten().filterIsInstance<Map<String, Any>>()
                    }
                }.also { continuation.resume(Result.success(it)) }
            } else {
                // The cause of the network failure is dropped; callers only see the generic error
                // code.
                continuation.resume(Result.failure(Exception(ERROR_REQUEST_UPDATE_LIST)))
            }
        }
    }

    private interface AssetsEndpoint {
        @GET("apps")
        fun requestAssetListsByFolders(
            @Query("modifiedDate") modifiedDate: String? = null
        ): Call<List<Map<String, Any>>>

        @GET("apps/{app}")
        fun requestAssetListByFolder(
            @Path("app") folderName: String,
            @Query("modifiedDate") modifiedDate: String? = null
        ): Call<List<Map<String, Any>>>

        /**
         * The raw body is returned so that saveAsset can stream it to disk.
         */
        @GET
        fun requestAsset(
            @Url assetUrl: String
        ): Call<ResponseBody>

        /**
         * The JSON is parsed straight into a flat string map, so it must be a single object with
         * string values.
         */
        @GET
        fun requestJson(
            @Url assetUrl: String
        ): Call<Map<String, String>>
    }
}
