/*
 * Contract for selecting a language and for storing and observing its key-to-text translations,
 * plus a static lookup helper.
 */
package de.zenririo.bvgta.qs.persistence.preferences

import kotlinx.coroutines.flow.Flow

interface TranslationDataManager {

    suspend fun selectLanguage(lan: Language)

    suspend fun updateTranslationData(languageMap: Map<String, String>, language: Language)

    val translationData: Flow<Map<String, String>>
    val selectedLanguage: Flow<Language>

    suspend fun languageAvailable(language: Language): Boolean

    companion object {
        fun localize(locals: Map<String, String>? = emptyMap(), key: String, vararg varargs: String): String {
            // Falls back to the key itself when the map is null or lacks it; for example, {"hi":
            // "Hi %s"} with key "hi" and argument "there" gives "Hi there".
            return if (locals?.get(key) != null) String.format(locals[key]!!, *varargs) else key
        }
    }

}
