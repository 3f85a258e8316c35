/*
 * Checks the app's content updates and legal texts. A first start stores today's date as the last
 * translation and light-asset update for English, and a second initialize on the same container,
 * asking only for changes since then, fetches nothing, which a deleted asset file shows by staying
 * deleted. Legal texts come from the server per language, and one text matches the bundled German
 * file instead.
 */
package de.zenririo.bvgta.qs

import de.zenririo.bvgta.qs.domain.abstract_.services.AssetManagementService
import de.zenririo.bvgta.qs.domain.abstract_.services.WebContentType
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore
import de.zenririo.bvgta.qs.persistence.preferences.Language
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ContentTest : AppTest() {

    /**
     * Resolves from the global Koin context on each call, so it always reaches the current test's
     * app.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @Test
    fun startUpdatesTranslationsAndAssetsChangedSinceLastStart() {
        // The first screen shows once translations and assets are up to date, as of today.
        skipGuide()
        // LocalDate.toString gives the year-month-day form the store is compared against.
        val today = LocalDate.now().toString()
        assertEquals(today, koin<GetSetValueStore>().getString("STORE_KEY_LAST_LANGUAGE_UPDATE_EN"))
        assertEquals(today, koin<GetSetValueStore>().getString("STORE_KEY_LAST_ASSET_UPDATE_EN_LIGHT"))
        val icon = File(RuntimeEnvironment.getApplication().filesDir, "en_light/tabbar-profile.svg")
        // The delete must succeed, which also proves the asset was downloaded on the first start.
        assertTrue(icon.delete())
        // A second start asks only for what changed since today: nothing, so nothing is fetched again.
        val started = CountDownLatch(1)
        // The latch counts down in initialize's callback; await returns false if it has not within
        // 30 s.
        koin<DIContainer>().initialize { started.countDown() }
        assertTrue(started.await(30, TimeUnit.SECONDS))
        assertFalse(icon.exists())
    }

    @Test
    fun legalTextFromServerElseBundled() = runBlocking {
        skipGuide()
        val assets = koin<AssetManagementService>()
        assertEquals("<h1>Conditions of carriage</h1><p>The tariff rules apply.</p>", assets.getWebContent(WebContentType.LEGAL, Language.ENGLISH, "AGB", true))
        assertEquals("<h1>Beförderungsbedingungen</h1><p>Es gelten die Tarifbestimmungen.</p>", assets.getWebContent(WebContentType.LEGAL, Language.GERMAN, "AGB", true))
        val bundled = RuntimeEnvironment.getApplication().assets.open("legal_de.html").reader().readText()
        // For PRIVACY the result is exactly the bundled legal_de.html asset.
        assertEquals(bundled, assets.getWebContent(WebContentType.LEGAL, Language.GERMAN, "PRIVACY", true))
    }
}
