// Stands in for the tickets API: products and config dialogs, carts, purchase, tickets, multi-trip cards, customer, addresses, orders, invoices, payment methods.
package stubserver

import com.sun.net.httpserver.HttpExchange
import java.text.DateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Locale

private val utcFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

fun utc(instant: Instant): String = utcFormat.format(instant)

fun instant(time: LocalDateTime): Instant = time.atZone(ZoneId.systemDefault()).toInstant()

fun offset(time: OffsetDateTime): String = time.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

/** Finishes a paid order: its tickets and multi-trip cards are made and its cart is gone. */
fun Store.complete(order: Order) {
    order.state = "ORDER_COMPLETED"
    val now = now()
    for (line in order.lines) repeat(line.count) {
        val config = line.config
        if (config.product.multiTrip) {
            val cards = if (config.credits == 0) listOfNotNull(multiTrips.values.firstOrNull { it.matchingCode == config.matchingCode })
            else (1..config.credits).map {
                MultiTrip(newId(), "MT-${next()}", order.customerId, config, 4, instant(now.plusYears(1))).also { multiTrips[it.id] = it }
            }
            var rides = config.segments
            for (card in cards) while (rides > 0 && card.remaining > 0) {
                val (from, until) = card.config.validity(now, Validity.SINGLE)
                // A ride redeemed from a card the customer holds costs nothing (the app reads price 0 as redeemed).
                val price = if (config.credits == 0) 0 else card.config.price / maxOf(card.config.credits, 1) / card.total
                val ticket = ticket(order, card.config, from, until, price)
                card.segments += TripSegment(next(), next(), Instant.now(), ticket.validFrom, ticket.validUntil, ticket.id)
                rides--
            }
        } else {
            val (from, until) = config.validity(now)
            ticket(order, config, from, until, config.price)
        }
    }
    carts.remove(order.cartId)
}

private fun Store.ticket(order: Order, config: Config, from: LocalDateTime, until: LocalDateTime, price: Int): Ticket =
    Ticket(newId(), order.customerId, order.orderNumber, config, order.purchaseDate.toInstant(), instant(from), instant(until), price)
        .also { tickets[it.id] = it; order.ticketIds += it.id }

class TicketsApi(private val store: Store, private val sso: Sso, private val securePage: SecurePage) : Routes("/tickets/v1/") {

    override fun handle(exchange: HttpExchange) = synchronized(store) { if (store.maintenance) send(exchange, status(503)) else super.handle(exchange) }

    private fun lang(req: Req) = if (req.header("Accept-Language")?.lowercase()?.startsWith("en") == true) "en" else "de"

    /** Stops, and the caller's multi-trip cards that still have rides. */
    private fun lookup(sub: String?) = Lookup({ Hafas.stop(it) }) { code ->
        store.multiTrips.values.firstOrNull {
            it.matchingCode == code && it.customerId == sub && it.remaining > 0 && it.expiry.isAfter(Instant.now())
        }
    }

    private fun signedIn(req: Req, block: (String) -> Reply): Reply =
        sso.subjectFor(req.header("Authorization"))?.let(block) ?: status(401)

    /** A signed-in request for the caller's own customer record ({customerId} = sub). */
    private fun customer(req: Req, params: Map<String, String>, block: (Customer) -> Reply): Reply = signedIn(req) { sub ->
        if (params["customerId"] != sub) status(403) else block(store.customerFor(sub))
    }

    /** The [{"id": ..., "value": ...}] body of a dialogs request as component id to value. */
    private fun choices(req: Req): Map<String, String> = (req.json() as? List<*>).orEmpty()
        .mapNotNull { it as? Map<*, *> }.associate { it["id"].toString() to (it["value"]?.toString() ?: "") }

    private fun cartLineJson(line: CartLine): Map<String, Any?> {
        val config = line.config
        val (from, until) = config.validity(store.now())
        val stop = config.startStop?.let { Hafas.stop(it) }
        return mapOf(
            "id" to line.id,
            "name" to config.name(),
            "bookmark" to config.bookmark,
            "count" to line.count,
            "credits" to config.credits,
            "segments" to config.segments,
            "unitPrice" to config.price,
            "shortDescription" to text(config.lang, config.product.short.first, config.product.short.second),
            "imageRef" to config.product.assetId,
            "temporalValidity" to mapOf("from" to Tariffs.format(from), "until" to Tariffs.format(until)),
            "additionalProperties" to mapOf(
                "area" to mapOf("text" to config.areaText(), "value" to config.area),
                "passengerType" to mapOf("text" to config.passengerText(), "value" to config.passenger),
                "startPoint" to stop?.let { mapOf("text" to it.name, "value" to it.extId) },
            ),
        )
    }

