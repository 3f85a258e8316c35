@file:JvmName("TranslationDataManagerKt")

package de.zenririo.bvgta.qs.persistence.preferences

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Readers with no provider above them get a new default LanguageSetup.
 */
val LocalLanguageSetup: ProvidableCompositionLocal<LanguageSetup> = compositionLocalOf { LanguageSetup() }

/**
 * The app's one preferences DataStore: the translations and the legacy login name live in it.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
