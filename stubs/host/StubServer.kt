// Stands in for the app's backends: one local server (tickets API, assets, legal, stop search, web pages) plus the sign-in provider.
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Start and stop of the local endpoints:
 * http://localhost:8480 (tickets API under /tickets/v1/, /assets/, /legal.json, /hafas/, /web/) and
 * https://localhost:8443/sso (OpenID Connect). start() seeds fresh state; calling it twice does nothing.
 */
object StubServer {
    const val HTTP_PORT = 8480
    const val HTTPS_PORT = 8443
    const val BASE = "http://localhost:$HTTP_PORT"
    const val ISSUER = "https://localhost:$HTTPS_PORT/sso"

    private var http: HttpServer? = null
    private var https: HttpsServer? = null
    private var securePage: SecurePage? = null

    /** In-memory state of the running server (null while stopped). */
    var store: Store? = null
        private set
    var sso: Sso? = null
        private set

    /** The access token issued last by the sign-in stand-in. */
    val lastAccessToken: String? get() = sso?.lastAccessToken

    /** The order created last by a purchase. */
    val lastOrder: Order? get() = store?.let { synchronized(it) { it.orders.values.lastOrNull() } }

    @Synchronized
    fun start() {
        if (http != null) return
        val executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
        val store = Store().also { Seed.fill(it) }
        val sso = Sso(ISSUER, store)
        val page = SecurePage().also { it.start() }
        http = HttpServer.create(InetSocketAddress("localhost", HTTP_PORT), 0).apply {
            createContext("/tickets/v1/", TicketsApi(store, sso, page))
            createContext("/assets/", Assets)
            createContext("/legal.json", Assets)
            createContext("/hafas/", Hafas)
            createContext("/web/", WebPages(store))
            this.executor = executor
            start()
        }
        https = HttpsServer.create(InetSocketAddress("localhost", HTTPS_PORT), 0).apply {
            httpsConfigurator = HttpsConfigurator(sslContext())
            createContext("/sso/", sso)
            this.executor = executor
            start()
        }
        this.store = store
        this.sso = sso
        securePage = page
    }

    @Synchronized
    fun stop() {
        http?.stop(0)
        https?.stop(0)
        securePage?.stop()
        http = null
        https = null
        securePage = null
        store = null
        sso = null
    }

    // The self-signed certificate for CN/SAN localhost; the test JVM trusts the same file.
    private fun sslContext(): SSLContext {
        val file = File("stubs/host/localhost.p12").takeIf { it.exists() }
            ?: File(System.getProperty("javax.net.ssl.trustStore"))
        val password = "changeit".toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password) }.keyManagers
        return SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
    }
}

val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** One answer of a handler. */
class Reply(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val type: String? = null,
    val headers: Map<String, String> = emptyMap(),
)

fun json(value: Any?, status: Int = 200) =
    Reply(status, gson.toJson(value).toByteArray(), "application/json; charset=utf-8")

fun html(text: String, status: Int = 200) = Reply(status, text.toByteArray(), "text/html; charset=utf-8")

fun status(code: Int) = Reply(code)

fun redirect(location: String, code: Int = 302) = Reply(code, headers = mapOf("Location" to location))

/** One incoming request, with the path split below the handler's context. */
class Req(val exchange: HttpExchange, context: String) {
    val method: String = exchange.requestMethod
    val path: List<String> = exchange.requestURI.path.removePrefix(context).split("/").filter { it.isNotEmpty() }
    val query: Map<String, String> = form(exchange.requestURI.rawQuery)
    val body: String by lazy { exchange.requestBody.readBytes().decodeToString() }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The JSON body as maps, lists, strings, doubles and booleans (null when empty). */
    fun json(): Any? = if (body.isBlank()) null else gson.fromJson(body, Any::class.java)

    /** The body as a JSON object; an empty or non-object body gives an empty map. */
    fun jsonObject(): Map<*, *> = json() as? Map<*, *> ?: emptyMap<String, Any>()
}

fun form(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
    val key = it.substringBefore("=")
    val value = if (it.contains("=")) it.substringAfter("=") else ""
    URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
}

/** A handler that routes by method and path pattern ("customers/{id}/tickets") and writes the reply. */
abstract class Routes(private val context: String) : HttpHandler {
    private class Route(val method: String, val pattern: List<String>, val handle: (Req, Map<String, String>) -> Reply)

    private val routes = mutableListOf<Route>()

    protected fun route(method: String, pattern: String, handle: (Req, Map<String, String>) -> Reply) {
        routes += Route(method, pattern.split("/").filter { it.isNotEmpty() }, handle)
    }

    override fun handle(exchange: HttpExchange) {
        val reply = try {
            val req = Req(exchange, context)
            var found: Reply? = null
            for (route in routes) {
                if (route.method != req.method || route.pattern.size != req.path.size) continue
                val params = mutableMapOf<String, String>()
                val matches = route.pattern.indices.all { i ->
                    val part = route.pattern[i]
                    if (part.startsWith("{")) {
                        params[part.trim('{', '}')] = req.path[i]; true
                    } else part == req.path[i]
                }
                if (matches) {
                    found = route.handle(req, params)
                    break
                }
            }
            found ?: status(404)
        } catch (e: Exception) {
            e.printStackTrace()
            status(500)
        }
        send(exchange, reply)
    }
}

fun send(exchange: HttpExchange, reply: Reply) {
    reply.type?.let { exchange.responseHeaders.set("Content-Type", it) }
    reply.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
    if (reply.body.isEmpty()) {
        exchange.sendResponseHeaders(reply.status, -1)
    } else {
        exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
        exchange.responseBody.write(reply.body)
    }
    exchange.close()
}
