/*
 * Models a customer address, built either from an untyped map or from fixed placeholder values.
 * fromMap reads most fields by key and leaves addressAdditional, salutation and title empty, while
 * fromMock fills literal values for a home address.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

data class CustomerAddress(
    val id: String = "-1",
    val type: AddressType,
    val street: String,
    val houseNumber: String,
    val houseNumberAdditional: String,
    val postalCode: String,
    val country: String,
    val city: String,
    val company: String,
    val addressAdditional: String,
    val firstName: String,
    val lastName: String,
    val salutation: String,
    val title: String
) {
    companion object {
        /**
         * AddressType.valueOf throws IllegalArgumentException when the type text matches no
         * constant, including a missing key, which reads as "null". Any other missing key yields
         * the text "null" instead of failing.
         */
        fun fromMap(map: Map<*, *>): CustomerAddress {
            return CustomerAddress(
                id = map["id"].toString(),
                type = AddressType.valueOf(map["type"].toString()),
                street = map["street"].toString(),
                houseNumber = map["houseNumber"].toString(),
                houseNumberAdditional = map["houseNumberAdditional"].toString(),
                postalCode = map["postalCode"].toString(),
                country = map["country"].toString(),
                city = map["city"].toString(),
                company = map["company"].toString(),

                addressAdditional = "",
                salutation = "",
                title = "",

                firstName = map["firstName"].toString(),
                lastName = map["lastName"].toString(),
            )
        }

        @Deprecated("Please use real customer data.", ReplaceWith("fromMap"))
        fun fromMock(): CustomerAddress {
            // No id is passed here, so it keeps its "-1" default.
            return CustomerAddress(
                type = AddressType.HOME_ADDRESS,
                title = "Zuhause",

                street = "mock",
                houseNumber = "mock",
                houseNumberAdditional = "",
                postalCode = "mock",
                city = "mock",
                country = "DE",

                company = "",
                addressAdditional = "",

                salutation = "",
                firstName = "mock",
                lastName = "mock",
            )
        }
    }
}
