package de.zenririo.bvgta.qs

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onAllNodesWithText
import android.view.accessibility.AccessibilityManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The shop's jobs: browse the catalogue, configure a product, choose a stop, put it in the cart. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp") // tall enough to show the whole catalogue without scrolling
class ShopTest : AppTest() {
    private fun clickDescription(description: String) {
        rule.waitUntil(15_000) { rule.onAllNodesWithContentDescription(description, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithContentDescription(description, useUnmergedTree = true).onFirst().performClick()
        rule.waitForIdle()
    }

    private fun openProduct(name: String, price: String) {
        clickText(name)
        waitForText("$price – Buy now")
    }

    @Test
    fun browseProducts() {
        skipGuide()
        waitForText("For one trip")
        waitForText("Single ticket")
        clickText("List view")
        waitForText("Grid view")
        waitForText("Season tickets")
        waitForText("Monthly ticket")
        // pulling reloads the catalogue: the server is in maintenance now
        StubServer.store!!.maintenance = true
        pullToRefresh()
        waitForText("Maintenance")
        StubServer.store!!.maintenance = false
        // a product that is a web link opens its page in the browser
        clickText("Deutschlandticket")
        val page = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("${StubServer.BASE}/web/d-ticket_en", page.dataString)
    }

    @Test
    fun configureProduct() {
        skipGuide()
        openProduct("Single ticket", "€3.80")
        clickText("Berlin AB")
        clickText("Berlin ABC")
        clickText("Apply")
        waitForText("€5.00 – Buy now")
        clickText("Regular fare")
        clickText("Reduced fare")
        clickText("Apply")
        waitForText("€3.40 – Buy now")
    }

    @Test
    fun chooseStartMonthAndCard() {
        skipGuide()
        val month = LocalDate.now().withDayOfMonth(1)
        openProduct("Monthly ticket", "€90.90")
        clickText(month.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
        clickText(month.plusMonths(1).format(DateTimeFormatter.ofPattern("MMMM yyyy")))
        clickText("Apply")
        waitForText(month.plusMonths(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
        // a monthly ticket names the holder's customer card: without it the config is incomplete
        clickDescription("Add to cart")
        waitForText("Please complete all fields.")
        clickText("Enter card number")
        // a number that does not meet the card's pattern is refused: the sheet stays open
        val input = rule.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst()
        input.performTextInput("1234")
        clickText("Save")
        input.performTextInput("5678")
        clickText("Save")
        waitForText("12345678")
        // complete now: adding to the cart asks a signed-out user to sign in
        clickDescription("Add to cart")
        waitForText("Please sign in")
    }

    @Test
    fun chooseStartStop() {
        // location is allowed, but the device has no fix
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        skipGuide()
        clickText("Short trip")
        clickText("Choose a stop")
        // the map pane and the stops near the map centre load
        rule.waitUntil(30_000) { !hasAnyText("Loading map…") }
        clickText("Search stop")
        waitForText("Stop name")
        rule.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextInput("Alexander")
        clickText("S+U Alexanderplatz (Berlin)")
        waitForText("Configure ticket")
        waitForText("S+U Alexanderplatz (Berlin)")
        // with a screen reader on, the stop is chosen from a plain searchable list
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java)).setEnabled(true)
        clickText("S+U Alexanderplatz (Berlin)")
        waitForText("Stop name")
        rule.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextInput("Friedrich")
        clickText("S+U Friedrichstr. (Berlin)")
        waitForText("Configure ticket")
        waitForText("S+U Friedrichstr. (Berlin)")
        // the config is complete now: adding to the cart asks a signed-out user to sign in
        clickDescription("Add to cart")
        waitForText("Please sign in")
    }

    @Test
    fun chooseStopNearLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the device's fix is beside U Stadtmitte
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.5130; longitude = 13.3895; time = System.currentTimeMillis()
        })
        skipGuide()
        clickText("Short trip")
        clickText("Choose a stop")
        waitForText("U Stadtmitte (Berlin)")
        // the stops near the fix, nearest first
        val listed = rule.onAllNodesWithText("(Berlin)", substring = true, useUnmergedTree = true).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].joinToString() }
        assertEquals(listOf("U Stadtmitte (Berlin)", "S+U Friedrichstr. (Berlin)", "S+U Potsdamer Platz (Berlin)"), listed)
        clickText("U Stadtmitte (Berlin)")
        clickText("Choose stop")
        waitForText("Configure ticket")
        waitForText("U Stadtmitte (Berlin)")
    }

    @Test
    fun putInCart() {
        skipGuide()
        signIn()
        clickText("Buy")
        openProduct("Single ticket", "€3.80")
        clickDescription("Add to cart")
        clickText("Go to cart")
        waitForText("Single ticket")
        waitForText("€3.80")
        clickDescription("Plus")
        waitForText("2 tickets")
        waitForText("€7.60 – Buy tickets")
        clickDescription("Minus")
        waitForText("€3.80 – Buy tickets")
        // back on the product, the badge counts the cart; the server holds at most 10 tickets a cart
        back()
        waitForText("1")
        synchronized(StubServer.store!!) { StubServer.store!!.carts.values.single().items.single().count = 10 }
        clickDescription("Add to cart")
        waitForText("Your cart is full.")
        clickText("Go to cart")
        clickDescription("Trashbin")
        waitForText("Your cart is empty")
    }
}
