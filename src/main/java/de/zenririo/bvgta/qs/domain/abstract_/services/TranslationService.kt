/*
 * Declares app language handling: the active language as a Flow or through suspend calls, and
 * translated strings as LiveData.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import androidx.lifecycle.LiveData

import de.zenririo.bvgta.qs.persistence.preferences.Language

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow

interface TranslationService {
    fun getActiveLanguageFlow(): Flow<Language>
    fun languageMapLiveData(): LiveData<Map<String, String>>

    suspend fun getActiveLanguage(): Language
    suspend fun initializeAppLanguage(language: Language)
    suspend fun selectAppLanguage(lang: Language)

    /**
     * Since modifiedDate precedes the vararg, callers skipping it must name languages.
     */
    suspend fun fetchLanguageMapFor(modifiedDate: LocalDate? = null, vararg languages: Language): Boolean
}
