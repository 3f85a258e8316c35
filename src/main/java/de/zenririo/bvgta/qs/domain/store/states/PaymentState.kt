/*
 * Holds the payment-related state as flows, plus a reducer that applies payment actions. The
 * reducer never emits to the flows itself. Each action it recognises is instead written through
 * the Room store's payment provider DAO. The selected method is the only value changed in memory,
 * through the two suspend helpers.
 */
package de.zenririo.bvgta.qs.domain.store.states

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.actions.ClearGooglePayIsDefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.actions.SetDefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.actions.SetGooglePayIsDefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.actions.UpdatePaymentMethodConfigOptions
import de.zenririo.bvgta.qs.domain.store.actions.UpdateRegisteredPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.payment.DefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.payment.GooglePayIsDefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOption
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.domain.store.persistence.RoomStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every field is var, so the flow instances themselves can be swapped. The first four are
 * read-only StateFlows supplied by the caller, and only the selection defaults to a fresh flow
 * holding null.
 */
data class PaymentState (
    /** Indicates which payment providers should be available AND which config to show the user. */
    var paymentMethodConfigOptions: StateFlow<List<PaymentMethodConfigOption>>,

    /** Contains a list of all payment methods registered with the respective integrations */
    var registeredPaymentMethods: StateFlow<List<RegisteredPaymentMethod>>,

    /** Contains the user preferred payment method */
    var defaultPaymentMethod: StateFlow<DefaultPaymentMethod?>,
    var googlePayIsDefaultPaymentMethod: StateFlow<GooglePayIsDefaultPaymentMethod?>,

    /** Stores an option that the user might select right now */
    var selectedPaymentMethod: MutableStateFlow<RegisteredPaymentMethod?> = MutableStateFlow(null),
) {
    /**
     * Emitting to the MutableStateFlow replaces the current selection, and clearing sets it back
     * to null, its starting value.
     */
    suspend fun selectPaymentMethod(method: RegisteredPaymentMethod) = selectedPaymentMethod.emit(method)
    suspend fun clearSelectedPaymentMethod() = selectedPaymentMethod.emit(null)

    companion object {
        // Checks the action type in order and performs at most one DAO write. Any other action
        // passes through with no effect, so this can be called with every dispatched action.
        suspend fun reducer(room: RoomStore, action: Action) {
            // The default method is stored as its method plus paymentDataUid pair. Clearing the
            // Google Pay flag writes false, the same write as setting it to false.
            if (action is UpdatePaymentMethodConfigOptions) room.paymentProviderDao().updatePaymentMethodConfigOptions(action.methods)
            else if (action is UpdateRegisteredPaymentMethod) room.paymentProviderDao().insertRegisteredPaymentMethods(action.methods)
            else if (action is SetDefaultPaymentMethod) room.paymentProviderDao().setDefaultPaymentMethod(action.defaultMethod.method, action.defaultMethod.paymentDataUid)
            else if (action is SetGooglePayIsDefaultPaymentMethod) room.paymentProviderDao().setGooglePayIsDefaultPaymentMethod(action.value)
            else if (action is ClearGooglePayIsDefaultPaymentMethod) room.paymentProviderDao().setGooglePayIsDefaultPaymentMethod(false)
        }
    }
}
