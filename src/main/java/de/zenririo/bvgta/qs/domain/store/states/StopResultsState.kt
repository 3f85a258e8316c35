package de.zenririo.bvgta.qs.domain.store.states

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.actions.AddUserLocationStop
import de.zenririo.bvgta.qs.domain.store.actions.ClearMapStops
import de.zenririo.bvgta.qs.domain.store.actions.ClearQueryStops
import de.zenririo.bvgta.qs.domain.store.actions.ClearUserLocationStops
import de.zenririo.bvgta.qs.domain.store.actions.UpdateMapStops
import de.zenririo.bvgta.qs.domain.store.actions.UpdateQueryStops
import de.zenririo.bvgta.qs.domain.store.actions.UpdateUserLocationStops
import de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult
import de.zenririo.bvgta.qs.domain.store.models.stops.QueryStopResult
import de.zenririo.bvgta.qs.domain.store.persistence.RoomStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The state of stops that have come up as a result for a query search, a map search or any other search.
 * Data is either stored in:
 *  - [queryStopResults] == a Room db
 *  - [locationStopResults] == a Room db
 *  - [mapStopResults] == in the redux store
 */
data class StopResultsState(
    var locationStopResults: StateFlow<List<LocationStopResult>>,
    var queryStopResults: StateFlow<List<QueryStopResult>>,
    private val _mapStopResults: MutableStateFlow<List<LocationStopResult>> = MutableStateFlow(
        emptyList<LocationStopResult>()
    ),
    var mapStopResults: StateFlow<List<LocationStopResult>> = _mapStopResults.asStateFlow()
) {
    companion object {

        /**
         * Only map results are kept in memory. Location and query results are only written to Room
         * here, and their flows are not reassigned.
         */
        suspend fun reducer(state: AppState, room: RoomStore, action: Action) {

            // Insert the user location stop into room
            if (action is AddUserLocationStop) {
                room.locationStopResultsDao().insert(
                    stops = listOf(action.stop),
                )
            }

            // Update room if user location stops are updated
            if (action is UpdateUserLocationStops) {
                room.locationStopResultsDao().update(
                    stops = action.stops,
                )
            }

            // Clear room on clear user location stop results
            if (action is ClearUserLocationStops) {
                // This deletes every stored user location stop, not just those in the action.
                room.locationStopResultsDao().clearAll()
            }

            // Update room if query stops are updated
            if (action is UpdateQueryStops) {
                room.queryStopResultsDao().update(
                    stops = action.stops,
                )
            }

            // Clear room on clear query stop results
            if (action is ClearQueryStops) {
                room.queryStopResultsDao().clearAll()
            }

            // Update the map stop results
            if (action is UpdateMapStops) {
                // Merge by id: a stop already shown is replaced by the incoming one and moves to
                // the end. For example, current [A, B] plus incoming [B', C] gives [A, B', C].
                val ids = action.stops.map { it.id }
                // The copy keeps the emitted list separate from the one currently held by the
                // flow.
                val current = state.stopResultsState._mapStopResults.value.toMutableList()
                // Remove all stops that are duplicated
                current.removeAll { ids.contains(it.id) }
                current.addAll(action.stops)
                state.stopResultsState._mapStopResults.emit(current)
            }

            // Clear map stop results
            if (action is ClearMapStops) {
                // Map results are held only in memory, so clearing them needs no Room call.
                state.stopResultsState._mapStopResults.emit(emptyList())
            }
        }
    }
}
