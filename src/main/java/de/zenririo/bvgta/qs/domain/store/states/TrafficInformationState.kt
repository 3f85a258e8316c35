package de.zenririo.bvgta.qs.domain.store.states

import androidx.lifecycle.LiveData
import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.actions.AddToSearchHistory
import de.zenririo.bvgta.qs.domain.store.models.SearchHistoryEntry
import de.zenririo.bvgta.qs.domain.store.persistence.RoomStore

/**
 * The app state containing data associated to anything concerning the traffic information screen.
 * The search history is persisted in a Room persistence layer that gets exposed to the state.
 */
data class TrafficInformationState(
    var previousSearches: LiveData<List<SearchHistoryEntry>>
) {

    companion object {

        /**
         * Not suspending, so the insert runs on the caller's thread. previousSearches is not set
         * here and only shows what Room exposes.
         */
        fun reducer(room: RoomStore, action: Action) {

            if (action is AddToSearchHistory) {
                room.searchHistoryDao().insert(
                    entry = action.entry,
                )
            }
        }
    }
}
