/*
 * Holds the ticketing part of the app state as observable streams and maps ticketing actions onto
 * writes through the Room store's ticketing DAO. Selected product, catalogue, bought, multi-trip
 * and history tickets, authorization info, multi-trip details and cart are StateFlow values, while
 * cart items and cart count are LiveData. The reducer never assigns these fields. It only hands
 * each action's payload to a DAO call, so a caller must run it from a coroutine and read results
 * from the streams.
 */
package de.zenririo.bvgta.qs.domain.store.states

import androidx.lifecycle.LiveData
import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.actions.AddMultiTripTicketDetails
import de.zenririo.bvgta.qs.domain.store.actions.AddMultiTripTickets
import de.zenririo.bvgta.qs.domain.store.actions.AddTicketAuthorizationInfo
import de.zenririo.bvgta.qs.domain.store.actions.AddTicketProductCategories
import de.zenririo.bvgta.qs.domain.store.actions.AddTickets
import de.zenririo.bvgta.qs.domain.store.actions.ClearSelectedTicketProduct
import de.zenririo.bvgta.qs.domain.store.actions.DeleteCart
import de.zenririo.bvgta.qs.domain.store.actions.DeleteMultiTripTickets
import de.zenririo.bvgta.qs.domain.store.actions.DeleteTickets
import de.zenririo.bvgta.qs.domain.store.actions.GetMultiTripTicketDetails
import de.zenririo.bvgta.qs.domain.store.actions.GetMultiTripTickets
import de.zenririo.bvgta.qs.domain.store.actions.GetTickets
import de.zenririo.bvgta.qs.domain.store.actions.ReplaceHistoryTickets
import de.zenririo.bvgta.qs.domain.store.actions.SelectTicketProduct
import de.zenririo.bvgta.qs.domain.store.actions.UpdateAndSelectTicketProduct
import de.zenririo.bvgta.qs.domain.store.actions.UpdateCart
import de.zenririo.bvgta.qs.domain.store.actions.UpdateMultiTicketsData
import de.zenririo.bvgta.qs.domain.store.actions.UpdateTicketProduct
import de.zenririo.bvgta.qs.domain.store.actions.UpdateTicketProductsForCategorySynchronously
import de.zenririo.bvgta.qs.domain.store.actions.UpdateTicketsData
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtMultiTripTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.HistoryTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails
import de.zenririo.bvgta.qs.domain.store.models.tickets.SelectedTicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCart
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryWithTicketProducts
import de.zenririo.bvgta.qs.domain.store.persistence.RoomStore
import kotlinx.coroutines.flow.StateFlow

/**
 * Data class containing the ticketing state.
 */
