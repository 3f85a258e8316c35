/*
 * Holds a consent type and version, both optional and null by default.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class Consent(
  val type: String? = null,
  val version: String? = null,
)
