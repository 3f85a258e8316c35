/*
 * Keeps the app store's payment state in step with the payment repository and reports outcomes to
 * the caller through callbacks. Each operation reads the customer data held in the store and calls
 * a callback-based repository method. Results go through tbeResponseHandleService, and the success
 * branch dispatches store actions before the caller's callback runs. The private fetch helpers
 * wrap those repository callbacks in suspendCoroutine so that updatePaymentData and deletion can
 * await them one after another on the injected dispatcher. A Google Pay default is recorded only
 * in the store, while every other default is sent to the repository first.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.repositories.PaymentRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.PaymentService
import de.zenririo.bvgta.qs.domain.abstract_.services.TbeResponseHandleService
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.actions.ClearGooglePayIsDefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.actions.SetDefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.actions.SetGooglePayIsDefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.actions.UpdatePaymentMethodConfigOptions
import de.zenririo.bvgta.qs.domain.store.actions.UpdateRegisteredPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.payment.DefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOption
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodRegistrationCustomer
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodRegistrationParams
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.persistence.preferences.Language
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Every launch in this class builds its own CoroutineScope from the dispatcher, so no code in the
 * class cancels work once it has started.
 */
class PaymentServiceImpl(
    private val appStore: AppStore,
    private val paymentRepository: PaymentRepository,
    private val translationService: TranslationService,
    private val tbeResponseHandleService: TbeResponseHandleService,
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PaymentService {

    /**
     * Any code outside the five listed ones falls back to the credit-card key. For example, "BANK"
     * yields "profile-payment-method-credit-card".
     */
    override fun resolveTranslationIdForPaymentMethod(paymentMethod: String): String {
        return when (paymentMethod) {
            "CREDIT_CARD" -> "profile-payment-method-credit-card"
            "PAYPAL" -> "profile-payment-method-paypal"
            "SEPA" -> "profile-payment-method-sepa"
            "GOOGLE_PAY" -> "profile-payment-method-google-pay"
            "APPLE_PAY" -> "profile-payment-method-apple-pay"
            else -> "profile-payment-method-credit-card"
        }
    }

    override fun updatePaymentData(callback: ((Boolean) -> Unit)?) {
        CoroutineScope(dispatcher).launch {
            // The three fetches run one after another on the dispatcher. The default method's
            // result does not affect the callback value, and the callback runs on the dispatcher's
            // thread. The default comes first, so whoever follows the registered list finds it.
            fetchDefaultMethod()
            // The fetch helpers return a count, so a list with zero entries still counts as
            // loaded. Only null, from a handled failure or missing customer data, makes the flag
            // false. For example, 0 registered and 3 available methods give callback(true).
            val registered = fetchRegisteredMethods() != null
            val available = fetchAvailableMethods() != null
            callback?.invoke(registered && available)
        }
    }

    override fun registerMethod(
        item: PaymentMethodConfigOption,
        homeAddress: CustomerAddress?,
        callback: ((Boolean) -> Unit)?
    ) {
        CoroutineScope(dispatcher).launch {
            val language = translationService.getActiveLanguage()!!
            // With no customer data in the store, no request is made and the callback is never
            // invoked.
            appStore.state.customer.customerData.value?.let {
                // Success comes straight from the repository result, without
                // tbeResponseHandleService, and the store's registered list is not refreshed here.
                paymentRepository.registerMethod(
                    it.ssoId,
                    language.languageKey,
                    PaymentMethodRegistrationParams(
                        type = item.paymentMethod,
                        customer = PaymentMethodRegistrationCustomer.fromCustomerData(it, homeAddress)
                    )
                ) { result ->
                    callback?.invoke(result.isSuccess)
                }
            }
        }
    }

    override fun deleteRegisteredMethod(id: String, callback: ((Int?) -> Unit)?) {
        // The registered method is looked up by uid to supply the payment method type the delete
        // request needs. An unknown id, or missing customer data, sends no request and never calls
        // the callback.
        val method = appStore.state.paymentState.registeredPaymentMethods.value.firstOrNull { it?.uid == id }
        method?.let { registeredMethod ->
            appStore.state.customer.customerData.value?.let {
                paymentRepository.deleteRegisteredMethod(it.ssoId, registeredMethod.paymentMethod, id) { result ->
                    tbeResponseHandleService.handleResult(
                        result,
                        {
                            // fetchRegisteredMethods suspends, so it needs a coroutine inside this
                            // plain callback. Reloading the list makes the store reflect the
                            // deletion, and the caller receives the new count, or null if the
                            // reload fails.
                            CoroutineScope(dispatcher).launch {
                                callback?.invoke(fetchRegisteredMethods())
                            }
                        },
                        {
                            // A failed delete also yields null, the same value as a failed reload
                            // after a successful delete.
                            callback?.invoke(null)
                        }
                    )
                }
            }
        }
    }

    override fun setDefaultMethod(method: String, dataUid: String, callback: (Boolean) -> Unit) {
        // A Google Pay default is only stored locally and flagged, with no repository call, so
        // this branch always reports true.
        if (method == "GOOGLE_PAY") {
            appStore.dispatch(
                SetDefaultPaymentMethod(
                    DefaultPaymentMethod(
                        method = method,
                        paymentDataUid = dataUid
                    )
                )
            )
            appStore.dispatch(SetGooglePayIsDefaultPaymentMethod(true))
            callback(true)
        } else {
            // Missing customer data means no request and no callback at all.
            appStore.state.customer.customerData.value?.let {
                paymentRepository.setDefaultMethod(it.ssoId, method, dataUid) { result ->
                    tbeResponseHandleService.handleResult(
                        result,
                        {
                            appStore.dispatch(
                                SetDefaultPaymentMethod(
                                    DefaultPaymentMethod(
                                        method = method,
                                        paymentDataUid = dataUid
                                    )
                                )
                            )
                            // Clearing the flag keeps Google Pay from still being marked as
                            // default after another method has taken its place.
                            appStore.dispatch(ClearGooglePayIsDefaultPaymentMethod)
                            callback(true)
                        },
                        {
                            // A "204" (no content) response also counts as success
                            if (it.message != null && it.message == "204") {
                                appStore.dispatch(
                                    SetDefaultPaymentMethod(
                                        DefaultPaymentMethod(
                                            method = method,
                                            paymentDataUid = dataUid
                                        )
                                    )
                                )
                                appStore.dispatch(ClearGooglePayIsDefaultPaymentMethod)
                                callback(true)
                            } else {
                                // Any other failure leaves the store unchanged and reports false.
                                callback(false)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * first() takes the current customer data from the flow. Each branch of the suspendCoroutine
     * block resumes exactly once, so the caller never hangs. updatePaymentData ignores the Boolean
     * this returns.
     */
    private suspend fun fetchDefaultMethod(): Boolean {
        val customerData = appStore.state.customer.customerData.first()
        return suspendCoroutine { continuation ->
            customerData?.let {
                // If the response has no "method" or "paymentDataUid" key, toString() on the null
                // value stores the literal text "null".
                paymentRepository.getDefaultMethod(it.ssoId) { result ->
                    tbeResponseHandleService.handleResult(
                        result,
                        { data ->
                            val defaultMethod = DefaultPaymentMethod(
                                method = data["method"].toString(),
                                paymentDataUid = data["paymentDataUid"].toString()
                            )
                            appStore.dispatch(SetDefaultPaymentMethod(defaultMethod))
                            continuation.resume(true)
                        },
                        {
                            continuation.resume(false)
                        }
                    )
                }
            } ?: continuation.resume(false)
        }
    }

    /**
     * Unlike the other fetches, this needs no customer data. It resumes with the number of parsed
     * options after dispatching them, or with null on a handled failure.
     */
    private suspend fun fetchAvailableMethods(): Int? {
        return suspendCoroutine { continuation ->
            paymentRepository.getAvailableMethods { result ->
                tbeResponseHandleService.handleResult(
                    result,
                    { data ->
                        val paymentMethods = data.map { PaymentMethodConfigOption.fromMap(it) }
                        appStore.dispatch(UpdatePaymentMethodConfigOptions(paymentMethods))
                        continuation.resume(paymentMethods.count())
                    },
                    {
                        continuation.resume(null)
                    }
                )
            }
        }
    }

    private suspend fun fetchRegisteredMethods(): Int? {
        // A missing active language falls back to German here, so this fetch still proceeds.
        val language = translationService.getActiveLanguage() ?: Language.GERMAN
        val customerData = appStore.state.customer.customerData.first()
        // Without customer data the continuation resumes with null at once, the same as a failed
        // response.
        return suspendCoroutine { continuation ->
            customerData?.let {
                paymentRepository.getRegisteredMethods(it.ssoId, language.languageKey) { result ->
                    tbeResponseHandleService.handleResult(
                        result,
                        { data ->
                            val paymentMethods = data.map { RegisteredPaymentMethod.fromMap(it) }
                            appStore.dispatch(UpdateRegisteredPaymentMethod(paymentMethods))
                            continuation.resume(paymentMethods.count())
                        },
                        {
                            continuation.resume(null)
                        }
                    )
                }
            } ?: continuation.resume(null)
        }
    }
}
