/*
 * Describes a purchase sheet's content: three text keys, and flags for login, payment creation,
 * payment selection, the purchase button and express payments, each flag defaulting to false.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import de.zenririo.bvgta.qs.ui.routes.profile.payment.SelectPaymentItemModel

data class SheetConfig(
    val headlineKey: String,
    val messageKey: String,
    val purchaseLabelKey: String = "",
    val showLogin: Boolean = false,
    val showPaymentCreation: Boolean = false,
    val showPaymentSelection: Boolean = false,
    val showPurchaseButton: Boolean = false,
    val showExpressPayments: Boolean = false,
    var paymentMethod: SelectPaymentItemModel? = null,
)
