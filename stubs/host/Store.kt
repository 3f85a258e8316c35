// Stands in for the ticket backend's database: the in-memory records of users, customers, carts, orders, tickets and payment data.
package stubserver

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.UUID

class User(val sub: String, val email: String, val givenName: String, val familyName: String)

class Customer(
    val id: String,
    var email: String,
    var firstName: String,
    var lastName: String,
    var mobilePhone: String? = null,
    var phone: String? = null,
    var fax: String? = null,
    var dateOfBirth: String? = null,
    var salutation: String? = null,
    var title: String? = null,
    val additionalProperties: MutableMap<String, String?> = mutableMapOf(),
)

/** An address keeps the fields the app posted; "id" and "type" are always set. */
class Address(val id: String, val customerId: String, var fields: Map<String, Any?>)

/** A registered payment method; [fields] are the values the app reads (uid, paymentMethod, ccType, iban, ...). */
class PaymentMethod(val uid: String, val customerId: String, val fields: Map<String, Any?>) {
    val method: String get() = fields["paymentMethod"].toString()
}

/** A payment method registration started by the app and finished on the registration page. */
class Registration(val id: String, val customerId: String, val method: String, val successUrl: String, val failureUrl: String)

class Cart(val id: String, val customerId: String) {
    val items = mutableListOf<CartLine>()
    var nextItemId = 1
}

class CartLine(val id: Int, var config: Config, var count: Int)

/** One bought line: a configured product (see [Config]) in a count. */
class OrderLine(val config: Config, val count: Int)

class Order(
    val orderNumber: String,
    val customerId: String,
    val cartId: String,
    val purchaseDate: OffsetDateTime,
    val lines: List<OrderLine>,
    val paymentUid: String?,
    val paymentMethod: String,
    val successUrl: String,
    val failureUrl: String,
    var state: String,
) {
    val total: Int get() = lines.sumOf { it.config.price * it.count }
    val ticketIds = mutableListOf<String>()
}

class Ticket(
    val id: String,
    val customerId: String,
    val orderNumber: String,
    val config: Config,
    val buyDate: Instant,
    val validFrom: Instant,
    val validUntil: Instant,
    val price: Int,
) {
    var confirmedAt: Instant? = null
}

class MultiTrip(
    val id: String,
    val matchingCode: String,
    val customerId: String,
    val config: Config,
    val total: Int,
    val expiry: Instant,
) {
    val segments = mutableListOf<TripSegment>()
    val used: Int get() = segments.size
    val remaining: Int get() = total - used
}

class TripSegment(val id: Int, val entitlementId: Int, val createdAt: Instant, val start: Instant, val end: Instant, val ticketId: String)

class Invoice(
    val invoiceNumber: String,
    val orderNumber: String,
    val customerId: String,
    val invoiceDate: OffsetDateTime,
    val billing: Map<*, *>,
)

/** All state; every handler works on it while holding its monitor. */
class Store {
    val users = linkedMapOf<String, User>()
    val customers = linkedMapOf<String, Customer>()
    val addresses = linkedMapOf<String, Address>()
    val paymentMethods = linkedMapOf<String, PaymentMethod>()
    val defaultPayment = mutableMapOf<String, String>()
    val registrations = mutableMapOf<String, Registration>()
    val carts = mutableMapOf<String, Cart>()
    val orders = linkedMapOf<String, Order>()
    val tickets = linkedMapOf<String, Ticket>()
    val multiTrips = linkedMapOf<String, MultiTrip>()
    val invoices = linkedMapOf<String, Invoice>()
    /** Subscription tickets, held outside the shop's orders, by their external-object key. */
    val subscriptions = linkedMapOf<String, Ticket>()

    /** While set, the tickets API answers every request with 503 (maintenance). */
    @Volatile var maintenance = false
    private var counter = 1000

    fun next(): Int = ++counter

    fun newId(): String = UUID.randomUUID().toString()

    /** The customer of a signed-in user; a user without one gets it on first use. */
    fun customerFor(sub: String): Customer = customers.getOrPut(sub) {
        val user = users[sub]
        Customer(sub, user?.email.orEmpty(), user?.givenName.orEmpty(), user?.familyName.orEmpty())
    }

    fun now(): LocalDateTime = LocalDateTime.now()
}