    private fun cartJson(cart: Cart) = json(mapOf(
        "cartId" to cart.id,
        "status" to "OPEN",
        "totalPrice" to cart.items.sumOf { it.config.price * it.count },
        "items" to cart.items.map { cartLineJson(it) },
    ))

    /** Adds a bookmark to a cart: 400 when it is not a complete config or the cart would hold more than 10 tickets. */
    private fun add(cart: Cart, sub: String, item: Map<*, *>): Reply? {
        val config = Tariffs.fromBookmark(item["bookmark"].toString(), lookup(sub), store.now()) ?: return status(400)
        val count = item["count"]?.toString()?.toDoubleOrNull()?.toInt() ?: 1
        if (count < 1 || cart.items.sumOf { it.count } + count > 10) return status(400)
        val same = cart.items.firstOrNull { it.config.bookmark == config.bookmark }
        if (same != null) same.count += count else cart.items += CartLine(cart.nextItemId++, config, count)
        return null
    }

    private fun holder(customer: Customer) = "${customer.firstName} ${customer.lastName}"

    private fun ticketJson(ticket: Ticket, customer: Customer, lang: String) = mapOf(
        "id" to ticket.id,
        "buyDate" to utc(ticket.buyDate),
        "holder" to holder(customer),
        "name" to ticket.config.name(lang),
        "revoked" to false,
        "validityDuration" to Duration.between(ticket.validFrom, ticket.validUntil).toString(),
        "validityStartTime" to utc(ticket.validFrom),
        "validityStopTime" to utc(ticket.validUntil),
    )

    private fun authorizationJson(ticket: Ticket, customer: Customer, lang: String): Map<String, Any?> {
        val config = ticket.config
        val code = "TKT|${ticket.id}|${config.product.id}|${config.area}|${config.passenger}|${utc(ticket.validFrom)}|${utc(ticket.validUntil)}"
        return mapOf(
            "ticketId" to ticket.id,
            "ticketName" to config.name(lang),
            "start" to config.startStop?.let { Hafas.stop(it) }?.let { mapOf("name" to it.name) },
            "entitlement" to mapOf(
                "codeContent" to code,
                "codeType" to "QR",
                "image" to Base64.getEncoder().encodeToString(Documents.qrPng(code)),
                "type" to "BARCODE",
                "watermarkText" to config.areaText(lang),
            ),
            "orderNumber" to ticket.orderNumber,
            "passengerType" to config.passengerText(lang),
            "personalization" to mapOf(
                "dateOfBirth" to customer.dateOfBirth.orEmpty(),
                "properties" to emptyMap<String, Any>(),
                "ticketHolder" to holder(customer),
            ),
            "price" to mapOf("currency" to "EUR", "taxRate" to 7.0, "totalWithTax" to ticket.price),
            "purchaseDate" to utc(ticket.buyDate),
            "tariffInformation" to "${config.areaText(lang)}, ${config.passengerText(lang)}",
            "termsOfUse" to text(lang, "Es gelten die Beförderungsbedingungen.", "The conditions of carriage apply."),
            "type" to config.product.id.uppercase(),
            "validFrom" to utc(ticket.validFrom),
            "validUntil" to utc(ticket.validUntil),
            "validityArea" to config.areaText(lang),
            "vendorText" to text(lang, "Nur gültig mit Lichtbildausweis.", "Only valid with photo ID."),
        )
    }

    private fun multiTripJson(card: MultiTrip, lang: String) = mapOf(
        "id" to card.id,
        "expiryDate" to utc(card.expiry),
        "productName" to "${card.config.name(lang)} ${card.config.areaText(lang)}",
        "productReference" to card.matchingCode,
        "remaining" to card.remaining,
        "total" to card.total,
        "used" to card.used,
    )

