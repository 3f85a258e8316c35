/*
 * Action pairing an OrderInfo list with a clearOnUpdate flag that is false unless given
 * explicitly.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.customer.OrderInfo

data class SetOrders(
    val orders: List<OrderInfo>,
    val clearOnUpdate: Boolean = false,
) : Action
