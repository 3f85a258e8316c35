// Stands in for the sign-in service: an OpenID Connect provider (discovery, authorize, token, userinfo, end-session).
package stubserver

import java.net.URLEncoder
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** One sign-in of a user in the app; its tokens end with it. */
class Session(val sid: String, val sub: String, val clientId: String, val nonce: String?, val scope: String)

class Sso(private val issuer: String, private val store: Store) : Routes("/sso/") {
    private class Code(val session: Session, val redirectUri: String, val challenge: String?, val method: String?, val expires: Instant)

    private val codes = ConcurrentHashMap<String, Code>()
    private val refreshTokens = ConcurrentHashMap<String, Session>()
    private val accessTokens = ConcurrentHashMap<String, Pair<Session, Instant>>()
    private val lifetime = 3600L

    @Volatile
    var lastAccessToken: String? = null
        private set

    /** The user (customer id) an "Authorization: Bearer ..." header stands for, if its token is valid. */
    fun subjectFor(authorization: String?): String? {
        val token = authorization?.removePrefix("Bearer ")?.trim() ?: return null
        val (session, expires) = accessTokens[token] ?: return null
        return session.sub.takeIf { Instant.now().isBefore(expires) }
    }

    init {
        route("GET", ".well-known/openid-configuration") { _, _ ->
            json(mapOf(
                "issuer" to issuer,
                "authorization_endpoint" to "$issuer/authorize",
                "token_endpoint" to "$issuer/token",
                "userinfo_endpoint" to "$issuer/userinfo",
                "end_session_endpoint" to "$issuer/logout",
                "jwks_uri" to "$issuer/jwks",
                "response_types_supported" to listOf("code"),
                "subject_types_supported" to listOf("public"),
                "id_token_signing_alg_values_supported" to listOf("none"),
                "scopes_supported" to listOf("openid", "profile", "email", "ticketing", "offline_access"),
                "grant_types_supported" to listOf("authorization_code", "refresh_token"),
                "token_endpoint_auth_methods_supported" to listOf("none"),
                "code_challenge_methods_supported" to listOf("S256"),
                "claims_supported" to listOf("iss", "sub", "aud", "exp", "iat", "nonce", "email", "given_name", "family_name"),
            ))
        }
        // The key set is empty, unlike an OpenID provider that signs its ID tokens and publishes
        // the keys to check them here, so a client must accept the unsigned tokens this stub
        // issues.
        route("GET", "jwks") { _, _ -> json(mapOf("keys" to emptyList<Any>())) }

        // The sign-in page answers at once for the known user (the login hint picks one by e-mail).
        route("GET", "authorize") { req, _ ->
            val q = req.query
            val clientId = q["client_id"].orEmpty()
            val redirectUri = q["redirect_uri"].orEmpty()
            if (q["response_type"] != "code" || clientId.isEmpty() || redirectUri.isEmpty()) {
                return@route html("<html><body>invalid_request</body></html>", 400)
            }
            // No sign-in form is shown and no password is checked: a missing or unmatched login
            // hint falls back to the first stored user.
            val user = synchronized(store) { store.users.values.firstOrNull { it.email == q["login_hint"] } ?: store.users.values.first() }
            val session = Session(UUID.randomUUID().toString(), user.sub, clientId, q["nonce"], q["scope"].orEmpty())
            val code = token()
            codes[code] = Code(session, redirectUri, q["code_challenge"], q["code_challenge_method"], Instant.now().plusSeconds(600))
            redirect(withQuery(redirectUri, "code" to code, "state" to q["state"]))
        }

        route("POST", "token") { req, _ ->
            val p = form(req.body)
            val session = when (p["grant_type"]) {
                "authorization_code" -> {
                    val code = codes.remove(p["code"].orEmpty()) ?: return@route oauthError("invalid_grant")
                    val verifier = p["code_verifier"]
                    val pkceOk = code.challenge == null || (code.method == "S256" && verifier != null &&
                        Base64.getUrlEncoder().withoutPadding()
                            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) == code.challenge)
                    if (code.expires.isBefore(Instant.now()) || !pkceOk || p["redirect_uri"] != code.redirectUri ||
                        p["client_id"] != code.session.clientId
                    ) return@route oauthError("invalid_grant")
                    code.session
                }
                "refresh_token" -> {
                    // A scope sent with the refresh grant is ignored, and the session's original
                    // scope is returned, whereas OAuth 2.0 lets a client ask for a narrower scope
                    // on refresh.
                    val session = refreshTokens[p["refresh_token"].orEmpty()] ?: return@route oauthError("invalid_grant")
                    if (p["client_id"] != session.clientId) return@route oauthError("invalid_grant")
                    session
                }
                else -> return@route oauthError("unsupported_grant_type")
            }
            val access = token()
            accessTokens[access] = session to Instant.now().plusSeconds(lifetime)
            lastAccessToken = access
            val refresh = refreshTokens.entries.firstOrNull { it.value === session }?.key ?: token().also { refreshTokens[it] = session }
            json(mapOf(
                "token_type" to "Bearer",
                "access_token" to access,
                "expires_in" to lifetime,
                "refresh_token" to refresh,
                "id_token" to idToken(session),
                "scope" to session.scope,
            )).let { Reply(it.status, it.body, it.type, mapOf("Cache-Control" to "no-store")) }
        }

