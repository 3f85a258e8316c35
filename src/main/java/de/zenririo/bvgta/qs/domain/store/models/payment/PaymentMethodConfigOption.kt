/*
 * Builds a PaymentMethodConfigOption from a loosely typed map, such as parsed JSON, by reading
 * four keys; the two boolean flags must be present, while a missing customer-data list becomes
 * empty.
 */
package de.zenririo.bvgta.qs.domain.store.models.payment

data class PaymentMethodConfigOption(
    val paymentMethod: String,
    val registeredPayment: Boolean,
    val unregisteredPayment: Boolean,
    val requiredCustomerData: List<String>
) {
    companion object {
        fun fromMap(map: Map<*, *>): PaymentMethodConfigOption {
            val paymentMethod = map["paymentMethod"].toString()
            // Unlike paymentMethod, whose missing value becomes the string "null", a missing or
            // non-Boolean flag makes this cast throw.
            val registeredPayment = map["registeredPayment"] as Boolean
            val unregisteredPayment = map["unregisteredPayment"] as Boolean
            val requiredCustomerData = map["requiredCustomerData"] as? List<String> ?: emptyList()

            return PaymentMethodConfigOption(
                paymentMethod = paymentMethod,
                registeredPayment = registeredPayment,
                unregisteredPayment = unregisteredPayment,
                requiredCustomerData = requiredCustomerData
            )
        }
    }
}
