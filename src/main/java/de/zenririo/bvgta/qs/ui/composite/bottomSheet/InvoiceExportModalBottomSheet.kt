/*
 * Shows a modal bottom sheet with two ways to export invoices: a filled button that calls onAsMail
 * and an outlined button that calls onDownload. Every visible string comes from
 * TranslationDataManager.localize with the locals of the current LocalLanguageSetup, so callers
 * pass translation keys rather than text. The sheet keeps no state of its own: whether it shows
 * comes from showBottomSheet, and closing it is passed on through onDismiss.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.SnackbarCloseIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheet

/**
 * Each button click only calls its own callback and never calls onDismiss. Note that
 * cancelLanguageKey labels the button that calls onDownload.
 */
@Composable
fun InvoiceExportModalBottomSheet(
    showBottomSheet: Boolean = false,
    headingLanguageKey: String = "profile-invoices-export-sheet-heading",
    messageLanguageKey: String = "profile-invoices-export-sheet-hint",
    confirmLanguageKey: String = "profile-invoices-export-sheet-email",
    cancelLanguageKey: String = "profile-invoices-export-sheet-download",
    onDismiss: () -> Unit,
    onAsMail: () -> Unit,
    onDownload: () -> Unit
) {

    // Read from the composition local, so the strings follow whatever language setup an enclosing
    // provider supplies.
    val userLanguageSetup = LocalLanguageSetup.current
    // A new close icon value is created on each recomposition and handed to the sheet as its close
    // icon.
    val backButton = SnackbarCloseIcon()

    // Despite its name, this holds the localized heading text rather than a key.
    val bottomSheetHeadingLanguageKey = TranslationDataManager.localize(
        locals = userLanguageSetup.locals,
        key = headingLanguageKey
    )

    BottomSheet(
        isDisplayed = showBottomSheet,
        headline = bottomSheetHeadingLanguageKey,
        closeIcon = backButton,
        onClose = {
            onDismiss()
        },
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The localized hint is the only body content above the actions.
                BdsText(
                    text = TranslationDataManager.localize(
                        locals = userLanguageSetup.locals,
                        key = messageLanguageKey
                    ),
                )

                // The larger bdsSpace400 gap separates the hint from the buttons, while the two
                // buttons are separated by bdsSpace200.
                Spacer(
                    modifier = Modifier.size(BdsTokensGlobal.bdsSpace400.dp)
                )

            }
        },
        actions = {
            BdsButton(

                modifier = Modifier
                    .fillMaxWidth(),
                variant = BdsButtonVariant.fill,

                text = TranslationDataManager.localize(
                    locals = userLanguageSetup.locals,
                    key = confirmLanguageKey
                ),
                onClick = {
                    onAsMail()
                }
            )
            Spacer(
                modifier = Modifier.size(BdsTokensGlobal.bdsSpace200.dp)
            )


            BdsButton(
                modifier = Modifier
                    .fillMaxWidth(),
                variant = BdsButtonVariant.outline,

                text = TranslationDataManager.localize(
                    locals = userLanguageSetup.locals,
                    key = cancelLanguageKey
                ),
                onClick = {
                    onDownload()
                }
            )


        },

        )
}
