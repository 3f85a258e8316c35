/*
 * Holds the latest custom tab result in a state flow that starts as null. The reducer sets it from
 * a set action and empties it on a clear action, and each emit reaches current collectors.
 */
package de.zenririo.bvgta.qs.domain.store.states

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.actions.ClearCurrentCustomTabResult
import de.zenririo.bvgta.qs.domain.store.actions.SetCurrentCustomTabResult
import kotlinx.coroutines.flow.MutableStateFlow

data class CustomTabResultState(
    var customTabResult: MutableStateFlow<CustomTabResult?> = MutableStateFlow(null)
) {
    /**
     * Empties the result directly without going through an action, with the same effect as the
     * clear branch of the reducer.
     */
    suspend fun clear() = customTabResult.emit(null)
    companion object {
        suspend fun reducer(state: AppState, action: Action) {
            if (action is SetCurrentCustomTabResult) {
                state.customTabResultState.customTabResult.emit(action.result)
            }
            if (action is ClearCurrentCustomTabResult) {
                state.customTabResultState.customTabResult.emit(null)
            }
        }
    }
}
