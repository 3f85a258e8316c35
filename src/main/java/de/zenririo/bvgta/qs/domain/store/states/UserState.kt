/*
 * Holds the user part of the app state as flows and applies store actions to it. Login progress
 * and session errors are emitted straight into their mutable flows, while profile actions only
 * call the Room profile DAO. The userProfile flow is read-only here, so the reducer never writes
 * it directly.
 */
package de.zenririo.bvgta.qs.domain.store.states

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.actions.ClearActiveUser
import de.zenririo.bvgta.qs.domain.store.actions.ErrorOnLogin
import de.zenririo.bvgta.qs.domain.store.actions.LoginInProgress
import de.zenririo.bvgta.qs.domain.store.actions.SetActiveUser
import de.zenririo.bvgta.qs.domain.store.actions.SetSessionError
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.persistence.RoomStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class UserState(
    var userProfile: StateFlow<UserProfile?>,
    var loginInProgress: MutableStateFlow<Boolean> = MutableStateFlow(false),
    var sessionError: MutableStateFlow<SessionError?> = MutableStateFlow(null),
) {

    companion object {
        suspend fun reducer(state: AppState, room: RoomStore, action: Action) {
            when (action) {
                is LoginInProgress -> {
                    state.user.loginInProgress.emit(action.inProgress)
                }

                is SetActiveUser -> {
                    // The order matters: every profile is deactivated before the new one is
                    // inserted, so the activateProfile call for this id is the last write.
                    val daoUsers = room.userProfileDao()
                    daoUsers.deactivateAllProfiles()
                    daoUsers.insert(action.userProfile)
                    daoUsers.activateProfile(action.userProfile.id)
                }

                is ClearActiveUser -> {
                    room.userProfileDao().deactivateAllProfiles()
                }

                is ErrorOnLogin -> {
                    // A login error gets the same DAO call as ClearActiveUser; loginInProgress is
                    // left unchanged, so it must be reset by a separate LoginInProgress action.
                    room.userProfileDao().deactivateAllProfiles()
                }

                is SetSessionError -> {
                    state.user.sessionError.emit(action.error)
                }
            }
        }
    }
}
