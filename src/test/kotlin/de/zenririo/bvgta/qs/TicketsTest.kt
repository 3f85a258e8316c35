package de.zenririo.bvgta.qs

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Config
import stubserver.Hafas
import stubserver.Lookup
import stubserver.Order
import stubserver.OrderLine
import stubserver.Seed
import stubserver.StubServer
import stubserver.Ticket
import stubserver.Tariffs
import stubserver.complete
import stubserver.instant
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime

/** An order the seeded customer placed before: its tickets and multi-trip cards exist on the server. */
fun bought(productId: String, vararg values: Pair<String, String>): Order {
    val store = StubServer.store!!
    synchronized(store) {
        val lookup = Lookup({ Hafas.stop(it) }) { code -> store.multiTrips.values.firstOrNull { it.matchingCode == code } }
        val config = Tariffs.evaluate(Tariffs.product(productId)!!, mapOf(*values), "en", lookup, store.now()).config!!
        val order = Order("${store.next()}", Seed.SUB, "old", OffsetDateTime.now(), listOf(OrderLine(config, 1)), "sepa-1", "SEPA", "", "", "ORDER_PENDING")
        store.orders[order.orderNumber] = order
        store.complete(order)
        return order
    }
}

/** Moves the order's tickets back in time, as if it had been placed [by] earlier. */
fun Order.movedBack(by: Duration) {
    val store = StubServer.store!!
    synchronized(store) {
        for (id in ticketIds) store.tickets[id] = store.tickets.getValue(id).run {
            Ticket(id, customerId, orderNumber, config, buyDate - by, validFrom - by, validUntil - by, price)
        }
    }
}

/** A subscription the seeded customer holds outside the shop: the server serves it as an external object. */
fun subscribed(productId: String) {
    val store = StubServer.store!!
    synchronized(store) {
        val config = Config(Tariffs.product(productId)!!, emptyMap(), "en", 9090)
        val (from, until) = config.validity(store.now())
        store.subscriptions["abo-${store.next()}"] = Ticket(store.newId(), Seed.SUB, "", config, Instant.now(), instant(from), instant(until), config.price)
    }
}

/** Pulls the screen's content down, as a user does to refresh it. */
fun AppTest.pullToRefresh() = rule.onRoot().performTouchInput { swipeDown(startY = centerY, endY = bottom) }

@RunWith(RobolectricTestRunner::class)
class TicketsTest : AppTest() {
    @Test
    fun showTickets() {
        bought("day", "_area" to "57", "_passengerType" to "01")
        bought("single-4", "_area" to "55", "_passengerType" to "01", "credits" to "1", "segments" to "0")
        // A single ticket that ran out yesterday shows as expired.
        bought("single", "_area" to "55", "_passengerType" to "01").movedBack(Duration.ofDays(1))
        bought("short-trip", "_passengerType" to "01", "_requestedStart" to "900100003")
        bought("day", "_area" to "55", "_passengerType" to "01", "_requestedValidityStart" to Tariffs.format(LocalDateTime.now().plusDays(2)))
        subscribed("month")
        skipGuide()
        signIn()
        clickText("Tickets")
        waitForText("24-hour ticket")
        waitForText("Still 4 trips available")
        waitForText("Ticket expired")
        waitForText("Monthly ticket")
        waitForText("Still valid for", substring = true)
        waitForText("Erika Mustermann")
        waitForText("S+U Alexanderplatz (Berlin)")
        // The ticket that starts the day after tomorrow waits among the upcoming ones.
        waitForText("Upcoming tickets")
        waitForText("Valid in 1 day", substring = true)
        // A QR image for each valid ticket and the subscription, from the server's authorization data.
        assertEquals(4, rule.onAllNodesWithContentDescription("QR Code", useUnmergedTree = true).fetchSemanticsNodes().size)
    }

    /** Signed out, the tab asks to sign in; signed in without tickets, it shows the empty state. */
    @Test
    fun signInFromTickets() {
        skipGuide()
        clickText("Tickets")
        waitForText("Sign in to see your tickets.")
        clickText("Sign in")
        browse()
        waitForText("You have no tickets yet.")
    }

    /** Pulling refreshes the list; a 503 puts the app in maintenance (banner and sheet), the next good answer ends it. */
    @Test
    fun refreshAndMaintenance() {
        bought("day", "_area" to "57", "_passengerType" to "01")
        skipGuide()
        signIn()
        clickText("Tickets")
        waitForText("24-hour ticket")
        StubServer.store!!.maintenance = true
        pullToRefresh()
        clickText("Maintenance")
        clickText("Got it")
        StubServer.store!!.maintenance = false
        bought("single", "_area" to "55", "_passengerType" to "01")
        pullToRefresh()
        waitForText("Single ticket")
        rule.waitUntil(15_000) { !hasAnyText("Maintenance") }
    }

    @Test
    fun history() {
        val order = bought("day", "_area" to "57", "_passengerType" to "01").orderNumber
        bought("single-4", "_area" to "55", "_passengerType" to "01", "credits" to "1", "segments" to "0")
        bought("single-4", "credits" to "0", "segments" to "1", "matchingCode" to StubServer.store!!.multiTrips.values.single().matchingCode)
        skipGuide()
        signIn()
        clickText("Tickets")
        // the list grows while its parts load: the history button is clicked once they all show
        waitForText("24-hour ticket")
        waitForText("€0.00", substring = true)
        waitForText("Still 3 trips available")
        clickText("Ticket history")
        waitForText("Redeemed at", substring = true)
        clickText("24-hour ticket")
        waitForText("Order number $order")
        waitForText("Valid")
    }

    /** The history shows the last month; older tickets come back when the filter is reset. */
    @Test
    fun historyFilter() {
        bought("day", "_area" to "57", "_passengerType" to "01").movedBack(Duration.ofDays(40))
        skipGuide()
        signIn()
        clickText("Tickets")
        clickText("Ticket history")
        clickText("Reset filter")
        waitForText("24-hour ticket")
    }
}
