/*
 * Factory object where each call returns a new Compose MutableState<Boolean> that starts at false,
 * for use as an initial state supplier.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PaymentSelectionConfirmDeleteSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
