/*
 * Holds the state of a ticket product screen. It reads navigation arguments from the
 * SavedStateHandle and turns app-wide flows from the DI container into StateFlows in the given
 * scope. Most of them use WhileSubscribed(5000), so upstream collection stops five seconds after
 * the last collector leaves, and they start as null or false. Derived flows chain off
 * currentTicketConfig: its dialog components feed the selected options, the selected stop id and
 * the invalid-stop check.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigSelectedOption
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.ui.composite.LoadingAnimationModalState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ProductViewDataModel(
    di: DIContainer,
    scope: CoroutineScope,
    savedStateHandle: SavedStateHandle,
) {
    // region loading animation modal
    val purchaseInProgress = MutableStateFlow(LoadingAnimationModalState.HIDDEN)
    // endregion

    // region payment error bottom sheet
    var showPurchaseErrorBottomSheet = mutableStateOf(false)
    // endregion

    // region shared app state
    val cartCount = di.appState.ticketingState.cartCount
        .asFlow()
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), null)
    // endregion

    // region ticket config parameters
    val productId = savedStateHandle.get<String>("productId") ?: error("Required value was null.")
    /**
     * Unlike productId, this and the arguments below are optional and stay null when absent.
     */
    val productReference = savedStateHandle.get<String?>("productReference")

    /**
     * True only for the exact string "TRUE"; a missing value or "true" gives false.
     */
    var fromTickets = savedStateHandle.get<String>("fromTickets") == "TRUE"
    var area = savedStateHandle.get<String?>("area")
    var passengerType = savedStateHandle.get<String?>("passengerType")
    var credits = savedStateHandle.get<String?>("credits")
    var segments = savedStateHandle.get<String?>("segments")
    val loadingTicketConfig = MutableStateFlow(false)

    // endregion

    // region ticket information
    val ticketInformationExpanded = mutableStateOf(false)
    // endregion

    // region ticket config
    var currentTicketConfig: Flow<TicketProduct?> = di.appState.ticketingState.selectedTicketProduct
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Not converted with stateIn, so each collector runs its own map over currentTicketConfig.
     */
    var configDialogComponents: Flow<List<TicketConfigDialog>?> = currentTicketConfig
        .map { it?.configDialogComponents }

    /**
     * One option per dialog, keyed by its componentId; a null currentValue becomes an empty string
     * and a null component list stays null.
     */
    val configSelectedOptions = configDialogComponents
        .map { list ->
            list?.map { item ->
                TicketConfigSelectedOption(dialogId = item.componentId, selectedValue = item.currentValue ?: "")
            }
        }
    val customerData = di.appState.customer.customerData
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), null)
    /**
     * Looks up the registered method by the selected method's uid, or by the default's
     * paymentDataUid when nothing is selected; with no selection and a default uid "a", the result
     * is the registered entry with uid "a", or null if none matches.
     */
    val currentPaymentMethod = combine(
        di.appState.paymentState.selectedPaymentMethod,
        di.appState.paymentState.defaultPaymentMethod,
        di.appState.paymentState.registeredPaymentMethods,
    ) { method, default, list ->
        return@combine when (default) {
            // Without a default method the result is null, even when a method is selected.
            null -> null
            else -> list.find { it?.uid == (method?.uid ?: default.paymentDataUid) }
        }
    }.stateIn(scope, SharingStarted.WhileSubscribed(5000), null)
    // endregion

    // region initial stop
    val selectedStop = mutableStateOf<Stop?>(null)
    /**
     * Value of the "_requestedStart" option, or null when that option or the whole list is
     * missing.
     */
    val selectedStopId = configSelectedOptions.map {
        it?.firstOrNull { option -> option.dialogId == "_requestedStart" }?.selectedValue
    }
    val initialStopRequestInProgress = MutableStateFlow(false)
    // endregion

    // region helper properties
    val shouldShowLogin = combine(
        di.appState.user.userProfile,
        currentTicketConfig,
    ) { profile, ticketProduct ->
        return@combine profile == null && ticketProduct?.configNeedsAuth == true
    }.stateIn(scope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Emits the start-stop component only when it has a value that fails validation; an empty or
     * valid stop gives null.
     */
    val stopWithInvalidLocation = configDialogComponents
        .map { list ->
            list?.firstOrNull {
                it.componentId == "_requestedStart"
                    && !it.currentValue.isNullOrEmpty()
                    && !it.validates
            }
        }
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * A missing product counts as an incomplete config.
     */
    val configComplete = currentTicketConfig
        .map { it?.configComplete ?: false }
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), false)

    val maintenanceMode = di.appState.settingsState.maintenanceMode
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), false)

    // endregion
}
