/*
 * Holds purchase sheet state: a mutable SheetConfig plus the user profile and registered payment
 * methods, taken from the DI container's app state when constructed.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PurchaseSheetViewDataModel(
    val scope: CoroutineScope,
    val di: DIContainer,
) {
    /**
     * Starts with empty keys and every flag off until a caller replaces it.
     */
    val config: MutableStateFlow<SheetConfig> = MutableStateFlow(SheetConfig(headlineKey = "", messageKey = "", purchaseLabelKey = ""))

    var userProfile: StateFlow<UserProfile?> = di.appState.user.userProfile

    val paymentMethods: StateFlow<List<RegisteredPaymentMethod>> = di.appState.paymentState.registeredPaymentMethods
}
