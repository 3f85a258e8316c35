/*
 * Walks the payment methods screen: the seeded direct debit, a credit card added through the
 * browser flow, a switch of default, and a removal. Each step waits until the screen's selection
 * mark and the stub server's default for the seeded customer agree.
 */
package de.zenririo.bvgta.qs

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.Seed
import stubserver.StubServer

// a phone's height: two methods with their buttons don't fit the default 470dp screen
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest : AppTest() {
    /**
     * Runs the read against the stub store under its lock and returns its result.
     */
    private fun <T> server(read: stubserver.Store.() -> T) = StubServer.store!!.let { synchronized(it) { it.read() } }

    /** Waits until the method shown with [label] is the marked one on screen and the server's default is [uid]. */
    private fun waitForDefault(label: String, uid: String) = rule.waitUntil(15_000) {
        // The selected node is found by a sibling showing the label; both conditions must hold
        // together within 15 s.
        rule.onAllNodes(isSelected() and hasAnySibling(hasText(label)), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() &&
            server { defaultPayment[Seed.SUB] } == uid
    }

    @Test
    fun registersSelectsAndDeletesPaymentMethods() {
        skipGuide()
        signIn()
        clickText("Payment methods")
        waitForDefault("Direct debit", "sepa-1")
        assertFalse(hasAnyText("Google Pay"))

        clickText("Add payment method")
        waitForText("PayPal")
        assertFalse(hasAnyText("Google Pay"))
        clickText("Credit card")
        browse()
        waitForText("Payment method added.")
        // The card's uid is read from the server, where it was created; first() throws if no
        // credit card exists.
        val card = server { paymentMethods.values.first { it.method == "CREDIT_CARD" }.uid }
        waitForDefault("VISA, *****1111", card)

        clickText("Direct debit")
        waitForDefault("Direct debit", "sepa-1")

        // removing the default makes the first method left the default
        rule.onAllNodesWithText("Remove", useUnmergedTree = true)[1].performClick()
        waitForText("Remove payment method?")
        // The dialog's confirm button is taken as the last Remove node, after the rows' own Remove
        // buttons.
        rule.onAllNodesWithText("Remove", useUnmergedTree = true).onLast().performClick()
        waitForDefault("VISA, *****1111", card)
        // Only the credit card is left on the server.
        assertEquals(listOf("CREDIT_CARD"), server { paymentMethods.values.map { it.method } })
    }
}
