// Stands in for the backends' existing data: the one sign-in user with a customer record, a home address and a default SEPA payment method.
package stubserver

import java.time.Instant

object Seed {
    const val SUB = "5f0c7a52-3d1e-4b8a-9c61-2e7d4f90ab13"
    const val EMAIL = "erika.mustermann@example.org"

    fun fill(store: Store) {
        store.users[SUB] = User(SUB, EMAIL, "Erika", "Mustermann")
        store.customers[SUB] = Customer(
            SUB, EMAIL, "Erika", "Mustermann", mobilePhone = "+49 151 23456789", dateOfBirth = "1985-04-12T00:00:00",
            salutation = "MRS", additionalProperties = mutableMapOf("identificationMedium_VBB_7" to null, "identificationMedium_VBB_8" to null),
        )
        val addressId = "home-1"
        store.addresses[addressId] = Address(addressId, SUB, mapOf(
            "id" to addressId, "type" to "HOME_ADDRESS", "street" to "Musterstraße", "houseNumber" to "12",
            "houseNumberAdditional" to "", "postalCode" to "10115", "country" to "DE", "city" to "Berlin",
            "company" to "", "addressAdditional" to "", "firstName" to "Erika", "lastName" to "Mustermann",
            "salutation" to "MRS", "title" to "",
        ))
        val uid = "sepa-1"
        val now = utc(Instant.now())
        store.paymentMethods[uid] = PaymentMethod(uid, SUB, mapOf(
            "uid" to uid, "paymentMethod" to "SEPA", "blocked" to false, "deletable" to true,
            "iban" to "DE89 **** **** **** **30 00", "bic" to "COBADEFFXXX", "holder" to "Erika Mustermann",
            "insertDate" to now, "updateDate" to now,
        ))
        store.defaultPayment[SUB] = uid
    }
}
