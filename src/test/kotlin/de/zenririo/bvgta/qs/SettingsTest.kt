/*
 * Drives the settings, help, about, hidden debug and deep-link screens through Robolectric and
 * Compose, starting each test by skipping the guide. Outcomes are checked in three places: values
 * persisted in GetSetValueStore, read through the global Koin container; intents recorded as
 * started activities instead of being launched; and Robolectric shadows that fake permissions,
 * biometrics, the clipboard and installed apps. Frames are stepped by hand only while a dialog
 * keeps Compose from going idle.
 */
package de.zenririo.bvgta.qs

import android.Manifest
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.provider.Settings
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
import androidx.compose.ui.test.performTextReplacement
import androidx.test.platform.app.InstrumentationRegistry
import com.batch.android.Batch
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import de.zenririo.bvgta.qs.domain.abstract_.services.Environment
import de.zenririo.bvgta.qs.domain.abstract_.services.EnvironmentService
import de.zenririo.bvgta.qs.domain.injected.appModules
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper

// The settings and about screens do not scroll: a phone-sized screen holds them.
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    /**
     * Resolves a binding from the container the app started, choosing it by the reified type, so
     * tests read the same instances the screens write to.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Each of the ten rounds moves the Compose clock one frame, then drains the main looper so
     * work posted during that frame runs too; this stands in for automatic advancing while it is
     * off.
     */
    private fun frames() = repeat(10) {
        rule.mainClock.advanceTimeByFrame()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Clicks the text, then returns the intent Robolectric recorded for the next activity start.
     */
    private fun opens(text: String) = clickText(text).let { nextStartedActivity() }

    @Test
    fun settingsScreen() {
        skipGuide()
        signIn()
        clickText("Settings")
        waitForText("Update hints")
        // Location, never asked: the button asks for the permission, and a grant shows as allowed.
        clickText("Open settings")
        // The location permission is not granted yet, so the first button issues a runtime
        // request, which the shadow activity records.
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0])
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // IntArray(2) holds zeros, and zero is PackageManager.PERMISSION_GRANTED, so the
        // activity's callback reads the request as granted, matching the grant made on the
        // application just before.
        rule.runOnUiThread { rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2)) }
        waitForText("Allowed")
        // Push, allowed: the button opens the system's notification settings.
        rule.onAllNodesWithText("Open settings", useUnmergedTree = true)[1].performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStartedActivity().action)
        // The first toggle is the update-hints switch; it must start off so the click turns it on.
        rule.onAllNodes(isToggleable()).onFirst().assertIsOff().performClick()
        rule.waitUntil(15_000) { koin<GetSetValueStore>().getBoolean("switch-show-update-hints") == true }
        // The biometric switch changes only after the prompt confirms it.
        rule.onAllNodes(isToggleable()).onLast().performClick()
        // Polls until the prompt exists; the switch itself stays unchanged until the next line
        // confirms.
        rule.waitUntil(15_000) { ShadowBiometricPrompt.getCurrentPrompt()?.title == "Confirm with biometrics" }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        rule.waitForIdle()
        rule.waitUntil(15_000) { koin<GetSetValueStore>().getBoolean("switch-use-preferred-payment") == true }
        // Without enrolled biometrics a dialog leads to the enrolment; without the hardware it only explains.
        val biometrics = Shadow.extract<ShadowBiometricManager>(rule.activity.getSystemService(BiometricManager::class.java))
        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        rule.onAllNodes(isToggleable()).onLast().performClick()
        waitForText("No biometrics set up")
        clickLast("Settings")
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, nextStartedActivity().action)
        // Clears the not-enrolled state set above, so that together with setCanAuthenticate(false)
        // the next click takes the no-hardware path.
        biometrics.setAuthenticatorType(0)
        biometrics.setCanAuthenticate(false)
        rule.onAllNodes(isToggleable()).onLast().performClick()
        waitForText("Biometrics not available")
        clickText("OK")
        // Neither dialog turns the stored value off: it is still true from the confirmed prompt.
        assertEquals(true, koin<GetSetValueStore>().getBoolean("switch-use-preferred-payment"))
        back()
        clickText("Settings")
        waitForText("Update hints")
        // Leaving and reopening rebuilds the screen, so both switches show the persisted values.
        rule.onAllNodes(isToggleable()).onFirst().assertIsOn()
        rule.onAllNodes(isToggleable()).onLast().assertIsOn()
    }

    @Test
    fun helpAndAboutLinks() {
        // Registers an activity for ACTION_SENDTO so the email intent has somewhere to resolve.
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
        waitForText("Version 1.0 | 1")
        assertEquals("http://localhost:8480/web/legal-notice", opens("Imprint").dataString)
        assertEquals("http://localhost:8480/web/terms_en", opens("Terms and conditions").dataString)
        assertEquals("http://localhost:8480/web/accessibility_en", opens("Accessibility").dataString)
        // The licences entry names an activity class instead of a web address.
        assertEquals(OssLicensesMenuActivity::class.java.name, opens("Open source licences").component?.className)
    }

    @Test
    fun hiddenDebugScreenSwitchesEnvironment() {
        skipGuide()
        clickText("Profile")
        clickText("About the app")
        // More taps on the about screen; the tap at 210 opens the password dialog, so it is made
        // after the clock stops advancing by itself.
        repeat(2) { clickText("About the app") }
        // The password dialog never lets Compose idle while the clock advances on its own (the
        // text field keeps animating), so frames are stepped by hand until it closes.
        rule.mainClock.autoAdvance = false
        rule.onAllNodesWithText("About the app", useUnmergedTree = true).onFirst().performClick()
        frames()
        rule.onNode(hasSetTextAction()).performTextInput("wrong")
        rule.onNode(hasText("Confirm")).performClick()
        // Fifty frames let the password check finish; hasAnyText then looks once, without waiting
        // for an idle that never comes.
        repeat(5) { frames() }
        assertTrue(hasAnyText("incorrect password"))
        // Replaces the wrong input rather than appending to it.
        rule.onNode(hasSetTextAction()).performTextReplacement("PASSWORD_PLACEHOLDER")
        rule.onNode(hasText("Confirm")).performClick()
        frames()
        // The dialog is closed here, so normal idle-based waiting works again.
        rule.mainClock.autoAdvance = true
        waitForText("Debug settings")
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        rule.waitUntil(15_000) { koin<GetSetValueStore>().getBoolean("test-show-ticket-qr-always") == true }
        // The install id row copies the id.
        clickText("Batch Install-Id", substring = true)
        assertEquals(Batch.User.getInstallationID(), rule.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text)
        // The row also asks for the notification permission.
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), nextStartedActivity().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
        // Once opened, the debug screen is linked from the about screen.
        back()
        clickText("Debug Menu")
        clickText("STAGE")
        clickText("Confirm & restart")
        // Robolectric records the restart activity rather than restarting the process.
        assertEquals(ProcessPhoenix::class.java.name, nextStartedActivity().component?.className)
        // The next start keeps the chosen environment.
        stopKoin()
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appModules) }
        assertEquals(Environment.STAGE, koin<EnvironmentService>().currentEnvironment())
    }

    /** A link for the app's scheme with host "deeplink" opens the debug result screen with its path and id. */
    @Test
    fun deepLinkResultScreen() {
        skipGuide()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("de.zenririo.bvgta.qs://deeplink/42?path=tickets"))
        // Delivers the link to the activity already running, on the UI thread, as a new intent
        // rather than a fresh launch.
        rule.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rule.activity, link) }
        waitForText("Deep links")
        // The id and the path query parameter of the link are both shown on the result screen.
        waitForText("42")
        waitForText("tickets")
    }
}
