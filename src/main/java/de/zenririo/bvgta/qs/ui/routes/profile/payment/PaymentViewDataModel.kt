/*
 * Holds the payment screen's state: Compose mutable state for values the UI sets, plus flows
 * derived from the app-wide payment, user and settings state in the injected container. The two
 * mapped item flows get this object so their collectors can reach payment services through di. The
 * stateIn flows share their upstream in scope and stop it five seconds after the last subscriber
 * leaves.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.payment.GooglePayIsDefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.states.CustomTabResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class PaymentViewDataModel(
  val di: DIContainer,
  val navProps: SavedStateHandle,
  val scope: CoroutineScope
) {

  val viewMode: MutableState<PaymentViewMode?> = mutableStateOf(null)
  val pendingSnackMessage: MutableState<String?> = mutableStateOf(null)

  val customTabResult: MutableStateFlow<CustomTabResult?> =
    di.appState.customTabResultState.customTabResult
  val isGooglePayAvailable: MutableState<Boolean> = mutableStateOf(false)

  val loadingAfterAddressCreation: MutableState<Boolean> = mutableStateOf(false)

  /**
   * Nothing runs until this flow is collected, and the collectors read only di, which the
   * constructor sets before this initializer runs.
   */
  val paymentMethodConfigOptionsStateFlow: Flow<List<ConfigPaymentItemModel>> =
    ConfigPaymentItemFlow(
      flow = di.appState.paymentState.paymentMethodConfigOptions,
      model = this
    )

  /**
   * Null when the navigation arguments hold no "profileMode" entry.
   */
  val profileMode: Boolean? = navProps.get<Boolean>("profileMode")

  val selectedId: MutableState<String?> = mutableStateOf(null)

  /**
   * Subscribers see GooglePayIsDefaultPaymentMethod(0, false) until the upstream emits.
   */
  val googlePayIsDefault: StateFlow<GooglePayIsDefaultPaymentMethod?> =
    di.appState.paymentState.googlePayIsDefaultPaymentMethod.stateIn(
      scope = scope,
      started = SharingStarted.WhileSubscribed(5000),
      initialValue = GooglePayIsDefaultPaymentMethod(0, false)
    )

  val registeredPaymentMethodsStateFlow: Flow<List<SelectPaymentItemModel>> =
    SelectPaymentItemFlow(
      flow = di.appState.paymentState.registeredPaymentMethods,
      dm = this
    )
  val profile: StateFlow<UserProfile?> = di.appState.user.userProfile.stateIn(
    scope = scope,
    started = SharingStarted.WhileSubscribed(5000),
    initialValue = null
  )

  /**
   * Starts as null, and nothing in this class sets it.
   */
  val configPaymentItemModelOptionForCreation: MutableStateFlow<ConfigPaymentItemModel?> =
    MutableStateFlow(
      null
    )
  /**
   * Reads false until the settings state emits.
   */
  val maintenanceMode: StateFlow<Boolean> =
    di.appState.settingsState.maintenanceMode.stateIn(
      scope = scope,
      started = SharingStarted.WhileSubscribed(5000),
      initialValue = false
    )

}
