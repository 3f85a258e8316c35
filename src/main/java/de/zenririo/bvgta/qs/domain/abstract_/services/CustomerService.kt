/*
 * Declares customer account operations for profile data, cards, addresses, invoices and orders.
 * Every call reports back through a callback instead of returning data, so results are presumably
 * kept elsewhere and callers learn only of success or failure. Address creation and invoice
 * downloads or generation pass back a String, or null, instead of a flag.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import de.zenririo.bvgta.qs.domain.store.models.LocalDateRange
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerDataDTOForUpdating

interface CustomerService {

    /**
     * The callback is optional and defaults to null, so a caller can fire a refresh and not wait
     * for its outcome.
     */
    fun fetchCustomerData(callback: ((success: Boolean) -> Unit)? = null)
    fun updateCustomerData(updatedCustomer: CustomerDataDTOForUpdating, callback: (success: Boolean) -> Unit)
    fun updateCustomerCardAzubi(number: String, callback: (success: Boolean) -> Unit)
    fun updateCustomerCardVbb(number: String, callback: (success: Boolean) -> Unit)
    fun getAllAddresses(callback: (success: Boolean) -> Unit)
    fun getAddress(addressId: String, callback: (success: Boolean) -> Unit)
    fun updateAddress(addressId: String, updatedAddress: CustomerAddress, callback: (success: Boolean) -> Unit)
    /**
     * Passes the new address id to the callback, or null when no id is available.
     */
    fun createAddress(newAddress: CustomerAddress, callback: (addressId: String?) -> Unit)
    fun deleteAddress(addressId: String, callback: (success: Boolean) -> Unit)
    /**
     * A null dateRange, the default, applies no date limit on this interface; the same holds for
     * getAllOrders.
     */
    fun getAllInvoices(dateRange: LocalDateRange? = null, callback: ((success: Boolean) -> Unit)? = null)
    fun getAllOrders(dateRange: LocalDateRange? = null, callback: ((success: Boolean) -> Unit)? = null)
    /**
     * The callback receives a String, not a Boolean flag, or null on failure.
     */
    fun downloadInvoice(invoiceNumber: String, callback: ((success: String?) -> Unit)? = null)
    /**
     * Unlike its neighbours, the nullable callback has no default, so every caller must pass one,
     * even if it is null.
     */
    fun sendInvoiceAsMail(invoiceNumber: String, callback: ((success: Boolean) -> Unit)?)
    /**
     * Like downloadInvoice, this callback receives a String or null rather than a Boolean.
     */
    fun generateInvoiceForOrder(orderNumber: String, addressId: String, callback: ((success: String?) -> Unit)?)
}