data class TicketingState(

    var selectedTicketProduct: StateFlow<TicketProduct?>,
    var ticketProductCategoriesWithProducts: StateFlow<List<TicketProductCategoryWithTicketProducts>>,
    var boughtTickets: StateFlow<List<BoughtTicket>>,
    var boughtMultiTripTickets: StateFlow<List<BoughtMultiTripTicket>>,
    var historyTickets: StateFlow<List<HistoryTicket>>,
    var ticketAuthList: StateFlow<List<TicketAuthorizationInfo>>,
    var multiTripTicketDetails: StateFlow<List<MultiTripTicketDetails>>,
    var cart: StateFlow<TicketCart?>,
    var cartItems: LiveData<List<TicketCartItem>>,
    var cartCount: LiveData<Int>,

    ) {
    /**
     * The reducer lives in the companion object, so it is called on the type and needs no
     * TicketingState instance.
     */
    companion object {
        /**
         * Reducer for updating the ticketing state.
         *
         * @param room RoomStore (Room database instance)
         * @param action Action to be performed
         */
        suspend fun reducer(room: RoomStore, action: Action) {
            // Each check is a separate if rather than an else-if chain. An action that is an
            // instance of several listed types runs every matching branch, top to bottom, and an
            // action of no listed type does nothing.
            if (action is UpdateTicketsData) {
                // The keepTickets flag is passed through unchanged, and the DAO decides what it
                // means for existing tickets.
                room.ticketingDao().updateTicketsData(
                    action.tickets,
                    action.ticketsAuthInfo,
                    action.keepTickets
                )
            }
            // Multi-trip tickets and their detail info go to the DAO together in one call.
            if (action is UpdateMultiTicketsData) {
                room.ticketingDao()
                    .updateMultiTicketsData(action.multiTickets, action.multiTicketsDetailInfo)
            }
            // The whole category list, with each category's products, goes to the DAO in a single
            // call.
            if (action is AddTicketProductCategories) {
                room.ticketingDao().updateTicketProductCategoriesWithTicketProducts(action.categories)
            }
            // One DAO call both stores the product and marks it as selected, unlike the
            // UpdateTicketProduct branch below, which only stores it.
            if (action is UpdateAndSelectTicketProduct) {
                room.ticketingDao().updateAndSelectTicketProduct(action.product)
            }
            if (action is UpdateTicketProduct) {
                room.ticketingDao().insertTicketProduct(action.product)
            }
            // Products are inserted one call at a time in list order, and each call is awaited
            // before the next. An empty list makes no DAO call.
            if (action is UpdateTicketProductsForCategorySynchronously) {
                action.products.forEach { room.ticketingDao().insertTicketProduct(it) }
            }
            // Only the product id is stored, wrapped in a new SelectedTicketProduct.
            if (action is SelectTicketProduct) {
                room.ticketingDao().selectTicketProduct(SelectedTicketProduct(productId = action.productId))
            }
            if (action is ClearSelectedTicketProduct) {
                room.ticketingDao().clearSelectedTicketProduct()
            }

            // Clearing the cart takes two awaited calls in this order: first the cart, then every
            // cart item.
            if (action is DeleteCart) {
                room.ticketingDao().deleteCart()
                room.ticketingDao().deleteAllCartItems()
            }
            if (action is GetTickets) {
                room.ticketingDao().getAllTickets()
            }

            // The ticket list is handed to the DAO's insert as a whole.
            if (action is AddTickets) {
                room.ticketingDao().insertTickets(action.tickets)
            }

            // Removes every stored ticket and takes no payload from the action.
            if (action is DeleteTickets) {
                room.ticketingDao().deleteAllTickets()
            }
            // The cart id, total price and item list from the action are passed to one DAO update
            // call.
            if (action is UpdateCart) {
                room.ticketingDao().updateCart(action.cartId, action.totalPrice, action.cartItems)
            }
            // The authorization info from the action is passed straight to the DAO's insert.
            if (action is AddTicketAuthorizationInfo) {
                room.ticketingDao()
                    .insertTicketAuthorizationInfo(action.ticketAuthorizationInfo)
            }
            if (action is GetMultiTripTickets) {
                room.ticketingDao().getAllMultiTickets()
            }
            // The multi-trip ticket list from the action is handed to the DAO's insert as a whole.
            if (action is AddMultiTripTickets) {
                room.ticketingDao().insertMultiTripTickets(action.multiTripTickets)
            }
            if (action is GetMultiTripTicketDetails) {
                room.ticketingDao().getAllMultiTripTicketDetails()
            }
            // The detail records from the action are passed to the DAO's insert unchanged.
            if (action is AddMultiTripTicketDetails) {
                room.ticketingDao()
                    .insertMultiTripTicketDetails(action.multiTripTicketDetails)
            }
            // Removes every stored multi-trip ticket and takes no payload from the action.
            if (action is DeleteMultiTripTickets) {
                room.ticketingDao().deleteAllMultiTripTickets()
            }
            // The history ticket list goes to a single DAO replace call, which is the last branch
            // checked.
            if (action is ReplaceHistoryTickets) {
                room.ticketingDao().replaceHistoryTickets(action.tickets)
            }
        }
    }
}
