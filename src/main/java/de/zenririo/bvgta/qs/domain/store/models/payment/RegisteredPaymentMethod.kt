/*
 * Holds one registered payment method and builds it from a loosely typed map. fromMap never sets
 * the two dates, so they stay null.
 */
package de.zenririo.bvgta.qs.domain.store.models.payment

import java.util.Date

/**
 * A payment method the customer has registered. insertDate and updateDate are set by the DAO when
 * the method is stored.
 */
data class RegisteredPaymentMethod(
    val uid: String,
    val blocked: Boolean,
    val ccType: String?,
    val deletable: Boolean,
    val digits: String?,
    val expiryDate: String?,
    val paymentMethod: String,
    val iban: String?,
    val bic: String?,
    val billingAgreementId: String?,
    val email: String?,
    val holder: String?,
    val insertDate: Date? = null,
    val updateDate: Date? = null
) {
    companion object {
        /**
         * uid and paymentMethod go through toString, so a missing key gives the text "null" rather
         * than an exception. A flag that is absent or not a Boolean reads false. Any optional
         * field whose value is not a String becomes null.
         */
        fun fromMap(map: Map<*, *>): RegisteredPaymentMethod {
            return RegisteredPaymentMethod(
                uid = map["uid"].toString(),
                blocked = map["blocked"] as? Boolean ?: false,
                ccType = map["ccType"] as? String,
                deletable = map["deletable"] as? Boolean ?: false,
                digits = map["digits"] as? String,
                expiryDate = map["expiryDate"] as? String,
                paymentMethod = map["paymentMethod"].toString(),
                iban = map["iban"] as? String,
                bic = map["bic"] as? String,
                billingAgreementId = map["billingAgreementId"] as? String,
                email = map["email"] as? String,
                holder = map["holder"] as? String,
            )
        }
    }
}
