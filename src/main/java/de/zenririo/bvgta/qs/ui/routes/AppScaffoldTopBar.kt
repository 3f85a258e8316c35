package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.Color
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.topActionBar.TopActionBarView
import de.zenririo.ta.ui.theme.colors

class AppScaffoldTopBar(
    private val titleKey: String?,
    private val topBarBackgroundColor: Color?,
    private val onBackButton: (() -> Unit)?,
    private val actions: (@Composable RowScope.() -> Unit)?,
    private val locals: State<Map<String, String>>,
) {
    @Composable
    operator fun invoke() {
        // A null titleKey is localized as an empty key. The back button is shown only when a
        // handler is given, and a null colour falls back to the theme's elevated background.
        TopActionBarView(
            title = TranslationDataManager.localize(locals.value, titleKey ?: ""),
            onBackButton = onBackButton,
            backgroundColor = topBarBackgroundColor ?: MaterialTheme.colors.bdsColorBackgroundElevated,
            actions = actions ?: {},
        )
    }
}
