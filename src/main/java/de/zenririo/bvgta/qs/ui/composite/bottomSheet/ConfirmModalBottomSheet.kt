/*
 * Shows a modal confirmation sheet whose heading, message and button labels are looked up by key
 * and localized through TranslationDataManager for the current language setup. The caller alone
 * decides whether it is visible through showBottomSheet, since nothing here holds state or hides
 * the sheet after a choice. Every path ends in a callback: confirm reports true, cancel reports
 * false, and closing reports false unless onDismiss is given.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.persistence.preferences.SnackbarCloseIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheet
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * The default confirm and cancel keys are logout and abort labels, so a call that passes only
 * heading and message keys yields a logout confirmation.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun ConfirmModalBottomSheet(
    headingLanguageKey: String,
    messageLanguageKey: String,
    confirmLanguageKey: String = "profile-overview-logout-button-label",
    canBeCancelled: Boolean = true,
    cancelLanguageKey: String = "profile-overview-abort-button-label",
    showBottomSheet: Boolean = false,
    topContent: (@Composable () -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onResult: (Boolean) -> Unit
) {
    val languageSetup = LocalLanguageSetup.current
    // Read once per composition and reused for all four label lookups below.
    val locals = languageSetup.locals
    // Built anew on every recomposition because it is not wrapped in remember.
    val data = SnackbarCloseIcon()
    BottomSheet(
        showBottomSheet,
        closeIcon = data,
        // Without a dismiss handler, dismissing counts as a negative result
        onClose = {
            if (onDismiss != null) {
                onDismiss()
            } else {
                onResult(false)
            }
        },
        actions = {
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                text = TranslationDataManager.localize(locals, confirmLanguageKey),
                variant = BdsButtonVariant.fill,
                onClick = {
                    onResult(true)
                }
            )
            if (canBeCancelled) {
                // The spacer and cancel button appear together only when canBeCancelled is true.
                // Otherwise confirm is the only action, and closing the sheet is the only way to
                // decline.
                Spacer(
                    modifier = Modifier.size(
                        BdsTokensGlobal.bdsSpace200.dp
                    )
                )
                BdsButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = TranslationDataManager.localize(locals, cancelLanguageKey),
                    variant = BdsButtonVariant.outline,
                    onClick = {
                        onResult(false)
                    }
                )
            }
        },
        content = {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = if (topContent != null) {
                    // With top content, the heading and message are centred under it; without it,
                    // they are start-aligned.
                    Alignment.CenterHorizontally
                } else {
                    Alignment.Start
                }
            ) {
                // The full-width box centres the caller's top content regardless of its own width.
                topContent?.let { composable ->
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        composable()
                    }
                }
                // Heading semantics let screen readers announce this text as the sheet's title.
                BdsText(
                    text = TranslationDataManager.localize(locals, headingLanguageKey),
                    style = MaterialTheme.typo.bdsText400CompactBold,
                    modifier = Modifier.semantics { heading() }
                )
                Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace200.dp))
                BdsText(
                    text = TranslationDataManager.localize(locals, messageLanguageKey),
                    color = MaterialTheme.colors.bdsColorForegroundSubtle
                )
                // The trailing gap after the message uses a different spacing token from the
                // heading-to-message gap.
                Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace400.dp))
            }
        }
    )
}
