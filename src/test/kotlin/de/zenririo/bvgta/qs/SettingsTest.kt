package de.zenririo.bvgta.qs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import de.zenririo.bvgta.qs.domain.abstract_.services.Environment
import de.zenririo.bvgta.qs.domain.abstract_.services.EnvironmentService
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowLooper

// The settings and about screens do not scroll: a phone-sized screen holds them.
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    private fun clickLast(text: String) {
        waitForText(text)
        rule.onAllNodesWithText(text, useUnmergedTree = true).onLast().performClick()
        rule.waitForIdle()
    }

    private fun frames() = repeat(10) {
        rule.mainClock.advanceTimeByFrame()
        ShadowLooper.idleMainLooper()
    }

    private fun opens(text: String) = clickText(text).let { nextStartedActivity() }

    @Test
    fun switchesPersist() {
        skipGuide()
        signIn()
        clickText("Settings")
        waitForText("Update hints")
        rule.onAllNodes(isToggleable()).onFirst().assertIsOff().performClick()
        rule.waitUntil(15_000) { koin<GetSetValueStore>().getBoolean("switch-show-update-hints") == true }
        // On a device without biometrics the gated switch explains that and stays off.
        Shadow.extract<ShadowBiometricManager>(rule.activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        rule.onAllNodes(isToggleable()).onLast().performClick()
        waitForText("Biometrics not available")
        clickText("OK")
        assertEquals(false, koin<GetSetValueStore>().getBoolean("switch-use-preferred-payment"))
        back()
        clickText("Settings")
        waitForText("Update hints")
        rule.onAllNodes(isToggleable()).onFirst().assertIsOn()
        rule.onAllNodes(isToggleable()).onLast().assertIsOff()
    }

    @Test
    fun helpAndAboutLinks() {
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        skipGuide()
        clickText("Profile")
        assertEquals("http://localhost:8480/web/privacy_en", opens("Privacy").dataString)
        clickText("Help")
        assertEquals("http://localhost:8480/web/chatbot_en", opens("Open chat").dataString)
        val email = opens("Write email")
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertArrayEquals(arrayOf("support@localhost"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        back()
        clickText("About the app")
        assertEquals("http://localhost:8480/web/legal-notice", opens("Imprint").dataString)
        assertEquals("http://localhost:8480/web/terms_en", opens("Terms and conditions").dataString)
        assertEquals("http://localhost:8480/web/accessibility_en", opens("Accessibility").dataString)
        assertEquals(OssLicensesMenuActivity::class.java.name, opens("Open source licences").component?.className)
    }

    @Test
    fun hiddenDebugScreenSwitchesEnvironment() {
        skipGuide()
        clickText("Profile")
        clickText("About the app")
        repeat(2) { clickText("About the app") }
        // The password dialog never lets Compose idle while the clock advances on its own (the
        // text field keeps animating), so frames are stepped by hand until it closes.
        rule.mainClock.autoAdvance = false
        rule.onAllNodesWithText("About the app", useUnmergedTree = true).onFirst().performClick()
        frames()
        rule.onNode(hasSetTextAction()).performTextInput("PASSWORD_PLACEHOLDER")
        rule.onNode(hasText("Confirm")).performClick()
        frames()
        rule.mainClock.autoAdvance = true
        waitForText("Debug settings")
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        rule.waitUntil(15_000) { koin<GetSetValueStore>().getBoolean("test-show-ticket-qr-always") == true }
        // Once opened, the debug screen is linked from the about screen.
        back()
        clickText("Debug Menu")
        clickText("STAGE")
        clickText("Confirm & restart")
        assertEquals(ProcessPhoenix::class.java.name, nextStartedActivity().component?.className)
        assertEquals(Environment.STAGE, koin<EnvironmentService>().currentEnvironment())
    }
}
