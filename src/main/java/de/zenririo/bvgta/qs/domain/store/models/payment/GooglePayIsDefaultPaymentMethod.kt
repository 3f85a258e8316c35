/*
 * Holds one boolean value with an id that defaults to 0.
 */
package de.zenririo.bvgta.qs.domain.store.models.payment

data class GooglePayIsDefaultPaymentMethod(
    val id: Int = 0,
    val value: Boolean
)
