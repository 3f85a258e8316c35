/*
 * Room DAO for customer data, addresses, orders and invoices. Single inserts use REPLACE. Whole
 * tables are read either through suspend calls or as LiveData that emits again when the table
 * changes. The three set and update methods swap a table's full contents inside one transaction by
 * deleting every row before inserting the new list.
 */
package de.zenririo.bvgta.qs.domain.store.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceInfo
import de.zenririo.bvgta.qs.domain.store.models.customer.OrderInfo

@Dao
interface CustomerDao {
    /**
     * REPLACE drops any existing row whose key conflicts and writes this one; the returned Long is
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomerData(customer: CustomerData): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAddress(provider: CustomerAddress?): Long

    /**
     * Deletes by the customer_id column, whatever the parameter name suggests.
     */
    @Query("DELETE FROM address_data WHERE customer_id = :addressId")
    fun deleteAddress(addressId: String)

    @Query("DELETE FROM address_data")
    fun deleteAllAddresses()

    @Query("SELECT * FROM address_data WHERE customer_id = :addressId")
    fun getAddress(addressId: String): LiveData<CustomerAddress?>

    @Query("SELECT * FROM address_data")
    fun getAllAddresses(): LiveData<List<CustomerAddress>>

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM customer_data")
    suspend fun getCustomerData(): CustomerData?

    @Query("SELECT * FROM customer_data")
    fun getLiveCustomerData(): LiveData<CustomerData?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrder(order: OrderInfo): Long
    @Query("DELETE FROM order_info")
    fun deleteAllOrders()
    @Query("SELECT * FROM order_info")
    fun getAllOrders(): LiveData<List<OrderInfo>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInvoice(order: InvoiceInfo): Long
    @Query("DELETE FROM invoice_info")
    fun deleteAllInvoices()
    @Query("SELECT * FROM invoice_info")
    fun getAllInvoices(): LiveData<List<InvoiceInfo>>

    /**
     * Runs as one transaction, so a failure rolls back the deletion too, and an empty list leaves
     * the table empty; setOrders and setInvoices below follow the same pattern.
     */
    @Transaction
    suspend fun updateManyAddresses(addresses: List<CustomerAddress>) {
        deleteAllAddresses()
        for (address in addresses) {
            insertAddress(address)
        }
    }

    @Transaction
    suspend fun setOrders(orders: List<OrderInfo>) {
        deleteAllOrders()
        for (order in orders) {
            insertOrder(order)
        }
    }
    @Transaction
    suspend fun setInvoices(orders: List<InvoiceInfo>)
    {
        deleteAllInvoices()
        for (order in orders) {
            insertInvoice(order)
        }
    }
}