        route("GET", "userinfo") { req, _ ->
            val sub = subjectFor(req.header("Authorization")) ?: return@route status(401)
            val user = synchronized(store) { store.users[sub] } ?: return@route status(401)
            json(claims(user))
        }

        // Ends the session named by the ID token: its refresh and access tokens stop working.
        route("GET", "logout") { req, _ ->
            val sid = req.query["id_token_hint"]?.let { runCatching { payload(it)["sid"]?.toString() }.getOrNull() }
            // The hint is only decoded, with no check of issuer, audience or expiry, unlike an
            // OpenID provider, which validates it. A hint that cannot be read just skips the
            // sign-out and still redirects.
            if (sid != null) {
                refreshTokens.values.removeIf { it.sid == sid }
                accessTokens.values.removeIf { it.first.sid == sid }
            }
            val target = req.query["post_logout_redirect_uri"]
            if (target != null) redirect(withQuery(target, "state" to req.query["state"]))
            else html("<html><body>Signed out</body></html>")
        }
    }

    private fun token() = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")

    private fun oauthError(error: String) = json(mapOf("error" to error), 400)

    private fun claims(user: User) = mapOf(
        "sub" to user.sub,
        "email" to user.email,
        "email_verified" to true,
        "given_name" to user.givenName,
        "family_name" to user.familyName,
        "name" to "${user.givenName} ${user.familyName}",
    )

    /** An unsigned ID token ("alg": "none", empty signature) with the claims AppAuth checks. */
    private fun idToken(session: Session): String {
        val now = Instant.now().epochSecond
        val user = synchronized(store) { store.users[session.sub] }
        val payload = mapOf(
            "iss" to issuer,
            "sub" to session.sub,
            "aud" to session.clientId,
            "azp" to session.clientId,
            "exp" to now + lifetime,
            "iat" to now,
            "nonce" to session.nonce,
            "sid" to session.sid,
        ) + (user?.let { claims(it) } ?: emptyMap())
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(value: Any) = encoder.encodeToString(gson.toJson(value).toByteArray())
        return part(mapOf("alg" to "none", "typ" to "JWT")) + "." + part(payload) + "."
    }

    private fun payload(jwt: String): Map<*, *> =
        gson.fromJson(String(Base64.getUrlDecoder().decode(jwt.split(".")[1])), Map::class.java)
}

/** [url] with the given query parameters appended (null values left out). */
fun withQuery(url: String, vararg params: Pair<String, String?>): String {
    val query = params.filter { it.second != null }
        .joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
    if (query.isEmpty()) return url
    return url + (if (url.contains("?")) "&" else "?") + query
}
