/*
 * Callback-based contract for customer data, addresses, orders and invoices. Most calls are keyed
 * by customerId; fetchCustomer and updateCustomer take a userId instead. Results come back raw as
 * maps, lists of maps, an Int or a String inside Result. sendInvoiceAsMail is the exception and
 * reports only a Boolean. The callbacks of downloadInvoice, generateInvoiceForOrder,
 * getAllInvoices and getAllOrders are nullable and default to null, so callers may send those
 * requests without listening for the outcome.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerDataDTOForUpdating
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceAsMailParams
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceGenerationParams
import de.zenririo.bvgta.qs.persistence.preferences.Language

interface CustomerRepository {
    fun createAddress(customerId: String, newAddress: CustomerAddress, callback:(Result<String>) -> Unit)
    fun deleteAddress(customerId: String, addressId: String, callback:(Result<Int>) -> Unit)
    fun downloadInvoice(customerId: String, invoiceNumber: String, callback: ((Result<String>) -> Unit)? = null)
    fun fetchCustomer(userId: String, language: Language, callback: (Result<Map<String, Any>>) -> Unit)
    fun generateInvoiceForOrder(customerId: String, orderNumber: String, params: InvoiceGenerationParams, callback: ((Result<Map<*, *>>) -> Unit)? = null)
    fun getAddress(customerId: String, addressId: String, callback: (Result<Map<*, *>>) -> Unit)
    fun getAllAddresses(customerId: String, callback: (Result<List<Map<*, *>>>) -> Unit)
    /**
     * from, to, offset and limit are all nullable and default to null, so each can be left out
     * independently; getAllOrders takes the same set.
     */
    fun getAllInvoices(customerId: String, from: String? = null, to: String? = null, offset: Int? = null, limit: Int? = null, callback: ((Result<Map<*, *>>) -> Unit)? = null)
    fun getAllOrders(customerId: String, from: String? = null, to: String? = null, offset: Int? = null, limit: Int? = null, callback: ((Result<Map<*, *>>) -> Unit)? = null)
    /**
     * Language is passed here and to fetchCustomer only, and the outcome is a bare Boolean with no
     * error detail.
     */
    fun sendInvoiceAsMail(customerId: String, language: Language, params: InvoiceAsMailParams, callback: (Boolean) -> Unit)
    fun updateAddress(customerId: String, addressId: String, updatedAddress: CustomerAddress, callback: (Result<Int>) -> Unit)
    fun updateCustomer(userId: String, updatedCustomer: CustomerDataDTOForUpdating, callback: (Result<Map<String, Any>>) -> Unit)

}
