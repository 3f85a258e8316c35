/*
 * Bundles the optional consents, customer, payment details and invoice-mail choice for buying a
 * cart.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class CartPurchaseParams(
  val consents: List<Consent>? = null,
  val customer: Customer? = null,
  val paymentInformation: PaymentInformation? = null,
  val sendInvoiceMail: Boolean? = null,
)
