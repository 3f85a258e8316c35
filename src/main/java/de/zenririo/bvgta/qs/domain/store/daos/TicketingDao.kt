/*
 * Room DAO that stores bought tickets, multi-trip tickets and their details, ticket authorization
 * info, the product catalogue with categories, the selected product, the cart and the purchase
 * history. Reads return LiveData, which Room re-emits when the tables behind a query change.
 * Writes are suspend inserts that replace rows on key conflict, or plain deletes. The composite
 * methods wrap a delete-then-reinsert sequence in one @Transaction, so observers see either the
 * old data or the new data and never a half-emptied table. Calling the delete and insert members
 * one by one gives up that atomicity.
 */
package de.zenririo.bvgta.qs.domain.store.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtMultiTripTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.HistoryTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails
import de.zenririo.bvgta.qs.domain.store.models.tickets.SelectedTicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCart
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategory
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryRelation
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryWithTicketProducts

@Dao
interface TicketingDao {
  @Query("SELECT * FROM booked_tickets")
  fun getAllTickets(): LiveData<List<BoughtTicket>>

  @Query("DELETE FROM booked_tickets")
  fun deleteAllTickets()

  /**
   * With an empty ids list, `not in ()` is true for every row in SQLite, so every stored ticket is
   * deleted.
   */
  @Query("DELETE FROM booked_tickets where ticketId not in (:ids)")
  fun deleteAllTicketsExcept(ids: List<String>)

  @Query("DELETE FROM booked_tickets_auth_info where ticketId not in (:ids)")
  fun deleteAllTicketsAuthInfoExcept(ids: List<String>)

  @Query("SELECT * FROM multi_trip_ticket")
  fun getAllMultiTickets(): LiveData<List<BoughtMultiTripTicket>>

  @Query("DELETE FROM multi_trip_ticket")
  fun deleteAllMultiTripTickets()

  @Query("SELECT * FROM multi_trip_ticket_details")
  fun getAllMultiTripTicketDetails(): LiveData<List<MultiTripTicketDetails>>

  @Query("DELETE FROM multi_trip_ticket_details")
  fun deleteAllMultiTripTicketInfo()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertTicket(ticket: BoughtTicket): Long

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertMultiTripTicket(ticket: BoughtMultiTripTicket): Long

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertMultiTripTicketDetails(ticketDetails: MultiTripTicketDetails)

  /**
   * This is a full replacement: the table is cleared first, so any ticket missing from the list is
   * gone afterwards.
   */
  @Transaction
  suspend fun insertTickets(tickets: List<BoughtTicket>) {
    deleteAllTickets()
    tickets.forEach {
      insertTicket(it)
    }
  }

  @Transaction
  suspend fun insertMultiTripTickets(tickets: List<BoughtMultiTripTicket>) {
    deleteAllMultiTripTickets()
    tickets.forEach {
      insertMultiTripTicket(it)
    }
  }

  /**
   * Unlike insertTickets, rows whose ticketId is in keepTickets survive, and the incoming tickets
   * are then upserted. For example, with stored A, B and C, keepTickets [A] and tickets [B'], the
   * result is A and B'. C is dropped, and the old B is deleted before B' is inserted. The same
   * keep list filters the auth info table before the new auth rows are inserted.
   */
  @Transaction
  suspend fun updateTicketsData(
    tickets: List<BoughtTicket>,
    ticketsAuthInfo: List<TicketAuthorizationInfo>,
    keepTickets: List<String>,
  ) {
    deleteAllTicketsExcept(keepTickets)
    tickets.forEach {
      insertTicket(it)
    }
    deleteAllTicketsAuthInfoExcept(keepTickets)
    ticketsAuthInfo.forEach {
      insertTicketAuthorizationInfo(it)
    }
  }

  @Transaction
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertTicketAuthorizationInfo(ticketAuthorizationInfo: TicketAuthorizationInfo)

  @Query("SELECT * FROM booked_tickets_auth_info")
  fun getAllAuth(): LiveData<List<TicketAuthorizationInfo>>

  /**
   * Both tables are emptied completely with no keep list. Details that are not in
   * ticketsDetailInfo therefore disappear even if their ticket is re-sent.
   */
  @Transaction
  suspend fun updateMultiTicketsData(
    tickets: List<BoughtMultiTripTicket>,
    ticketsDetailInfo: List<MultiTripTicketDetails>,
  ) {
    deleteAllMultiTripTickets()
    tickets.forEach {
      insertMultiTripTicket(it)
    }
    deleteAllMultiTripTicketInfo()
    ticketsDetailInfo.forEach {
      insertMultiTripTicketDetails(it)
    }
  }

