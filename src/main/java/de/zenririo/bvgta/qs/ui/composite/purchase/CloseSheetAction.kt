/*
 * Bundles the dismiss callback, coroutine scope, sheet state and open flag into a no-argument
 * callback that passes them all to closeBottomSheet, giving onDismiss both directly and wrapped in
 * a CloseSheetDismissAction.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

class CloseSheetAction(
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    /**
     * A new CloseSheetDismissAction is built on every call, wrapping the same onDismiss each time.
     */
    override fun invoke() = closeBottomSheet(
        scope,
        sheetState,
        onDismiss,
        openBottomSheet,
        CloseSheetDismissAction(onDismiss),
    )
}
