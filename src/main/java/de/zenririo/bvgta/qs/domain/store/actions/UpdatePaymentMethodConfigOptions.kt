/*
 * Carries the list of payment method config options as a store Action, compared by value.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOption

data class UpdatePaymentMethodConfigOptions(val methods: List<PaymentMethodConfigOption>): Action
