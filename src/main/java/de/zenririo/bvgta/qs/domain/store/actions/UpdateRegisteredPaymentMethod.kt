/*
 * Carries the list of registered payment methods as a store Action, compared by value.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod

data class UpdateRegisteredPaymentMethod(val methods: List<RegisteredPaymentMethod>): Action
