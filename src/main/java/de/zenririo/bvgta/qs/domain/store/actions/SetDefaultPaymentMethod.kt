/*
 * Action holding a DefaultPaymentMethod from the payment models; the field type requires a
 * non-null value.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.payment.DefaultPaymentMethod

data class SetDefaultPaymentMethod(val defaultMethod: DefaultPaymentMethod) : Action
