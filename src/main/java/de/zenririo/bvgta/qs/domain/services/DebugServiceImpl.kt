package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.DebugService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.actions.SetSessionError
import de.zenririo.bvgta.qs.domain.store.states.SessionError
import de.zenririo.bvgta.qs.navigation.Screens

/**
 * Service to test the session termination if called.
 *
 * @constructor Uses the AppStore to dispatch a session error action to test the redirect
 *
 * @property [appStore] The AppStore to use for dispatching actions
 *
 * @see [DebugService]
 */
class DebugServiceImpl(
    private val appStore: AppStore,
) : DebugService {

    /**
     * Tests the session error redirect.
     * Dispatches a [SetSessionError] action to the [AppStore] with a [SessionError]
     * object containing an error message and the profile route to be redirected to.
     */
    override fun testSessionErrorRedirect() = appStore.dispatch(
        SetSessionError(
            error = SessionError(
                msg = "profile-snack-msg-error-session",
                redirectTo = Screens.TabProfile.Profile.route,
            ),
        ),
    )
}
