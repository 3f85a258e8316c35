package de.zenririo.bvgta.qs

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.platform.app.InstrumentationRegistry
import de.zenririo.bvgta.qs.domain.abstract_.repositories.UserManagementRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.Seed
import stubserver.StubServer
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {

    /**
     * The first editable node, which on the customer cards screen is the card number field.
     */
    private fun cardField() = rule.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst()

    /**
     * Read straight from the stub store; null while no number is stored, and the !! fails if the
     * seeded customer is missing.
     */
    private fun storedCard() = StubServer.store!!.customers[Seed.SUB]!!.additionalProperties["identificationMedium_VBB_7"]

    private fun reopenCustomerCards() {
        clickText("Customer cards")
        // Waits until the field, read in the merged tree, shows the stored number, so the screen
        // has loaded it before any edit.
        rule.waitUntil(15_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().firstOrNull()?.config?.getOrNull(SemanticsProperties.EditableText)?.text?.startsWith("12345678") == true }
    }

    @Test
    fun signInAndOut() {
        skipGuide()
        signIn()
        waitForText("Hello Erika!")
        awaitSnackbar("You are signed in.")
        clickText("Sign out")
        waitForText("Sign out?")
        // The last node is the dialog's button, not the screen's own Sign out.
        clickLast("Sign out")
        browse()
        waitForText("You are signed out.")
        waitForText("Sign in")
    }

    /**
     * A redirect that does not answer the app's own sign-in request is turned down, and one where
     * the provider refuses the sign-in ends it as failed.
     */
    @Test
    fun redirectWithForeignStateIsRejected() {
        skipGuide()
        clickText("Profile")
        clickText("Sign in")
        // Consumes the first sign-in request, so the later nextStartedActivity returns the second
        // one.
        nextStartedActivity()
        // Its state matches no pending request, so the code must not be used.
        val forged = Intent(Intent.ACTION_VIEW, Uri.parse("de.zenririo.bvgta.qs:/oauth2redirect?code=stolen&state=forged"))
        rule.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rule.activity, forged) }
        awaitSnackbar("Sign-in failed.")
        clickText("Sign in")
        @Suppress("DEPRECATION")
        val state = nextStartedActivity().getParcelableExtra<Intent>("authIntent")!!.data!!.getQueryParameter("state")
        val refused = Intent(Intent.ACTION_VIEW, Uri.parse("de.zenririo.bvgta.qs:/oauth2redirect?error=access_denied&state=$state"))
        rule.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rule.activity, refused) }
        waitForText("Sign-in failed.")
        waitForText("Sign in")
    }

    @Test
    fun customerData() {
        skipGuide()
        signIn()
        awaitSnackbar("You are signed in.")
        clickText("Personal data")
        waitForText("Erika Mustermann")
        waitForText(Seed.EMAIL)

        clickText("Customer cards")
        waitForText("VBB customer card")
        cardField().performTextInput("12345678")
        clickText("Save")
        waitForText("Card number saved.")
        assertEquals("12345678", storedCard())
        back()
        // Opened again, the screen shows the stored number; a change that fails the 8-digit pattern is refused.
        reopenCustomerCards()
        // Four digits, not eight.
        cardField().performTextReplacement("1234")
        clickText("Save")
        back()
        reopenCustomerCards()
        // The server still holds the first number.
        assertEquals("12345678", storedCard())
        back()

        clickText("Change password")
        clickLast("Change password")
        // Both pages are opened on the local stub server, one intent each.
        assertEquals("http://localhost:8480/web/change-password", nextStartedActivity().dataString)
        back()
        clickText("Delete account")
        clickLast("Delete account")
        assertEquals("http://localhost:8480/web/delete-account", nextStartedActivity().dataString)
        // No screen offers the account page; the repository opens it with the app's client and redirect.
        val outcome = CopyOnWriteArrayList<Boolean>()
        // Callback values are collected in a thread-safe list, since it may be called from another
        // thread.
        rule.runOnUiThread { GlobalContext.get().get<UserManagementRepository>().showAccountConsole { outcome += it } }
        assertEquals("http://localhost:8480/web/account?client_id=bvgta-app&redirect_uri=de.zenririo.bvgta.qs:/oauth2redirect", nextStartedActivity().dataString)
        // the page's way back to the app ends it
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("de.zenririo.bvgta.qs:/oauth2redirect"))
        rule.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rule.activity, back) }
        // Checked right after the redirect returns, without waiting, so the callback must have run
        // during that call, exactly once and with true.
        assertEquals(listOf(true), outcome)
    }
}
