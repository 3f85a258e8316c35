/*
 * Builds a modal hint as a bottom sheet with a centered icon, a heading, an optional message and
 * one or two full-width buttons. The function keeps no state of its own. The caller decides
 * whether the sheet is shown through showBottomSheet. Every way out reports back through the
 * single onDismiss callback: it passes true only for the confirm button, and false for the cancel
 * button or the sheet's close action.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.SnackbarCloseIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.ta.ui.atomic.assetImage.AssetImage
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheet
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * The caller gets the answer only through onDismiss, so any state change, such as hiding the
 * sheet, must happen in that callback.
 */
@Composable
fun HintBottomSheet(
    heading: String,
    messageText: String? = null,
    confirmText: String,
    cancelText: String? = null,
    showBottomSheet: Boolean = false,
    asset: BdsIconData,
    assetSize: Dp = 160.dp,
    canBeCancelled: Boolean = true,
    onDismiss: (Boolean) -> Unit,
) {
    // These locals are used only to look up the default cancel label when cancelText is null.
    val locals = LocalLanguageSetup.current.locals

    // onClose reports false even when canBeCancelled is false, so closing the sheet still counts
    // as a refusal.
    BottomSheet(
        isDisplayed = showBottomSheet,
        closeIcon = SnackbarCloseIcon(),
        actions = {
            BdsButton(
                variant = BdsButtonVariant.fill,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onDismiss(true)
                },
                text = confirmText,
            )

            if (canBeCancelled) {
                // The spacer and the outline button are added together, so with canBeCancelled
                // false only the confirm button is shown, with no gap below it.
                Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace200.dp))

                BdsButton(
                    variant = BdsButtonVariant.outline,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onDismiss(false)
                    },
                    text = cancelText ?: TranslationDataManager.localize(locals, "profile-overview-abort-button-label"),
                )
            }
        },
        onClose = {
            onDismiss(false)
        },
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Icon
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Width, height and tint are null, so only assetSize sets the image size, 160 dp
                // by default. The image is hidden from screen readers.
                AssetImage(
                    iconData = asset,
                    size = assetSize,
                    width = null,
                    height = null,
                    color = null,
                    ignoredByScreenReader = true,
                )
            }

            // Spacer
            Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace400.dp))

            // Headline
            BdsText(
                modifier =
                Modifier.semantics {
                    // Marking the text as a heading lets screen-reader users jump to it.
                    heading()
                },
                text = heading,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typo.bdsText400CompactBold,
            )

            // With a null message, the message and its 200-token spacer are both skipped. The
            // heading is then followed directly by the closing 400-token spacer.
            if (messageText != null) {
                // Spacer
                Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace200.dp))

                // Message text
                BdsText(
                    text = messageText,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.bdsColorForegroundSubtle,
                )
            }

            // This spacer is always added, so the content keeps a gap above the action buttons.
            Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace400.dp))
        }
    }
}
