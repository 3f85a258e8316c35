/*
 * Drives the home and billing address screens in a Robolectric test and checks both what is shown
 * and what the stub server stored. Each test skips the guide, signs in, opens an address screen,
 * then adds and edits an address; the billing test also deletes one. Fields are found by their
 * label and filled by replacing their text. Each step waits for a snackbar or for the formatted
 * address line before the next click.
 */
package de.zenririo.bvgta.qs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

// The address forms do not scroll: a phone-sized screen holds them.
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class AddressTest : AppTest() {

    /**
     * Reads the store's addresses while holding its lock and maps each one to its field map. The
     * !! throws if no store is set.
     */
    private fun addresses() = StubServer.store!!.let { synchronized(it) { it.addresses.values.map { a -> a.fields } } }

    /**
     * Matches editable nodes whose text contains a space and then the label, which works because
     * BdsTextField's editable-text semantics append " " + label to the value.
     */
    private fun type(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(" $label", substring = true)).performTextReplacement(text)

    /**
     * Fixed values make the expected line read "<street> 5, 10117 Berlin, <country>".
     */
    private fun fill(street: String) {
        type("Street", street)
        type("House number", "5")
        type("Postcode", "10117")
        type("City", "Berlin")
    }

    @Test
    fun homeAddress() {
        // Starts from an empty store so that the final check expects exactly one entry.
        StubServer.store!!.addresses.clear()
        skipGuide()
        signIn()
        clickText("Personal data")
        clickText("Home address")
        clickText("Add address")
        waitForText("Add home address")
        // Saving the empty form first checks that the required-field validation blocks the save.
        clickText("Save")
        awaitSnackbar("Please fill in all required fields.")
        fill("Unter den Linden")
        clickText("Save")
        awaitSnackbar("Address saved.")
        waitForText("Unter den Linden 5, 10117 Berlin, Germany")

        clickText("Edit")
        waitForText("Edit home address")
        type("Street", "Friedrichstraße")
        clickText("Save")
        awaitSnackbar("Address updated.")
        waitForText("Friedrichstraße 5, 10117 Berlin, Germany")
        // A single HOME_ADDRESS entry shows that editing updated the address in place instead of
        // adding another.
        assertEquals(listOf("HOME_ADDRESS" to "Friedrichstraße"), addresses().map { it["type"] to it["street"] })
    }

    @Test
    fun billingAddresses() {
        skipGuide()
        signIn()
        clickText("Invoices")
        clickText("Billing addresses")
        // This address already exists in the store and must survive the delete at the end.
        waitForText("Musterstraße 12, 10115 Berlin, Germany")
        clickText("Add address")
        waitForText("New billing address")
        fill("Unter den Linden")
        // The country field shows Germany by default, and clicking it opens the country search.
        clickText("Germany")
        type("Search country", "Austria")
        clickText("Austria")
        clickText("Select country")
        clickText("Save")
        awaitSnackbar("Address saved.")
        waitForText("Unter den Linden 5, 10117 Berlin, Austria")

        // Two addresses now show an Edit button; clickLast targets the one just added.
        clickLast("Edit")
        waitForText("Edit billing address")
        type("Street", "Friedrichstraße")
        clickText("Save")
        awaitSnackbar("Address updated.")
        waitForText("Friedrichstraße 5, 10117 Berlin, Austria")

        clickLast("Edit")
        clickText("Delete address")
        waitForText("Delete address?")
        clickLast("Delete")
        waitForText("Address deleted.")
        // Waits up to 15 seconds for the deleted line to disappear before the store is read.
        rule.waitUntil(15_000) { !hasAnyText("Friedrichstraße 5, 10117 Berlin, Austria") }
        assertEquals(listOf("Musterstraße"), addresses().map { it["street"] })
    }
}
