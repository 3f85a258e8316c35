/*
 * Declares one delete-all query per local table and two transactional helpers that call them in
 * sequence to reset the database. wipeCompleteAppData empties all 22 tables, while wipeUserData
 * empties 15 and leaves the other 7 untouched. Every method is suspend, so callers run them from a
 * coroutine. The interface carries no @Dao annotation itself, so its queries take effect through a
 * Room DAO that extends it.
 */
package de.zenririo.bvgta.qs.domain.store.daos

import androidx.room.Query
import androidx.room.Transaction

interface RoomBaseDao {

    /**
     * An unconditional DELETE removes every row but keeps the table and its schema, so the table
     * can take new inserts straight away.
     */
    @Query("DELETE FROM multi_trip_ticket")
    suspend fun clearBoughtMultiTripTicket()

    @Query("DELETE FROM bought_ticket")
    suspend fun clearBoughtTicket()

    @Query("DELETE FROM history_ticket")
    suspend fun clearHistoryTicket()

    @Query("DELETE FROM customer_address")
    suspend fun clearCustomerAddress()

    @Query("DELETE FROM customer_data")
    suspend fun clearCustomerData()

    @Query("DELETE FROM invoice_info")
    suspend fun clearInvoiceInfoList()

    @Query("DELETE FROM location_stop_results")
    suspend fun clearLocationStopResults()

    @Query("DELETE FROM multi_ticket_detail_info")
    suspend fun clearMultiTicketDetailInfo()

    @Query("DELETE FROM order_info")
    suspend fun clearOrderInfoList()

    @Query("DELETE FROM payment_method_config_option")
    suspend fun clearPaymentMethodConfigOption()

    @Query("DELETE FROM payment_method_default")
    suspend fun clearPaymentMethodDefault()

    @Query("DELETE FROM payment_method_registered")
    suspend fun clearPaymentMethodRegistered()

    @Query("DELETE FROM query_stop_results")
    suspend fun clearQueryStopResults()

    @Query("DELETE FROM search_stops_history_item")
    suspend fun clearSearchHistory()

    @Query("DELETE FROM selected_ticket")
    suspend fun clearSelectedTicketProduct()

    @Query("DELETE FROM ticket_authorization_info")
    suspend fun clearTicketAuthorizationInfo()

    @Query("DELETE FROM ticket_cart")
    suspend fun clearTicketCart()

    @Query("DELETE FROM ticket_cart_item")
    suspend fun clearTicketCartItem()

    @Query("DELETE FROM ticket_category_products")
    suspend fun clearTicketCategoryProducts()

    @Query("DELETE FROM ticket_product_categories")
    suspend fun clearTicketProductCategories()

    @Query("DELETE FROM ticket_products")
    suspend fun clearTicketProducts()

    @Query("DELETE FROM users")
    suspend fun clearUsers()

    @Transaction
    suspend fun wipeCompleteAppData() {
        clearBoughtMultiTripTicket()
        clearBoughtTicket()
        clearHistoryTicket()
        clearCustomerAddress()
        clearCustomerData()
        clearInvoiceInfoList()
        clearLocationStopResults()
        clearMultiTicketDetailInfo()
        clearOrderInfoList()
        clearPaymentMethodConfigOption()
        clearPaymentMethodDefault()
        clearPaymentMethodRegistered()
        clearQueryStopResults()
        clearSearchHistory()
        clearSelectedTicketProduct()
        clearTicketAuthorizationInfo()
        clearTicketCart()
        clearTicketCartItem()
        clearTicketCategoryProducts()
        clearTicketProductCategories()
        clearTicketProducts()
        clearUsers()
    }

    // Stop search data and the ticket product catalogue are kept
    @Transaction
    suspend fun wipeUserData() {
        // This uses the same single-transaction rollback as the full wipe; besides the tables
        // named in the note above, selected_ticket is also not cleared.
        clearBoughtMultiTripTicket()
        clearBoughtTicket()
        clearHistoryTicket()
        clearCustomerAddress()
        clearCustomerData()
        clearInvoiceInfoList()
        clearMultiTicketDetailInfo()
        clearOrderInfoList()
        clearPaymentMethodConfigOption()
        clearPaymentMethodDefault()
        clearPaymentMethodRegistered()
        clearTicketAuthorizationInfo()
        clearTicketCart()
        clearTicketCartItem()
        clearUsers()
    }
}
