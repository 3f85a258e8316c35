/*
 * Describes an icon to draw: its identifier, German and English descriptions, which of the two
 * applies, and where the asset comes from. For dynamic assets, withAssetEnvironment reads the
 * language and dark-theme flag from the environment. It then builds the sub path through
 * buildSubPathFor.
 */
package de.zenririo.ta.ui.atomic.bdsIcon

import androidx.compose.runtime.Composable

/**
 * 图标数据。
 *
 * - [subPath] [BdsAssetSource.DYNAMIC] 下由 [buildSubPathFor] 生成，如 `de_light`、`en_dark`。
 */
class BdsIconData(
    val iconIdentifier: String,
    val contentDescriptionDE: String,
    val contentDescriptionEN: String,
    /** 当前语言是否为德语（默认 true） */
    val currentLanguageIsGerman: Boolean = true,
    val source: BdsAssetSource = BdsAssetSource.RESOURCES,
    val subPath: String? = "",
    val ext: String? = "svg",
) {
    companion object {
        /**
         * Example: langKey "fr" with darkTheme false yields "fr_light".
         */
        fun buildSubPathFor(langKey: String, darkTheme: Boolean): String {
            return "${langKey}_${if (darkTheme) "dark" else "light"}"
        }

        /**
         * 用 Composable 形式从 [LocalDynamicAssetEnvironment] 读取语言与暗/亮主题。
         */
        @Composable
        fun withAssetEnvironment(
            light: String,
            environment: DynamicAssetEnvironment? = LocalDynamicAssetEnvironment.current,
            contentDescriptionDe: String,
            contentDescriptionEn: String,
        ): BdsIconData {
            // A missing environment or language key counts as German, so German is the fallback.
            val isDe = (environment?.languageKey ?: "de") == "de"
            return BdsIconData(
                iconIdentifier = light,
                contentDescriptionDE = contentDescriptionDe,
                contentDescriptionEN = contentDescriptionEn,
                currentLanguageIsGerman = isDe,
                source = BdsAssetSource.DYNAMIC,
                subPath = environment?.let { env ->
                    val lang = env.languageKey
                    val dark = env.darkTheme
                    // If either value is missing, subPath is null instead of a half-built path.
                    if (lang != null && dark != null) buildSubPathFor(lang, dark) else null
                },
            )
        }
    }
}
