/*
 * Builds the customer record sent with a payment-method registration from stored CustomerData and
 * an optional address. Names, email, fax and title are copied unchanged. The phone falls back to
 * the mobile number, the birth date is formatted as text, and the address, when given, is
 * converted to a BillingAddress.
 */
package de.zenririo.bvgta.qs.domain.store.models.payment

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.utils.DateUtils

data class PaymentMethodRegistrationCustomer(
    val firstName: String,
    val lastName: String,
    val title: String?,
    val phone: String?,
    val billingAddress: BillingAddress?,
    val dateOfBirth: String?,
    val email: String?,
    val fax: String?
) {
    companion object {
        fun fromCustomerData(
            customerData: CustomerData,
            withAddress: CustomerAddress?
        ): PaymentMethodRegistrationCustomer {
            val email = customerData.email
            val firstName = customerData.firstName
            val lastName = customerData.lastName
            // The mobile number is used only when phone is null.
            val phone = customerData.phone ?: customerData.mobilePhone
            val fax = customerData.fax
            // Stays null when no birth date exists; otherwise DateUtils formats it as a string.
            val dateOfBirth = customerData.dateOfBirth?.let { DateUtils.dateToString(it) }
            val title = customerData.title
            val address = withAddress?.let { BillingAddress.fromCustomerAddress(it) }

            return PaymentMethodRegistrationCustomer(
                firstName = firstName,
                lastName = lastName,
                title = title,
                phone = phone,
                billingAddress = address,
                dateOfBirth = dateOfBirth,
                email = email,
                fax = fax
            )
        }
    }
}
