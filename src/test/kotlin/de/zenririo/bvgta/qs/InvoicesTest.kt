package de.zenririo.bvgta.qs

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.LocalDateRange
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.Config as TicketConfig
import stubserver.Invoice
import stubserver.Order
import stubserver.OrderLine
import stubserver.Seed
import stubserver.StubServer
import stubserver.Tariffs
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList

// a phone's height: the filter sheet's buttons lie below the default 470dp screen
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class InvoicesTest : AppTest() {
    private val di get() = GlobalContext.get().get<DIContainer>()

    /** A completed order of one ticket for [price] cents, bought at [time] (local), with an invoice if [invoiced]. */
    private fun order(number: String, price: Int, time: LocalDateTime, invoiced: Boolean = false) = StubServer.store!!.let { store ->
        synchronized(store) {
            store.orders[number] = Order(number, Seed.SUB, "cart-$number", time.atZone(ZoneId.systemDefault()).toOffsetDateTime(),
                listOf(OrderLine(TicketConfig(Tariffs.product("single")!!, emptyMap(), "en", price), 1)), "sepa-1", "SEPA", "", "", "ORDER_COMPLETED")
            if (invoiced) store.invoices["R-$number"] = Invoice("R-$number", number, Seed.SUB, OffsetDateTime.now(), emptyMap<String, Any>())
        }
    }

    /**
     * Plays the system's DownloadManager for the request the app enqueued last: fetches its URL from
     * the stub server with the request's headers, saves it under the served file's name, marks it
     * complete and tells the app's receiver. Returns the fetched bytes.
     */
    private fun completeDownload(): ByteArray {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        rule.waitUntil(15_000) { manager.requestCount > 0 }
        val id = manager.requestCount - 1L // ids count from 0
        val request = manager.getRequest(id)
        val shadowRequest = shadowOf(request)
        val connection = URL(shadowRequest.uri.toString()).openConnection() as HttpURLConnection
        shadowRequest.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        val bytes = connection.inputStream.readBytes()
        val file = File(app.cacheDir, Regex("filename=\"([^\"]+)\"").find(connection.getHeaderField("Content-Disposition"))!!.groupValues[1])
        file.writeBytes(bytes)
        request.setDestinationUri(Uri.fromFile(file))
        shadowRequest.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(app.packageName))
        rule.waitForIdle()
        return bytes
    }

    /** Waits for [text] while the main thread's clock runs, as on a device (the app waits there with delay()). */
    private fun waitForTextInTime(text: String) = rule.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        hasAnyText(text)
    }

    private fun dateField(label: String) =
        rule.onAllNodes(hasSetTextAction() and hasText(label, substring = true), useUnmergedTree = true).onFirst()

    /** Runs a service call and waits for the value it calls back with. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val result = CopyOnWriteArrayList<T>()
        call { result += it }
        rule.waitUntil(15_000) { result.isNotEmpty() }
        return result.single()
    }

    @Test
    fun listsFiltersGeneratesMailsAndDownloadsInvoices() {
        order("O-1", 380, LocalDateTime.now().minusDays(40))
        order("O-2", 1060, LocalDateTime.now().minusDays(60))
        skipGuide()
        signIn()
        clickText("Invoices")
        // the default time filter (the last month) holds no order
        waitForText("No orders in this period.")
        clickText("Reset filter")
        waitForText("10,60", substring = true)
        clickText("Filter")
        dateField("From").performTextInput(LocalDate.now().minusDays(50).format(DateTimeFormatter.ofPattern("ddMMyyyy")))
        clickText("Apply")
        rule.waitUntil(15_000) { !hasAnyText("10,60", substring = true) }

        clickText("Create invoice")
        clickText("Musterstraße", substring = true)
        clickText("Use address")
        waitForTextInTime("Invoice created.")
        clickText("Export invoice")
        clickText("Send by email")
        waitForText("Invoice sent by email.")

        clickText("Export invoice")
        clickText("Download")
        assertArrayEquals("%PDF".toByteArray(), completeDownload().copyOf(4))
        waitForText("Invoice downloaded.")

        // a date typed into a field and cleared again no longer counts
        clickText("Filter")
        clickText("Reset")
        waitForText("10,60", substring = true)
        clickText("Filter")
        val day = LocalDate.now().minusDays(50).format(DateTimeFormatter.ofPattern("ddMMyyyy"))
        dateField("From").performTextInput(day)
        dateField("Until").performTextInput(day)
        dateField("Until").performTextClearance()
        clickText("Apply")
        rule.waitUntil(15_000) { !hasAnyText("10,60", substring = true) && hasAnyText("3,80", substring = true) }
    }

    @Test
    fun ordersAndInvoicesArePagedAndFilteredByWholeDays() {
        val day = LocalDate.now().minusDays(10)
        // 150 orders over the day, from its first to its last second, and one on each side of it
        val inside = (0 until 150).map { "O-$it" }
        inside.forEachIndexed { i, number -> order(number, 380, day.atStartOfDay().plusSeconds(i * 86_399L / 149).plusNanos(if (i == 149) 500_000_000 else 0), true) }
        order("O-before", 380, day.atStartOfDay().minusNanos(500_000_000), true)
        order("O-after", 380, day.plusDays(1).atStartOfDay(), true)
        skipGuide()
        signIn()

        val range = LocalDateRange(day, day)
        assertTrue(await { di.services.customerService.getAllOrders(range, it) })
        assertTrue(await { di.services.customerService.getAllInvoices(range, it) })
        // the store's flows follow the database on the main thread
        rule.waitUntil(15_000) { rule.waitForIdle(); di.appState.customer.orders.value.size == 150 && di.appState.customer.invoices.value.size == 150 }
        assertEquals(inside.toSet(), di.appState.customer.orders.value.map { it.orderNumber }.toSet())
        assertEquals(inside.toSet(), di.appState.customer.invoices.value.map { it.orderNumber }.toSet())
    }

    @Test
    fun failedInvoiceMailIsReported() {
        skipGuide()
        signIn()
        assertFalse(await { di.services.customerService.sendInvoiceAsMail("R-unknown", it) })
    }
}
