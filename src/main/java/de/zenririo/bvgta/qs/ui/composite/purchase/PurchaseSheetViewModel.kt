/*
 * Drives a purchase sheet by choosing which SheetConfig to emit into viewDataModel.config, gating
 * a purchase behind an optional biometric prompt and resolving the payment method handed to the
 * purchase step. Shared state lives in di.appState flows, and each one is read once with first()
 * rather than collected. updateSheet picks the sheet layout from the customer fetch result and the
 * registered, selected and default payment methods. sheetBecomesInvisible clears the selection, so
 * the next updateSheet or preparePurchase falls back to the default method.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAvailabilityResult
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricDialogResult
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.profile.payment.SelectPaymentItemModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PurchaseSheetViewModel(
	val di: DIContainer
): ViewModel() {

	val viewDataModel = PurchaseSheetViewDataModel(
		scope = viewModelScope,
		di = di
	)

	fun showSecureAuthIfNeeded(
		locals: Map<String, String>,
		callback: (Boolean) -> Unit
	) {
		viewModelScope.launch {
			val biometricAuthService = di.services.biometricAuthService
			// Only a setting value equal to true turns on the prompt; any other value skips it.
			val shouldTryAuth = di.appState.settingsState.settingsList.first().getValue("switch-use-preferred-payment") == true

			if(shouldTryAuth) {
				val isAvailable = biometricAuthService.isBiometricAuthenticationAvailable() == BiometricAvailabilityResult.Available

				if(isAvailable) {
					biometricAuthService.showBiometricPrompt(
						title = TranslationDataManager.localize(locals, "purchase-biometric-auth-api-sheet-heading"),
						description = TranslationDataManager.localize(locals, "purchase-biometric-auth-api-sheet-message")
					) { result ->
						callback(result == BiometricDialogResult.AuthenticationSuccess)
					}
				} else {
					// With the setting on but biometrics unavailable, the result is false, so the
					// purchase is refused rather than done without authentication.
					callback(false)
				}
			} else {
				// With the setting off, the result is true and no prompt is shown.
				callback(true)
			}
		}
	}

	fun performLogin() {
		di.services.authService.login { /* NOP */ }
	}

	fun sheetBecomesInvisible() {
		viewModelScope.launch {
			di.appState.paymentState.clearSelectedPaymentMethod()
		}
	}

	fun updateSheet(
		headlineKey: String? = null,
		messageKey: String? = null,
		purchaseLabelKey: String? = null,
		googlePayButtonVisible: Boolean = false
	) {
		di.services.customerService.fetchCustomerData { customer ->
			viewModelScope.launch {
				// When the customer fetch reports false, the else branch shows the login hint
				// instead of payment options.
				if (customer) {
					val gpOnly = di.appState.paymentState.googlePayIsDefaultPaymentMethod.first()
					// Matching against the registered list drops a selection whose uid is no
					// longer registered, so localSelected is null and the default is used instead.
					val localSelected = di.appState.paymentState.registeredPaymentMethods.first().find {
						it?.uid == di.appState.paymentState.selectedPaymentMethod.first()?.uid
					}
					val localDefault = di.appState.paymentState.registeredPaymentMethods.first().find {
						it?.uid == di.appState.paymentState.defaultPaymentMethod.first()?.paymentDataUid
					}

					// Google Pay wins only when it is the default and its button is visible. For
					// example, if the selected uid "a" is gone and the default is "b", this
					// resolves to "b".
					val defaultChoice =
						if (gpOnly?.value == true && googlePayButtonVisible) googlePayMethod else {
							val localChoice = localSelected?.uid ?: localDefault?.uid
							di.appState.paymentState.registeredPaymentMethods.first().find {it?.uid == localChoice}
						}

					// No usable method means the sheet offers to create one instead of a purchase
					// button.
					if(defaultChoice != null) {
						viewDataModel.config.emit(
							SheetConfig(
								headlineKey = headlineKey ?: "cart-buy-sheet-heading",
								messageKey = messageKey ?: "purchase-config-direct-buy-method-heading",
								purchaseLabelKey ?: "purchase-config-direct-buy-and-use-button-label",
								showPaymentSelection = true,
								showPurchaseButton = true,
								paymentMethod = SelectPaymentItemModel(
									item = defaultChoice,
									deletable = false,
									labelId =  di.services.paymentService.resolveTranslationIdForPaymentMethod(defaultChoice.paymentMethod)
								)
							)
						)
					} else {
						viewDataModel.config.emit(
							SheetConfig(
								headlineKey = headlineKey ?: "cart-buy-sheet-heading",
								messageKey = messageKey ?: "purchase-config-direct-buy-empty-state-message",
								showPaymentCreation = true
							)
						)
					}
				} else {
					viewDataModel.config.emit(
						SheetConfig(
							headlineKey = headlineKey ?: "cart-buy-sheet-heading",
							messageKey = messageKey ?: "purchase-config-cart-login-hint-message",
							showLogin = true,
							showExpressPayments = false
						)
					)
				}
			}
		}
	}
	/**
	 * These getters re-read the service on each access instead of caching a value.
	 */
	val googlePayMethod get() = di.services.googlePayService.googlePayMethod
	val googlePayAllowedPaymentMethods get() = di.services.googlePayService.googlePayAllowedPaymentMethods

	fun preparePurchase(callback: (RegisteredPaymentMethod) -> Unit) {
		viewModelScope.launch {
			val localSelected = di.appState.paymentState.selectedPaymentMethod.first()
			// Without a selected or default method callback is not called. callback is also
			// skipped when the chosen uid is no longer in the registered list.
			val localDefault = di.appState.paymentState.defaultPaymentMethod.first()
			// Unlike updateSheet, a selected uid that is no longer registered is not replaced by
			// the default here.
			val localChoice = localSelected?.uid ?: localDefault?.paymentDataUid

			val defaultChoice = localChoice.let {uid ->
				di.appState.paymentState.registeredPaymentMethods.first().find {it?.uid == uid}
			}

			if(defaultChoice != null) {
				callback(defaultChoice)
			}
		}
	}

	fun isGooglePayAvailable(
		callback: (Boolean) -> Unit
	) {
		// The availability result is forwarded unchanged to the caller.
		di.services.googlePayService.isGooglePayAvailable { result ->
			callback(result)
		}
	}

}
