package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class AppScaffoldBottomContent(
    private val bottomContent: (@Composable (Map<String, String>) -> Unit)?,
    private val hasBottomNavigation: Boolean,
    private val locals: State<Map<String, String>>,
) {

    @Composable
    operator fun invoke() {
        // Custom content is emitted first. BottomNavigation follows, shown only with the flag.
        bottomContent?.invoke(locals.value)
        BottomNavigation(visible = hasBottomNavigation, languageMap = locals.value)
    }
}
