/*
 * Bundles the customer's addresses, profile data, orders and invoices as read-only state flows,
 * and routes customer actions to writes on the Room customer DAO. The reducer receives the
 * RoomStore rather than the app state, and it never touches these flows.
 */
package de.zenririo.bvgta.qs.domain.store.states

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.actions.DeleteAddress
import de.zenririo.bvgta.qs.domain.store.actions.GetAddress
import de.zenririo.bvgta.qs.domain.store.actions.SetInvoices
import de.zenririo.bvgta.qs.domain.store.actions.SetOrders
import de.zenririo.bvgta.qs.domain.store.actions.UpdateAddresses
import de.zenririo.bvgta.qs.domain.store.actions.UpdateCustomerData
import de.zenririo.bvgta.qs.domain.store.actions.UpdateInvoice
import de.zenririo.bvgta.qs.domain.store.actions.UpdateOrder
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceInfo
import de.zenririo.bvgta.qs.domain.store.models.customer.OrderInfo
import de.zenririo.bvgta.qs.domain.store.persistence.RoomStore
import kotlinx.coroutines.flow.StateFlow

/**
 * customerAddresses and customerData are vars, so their flow objects can be replaced. The orders
 * and invoices flows stay fixed for the life of the instance.
 */
data class CustomerState(
    var customerAddresses: StateFlow<List<CustomerAddress>>,
    var customerData: StateFlow<CustomerData?>,
    val orders: StateFlow<List<OrderInfo>>,
    val invoices: StateFlow<List<InvoiceInfo>>
) {
    companion object {
        /**
         * Tests the action against each type with separate ifs rather than else branches, and
         * suspends on each DAO call before returning. An action matching none of these types does
         * nothing.
         */
        suspend fun reducer(room: RoomStore, action: Action) {
            if (action is UpdateCustomerData) {
                room.customerDao().insertCustomerData(action.data)
            }
            if (action is GetAddress) {
                room.customerDao().getAddress(action.addressId)
            }
            if (action is UpdateAddresses) {
                // Hands over the whole address list in one DAO call rather than one call per
                // address.
                room.customerDao().updateManyAddresses(action.addresses)
            }
            if (action is DeleteAddress) {
                room.customerDao().deleteAddress(action.addressId)
            }
            if (action is SetInvoices) {
                // Invoices come in two forms: a whole list through setInvoices here, and a single
                // invoice through insertInvoice below.
                room.customerDao().setInvoices(action.invoices)
            }
            if (action is UpdateInvoice) {
                room.customerDao().insertInvoice(action.invoice)
            }
            if (action is SetOrders) {
                // Orders use the same two forms as invoices.
                room.customerDao().setOrders(action.orders)
            }
            if (action is UpdateOrder) {
                room.customerDao().insertOrder(action.order)
            }
        }

    }
}
