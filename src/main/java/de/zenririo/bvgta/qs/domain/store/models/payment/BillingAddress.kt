/*
 * Holds a billing address, which can be derived from a customer address.
 */
package de.zenririo.bvgta.qs.domain.store.models.payment

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress

data class BillingAddress(
    val street: String,
    val addressee: String,
    val houseNumber: String,
    val city: String,
    val postalCode: String,
    val countryCode: String,
    val addressAdditional: String
) {
    companion object {
        /**
         * Copies the fields one to one, except that the addressee joins first and last name with a
         * space and the country becomes the country code; for example, first name A and last name
         * B give "A B".
         */
        fun fromCustomerAddress(customerAddress: CustomerAddress): BillingAddress {
            return BillingAddress(
                customerAddress.street,
                customerAddress.firstName + " " + customerAddress.lastName,
                customerAddress.houseNumber,
                customerAddress.city,
                customerAddress.postalCode,
                customerAddress.country,
                customerAddress.addressAdditional
            )
        }
    }
}
