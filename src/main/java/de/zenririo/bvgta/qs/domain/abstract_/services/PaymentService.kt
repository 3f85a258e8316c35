/*
 * Declares payment operations to refresh payment data, register, delete and choose default
 * methods, and map a payment method to a translation id.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOption

interface PaymentService {
    fun updatePaymentData(callback: ((success: Boolean) -> Unit)? = null)
    /**
     * This callback receives an Int or null, not a Boolean.
     */
    fun deleteRegisteredMethod(id: String, callback: ((success: Int?) -> Unit)? = null)
    /**
     * homeAddress may be null. The callback receives a Boolean and, like the others here, is
     * optional.
     */
    fun registerMethod(item: PaymentMethodConfigOption, homeAddress: CustomerAddress?, callback: ((paymentMethodId: Boolean)-> Unit)? = null)
    /**
     * The callback is mandatory here.
     */
    fun setDefaultMethod(method: String, dataUid: String, callback: (success: Boolean) -> Unit)
    fun resolveTranslationIdForPaymentMethod(paymentMethod: String): String
}
