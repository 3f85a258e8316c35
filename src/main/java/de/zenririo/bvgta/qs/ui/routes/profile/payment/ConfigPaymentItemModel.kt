/*
 * Pairs a payment configuration option with a mutable label identifier.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOption

data class ConfigPaymentItemModel(
    val item: PaymentMethodConfigOption,
    var labelId: String
)
