/*
 * Lists the address kinds; each typeName equals its constant's name.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

enum class AddressType(val typeName: String) {
    BILLING_ADDRESS("BILLING_ADDRESS"),
    HOME_ADDRESS("HOME_ADDRESS"),
}
