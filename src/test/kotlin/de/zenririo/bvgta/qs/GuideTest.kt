package de.zenririo.bvgta.qs

import android.Manifest
import android.app.NotificationManager
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The setup guide that a first start shows: its pages with the location and push settings. */
@RunWith(RobolectricTestRunner::class)
class GuideTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun guideLeadsToTheShopOnce() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        clickText("Get started")
        waitForText("Use your location")
        // the user allows in the system dialog: the request then answers granted
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        clickText("Allow location")
        waitForText("Stay informed")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        clickText("Allow notifications")
        waitForText("All set. Have a good trip!")
        waitForText("For one trip")
        // the next start (a new process: the app's start runs again) opens on the shop
        rule.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        stopKoin()
        app.onCreate()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("For one trip")
            rule.waitForIdle()
            assertFalse(hasAnyText("Get started"))
        }
    }
}
