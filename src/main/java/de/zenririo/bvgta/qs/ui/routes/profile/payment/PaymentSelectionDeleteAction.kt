/*
 * Action that opens the confirm-delete sheet by setting the shared flag to true, and records the
 * uid of the option's item as the item to delete.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.runtime.MutableState

class PaymentSelectionDeleteAction(
    private val option: SelectPaymentItemModel,
    private val showConfirmDeleteSheet: MutableState<Boolean>,
    private val toDeleteId: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        showConfirmDeleteSheet.value = true
        toDeleteId.value = option.item.uid
    }
}