    private fun customerJson(c: Customer) = mapOf(
        "email" to c.email, "firstName" to c.firstName, "lastName" to c.lastName, "mobilePhone" to c.mobilePhone,
        "phone" to c.phone, "fax" to c.fax, "dateOfBirth" to c.dateOfBirth, "salutation" to c.salutation,
        "title" to c.title, "additionalProperties" to c.additionalProperties,
    )

    /** A date of birth as sent by the app's Gson: ISO date-time, or Gson's default text form. */
    private fun dateOfBirth(value: Any?): String? {
        val raw = value?.toString() ?: return null
        Tariffs.parseStart(raw)?.let { return Tariffs.format(it) }
        return runCatching {
            val date = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US).parse(raw)
            Tariffs.format(LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()))
        }.getOrNull()
    }

    /** Orders of a customer in the from/to window (local date-times, as the app sends them), newest first. */
    private fun ordersIn(customer: Customer, req: Req): List<Order> {
        val from = req.query["from"]?.let { Tariffs.parseStart(it.removeSuffix("Z")) }
        val to = req.query["to"]?.let { Tariffs.parseStart(it.removeSuffix("Z")) }
        return store.orders.values.filter { order ->
            val time = order.purchaseDate.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
            order.customerId == customer.id && (from == null || !time.isBefore(from)) && (to == null || !time.isAfter(to))
        }.sortedByDescending { it.purchaseDate }
    }

    private fun page(items: List<Map<String, Any?>>, req: Req): Reply {
        val offset = req.query["offset"]?.toIntOrNull() ?: 0
        val limit = req.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: items.size
        return json(mapOf(
            "data" to items.drop(offset).take(limit),
            "pagination" to mapOf("limit" to limit, "offset" to offset, "totalItems" to items.size),
        ))
    }

    private fun invoiceJson(invoice: Invoice): Map<String, Any?> {
        val order = store.orders.getValue(invoice.orderNumber)
        return mapOf(
            "orderNumber" to invoice.orderNumber,
            "invoiceDate" to offset(invoice.invoiceDate),
            "invoiceNumber" to invoice.invoiceNumber,
            "purchaseDate" to offset(order.purchaseDate),
            "status" to "CREATED",
            "totalPriceWithTax" to order.total,
            "type" to "INVOICE",
        )
    }

    /** The URL the app asked to be sent back to (its wire name differs between callers), else the default. */
    private fun redirectTarget(body: Map<*, *>?, default: String, vararg names: String): String =
        names.firstNotNullOfOrNull { body?.get(it)?.toString()?.takeIf { url -> url.isNotEmpty() } } ?: default

    init {
        // region tariffs
        route("GET", "tariffs/products") { req, _ ->
            val lang = lang(req)
            json(mapOf("categories" to Tariffs.categories.map { (id, name) ->
                mapOf(
                    "id" to id,
                    "name" to text(lang, name.first, name.second),
                    "products" to Tariffs.products.filter { it.category == id }
                        .map { Tariffs.evaluate(it, emptyMap(), lang, lookup(null), store.now()).toJson() },
                )
            }))
        }
        route("GET", "tariffs/products/{productId}") { req, p ->
            val product = Tariffs.product(p.getValue("productId")) ?: return@route status(404)
            json(Tariffs.evaluate(product, emptyMap(), lang(req), lookup(null), store.now()).toJson())
        }
        // Redeeming rides of a multi-trip card: the card's product, configured from the card.
        route("POST", "tariffs/products/dialogs") { req, _ ->
            signedIn(req) { sub ->
                val card = lookup(sub).multiTrip(req.query["matchingCode"].orEmpty()) ?: return@signedIn status(404)
                val values = choices(req) + ("matchingCode" to card.matchingCode)
                json(Tariffs.evaluate(card.config.product, values, lang(req), lookup(sub), store.now()).toJson())
            }
        }
        // Anonymous callers may configure products, except multi-trip cards; a token that is sent must be valid.
        route("POST", "tariffs/products/{productId}/dialogs") { req, p ->
            val product = Tariffs.product(p.getValue("productId")) ?: return@route status(404)
            val authorization = req.header("Authorization")
            val sub = sso.subjectFor(authorization)
            if ((authorization != null || product.multiTrip) && sub == null) return@route status(401)
            json(Tariffs.evaluate(product, choices(req), lang(req), lookup(sub), store.now()).toJson())
        }
        // endregion

        // region carts
        route("POST", "carts") { req, _ ->
            signedIn(req) { sub ->
                val cart = Cart(store.newId(), sub)
                for (item in (req.json() as? List<*>).orEmpty()) add(cart, sub, item as? Map<*, *> ?: return@signedIn status(400))?.let { return@signedIn it }
                store.carts[cart.id] = cart
                json(cart.id, 201)
            }
        }
        route("GET", "carts/{cartId}") { req, p ->
            signedIn(req) { sub -> store.carts[p["cartId"]]?.takeIf { it.customerId == sub }?.let { cartJson(it) } ?: status(404) }
        }
        route("DELETE", "carts/{cartId}") { req, p ->
            signedIn(req) { sub ->
                store.carts[p["cartId"]]?.takeIf { it.customerId == sub } ?: return@signedIn status(404)
                store.carts.remove(p["cartId"])
                json(emptyMap<String, Any>())
            }
        }
        route("POST", "carts/{cartId}/items") { req, p ->
            signedIn(req) { sub ->
                val cart = store.carts[p["cartId"]]?.takeIf { it.customerId == sub } ?: return@signedIn status(404)
                add(cart, sub, req.jsonObject()) ?: cartJson(cart)
            }
        }
        route("PUT", "carts/{cartId}/items/{itemId}") { req, p ->
            signedIn(req) { sub ->
                val cart = store.carts[p["cartId"]]?.takeIf { it.customerId == sub } ?: return@signedIn status(404)
                val line = cart.items.firstOrNull { it.id.toString() == p["itemId"] } ?: return@signedIn status(404)
                val body = req.jsonObject()
                val config = Tariffs.fromBookmark(body["bookmark"].toString(), lookup(sub), store.now()) ?: return@signedIn status(400)
                val count = body["count"]?.toString()?.toDoubleOrNull()?.toInt() ?: return@signedIn status(400)
                if (count < 1 || cart.items.sumOf { it.count } - line.count + count > 10) return@signedIn status(400)
                line.config = config
                line.count = count
                cartJson(cart)
            }
        }
        route("DELETE", "carts/{cartId}/items/{itemId}") { req, p ->
            signedIn(req) { sub ->
                val cart = store.carts[p["cartId"]]?.takeIf { it.customerId == sub } ?: return@signedIn status(404)
                if (!cart.items.removeIf { it.id.toString() == p["itemId"] }) return@signedIn status(404)
                cartJson(cart)
            }
        }
        // A card payment goes through 3-D Secure (303 to the bank's page); other payments finish at once.
        route("POST", "carts/{cartId}/orders") { req, p ->
            signedIn(req) { sub ->
                val cart = store.carts[p["cartId"]]?.takeIf { it.customerId == sub } ?: return@signedIn status(404)
                if (cart.items.isEmpty()) return@signedIn status(400)
                val redeemOk = cart.items.all { line ->
                    val config = line.config
                    !config.product.multiTrip || config.credits > 0 ||
                        (lookup(sub).multiTrip(config.matchingCode.orEmpty())?.remaining ?: 0) >= config.segments * line.count
                }
                if (!redeemOk) return@signedIn status(400)
                val info = req.jsonObject()["paymentInformation"] as? Map<*, *>
                val methods = store.paymentMethods.values.filter { it.customerId == sub }
                val uid = listOf("paymentDataId", "paymentMethodUid", "paymentReferenceId").firstNotNullOfOrNull { info?.get(it)?.toString() }
                val requested = info?.get("paymentMethod")?.toString()
                val method = methods.firstOrNull { it.uid == uid }
                    ?: methods.firstOrNull { uid == null && it.method == requested }
                    ?: methods.firstOrNull { uid == null && requested == null && it.uid == store.defaultPayment[sub] }
                val instant = info?.get("instantPaymentPayload") ?: info?.get("gpayData")
                val methodName = method?.method ?: if (instant != null) "GOOGLE_PAY" else null
                val total = cart.items.sumOf { it.config.price * it.count }
                if (methodName == null && total > 0) return@signedIn status(400)
                val order = Order(
                    "${store.next()}", sub, cart.id, OffsetDateTime.now(), cart.items.map { OrderLine(it.config, it.count) },
                    method?.uid, methodName ?: "NONE",
                    redirectTarget(info, WebPages.PURCHASE_SUCCESS, "successUrl", "redirectSuccess"),
                    redirectTarget(info, WebPages.PURCHASE_FAILURE, "failureUrl", "redirectFailure"),
                    "ORDER_PENDING",
                )
                store.orders[order.orderNumber] = order
                if (methodName == "CREDIT_CARD" && total > 0) {
                    redirect(securePage.url(order.orderNumber), 303)
                } else {
                    store.complete(order)
                    json(mapOf("orderNumber" to order.orderNumber, "status" to "SUCCESS", "totalPriceWithTax" to total))
                }
            }
        }
        // endregion

        // region tickets
        route("GET", "customers/{customerId}/tickets") { req, p ->
            customer(req, p) { customer ->
                val onlyActive = req.query["onlyActive"].equals("TRUE", ignoreCase = true)
                val list = store.tickets.values.filter { it.customerId == customer.id && (!onlyActive || it.validUntil.isAfter(Instant.now())) }
                    .sortedByDescending { it.buyDate }.map { ticketJson(it, customer, lang(req)) }
                page(list, req)
            }
        }
        route("GET", "customers/{customerId}/tickets/{ticketId}/authorization") { req, p ->
            customer(req, p) { customer ->
                val ticket = store.tickets[p["ticketId"]]?.takeIf { it.customerId == customer.id } ?: return@customer status(404)
                json(authorizationJson(ticket, customer, lang(req)))
            }
        }
        route("POST", "tickets/{ticketId}/confirmations") { req, p ->
            signedIn(req) { sub ->
                val ticket = store.tickets[p["ticketId"]]?.takeIf { it.customerId == sub } ?: return@signedIn status(404)
                ticket.confirmedAt = Instant.now()
                json(mapOf("ticketId" to ticket.id, "confirmedAt" to utc(ticket.confirmedAt!!)))
            }
        }
        route("GET", "customers/{customerId}/multi-trip-tickets") { req, p ->
            customer(req, p) { customer ->
                val onlyRedeemable = req.query["onlyRedeemable"].equals("TRUE", ignoreCase = true)
                val list = store.multiTrips.values.filter {
                    it.customerId == customer.id && (!onlyRedeemable || (it.remaining > 0 && it.expiry.isAfter(Instant.now())))
                }.map { multiTripJson(it, lang(req)) }
                page(list, req)
            }
        }
        route("GET", "customers/{customerId}/multi-trip-tickets/{multiTripTicketId}") { req, p ->
            customer(req, p) { customer ->
                val card = store.multiTrips[p["multiTripTicketId"]]?.takeIf { it.customerId == customer.id } ?: return@customer status(404)
                val lang = lang(req)
                json(multiTripJson(card, lang) + mapOf(
                    "accessible" to true,
                    "cancelled" to false,
                    "area" to mapOf("text" to card.config.areaText(lang), "value" to card.config.area),
                    "passengerType" to mapOf("text" to card.config.passengerText(lang), "value" to card.config.passenger),
                    "segments" to card.segments.map {
                        mapOf(
                            "id" to it.id, "createdAt" to utc(it.createdAt), "start" to utc(it.start), "end" to utc(it.end),
                            "entitlementId" to it.entitlementId, "ticketReference" to it.ticketId,
                        )
                    },
                ))
            }
        }
        // Subscription tickets: without a key the list of keys, with a key its authorization (price as priceWithTax).
        route("GET", "customers/{customerId}/external-objects") { req, p ->
            customer(req, p) { c ->
                val held = store.subscriptions.filterValues { it.customerId == c.id }
                val key = req.query["key"] ?: return@customer page(held.keys.map { mapOf("key" to it) }, req)
                val ticket = held[key] ?: return@customer status(404)
                json(authorizationJson(ticket, c, lang(req)) + ("price" to mapOf("currency" to "EUR", "priceWithTax" to ticket.price)))
            }
        }
        // endregion

        // region customer and addresses
        route("GET", "customers/{customerId}") { req, p -> customer(req, p) { json(customerJson(it)) } }
        route("PUT", "customers/{customerId}") { req, p ->
            customer(req, p) { c ->
                val body = req.jsonObject()
                if (body.containsKey("mobilePhone")) c.mobilePhone = body["mobilePhone"]?.toString()
                if (body.containsKey("phone")) c.phone = body["phone"]?.toString()
                if (body.containsKey("fax")) c.fax = body["fax"]?.toString()
                if (body.containsKey("dateOfBirth")) c.dateOfBirth = dateOfBirth(body["dateOfBirth"]) ?: c.dateOfBirth
                if (body.containsKey("salutation")) c.salutation = body["salutation"]?.toString()
                if (body.containsKey("title")) c.title = body["title"]?.toString()
                (body["additionalProperties"] as? Map<*, *>)?.forEach { (k, v) -> c.additionalProperties[k.toString()] = v?.toString() }
                json(customerJson(c))
            }
        }
        route("GET", "customers/{customerId}/addresses") { req, p ->
            customer(req, p) { c -> json(store.addresses.values.filter { it.customerId == c.id }.map { it.fields }) }
        }
        route("GET", "customers/{customerId}/addresses/{addressId}") { req, p ->
            customer(req, p) { c -> store.addresses[p["addressId"]]?.takeIf { it.customerId == c.id }?.let { json(it.fields) } ?: status(404) }
        }
        route("POST", "customers/{customerId}/addresses") { req, p ->
            customer(req, p) { c ->
                val body = req.jsonObject()
                if (body["type"] !in listOf("BILLING_ADDRESS", "HOME_ADDRESS")) return@customer status(400)
                val id = store.newId()
                store.addresses[id] = Address(id, c.id, body.entries.associate { it.key.toString() to it.value } + ("id" to id))
                json(id, 201)
            }
        }
        route("PUT", "customers/{customerId}/addresses/{addressId}") { req, p ->
            customer(req, p) { c ->
                val address = store.addresses[p["addressId"]]?.takeIf { it.customerId == c.id } ?: return@customer status(404)
                val body = req.jsonObject()
                if (body["type"] !in listOf("BILLING_ADDRESS", "HOME_ADDRESS")) return@customer status(400)
                address.fields = body.entries.associate { it.key.toString() to it.value } + ("id" to address.id)
                status(204)
            }
        }
        route("DELETE", "customers/{customerId}/addresses/{addressId}") { req, p ->
            customer(req, p) { c ->
                store.addresses[p["addressId"]]?.takeIf { it.customerId == c.id } ?: return@customer status(404)
                store.addresses.remove(p["addressId"])
                status(204)
            }
        }
        // endregion

        // region orders and invoices
        route("GET", "customers/{customerId}/orders") { req, p ->
            customer(req, p) { c ->
                val states = req.query["states"]?.split(",")
                val list = ordersIn(c, req).filter { states == null || it.state in states }.map {
                    mapOf(
                        "orderNumber" to it.orderNumber,
                        "currency" to "EUR",
                        "customer" to mapOf("firstName" to c.firstName, "lastName" to c.lastName, "email" to c.email),
                        "purchaseDate" to offset(it.purchaseDate),
                        "state" to it.state,
                        "totalPriceWithTax" to it.total,
                    )
                }
                page(list, req)
            }
        }
        route("GET", "customers/{customerId}/invoices") { req, p ->
            customer(req, p) { c ->
                val orders = ordersIn(c, req).map { it.orderNumber }
                page(store.invoices.values.filter { it.customerId == c.id && it.orderNumber in orders }.map { invoiceJson(it) }, req)
            }
        }
        route("POST", "customers/{customerId}/orders/{orderNumber}/invoices") { req, p ->
            customer(req, p) { c ->
                val order = store.orders[p["orderNumber"]]?.takeIf { it.customerId == c.id && it.state == "ORDER_COMPLETED" }
                    ?: return@customer status(404)
                val body = req.jsonObject()
                val invoice = store.invoices.values.firstOrNull { it.orderNumber == order.orderNumber }
                    ?: Invoice("R-${store.next()}", order.orderNumber, c.id, OffsetDateTime.now(),
                        body["customer"] as? Map<*, *> ?: body["billingAddress"] as? Map<*, *> ?: emptyMap<String, Any>())
                        .also { store.invoices[it.invoiceNumber] = it }
                json(mapOf("invoiceNumber" to invoice.invoiceNumber), 201)
            }
        }
        route("POST", "customers/{customerId}/invoices/mails") { req, p ->
            customer(req, p) { c ->
                val numbers = (req.jsonObject()["invoiceNumbers"] as? List<*>).orEmpty().map { it.toString() }
                if (numbers.any { store.invoices[it]?.customerId != c.id }) status(404) else status(204)
            }
        }
        route("GET", "customers/{customerId}/invoices/{invoiceNumber}") { req, p ->
            customer(req, p) { c ->
                val invoice = store.invoices[p["invoiceNumber"]]?.takeIf { it.customerId == c.id } ?: return@customer status(404)
                val order = store.orders.getValue(invoice.orderNumber)
                Reply(200, Documents.invoicePdf(invoice, order, c), "application/pdf",
                    mapOf("Content-Disposition" to "attachment; filename=\"${invoice.invoiceNumber}.pdf\""))
            }
        }
        // endregion

        // region payment methods
        route("GET", "payment-methods") { req, _ ->
            signedIn(req) {
                json(listOf(
                    mapOf("paymentMethod" to "CREDIT_CARD", "registeredPayment" to true, "unregisteredPayment" to false, "requiredCustomerData" to listOf("BILLING_ADDRESS")),
                    mapOf("paymentMethod" to "SEPA", "registeredPayment" to true, "unregisteredPayment" to false, "requiredCustomerData" to listOf("BILLING_ADDRESS")),
                    mapOf("paymentMethod" to "PAYPAL", "registeredPayment" to true, "unregisteredPayment" to false, "requiredCustomerData" to emptyList<String>()),
                    mapOf("paymentMethod" to "GOOGLE_PAY", "registeredPayment" to false, "unregisteredPayment" to true, "requiredCustomerData" to emptyList<String>()),
                ))
            }
        }
        route("GET", "customers/{customerId}/payment-methods") { req, p ->
            customer(req, p) { c -> json(store.paymentMethods.values.filter { it.customerId == c.id }.map { it.fields }) }
        }
        route("GET", "customers/{customerId}/payment-methods/default") { req, p ->
            customer(req, p) { c ->
                val method = store.defaultPayment[c.id]?.let { store.paymentMethods[it] } ?: return@customer status(404)
                json(mapOf("method" to method.method, "paymentDataUid" to method.uid))
            }
        }
        route("PUT", "customers/{customerId}/payment-methods/default") { req, p ->
            customer(req, p) { c ->
                val body = req.jsonObject()
                val uid = (body["paymentDataUid"] ?: body["primaryPaymentDataUid"])?.toString()
                val method = store.paymentMethods[uid]?.takeIf { it.customerId == c.id } ?: return@customer status(404)
                store.defaultPayment[c.id] = method.uid
                status(204)
            }
        }
        // Registration happens on the payment provider's page: 302 there, which later sends the browser back to the app.
        route("POST", "customers/{customerId}/payment-methods/{paymentMethod}") { req, p ->
            customer(req, p) { c ->
                val method = p.getValue("paymentMethod")
                if (method !in listOf("CREDIT_CARD", "SEPA", "PAYPAL")) return@customer status(400)
                val body = req.jsonObject()
                val registration = Registration(
                    store.newId(), c.id, method,
                    redirectTarget(body, WebPages.PAYMENT_SUCCESS, "successUrl", "successCallbackUrl"),
                    redirectTarget(body, WebPages.PAYMENT_FAILURE, "failureUrl", "failureCallbackUrl"),
                )
                store.registrations[registration.id] = registration
                redirect("${StubServer.BASE}/web/payment-registration/${registration.id}")
            }
        }
        route("DELETE", "customers/{customerId}/payment-methods/{paymentMethod}/{paymentDataUid}") { req, p ->
            customer(req, p) { c ->
                val method = store.paymentMethods[p["paymentDataUid"]]
                    ?.takeIf { it.customerId == c.id && it.method == p["paymentMethod"] } ?: return@customer status(404)
                store.paymentMethods.remove(method.uid)
                if (store.defaultPayment[c.id] == method.uid) store.defaultPayment.remove(c.id)
                status(204)
            }
        }
        // endregion
    }
}
