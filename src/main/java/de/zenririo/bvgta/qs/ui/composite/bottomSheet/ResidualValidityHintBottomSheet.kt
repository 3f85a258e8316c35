/*
 * Builds localized texts for a hint about remaining validity days and hands them, with an
 * illustration, to HintBottomSheet. The heading joins a localized prefix, the day count and a
 * singular or plural ending, and the message appends the selected month and a period. Visibility
 * and the dismiss callback pass straight through.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigHintIllustration
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager

@Composable
fun ResidualValidityHintBottomSheet(
    showBottomSheet: Boolean = false,
    remainingDays: Int,
    selectedMonth: String,
    locals: Map<String, String> = mapOf(),
    onDismiss: (Boolean) -> Unit
) {
    // With remainingDays 1 the singular ending key is used; 0, 3 or any other value picks the
    // plural key, giving "<prefix> 3 <plural ending>".
    val heading = "${
        TranslationDataManager.localize(
            locals,
            "purchase-config-residual-validity-heading"
        )
    } ${remainingDays} ${
        if (remainingDays == 1)
            TranslationDataManager.localize(locals, "purchase-config-residual-validity-heading-end-singular")
        else
            TranslationDataManager.localize(locals, "purchase-config-residual-validity-heading-end-plural")
    }"

    // selectedMonth is inserted as given, so its format comes from the caller.
    val text = "${
        TranslationDataManager.localize(
            locals, "purchase-config-residual-validity-message"
        )
    } $selectedMonth."

    // The consent and abort labels become the sheet's confirm and cancel texts.
    val consentButton =
        TranslationDataManager.localize(locals, "purchase-config-residual-validity-consent")
    val abortButton =
        TranslationDataManager.localize(locals, "purchase-config-residual-validity-abort")

    val info = PurchaseConfigHintIllustration()

    HintBottomSheet(
        heading = heading,
        messageText = text,
        confirmText = consentButton,
        cancelText = abortButton,
        showBottomSheet = showBottomSheet,
        asset = info,
        assetSize = 80.dp,
        onDismiss = onDismiss
    )
}
