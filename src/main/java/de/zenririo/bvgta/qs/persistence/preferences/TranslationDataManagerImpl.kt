/*
 * Stores each language's translation map as a JSON string in a preferences DataStore, under that
 * language's key, and stores the selected language's key under a fixed entry. Both flows re-read
 * the store on every change: one resolves the selected language, the other decodes the selected
 * language's JSON into a map.
 */
package de.zenririo.bvgta.qs.persistence.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

abstract class TranslationDataManagerImpl(
    private val dataStore: DataStore<Preferences>, private val defaultLanguage: Language
) : TranslationDataManager {

    companion object {
        const val LANGUAGE_SELECTED = "current_language"
        /**
         * Falls back to German whenever no valid selection is stored.
         */
        fun getInstance(context: Context): TranslationDataManager = object : TranslationDataManagerImpl(
            context.dataStore, Language.GERMAN
        ) {}
    }

    /**
     * Emits the default language when no language is selected or the stored key matches no
     * Language value.
     */
    override val selectedLanguage: Flow<Language> =
        dataStore.data.map { prefs ->
            Language.values().firstOrNull { it.languageKey == prefs[stringPreferencesKey(LANGUAGE_SELECTED)] } ?: defaultLanguage
        }

    override val translationData: Flow<Map<String, String>> = dataStore.data.map { prefs ->
        val key = prefs[stringPreferencesKey(LANGUAGE_SELECTED)]
        // Yields an empty map when nothing is selected or no JSON is stored for the selection, for
        // example when a language is selected before updateTranslationData has saved its map.
        if (key != null && prefs.contains(stringPreferencesKey(key))) {
            val jsonMap = prefs[stringPreferencesKey(key)] ?: defaultLanguage.languageKey
            val type = object : TypeToken<Map<String, String>>() {}.type
            val gson = Gson()
            gson.fromJson<Map<String, String>>(jsonMap, type)!!
        } else {
            emptyMap()
        }
    }

    /**
     * Reads one snapshot via first(), so this reports whether translations were stored for the
     * language, not whether it is selected.
     */
    override suspend fun languageAvailable(language: Language): Boolean = dataStore.data.map { prefs ->
        prefs.contains(stringPreferencesKey(language.languageKey))
    }.first()

    override suspend fun selectLanguage(lan: Language) {
        dataStore.edit { prefs ->
            prefs[stringPreferencesKey(LANGUAGE_SELECTED)] = lan.languageKey
        }
    }

    /**
     * Replaces the language's whole stored map with new JSON, and translationData re-emits if that
     * language is selected.
     */
    override suspend fun updateTranslationData(languageMap: Map<String, String>, language: Language) {
        dataStore.edit { prefs ->
            prefs[stringPreferencesKey(language.languageKey)] = Gson().toJson(languageMap)
        }
    }
}
