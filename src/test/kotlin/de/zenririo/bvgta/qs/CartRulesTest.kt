/*
 * Drives the ticketing service directly, after the usual guide skip and sign-in, and checks how
 * each server answer maps to an EditTicketResult and what it does to the local cart state.
 * Server-side state is changed by editing the stub server's store under its lock, and the next
 * service call sees the change. Service calls answer through callbacks; await turns each into a
 * value while the compose rule keeps the main thread running. The local cart's size is read from
 * its total price, since every ticket added here is the same single ticket.
 */
package de.zenririo.bvgta.qs

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.Lookup
import stubserver.StubServer
import stubserver.Tariffs
import java.time.LocalDateTime
import java.util.concurrent.CompletableFuture

/** The cart rules of the ticketing service against the server's answers (limit, lost cart). */
@RunWith(RobolectricTestRunner::class)
class CartRulesTest : AppTest() {
    /**
     * Getters, not stored values, so each access resolves from the Koin context current at that
     * moment.
     */
    private val di get() = GlobalContext.get().get<DIContainer>()
    private val ticketing get() = di.services.ticketingService
    private val state get() = di.appState.ticketingState
    /**
     * single() throws unless the server holds exactly one cart; it is read under the store's lock.
     */
    private val serverCart get() = StubServer.store!!.let { synchronized(it) { it.carts.values.single() } }

    /**
     * Evaluated once per test instance, with lookups that answer null; its bookmark is what
     * addToCart takes.
     */
    private val bookmark = Tariffs.evaluate(Tariffs.product("single")!!, mapOf("_area" to "55", "_passengerType" to "01"), "en",
        Lookup({ null }, { null }), LocalDateTime.now()).config!!.bookmark

    /**
     * The future keeps only the first callback value; waitUntil fails the test after 15 s if none
     * arrives.
     */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val result = CompletableFuture<T>()
        call { result.complete(it) }
        rule.waitUntil(15_000) { result.isDone }
        return result.get()
    }

    /** Waits until the local cart holds [count] single tickets (null: no cart). */
    private fun awaitCartCount(count: Int?) = rule.waitUntil(15_000) {
        rule.waitForIdle() // lets the store's LiveData reach its flows on the main thread
        // The price is compared, not an item count: 2 tickets give 2 × 380 = 760, and null matches
        // only when there is no cart, since null × 380 stays null.
        state.cart.value?.totalPrice == count?.let { it * 380 }
    }

    @Before
    fun signedIn() {
        skipGuide()
        signIn()
    }

    @Test
    fun addToCartMapsServerAnswers() {
        assertEquals(EditTicketResult.SUCCESS, await { ticketing.addToCart(bookmark, it) })
        awaitCartCount(1)
        // the server holds at most 10 tickets a cart: 400
        synchronized(StubServer.store!!) { serverCart.items.single().count = 10 }
        assertEquals(EditTicketResult.LIMIT, await { ticketing.addToCart(bookmark, it) })
        // the cart is gone on the server: 404, and the local cart is dropped
        synchronized(StubServer.store!!) { StubServer.store!!.carts.clear() }
        // With the cart gone on the server, adding reports CART_NOT_FOUND rather than a generic
        // error.
        assertEquals(EditTicketResult.CART_NOT_FOUND, await { ticketing.addToCart(bookmark, it) })
        awaitCartCount(null)
    }

    @Test
    fun countChangesAndRefreshFollowTheServer() {
        // observeForever must run on the main thread; the empty observer keeps cartItems active,
        // so its value is filled for the checks below.
        rule.runOnUiThread { state.cartItems.observeForever {} }
        await<EditTicketResult> { ticketing.addToCart(bookmark, it) }
        awaitCartCount(1)
        assertEquals(EditTicketResult.SUCCESS, await { ticketing.addToCart(bookmark, it) })
        awaitCartCount(2)
        // Waits for the list to show the count of 2 before picking the single item to remove, so
        // removal works on the current item.
        rule.waitUntil(15_000) { state.cartItems.value?.singleOrNull()?.count == 2 }
        assertEquals(EditTicketResult.SUCCESS, await { ticketing.removeFromCart(state.cartItems.value!!.single(), false, it) })
        awaitCartCount(1)
        synchronized(StubServer.store!!) { StubServer.store!!.carts.clear() }
        // A refresh of a cart the server no longer has reports ERROR, not CART_NOT_FOUND, and
        // still drops the local cart.
        assertEquals(EditTicketResult.ERROR, await { ticketing.refreshCartData(null, it) })
        awaitCartCount(null)
    }
}
