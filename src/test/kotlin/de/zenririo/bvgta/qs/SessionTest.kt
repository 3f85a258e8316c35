package de.zenririo.bvgta.qs

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import java.net.URL
import java.net.URLEncoder

/** A session that ends at the provider signs the app out, with a note on the profile. */
@RunWith(RobolectricTestRunner::class)
// The session error navigates from a coroutine of the composition: it runs on the main thread.
class SessionTest : AppTest(StandardTestDispatcher()) {

    @Test
    fun lostSessionSignsOut() {
        // Robolectric's network has no internet capability; the app acts on a lost session only online.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
        skipGuide()
        signIn()
        awaitSnackbar("You are signed in.")
        // The session ends at the provider; the app finds out when it next refreshes its tokens.
        val authState = GlobalContext.get().get<AuthStateDataManager>().authState!!
        URL("${StubServer.ISSUER}/logout?id_token_hint=" + URLEncoder.encode(authState.idToken, "UTF-8")).readText()
        authState.needsTokenRefresh = true
        clickText("Personal data")
        clickText("Customer cards")
        waitForText("Your session has expired. Please sign in again.")
        waitForText("Sign in")
    }
}
