/*
 * Builds a bottom sheet that asks the user to consent to transferability by configuring the shared
 * HintBottomSheet. The heading and the confirm and cancel labels are looked up under fixed keys in
 * the given locals map through TranslationDataManager. The illustration is fixed at 80 dp, and
 * visibility and the dismiss callback are passed through unchanged.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigHintIllustration
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager

/**
 * With the default arguments the sheet starts hidden and every text lookup gets an empty locals
 * map.
 */
@Composable
fun TransferabilityHintBottomSheet(
    showBottomSheet: Boolean = false,
    locals: Map<String, String> = emptyMap(),
    onDismiss: (consent: Boolean) -> Unit
) {
    HintBottomSheet(
        heading = TranslationDataManager.localize(
            locals = locals,
            key = "purchase-config-transferability-heading"
        ),
        confirmText = TranslationDataManager.localize(
            locals = locals,
            key = "purchase-config-transferability-consent"
        ),
        cancelText = TranslationDataManager.localize(
            locals = locals,
            key = "purchase-config-transferability-abort"
        ),
        showBottomSheet = showBottomSheet,
        asset = PurchaseConfigHintIllustration(),
        assetSize = 80.dp,
        onDismiss = onDismiss
    )
}
