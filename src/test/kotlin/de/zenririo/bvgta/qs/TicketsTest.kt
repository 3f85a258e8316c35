package de.zenririo.bvgta.qs

import androidx.compose.ui.test.onAllNodesWithContentDescription
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Lookup
import stubserver.Order
import stubserver.OrderLine
import stubserver.Seed
import stubserver.StubServer
import stubserver.Ticket
import stubserver.Tariffs
import stubserver.complete
import java.time.Duration
import java.time.OffsetDateTime

/** An order the seeded customer placed before: its tickets and multi-trip cards exist on the server. */
fun bought(productId: String, vararg values: Pair<String, String>): Order {
    val store = StubServer.store!!
    synchronized(store) {
        val lookup = Lookup({ null }) { code -> store.multiTrips.values.firstOrNull { it.matchingCode == code } }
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

@RunWith(RobolectricTestRunner::class)
class TicketsTest : AppTest() {
    @Test
    fun showTickets() {
        bought("day", "_area" to "57", "_passengerType" to "01")
        bought("single-4", "_area" to "55", "_passengerType" to "01", "credits" to "1", "segments" to "0")
        // A single ticket that ran out yesterday shows as expired.
        bought("single", "_area" to "55", "_passengerType" to "01").movedBack(Duration.ofDays(1))
        skipGuide()
        signIn()
        clickText("Tickets")
        waitForText("24-hour ticket")
        waitForText("Still 4 trips available")
        waitForText("Ticket expired")
        // A QR image for each ticket, from the server's authorization data.
        assertEquals(2, rule.onAllNodesWithContentDescription("QR Code", useUnmergedTree = true).fetchSemanticsNodes().size)
    }

    @Test
    fun history() {
        val order = bought("day", "_area" to "57", "_passengerType" to "01").orderNumber
        bought("single-4", "_area" to "55", "_passengerType" to "01", "credits" to "1", "segments" to "0")
        bought("single-4", "credits" to "0", "segments" to "1", "matchingCode" to StubServer.store!!.multiTrips.values.single().matchingCode)
        skipGuide()
        signIn()
        clickText("Tickets")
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
