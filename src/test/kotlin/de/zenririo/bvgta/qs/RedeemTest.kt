package de.zenririo.bvgta.qs

import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Redeeming one ride of a multi-trip card, from the tickets tab through the product flow.
 * The card's button hands the navigation to the composition's scope from a background thread:
 * only a StandardTestDispatcher makes that scope run it on the main thread, as on a device.
 */
@RunWith(RobolectricTestRunner::class)
class RedeemTest : AppTest(StandardTestDispatcher()) {
    @Test
    fun redeemRide() {
        bought("single-4", "_area" to "55", "_passengerType" to "01", "credits" to "1", "segments" to "0")
        skipGuide()
        signIn()
        clickText("Tickets")
        clickText("Redeem 1 ride")
        waitForText("Redeem ride")
        clickText("Redeem 1 ride")
        waitForText("Still 3 trips available")
        waitForText("Active tickets")
    }
}
