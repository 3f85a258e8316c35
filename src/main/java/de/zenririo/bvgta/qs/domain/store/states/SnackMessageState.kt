/*
 * Holds the pending snackbar message and the route it belongs to in a state flow, which the
 * companion reducer rewrites on enqueue or clear actions.
 */
package de.zenririo.bvgta.qs.domain.store.states

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.actions.ClearSnackMessageQueue
import de.zenririo.bvgta.qs.domain.store.actions.EnqueueSnackMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * The app state containing data exclusively associated to the snackbar queue.
 */
data class SnackMessageState(
    val conditionalSnackMessages: MutableStateFlow<List<ConditionalSnackBarData>> = MutableStateFlow(
        emptyList()
    )
) {
    companion object {

        suspend fun reducer(state: AppState, action: Action) {
            // Any other action falls into the empty else branch and leaves the flow unchanged.
            when (action) {
                is EnqueueSnackMessage -> {
                    // On a state flow, first() returns the current list at once.
                    state.snackMessageState.conditionalSnackMessages.emit(state.snackMessageState.conditionalSnackMessages.first()
                        .toMutableList()
                        .apply {
                            // Clearing before adding makes enqueue replace instead of append, so
                            // two enqueues in a row leave only the second message.
                            clear()
                            add(
                                ConditionalSnackBarData(
                                    onRoute = action.onRoute,
                                    data = action.data
                                )
                            )
                        })
                }
                is ClearSnackMessageQueue -> state.snackMessageState.conditionalSnackMessages.emit(
                    emptyList()
                )
                else -> {}
            }
        }
    }
}
