/*
 * Runs OpenID Connect sign-in, sign-out and account pages for an Android activity through AppAuth
 * and Custom Tabs, keeping the shared auth state in AuthStateDataManager. Login builds a PKCE
 * authorization request and records its state. The activity's new-intent listener then catches the
 * redirect, checks that state, exchanges the code for tokens, updates and persists the auth state,
 * and calls the stored login callback. Logout, password change, account deletion and the account
 * console open browser pages and finish when a redirect without a code arrives. User profiles come
 * either from the stored ID token or from a userinfo call made with fresh tokens.
 */
package de.zenririo.bvgta.qs.data.repositories

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.util.Consumer
import com.auth0.android.jwt.JWT
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.zenririo.bvgta.qs.MainActivity
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.UserManagementRepository
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager
import de.zenririo.bvgta.qs.persistence.preferences.SessionListener
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.CodeVerifierUtil
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

/**
 * Must be built with the activity that receives the redirects, because init registers its
 * new-intent listener on that activity.
 */
class UserManagementRepositoryImpl(
    private val context: ComponentActivity,
    private val env: EnvironmentProvider,
    private val authStateDataManager: AuthStateDataManager
) : UserManagementRepository, SessionListener {
    /**
     * Callback slots for the flow in progress, filled by the public methods and invoked from the
     * redirect handler or the token handler.
     */
    private var onLoginCallback: ((Boolean, UserProfile?) -> Unit)? = null
    private var onLogoutCallback: ((Boolean) -> Unit)? = null
    private var onAccountCallback: ((Boolean) -> Unit)? = null
    private var onDeleteAccountCallback: ((Boolean) -> Unit)? = null
    /**
     * Stays null until discovery succeeds, and stays null for good if discovery fails.
     */
    private var _authorizationServiceConfiguration: AuthorizationServiceConfiguration? = null

    private var sessionLostCallback: (() -> Unit)? = null

    /**
     * Replaced at the start of each login; the authorization request and the later token request
     * must both see the same value.
     */
    private var codeVerifier = CodeVerifierUtil.generateRandomCodeVerifier()
    /**
     * Set again by every buildAuthRequest call and sent with the token request.
     */
    private var nonce: String? = null
    /**
     * State value of the outstanding login, cleared once a redirect carrying that state is
     * handled, so the same redirect cannot complete a login twice.
     */
    private var pendingAuthState: String? = null

    /**
     * Turns AppAuth's callback into a suspend call: a configuration with no exception resumes with
     * success, and anything else resumes with a failure that wraps the exception. A missing
     * discovery URI throws before the fetch starts.
     */
    private suspend fun discoverConfiguration(): kotlin.Result<AuthorizationServiceConfiguration> {
        val uri = env.uri("ENV_SSO_URL_DISCOVERY")!!

        return suspendCoroutine { continuation ->
            AuthorizationServiceConfiguration.fetchFromIssuer(
                uri,
                object : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
                    override fun onFetchConfigurationCompleted(
                        serviceConfiguration: AuthorizationServiceConfiguration?,
                        ex: AuthorizationException?
                    ) {
                        if (serviceConfiguration != null && ex == null) {
                            continuation.resume(kotlin.Result.success(serviceConfiguration))
                        } else {
                            continuation.resume(kotlin.Result.failure(Throwable(ex)))
                        }
                    }
                }
            )
        }
    }

    /**
     * Discovery runs in the background, so restoreState usually builds the initial auth state from
     * the fallback endpoints in authConfig.
     */
    init {
        authStateDataManager.registerSessionListener(this)

        CoroutineScope(Dispatchers.IO).launch {
            // A failed discovery yields null here, which keeps authConfig on the configured
            // endpoints.
            _authorizationServiceConfiguration = discoverConfiguration().getOrNull()
        }

        restoreState()
        // Without this listener, redirects delivered to the activity would never reach the login,
        // logout or account callbacks.
        context.addOnNewIntentListener(authRequestHandler())
    }

    override fun login(loginHint: String?, callback: (Boolean, UserProfile?) -> Unit) {
        // Drops any pending logout or account callbacks, so a later redirect without a code cannot
        // fire them during the login.
        resetCallbacks()
        onLoginCallback = callback
        performLoginAction(loginHint)
    }

    override fun logout(callback: (Boolean) -> Unit) {
        // Wrapped so that the stored auth state is replaced by a fresh unauthorized one before the
        // caller hears true. It runs at once when not authorized, or later from the redirect
        // handler's no-code branch.
        onLogoutCallback = {
            authStateDataManager.authState = AuthState(authConfig())
            callback(true)
        }

        val authstate = authStateDataManager.authState
        if (authstate != null && authstate.isAuthorized) {
            val endSessionRequest = EndSessionRequest.Builder(authConfig())
                .setIdTokenHint(authStateDataManager.authState?.idToken)
                .setPostLogoutRedirectUri(env.uri("ENV_SSO_REDIRECT"))
                .build()

            val endSessionIntent = authStateDataManager.authService
                .getEndSessionRequestIntent(endSessionRequest)

            endSessionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            context.startActivity(endSessionIntent)

        } else {
            onLogoutCallback?.invoke(true)
        }
    }

    /**
     * Decodes the ID token of the current auth state only when it is authorized; otherwise returns
     * null.
     */
    override fun getUserProfileFromAuthState(): UserProfile? {
        if (authStateDataManager.authState != null && authStateDataManager.authState!!.isAuthorized)
            return UserProfile.fromJWT(JWT(authStateDataManager.authState?.idToken.toString()))

        return null
    }

    override fun refreshAuthentication(callback: (Boolean) -> Unit) {
        authStateDataManager.refresh(callback)
    }

    override fun requestUserProfile(callback: (Boolean, UserProfile?) -> Unit) {
        performSSOApiRequest { success, data ->
            val profile = if (success) UserProfile.fromMap(data) else null
            // Success means a profile was built, so a map that fromMap cannot turn into a profile
            // also counts as failure.
            callback(profile != null, profile)
        }
    }

    override fun changePassword(callback: (Boolean) -> Unit) {
        resetCallbacks()
        onAccountCallback = callback
        // If the URL is not configured, nothing opens and the stored callback is never called.
        env.uri("ENV_SSO_URL_CHANGE_PASSWORD")?.let { url ->
            launchCustomTab(url)
        }
    }

    override fun deleteAccount(callback: (Boolean) -> Unit) {
        resetCallbacks()
        onDeleteAccountCallback = callback
        env.uri("ENV_SSO_URL_DELETE_ACCOUNT")?.let { url ->
            launchCustomTab(url)
        }
    }

    /**
     * The account URL comes from a template filled with the client id and the redirect value, and
     * getClientId throws when no client id is set.
     */
    override fun showAccountConsole(callback: (Boolean) -> Unit) {
        resetCallbacks()
        onAccountCallback = callback
        env.uri(
            "ENV_SSO_URL_ACCOUNT",
            getClientId(),
            env["ENV_SSO_REDIRECT"].toString()
        )?.let { url ->
            launchCustomTab(url)
        }
    }

    override fun setSessionLostCallback(callback: () -> Unit) {
        sessionLostCallback = callback
    }

    /**
     * Hides the share action and lets the URL bar hide on scroll; the intent flags make the tab
     * return to an existing activity instance instead of stacking a new one.
     */
    private fun launchCustomTab(uri: Uri) {
        val customTabsIntent = CustomTabsIntent.Builder().run {
            setShowTitle(true)
            setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            setUrlBarHidingEnabled(true)
            build()
        }

        customTabsIntent.intent.run {
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        customTabsIntent.launchUrl(context, uri)
    }

    /**
     * Leaves sessionLostCallback alone, since that one lasts across flows.
     */
    private fun resetCallbacks() {
        onLogoutCallback = null
        onAccountCallback = null
        onLoginCallback = null
        onDeleteAccountCallback = null
    }

    /**
     * Seeds an empty unauthorized state only when none is stored, so a persisted session survives
     * construction.
     */
    private fun restoreState() {
        if (authStateDataManager.authState == null) {
            authStateDataManager.authState = AuthState(authConfig())
        }
    }

    /**
     * Appends the route to the base URL, for example the base followed by /userinfo, and sends the
     * access token that performActionWithFreshTokens supplies as a bearer header. A successful
     * body is parsed by Gson into a map, while an HTTP failure reports false with an empty map.
     */
    private fun performSSOApiRequest(
        route: String = "/userinfo",
        requestHandler: (Boolean, Map<String, Any>) -> Unit
    ) {
        authStateDataManager.performActionWithFreshTokens { accessToken, _, _ ->
            "${env["ENV_SSO_URL_BASE"]}${route}".httpGet()
                .header("Accept" to "application/json", "Authorization" to "Bearer $accessToken")
                .responseString { _, _, result ->
                    when (result) {
                        is Result.Success -> {
                            val resultString = result.get()
                            val type = object: TypeToken<Map<String, Any>>() {}.type
                            val data: Map<String, Any> = Gson().fromJson(resultString, type)
                            requestHandler(true, data)
                        }
                        is Result.Failure -> {
                            requestHandler(false, emptyMap())
                        }
                        else -> throw Exception("Unknown Exception")
                    }
                }
        }
    }

    /**
     * Order matters: a new code verifier first, then the request that derives its challenge from
     * it, then the recorded state, and only then the launch.
     */
    private fun performLoginAction(loginHint: String?) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setUrlBarHidingEnabled(true)
            .build()

        customTabsIntent.intent.run {
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }

        codeVerifier = CodeVerifierUtil.generateRandomCodeVerifier()
        val authRequest = buildAuthRequest(loginHint = loginHint)
        pendingAuthState = authRequest.state

        // The completion intent points back at MainActivity, but the result itself is read from
        // the redirect URI's query parameters in authRequestHandler.
        authStateDataManager.authService.performAuthorizationRequest(
            authRequest,
            PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_MUTABLE
            ),
            customTabsIntent
        )
    }

    // Falls back to the statically configured endpoints until discovery has finished.
    private fun authConfig() = _authorizationServiceConfiguration ?: AuthorizationServiceConfiguration(
        env.uri("ENV_SSO_URL_AUTH")!!,
        env.uri("ENV_SSO_URL_TOKEN")!!,
        env.uri("ENV_SSO_URL_BASE")!!,
        env.uri("ENV_SSO_URL_LOGOUT")!!
    )

    /**
     * Only data strings containing oauth2redirect are handled. For example, with pendingAuthState
     * s1, a redirect carrying code=abc and state=s1 clears the state and starts the token
     * exchange, while code=abc with state=s2 reports a failed login.
     */
    private fun authRequestHandler() = Consumer<Intent> { intent ->
        val path = intent.dataString
        if (path != null) {
            // A redirect that carries a code completes login. One without a code ends the pending
            // login when its state matches, and otherwise ends a logout or an account page.
            if (path.contains("oauth2redirect")) {
                val authCode: String? = intent.data?.getQueryParameter("code")
                val returnedState: String? = intent.data?.getQueryParameter("state")

                if (authCode != null) {
                    val expectedState = pendingAuthState
                    if (expectedState != null && expectedState == returnedState) {
                        pendingAuthState = null
                        // The exchange sends the code together with the current codeVerifier and
                        // nonce, so a new login must not start before it completes.
                        authStateDataManager.authService.performTokenRequest(
                            buildTokenRequest(authCode)
                        ) { response, ex ->
                            tokenResponseHandler(response, ex)
                        }
                    } else {
                        onLoginCallback?.invoke(false, null)
                    }
                } else if (returnedState != null && returnedState == pendingAuthState) {
                    // An error redirect for the pending login reports a failed login.
                    pendingAuthState = null
                    onLoginCallback?.invoke(false, null)
                } else {
                    onLogoutCallback?.invoke(true)
                    onAccountCallback?.invoke(true)
                    onDeleteAccountCallback?.invoke(true)
                }
            }
        }
    }

    /**
     * Succeeds only when the token response holds an access token. A throwaway authorization
     * response built from a new request carries that token into the auth state before the token
     * response itself. The state is then persisted, and the profile is read back from the updated
     * ID token.
     */
    private fun tokenResponseHandler(response: TokenResponse?, ex: AuthorizationException?) {

        if (response != null && response.accessToken != null) {
            val authorizationResponse = AuthorizationResponse.Builder(buildAuthRequest())
                .setAccessToken(response.accessToken)
                .build()

            authStateDataManager.authState?.update(authorizationResponse, ex)
            authStateDataManager.authState?.update(response, ex)

            authStateDataManager.persist()

            onLoginCallback?.invoke(true, getUserProfileFromAuthState())
        } else {
            onLoginCallback?.invoke(false, null)
        }
    }

    /**
     * Uses the authorization code flow with PKCE, with the challenge and its method taken from
     * CodeVerifierUtil. By default it adds prompt=login, so the server asks for credentials even
     * when a browser session exists.
     */
    private fun buildAuthRequest(forceLogin: Boolean = true, loginHint: String? = null) : AuthorizationRequest {
        val clientId = getClientId()
        nonce = UUID.randomUUID().toString()
        val builder = AuthorizationRequest.Builder(
            authConfig(),
            clientId,
            "code",
            env.uri("ENV_SSO_REDIRECT")!!
        )

        builder.setNonce(nonce)
        builder.setCodeVerifier(
            codeVerifier,
            CodeVerifierUtil.deriveCodeVerifierChallenge(codeVerifier),
            CodeVerifierUtil.getCodeVerifierChallengeMethod()
        )
        // offline_access asks the server for a refresh token, which refreshAuthentication and
        // performActionWithFreshTokens can later use.
        builder.setScopes("openid", "profile", "email", "ticketing", "offline_access")
        builder.setLoginHint(loginHint)

        if (forceLogin) {
            builder.setPrompt("login")
        }

        return builder.build()
    }

    /**
     * Must match the authorization request it completes: same client id, redirect URI, code
     * verifier and nonce.
     */
    private fun buildTokenRequest(authCode: String) : TokenRequest {
        val clientId = getClientId()

        val builder = TokenRequest.Builder(
            authConfig(),
            clientId
        )

        builder.setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
        builder.setRedirectUri(env.uri("ENV_SSO_REDIRECT"))
        builder.setCodeVerifier(codeVerifier)
        builder.setNonce(nonce)
        builder.setScopes("openid", "profile", "email", "ticketing", "offline_access")
        builder.setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
        builder.setAuthorizationCode(authCode)

        return builder.build()
    }

    /**
     * Throws when the value is missing or empty, and this failure reaches every caller that builds
     * a request or the account URL.
     */
    private fun getClientId() : String {
        if (env["ENV_SSO_CLIENT_ID"].isNullOrEmpty()) {
            throw Exception("No ClientId")
        } else {
            return env["ENV_SSO_CLIENT_ID"].toString()
        }
    }

    /**
     * Called by AuthStateDataManager through the registration made in init, and does nothing until
     * a callback has been set.
     */
    override fun onSessionLost() {
        sessionLostCallback?.invoke()
    }
}
