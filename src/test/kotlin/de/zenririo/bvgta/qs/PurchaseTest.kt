package de.zenririo.bvgta.qs

import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import de.zenririo.bvgta.qs.domain.abstract_.services.SettingsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import stubserver.PaymentMethod
import stubserver.Seed
import stubserver.StubServer

// tall enough for the signed-out shop and the payment method selection without scrolling
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class PurchaseTest : AppTest() {

    private fun openSingleTicket() {
        skipGuide()
        signIn()
        clickText("Buy")
        clickText("Single ticket")
        waitForText("€3.80 – Buy now")
    }

    private fun clickAddToCart() {
        rule.waitUntil(15_000) { rule.onAllNodesWithContentDescription("Add to cart", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithContentDescription("Add to cart", useUnmergedTree = true).onFirst().performClick()
        rule.waitUntil(30_000) { hasAnyText("Go to cart") || hasAnyText("Please complete all fields.") }
    }

    /** Puts a single ticket in the cart and opens the cart's purchase sheet. */
    private fun fillCart() {
        openSingleTicket()
        clickAddToCart()
        // A click while the config is still being checked only asks to complete it; a user clicks again.
        if (!hasAnyText("Go to cart")) clickAddToCart()
        clickText("Go to cart")
        clickText("€3.80 – Buy tickets")
    }

    /** A credit card of the customer (by default their default): its purchases go through 3-D Secure. */
    private fun addCard(asDefault: Boolean = true) {
        val store = StubServer.store!!
        synchronized(store) {
            store.paymentMethods["card-1"] = PaymentMethod("card-1", Seed.SUB, mapOf(
                "uid" to "card-1", "paymentMethod" to "CREDIT_CARD", "blocked" to false, "deletable" to true,
                "ccType" to "VISA", "digits" to "1111", "expiryDate" to "12/39", "holder" to "Erika Mustermann",
            ))
            if (asDefault) store.defaultPayment[Seed.SUB] = "card-1"
        }
    }

    @Test
    fun buyCart() {
        fillCart()
        waitForText("Direct debit")
        clickText("Pay now")
        waitForText("Active tickets")
        waitForText("Single ticket")
        assertEquals("SEPA", StubServer.lastOrder?.paymentMethod)
    }

    /** With the biometric setting on, the purchase waits for the prompt: cancelled it fails, confirmed it buys. */
    @Test
    fun buyCartWithBiometricConfirmation() {
        fillCart()
        waitForText("Direct debit")
        GlobalContext.get().get<SettingsService>().updateSetting("switch-use-preferred-payment" to true, null)
        clickText("Pay now")
        rule.waitUntil(15_000) { ShadowBiometricPrompt.getCurrentPrompt()?.title == "Confirm purchase" }
        val cancelled = ShadowBiometricPrompt.getCurrentPrompt()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        waitForText("Purchase failed")
        clickText("OK")
        clickText("€3.80 – Buy tickets")
        clickText("Pay now")
        rule.waitUntil(15_000) { ShadowBiometricPrompt.getCurrentPrompt().let { it != null && it !== cancelled } }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitForText("Active tickets")
        assertEquals("SEPA", StubServer.lastOrder?.paymentMethod)
    }

    @Test
    fun buyCartWithSecurePayment() {
        addCard(asDefault = false)
        fillCart()
        // the sheet changes the payment method to the card
        clickText("Change payment method")
        clickText("VISA, *****1111")
        rule.waitUntil(15_000) { rule.onAllNodes(isSelected() and hasAnySibling(hasText("VISA, *****1111")), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        clickText("Confirm selection")
        waitForText("Checkout")
        waitForText("VISA, *****1111")
        clickText("Pay now")
        val tab = nextStartedActivity()
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        browse(tab)
        waitForText("Active tickets")
        assertEquals("ORDER_COMPLETED", StubServer.lastOrder?.state)
    }

    @Test
    fun buyNow() {
        skipGuide()
        clickText("Single ticket")
        clickText("€3.80 – Buy now")
        waitForText("Buy Single ticket")
        // signed out, the purchase sheet signs in and then offers the default payment method
        clickText("Sign in")
        browse()
        waitForText("Direct debit")
        // a payment that the server refuses shows its error
        val store = StubServer.store!!
        val methods = synchronized(store) { store.paymentMethods.toMap().also { store.paymentMethods.clear() } }
        clickText("Buy now")
        waitForText("Purchase failed")
        clickText("OK")
        synchronized(store) { store.paymentMethods.putAll(methods) }
        clickText("€3.80 – Buy now")
        clickText("Buy now")
        waitForText("Active tickets")
        waitForText("Single ticket")
    }

    /** Without a payment method the sheet leads to adding one, and the purchase goes on with it. */
    @Test
    fun buyNowAddingPaymentMethod() {
        val store = StubServer.store!!
        synchronized(store) { store.paymentMethods.clear(); store.defaultPayment.clear() }
        openSingleTicket()
        clickText("€3.80 – Buy now")
        waitForText("You have not added a payment method yet.")
        clickText("Add payment method")
        clickText("Credit card")
        browse()
        waitForText("Payment method added.")
        clickText("Confirm selection")
        clickText("€3.80 – Buy now")
        waitForText("VISA, *****1111")
        clickText("Buy now")
        browse()
        waitForText("Active tickets")
        assertEquals("CREDIT_CARD", StubServer.lastOrder?.paymentMethod)
    }

    /** A 3-D Secure step that the customer cancels fails the purchase and keeps the cart. */
    @Test
    fun secureCancel() {
        addCard()
        fillCart()
        clickText("Pay now")
        val page = nextStartedActivity().data!!
        browse(Intent(Intent.ACTION_VIEW, Uri.parse("${StubServer.BASE}/web/3ds/${page.lastPathSegment}/cancel")))
        waitForText("Purchase failed")
        clickText("OK")
        waitForText("Your cart (1 ticket)")
        assertEquals("ORDER_CANCELLED", StubServer.lastOrder?.state)
    }
}
