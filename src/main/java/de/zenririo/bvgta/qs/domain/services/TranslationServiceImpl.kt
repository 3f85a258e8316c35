package de.zenririo.bvgta.qs.domain.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.AssetManagementRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class TranslationServiceImpl(
    private var translationDataManager: TranslationDataManager,
    private var assetsRepo: AssetManagementRepository,
    private val env: EnvironmentProvider,
    private val store: GetSetValueStore,
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TranslationService {

    companion object {
        private const val STORE_KEY_LAST_LANGUAGE_UPDATE = "STORE_KEY_LAST_LANGUAGE_UPDATE"
    }

    /**
     * Loads local translations and remote translation updates since the last stored update
     * date for the given [language]. Stores the current date when all updates succeeded and
     * sets current language to provided [language].
     * */
    override suspend fun initializeAppLanguage(language: Language) {

        // One key per language, e.g. language key "de" gives "STORE_KEY_LAST_LANGUAGE_UPDATE_DE".
        val key = "${STORE_KEY_LAST_LANGUAGE_UPDATE}_${language.languageKey.uppercase()}"
        val lastLanguageUpdateDate = store.getString(key)

        withContext(dispatcher) {

            // No stored date gives null, so updates are requested without a start date. The stored
            // format yyyy-MM-dd is what LocalDate.parse reads.
            val date = lastLanguageUpdateDate?.let { LocalDate.parse(it) }

            // The date only advances when every remote request succeeded, so failed updates are
            // requested again from the old date next time.
            if (fetchLanguageMapFor(date, language)) {
                store.setString(key, LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
            }

            // Runs even when an update failed, since local translations were still stored.
            selectAppLanguage(language)
        }
    }

    override suspend fun selectAppLanguage(lang: Language) {
        translationDataManager.selectLanguage(lang)
    }

    /**
     * Loads local translations and requests remote translation updates for the given languages
     * and stores the merged translations, remote entries overriding local ones.
     *
     * @param modifiedDate LocalDate? Date from which incremental asset updates are requested
     * @param languages Array<Language>
     * @return Boolean true when all remote requests were successful, false on any error
     *
     * */
    override suspend fun fetchLanguageMapFor(modifiedDate: LocalDate?, vararg languages: Language) : Boolean {

        // Stays true when no languages are passed.
        var success = true
        val env = this.env.get("ENV_APP_ID_TRANSLATIONS")
        // Without this environment value an empty regex list is passed.
        val APP_ID_REGEX_TRANSLATION =
            if (env != null) listOf(Regex(env)) else emptyList()

        languages.forEach { lang ->

            with(lang.languageKey) {

                // 1) Load local translations
                val localLanguageMap: Map<String, String> = assetsRepo.loadLocalTranslationsForLanguage(this)

                // 2) Update translations from remote
                val updateResult = assetsRepo.requestRemoteTranslationUpdates(
                    appIds = APP_ID_REGEX_TRANSLATION,
                    modifiedDate = modifiedDate,
                    languageKey = this
                )

                // One failure makes the whole call return false, but the remaining languages are
                // still processed.
                if(updateResult.isFailure) success = false

                // On duplicate keys the remote value wins; after a failure only the local entries
                // are stored.
                val languageMap = localLanguageMap + updateResult.getOrDefault(emptyMap())

                translationDataManager.updateTranslationData(
                    languageMap = languageMap,
                    language = lang
                )
            }
        }

        return success
    }

    /**
     * Returns currently selected active language
     *
     * @return Language
     * */
    override suspend fun getActiveLanguage() : Language =
        translationDataManager.selectedLanguage.first()


    override fun getActiveLanguageFlow() : Flow<Language> =
        translationDataManager.selectedLanguage


    /**
     * @return LiveData<Map<String, String>> Holds the current language map for the active language
     * */
    override fun languageMapLiveData() : LiveData<Map<String, String>> =
        translationDataManager.translationData.asLiveData()


}
