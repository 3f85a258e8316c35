/*
 * Holds a customer's contact and name details as optional strings, and any field left out stays
 * null.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class Customer(
  val dateOfBirth: String? = null,
  val email: String? = null,
  val fax: String? = null,
  val firstName: String? = null,
  val lastName: String? = null,
  val phone: String? = null,
  val salutation: String? = null,
  val title: String? = null,
)