  @Transaction
  @Query("SELECT * FROM product_category")
  fun getTicketProductCategoriesWithTicketProducts(): LiveData<List<TicketProductCategoryWithTicketProducts>>

  @Query("DELETE FROM product_category")
  fun clearTicketProductCategories()

  @Query("DELETE FROM product")
  fun clearTicketProducts()

  @Query("DELETE FROM product_category_relation")
  fun clearTicketCategoryProducts()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertTicketProduct(product: TicketProduct): Long

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertTicketProductCategory(category: TicketProductCategory): Long

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertTicketProductCategoryRelation(relation: TicketProductCategoryRelation): Long

  /**
   * Categories, products and relation rows are all cleared before the reinsert, so the catalogue
   * afterwards holds exactly what categories contains. A product listed under two categories is
   * inserted twice, and REPLACE keeps the later copy.
   */
  @Transaction
  suspend fun updateTicketProductCategoriesWithTicketProducts(categories: List<CategoryWithProducts>) {
    clearTicketProductCategories()
    clearTicketProducts()
    clearTicketCategoryProducts()
    categories.forEach {
      insertTicketProductCategoriesWithTicketProducts(it.category, it.products)
    }
  }

  @Transaction
  suspend fun insertTicketProductCategoriesWithTicketProducts(
    category: TicketProductCategory,
    products: List<TicketProduct>
  ) {
    insertTicketProductCategory(category)
    products.forEach {
      insertTicketProduct(it)
      // The relation row links the category's id to the product's id. Without it, the
      // category-with-products query would not return the product under that category.
      insertTicketProductCategoryRelation(
        TicketProductCategoryRelation(
          category.productCategoryId,
          it.productId
        )
      )
    }
  }

  /**
   * This joins product with selected_product, so it emits null when nothing is selected. If more
   * than one row matches, only the first one becomes the value.
   */
  @Transaction
  @Query("SELECT * FROM product, selected_product WHERE selected_product.productId = product.productId")
  fun selectedTicketProduct(): LiveData<TicketProduct?>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun selectTicketProduct(selected: SelectedTicketProduct): Long

  @Query("DELETE FROM selected_product")
  fun clearSelectedTicketProduct()

  /**
   * The product is upserted before it is selected, so the join in selectedTicketProduct can find
   * its row.
   */
  @Transaction
  suspend fun updateAndSelectTicketProduct(product: TicketProduct) {
    insertTicketProduct(product)
    selectTicketProduct(SelectedTicketProduct(productId = product.productId))
  }

  @Query("SELECT * FROM ticket_cart_item")
  fun getCartItems(): LiveData<List<TicketCartItem>>

  /**
   * SUM over an empty ticket_cart_item table yields NULL, not 0.
   */
  @Query("SELECT SUM(quantity) FROM ticket_cart_item")
  fun getCartCount(): LiveData<Int>

  @Query("DELETE FROM ticket_cart_item")
  fun deleteAllCartItems()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertCartItem(ticketCartItem: TicketCartItem): Long

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertOrUpdateCartEntity(entity: TicketCart)

  @Query("DELETE FROM ticket_cart")
  suspend fun deleteCartEntity()

  /**
   * The items are removed first, then the cart row, both inside one transaction.
   */
  @Transaction
  suspend fun deleteCart() {
    deleteAllCartItems()
    deleteCartEntity()
  }

  @Transaction
  suspend fun updateCart(
    cartId: String,
    totalPrice: Int?,
    ticketCartItems: List<TicketCartItem>?,
  ) {
    // A null totalPrice is stored as 0.
    insertOrUpdateCartEntity(TicketCart(cartId = cartId, totalPrice = totalPrice ?: 0))
    // Items are only replaced when a new list is given
    ticketCartItems?.let {
      deleteAllCartItems()
      it.forEach { cartItem ->
        insertCartItem(cartItem)
      }
    }
  }

  @Query("SELECT * FROM ticket_cart")
  fun getCart(): LiveData<TicketCart?>

  @Query("DELETE FROM booked_tickets_auth_info")
  fun deleteAllTicketsAuthInfo()

  @Query("DELETE FROM purchase_history_entry")
  fun deleteAllHistoryTickets()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertHistoryTicket(ticket: HistoryTicket)

  /**
   * The history is fully replaced on each call.
   */
  @Transaction
  suspend fun replaceHistoryTickets(tickets: List<HistoryTicket>) {
    deleteAllHistoryTickets()
    tickets.forEach {
      insertHistoryTicket(it)
    }
  }

  /**
   * The newest entries come first, ordered by ticketAdded.
   */
  @Query("SELECT * FROM purchase_history_entry ORDER BY ticketAdded DESC")
  fun getAllHistoryTickets(): LiveData<List<HistoryTicket>>
}
