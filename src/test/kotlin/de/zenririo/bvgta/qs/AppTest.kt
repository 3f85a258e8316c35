package de.zenririo.bvgta.qs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubhost.AndroidKeyStoreProvider
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The host's part for every app test: the local stub server, the software key store, a browser
 * that AppAuth can find, and MainActivity started as a user starts it. Where Android would hand
 * control to a browser, [browse] plays that part and delivers the redirect back to MainActivity.
 */
abstract class AppTest(effectContext: CoroutineContext = EmptyCoroutineContext) {
    init {
        StubServer.start()
        AndroidKeyStoreProvider.install()
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        pm.installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    // A test that passes a StandardTestDispatcher gets the composition's coroutines run on the main
    // thread, as on a device; the default runs them on the thread that resumes them.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createAndroidComposeRule(MainActivity::class.java, effectContext)

    /** Prints the screen's texts when a test fails, to show where it stopped. */
    @get:Rule(order = 1)
    val screenOnFailure = object : TestWatcher() {
        override fun failed(e: Throwable?, description: Description?) {
            runCatching { println(rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE)) }
        }
    }

    /**
     * Outermost, so the app and the server stop even when the compose rule fails the start.
     * Robolectric empties the main looper between tests; a dispatch that Compose's process-wide UI
     * dispatcher posted just before is lost with it, and the dispatcher then waits for it for good
     * (snapshot changes are never applied, and the next screen never settles). Running its
     * dispatch once on the new test's looper lets it go on.
     */
    @get:Rule(order = -2)
    val stopApp = object : ExternalResource() {
        override fun before() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
            (dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher) as Runnable).run()
        }

        override fun after() {
            stopKoin()
            StubServer.stop()
        }
    }

    fun waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 60_000) =
        rule.waitUntil(timeoutMillis) { rule.onAllNodesWithText(text, substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    fun clickText(text: String, substring: Boolean = false) {
        waitForText(text, substring)
        // One frame lets the scroll land before the click reads the bounds.
        rule.onAllNodesWithText(text, substring, useUnmergedTree = true).onFirst().apply { runCatching { performScrollTo() }; rule.mainClock.advanceTimeByFrame() }.performClick()
        rule.waitForIdle()
    }

    fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    /** Clicks the last node with this text: the screen's button where a heading or item shares it. */
    fun clickLast(text: String) {
        waitForText(text)
        rule.onAllNodesWithText(text, useUnmergedTree = true).onLast().performClick()
        rule.waitForIdle()
    }

    fun hasAnyText(text: String, substring: Boolean = false) =
        rule.onAllNodesWithText(text, substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Waits for a snackbar to show and go: the app drops a message that comes while another shows. */
    fun awaitSnackbar(text: String) {
        waitForText(text)
        rule.waitUntil(15_000) { !hasAnyText(text) }
    }

    /** Skips the setup guide that a first start shows, onto the shop. */
    fun skipGuide() = clickText("Skip")

    /** Signs in from the profile tab; the sign-in stand-in knows the seeded customer. */
    fun signIn() {
        clickText("Profile")
        clickText("Sign in")
        browse()
        waitForText("Signed in as", substring = true)
    }

    /** The next activity the app started, waiting for background threads to start it. */
    fun nextStartedActivity(timeoutMillis: Long = 15_000): Intent {
        var intent: Intent? = null
        rule.waitUntil(timeoutMillis) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    /**
     * Plays the browser: opens the page that the app started (a Custom Tab, AppAuth's
     * sign-in activity or a plain view intent), follows redirects and meta refreshes on the local
     * server, and delivers the app link it ends on to MainActivity, as the system would.
     */
    fun browse(started: Intent = nextStartedActivity()): Uri {
        @Suppress("DEPRECATION")
        val page = (started.getParcelableExtra<Intent>("authIntent") ?: started.getParcelableExtra<Intent>("endSessionIntent") ?: started).data!!
        val appLink = follow(page.toString())
        val redirect = Intent(Intent.ACTION_VIEW, appLink)
        rule.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rule.activity, redirect) }
        rule.waitForIdle()
        return appLink
    }

    private fun follow(url: String): Uri {
        var next = url
        repeat(10) {
            if (!next.startsWith("http")) return Uri.parse(next)
            val connection = URL(next).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            val location = connection.getHeaderField("Location")
            val body = if (location == null) connection.inputStream.bufferedReader().readText() else ""
            connection.disconnect()
            next = location?.let { if (it.startsWith("http") || it.startsWith("/")) URL(URL(next), it).toString() else it }
                ?: Regex("""http-equiv="refresh" content="\d+;\s*url=([^"]+)"""", RegexOption.IGNORE_CASE).find(body)?.groupValues?.get(1)
                ?: error("no redirect from $next")
        }
        error("too many redirects from $url")
    }
}
