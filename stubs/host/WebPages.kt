// Stands in for the web pages the app opens in a browser: the payment provider's registration and 3-D Secure pages, and plain info pages.
package stubserver

import java.net.InetAddress
import java.net.ServerSocket
import java.time.Instant
import java.time.LocalDate

/**
 * Pages under http://localhost:8480/web/. The provider pages show a form and move on by themselves
 * (meta refresh, as a browser follows it) to ".../confirm", which finishes the step and redirects to
 * the app's ct_result link; ".../cancel" redirects to the failure link instead.
 */
class WebPages(private val store: Store) : Routes("/web/") {
    companion object {
        /** The app's links for results of a payment registration and a purchase, used when a request names none. */
        const val PAYMENT_SUCCESS = "de.zenririo.bvgta.qs://ct_result/payment/success"
        const val PAYMENT_FAILURE = "de.zenririo.bvgta.qs://ct_result/payment/error"
        const val PURCHASE_SUCCESS = "de.zenririo.bvgta.qs://ct_result/payment_purchase/success/"
        const val PURCHASE_FAILURE = "de.zenririo.bvgta.qs://ct_result/payment_purchase/error/"

        fun page(title: String, body: String, next: String? = null) = html(
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title>" +
                (next?.let { "<meta http-equiv=\"refresh\" content=\"0; url=$it\">" } ?: "") +
                "</head><body><h1>$title</h1>$body</body></html>"
        )
    }

    override fun handle(exchange: com.sun.net.httpserver.HttpExchange) = synchronized(store) { super.handle(exchange) }

    init {
        route("GET", "payment-registration/{id}") { _, p ->
            val registration = store.registrations[p["id"]] ?: return@route status(404)
            val base = "${StubServer.BASE}/web/payment-registration/${registration.id}"
            page(
                "Zahlungsmittel hinterlegen",
                "<p>${registration.method}</p><a href=\"$base/confirm\">Speichern</a> <a href=\"$base/cancel\">Abbrechen</a>",
                "$base/confirm",
            )
        }
        route("GET", "payment-registration/{id}/confirm") { _, p ->
            val registration = store.registrations.remove(p["id"]) ?: return@route status(404)
            val customer = store.customerFor(registration.customerId)
            val uid = store.newId()
            val holder = "${customer.firstName} ${customer.lastName}"
            val details = when (registration.method) {
                "CREDIT_CARD" -> mapOf("ccType" to "VISA", "digits" to "1111", "expiryDate" to "12/${(LocalDate.now().year + 3) % 100}", "holder" to holder)
                "SEPA" -> mapOf("iban" to "DE02 **** **** **** **20 51", "bic" to "BYLADEM1001", "holder" to holder)
                else -> mapOf("email" to customer.email, "billingAgreementId" to "B-${store.next()}", "holder" to holder)
            }
            val now = utc(Instant.now())
            store.paymentMethods[uid] = PaymentMethod(uid, customer.id, mapOf(
                "uid" to uid, "paymentMethod" to registration.method, "blocked" to false, "deletable" to true,
                "insertDate" to now, "updateDate" to now,
            ) + details)
            redirect(withQuery(registration.successUrl, "paymentDataUid" to uid))
        }
        route("GET", "payment-registration/{id}/cancel") { _, p ->
            val registration = store.registrations.remove(p["id"]) ?: return@route status(404)
            redirect(registration.failureUrl)
        }
        route("GET", "3ds/{orderNumber}/confirm") { _, p ->
            val order = store.orders[p["orderNumber"]]?.takeIf { it.state == "ORDER_PENDING" } ?: return@route status(404)
            store.complete(order)
            redirect(order.successUrl)
        }
        route("GET", "3ds/{orderNumber}/cancel") { _, p ->
            val order = store.orders[p["orderNumber"]]?.takeIf { it.state == "ORDER_PENDING" } ?: return@route status(404)
            order.state = "ORDER_CANCELLED"
            redirect(order.failureUrl)
        }
        // Terms, privacy, help and other pages the app only shows.
        route("GET", "{page}") { _, p -> page(p.getValue("page"), "<p>${p.getValue("page")}</p>") }
    }
}

/**
 * The bank's 3-D Secure page. The app takes a purchase answer for a 3-D Secure step only when it is
 * 200 with a header named exactly "content-type" (lower case, as HTTP/2 sends it); the JDK server
 * writes "Content-type", so this page is served by a plain socket on a free localhost port.
 */
class SecurePage {
    private var socket: ServerSocket? = null

    fun url(orderNumber: String) = "http://localhost:${socket!!.localPort}/3ds/$orderNumber"

    fun start() {
        val server = ServerSocket(0, 50, InetAddress.getByName("localhost"))
        socket = server
        Thread({
            while (!server.isClosed) {
                val client = runCatching { server.accept() }.getOrNull() ?: break
                client.use {
                    val reader = it.getInputStream().bufferedReader()
                    val path = reader.readLine().orEmpty().split(" ").getOrElse(1) { "/" }
                    while (reader.readLine().orEmpty().isNotEmpty()) Unit
                    val order = path.removePrefix("/3ds/")
                    val base = "${StubServer.BASE}/web/3ds/$order"
                    val body = WebPages.page(
                        "3-D Secure",
                        "<p>Bitte bestätigen Sie die Zahlung.</p><a href=\"$base/confirm\">Bestätigen</a> <a href=\"$base/cancel\">Abbrechen</a>",
                        "$base/confirm",
                    ).body
                    it.getOutputStream().write(
                        ("HTTP/1.1 200 OK\r\ncontent-type: text/html; charset=utf-8\r\ncontent-length: ${body.size}\r\n" +
                            "connection: close\r\n\r\n").toByteArray() + body
                    )
                }
            }
        }, "stub-3ds").apply { isDaemon = true }.start()
    }

    fun stop() {
        socket?.close()
        socket = null
    }
}
