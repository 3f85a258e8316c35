@file:JvmName("TranslationDataManagerKt")

package de.zenririo.bvgta.qs.persistence.preferences

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Readers with no provider above them get a new default LanguageSetup.
 */
val LocalLanguageSetup: ProvidableCompositionLocal<LanguageSetup> = compositionLocalOf { LanguageSetup() }
