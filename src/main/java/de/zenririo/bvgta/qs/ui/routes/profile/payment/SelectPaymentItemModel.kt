/*
 * Pairs a registered payment method with UI flags and a label id, and derives its display text.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.utils.ensureNull

data class SelectPaymentItemModel(
    var item: RegisteredPaymentMethod,
    var selected: Boolean = false,
    var selectable: Boolean = false,
    var deletable: Boolean = true,
    var labelId: String
) {
    /**
     * This is computed on each read. PAYPAL joins the non-null holder and email with ", ".
     * CREDIT_CARD with ccType T and digits 1234 gives "T, *****1234". Unknown methods give an
     * empty string.
     */
    val description: String
        get() {
            return when (item.paymentMethod) {
                "PAYPAL" -> listOf(
                    item.holder?.ensureNull,
                    item.email?.ensureNull
                ).filterNotNull().joinToString(", ")

                "GOOGLE_PAY" -> item.email ?: ""
                "SEPA" -> item.iban ?: ""
                "CREDIT_CARD" -> (item.ccType
                    ?: "") + ", *****" + (item.digits ?: "")

                else -> ""
            }
        }
}
