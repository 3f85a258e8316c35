package de.zenririo.bvgta.qs.domain.abstract_.repositories

import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodRegistrationParams

/**
 * Results arrive through callbacks as untyped maps rather than model classes, so callers read the
 * keys themselves. deleteRegisteredMethod and setDefaultMethod report an Int, while registerMethod
 * reports Unit. requestPaymentProviderName does not use Result: it passes a Boolean plus a name,
 * and the name is null when the request failed. setDefaultMethod expects a method that is already
 * registered. getAvailableMethods and getDefaultMethod take no language code, unlike
 * getRegisteredMethods and registerMethod. dataUid is the document id of the OnlineStore.
 */
interface PaymentRepository {
    /**
     * Fetches all available payment methods for the current payment provider.
     *
     * @param callback callback to invoke, receiving a map representation of `AvailableMethod`as parameter.
     */
    fun getAvailableMethods(callback: (Result<List<Map<String, Any>>>) -> Unit)

    /**
     * Fetches all payment methods that the user has registered.
     *
     * @param customerId the customer unique id
     * @param languageCode currently selected language code
     * @param callback callback to invoke, receiving a map representation of the registered methods as parameter.
     */
    fun getRegisteredMethods(
        customerId: String,
        languageCode: String,
        callback: (Result<List<Map<String, Any>>>) -> Unit
    )

    /**
     * Fetches the current default payment method if available.
     *
     * @param customerId the customer unique id
     * @param callback callback to invoke, receiving a map representation of the default method as parameter.
     */
    fun getDefaultMethod(customerId: String, callback: (Result<Map<String, Any>>) -> Unit)

    /**
     * Registers a new payment method for the given user.
     *
     * @param customerId the customer unique id
     * @param languageCode currently selected language code
     * @param params params for payment method registration
     * @param callback callback to invoke.
     */
    fun registerMethod(
        customerId: String,
        languageCode: String,
        params: PaymentMethodRegistrationParams,
        callback: (Result<Unit>) -> Unit
    )

    /**
     * Deletes a registered payment method for the given user.
     *
     * @param customerId the customer unique id
     * @param method the identifier of the payment method
     * @param dataUid the document id of the OnlineStore
     * @param callback callback to invoke.
     */
    fun deleteRegisteredMethod(
        customerId: String,
        method: String,
        dataUid: String,
        callback: (Result<Int>) -> Unit
    )

    /**
     * Sets a payment method as the default. NOTE: it should be taken a registered payment method
     *
     * @param customerId the customer unique id
     * @param method the identifier of the payment method
     * @param dataUid the document id of the OnlineStore
     * @param callback callback to invoke.
     */
    fun setDefaultMethod(
        customerId: String,
        method: String,
        dataUid: String,
        callback: (Result<Int>) -> Unit
    )

    /**
     * Requests the name of the PaymentProvider and invokes the given callback. Will send `null`
     * as provider name, if requesting failed.
     *
     * @param callback will be invoked with (true, "ProviderName") if the PaymentProvider could get determined.
     */
    fun requestPaymentProviderName(callback: (Boolean, String?) -> Unit)
}
