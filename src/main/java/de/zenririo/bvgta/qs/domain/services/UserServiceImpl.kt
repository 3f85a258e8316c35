package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.repositories.CustomerRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.UserManagementRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.CustomerService
import de.zenririo.bvgta.qs.domain.abstract_.services.NetworkService
import de.zenririo.bvgta.qs.domain.abstract_.services.PaymentService
import de.zenririo.bvgta.qs.domain.abstract_.services.TicketingService
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.abstract_.services.UserService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.actions.DeleteCart
import de.zenririo.bvgta.qs.domain.store.actions.ErrorOnLogin
import de.zenririo.bvgta.qs.domain.store.actions.LoginInProgress
import de.zenririo.bvgta.qs.domain.store.actions.SetActiveUser
import de.zenririo.bvgta.qs.domain.store.actions.SetSessionError
import de.zenririo.bvgta.qs.domain.store.actions.UpdateCustomerData
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.states.SessionError
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.persistence.preferences.LegacyUsernameDataManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UserServiceImpl(
    private val appStore: AppStore,
    private val userManagementRepository: UserManagementRepository,
    private val customerRepository: CustomerRepository,
    private val legacyEmailRepository: LegacyUsernameDataManager,
    private val paymentService: PaymentService,
    private val ticketingService: TicketingService,
    private val translationService: TranslationService,
    private val customerService: CustomerService,
    private val networkService: NetworkService,
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserService {

    init {
        // Runs in a fresh coroutine, so the repository's calling thread never waits on store reads
        // or network checks.
        userManagementRepository.setSessionLostCallback {
            CoroutineScope(dispatcher).launch {
                // Only notify user about lost session if he was logged in
                val wasLoggedIn = appStore.state.user.userProfile.first() != null

                // Expire session if we are online
                if (wasLoggedIn && networkService.isOnline()) {
                    // The session error is shown only when a profile was set and the device is
                    // online; otherwise the lost session is ignored.
                    appStore.dispatch(
                        action = SetSessionError(
                            SessionError(
                                "profile-snack-msg-error-session",
                                Screens.TabProfile.Profile.route
                            )
                        )
                    )
                    logout()
                }
            }
        }
    }

    /**
     * Clears the session error stored in the user store.
     */
    override fun clearSessionError() {
        appStore.dispatch(
            action = SetSessionError(error = null)
        )
    }

    /**
     * Login with existing credentials from backend. Also fetches and sets customer data and
     * user profile in store. Invoke [callback] after finished in case of async processing, returns
     * success as [Boolean]
     */
    override fun login(callback: (Boolean) -> Unit) {
        // Removes any earlier session error so it does not remain visible during a new login.
        clearSessionError()

        CoroutineScope(dispatcher).launch {
            // Falls back to German when no active language is set.
            val language = translationService.getActiveLanguage() ?: Language.GERMAN
            val legacyEmail = legacyEmailRepository.readLegacyEmailForLogin().first()

            // Every branch must resume this continuation exactly once, since a second resume
            // throws IllegalStateException and a missed one leaves login suspended forever, so
            // each failure path returns right after resuming.
            val loginSuccessful = suspendCoroutine<Boolean> { continuation ->
                // Try to login, which returns the auth user profile on success
                userManagementRepository.login(loginHint = legacyEmail) { loginSuccessful, authUserProfile ->
                    if (!loginSuccessful || authUserProfile == null) {
                        return@login continuation.resume(false)
                    }

                    // Runs in its own coroutine and is not awaited, so the login continues without
                    // waiting for the legacy email to be removed.
                    CoroutineScope(dispatcher).launch {
                        // Remove the legacy email after it was used for login
                        legacyEmailRepository.removeLegacyEmailAfterUse()
                    }

                    // Update store to show loading progress
                    appStore.dispatch(LoginInProgress(true))

                    // User login was successful, set user profile in store
                    userManagementRepository.requestUserProfile { profileFetched, userProfile ->
                        if (!profileFetched || userProfile == null) {
                            return@requestUserProfile continuation.resume(false)
                        }

                        // Fetch customer from backend
                        customerRepository.fetchCustomer(
                            userId = authUserProfile.id,
                            language = language
                        ) { result ->
                            if (result.isFailure) {
                                appStore.dispatch(action = DeleteCart)
                                appStore.dispatch(action = ErrorOnLogin)
                                return@fetchCustomer continuation.resume(false)
                            }

                            // The cart is cleared on success as well as on failure, so a new user
                            // never keeps a previous cart.
                            appStore.dispatch(action = DeleteCart)
                            appStore.dispatch(action = SetActiveUser(userProfile))
                            val customerData = CustomerData.fromMap(
                                id = authUserProfile.id,
                                map = result.getOrDefault(emptyMap())
                            )
                            appStore.dispatch(
                                action = UpdateCustomerData(data = customerData)
                            )
                            // Resolves true only after the active user and customer data have been
                            // dispatched, so the steps after the suspension see them.
                            continuation.resume(true)
                        }
                    }
                }
            }

            // Abort if previous operations failed
            if (!loginSuccessful) {
                // Update store to hide loading progress
                appStore.dispatch(LoginInProgress(false))

                // Clean up login data
                suspendCoroutine<Boolean> { continuation ->
                    userManagementRepository.logout { success ->
                        continuation.resume(success)
                    }
                }

                // Update store to hide loading progress
                appStore.dispatch(LoginInProgress(false))

                // The elvis turns a null callback into Unit, so the lambda still returns Unit when
                // no callback is passed.
                return@launch callback?.invoke(false) ?: Unit
            }

            // Wait until customer data is loaded into store to complete the user login
            val customerDataLoaded = appStore.state.customer.customerData.first {
                // Suspends until the store holds non-null customer data, so the payment and
                // address requests below start only after it arrives.
                it != null
            } != null

            // Only fetch payment data and addresses when we have customer data
            val paymentDataFetched = suspendCoroutine<Boolean> { continuation ->
                paymentService.updatePaymentData {
                        success -> continuation.resume(success)
                }
            }
            val addressesFetched = suspendCoroutine<Boolean> { continuation ->
                customerService.getAllAddresses {
                        success -> continuation.resume(success)
                }
            }

            // Update store to hide loading progress
            appStore.dispatch(LoginInProgress(false))

            // The login itself has already succeeded here; the callback reports only whether the
            // payment data and addresses were fetched.
            callback?.invoke(paymentDataFetched && addressesFetched)
        }
    }

    /**
     * Logs out the user and wipes user data on success. Invokes [callback] after finished in case of async
     * processing, returns success as [Boolean]
     */
    override fun logout(callback: (Boolean) -> Unit) {
        CoroutineScope(dispatcher).launch {
            val logoutSuccessful = suspendCoroutine<Boolean> { continuation ->
                userManagementRepository.logout { continuation.resume(it) }
            }

            // Clean up user data if logout was successful
            if (logoutSuccessful) {
                // Ticket fetch state and user data are cleared only when the repository reports a
                // successful logout, so a failed logout keeps the local data.
                ticketingService.clearLastTicketFetch()

                // Clean up user store
                appStore.wipeUserData()
            }

            callback?.invoke(logoutSuccessful)
        }
    }

    /**
     * Suspends only until the refresh callback fires; a needed logout is launched but not awaited,
     * so this can return before logout finishes.
     */
    override suspend fun refresh(): Unit = suspendCoroutine { continuation ->
        userManagementRepository.refreshAuthentication { authenticated ->
            // Do logout if authentication can no longer be refreshed
            if (!authenticated) {
                logout()
            }
            continuation.resume(Unit)
        }
    }

    /**
     * User wants to change password
     */
    override fun changePassword() {
        // The result is ignored; the empty callback only satisfies the repository's signature.
        userManagementRepository.changePassword {}
    }

    /**
     * User wants to delete account
     */
    override fun deleteAccount() {
        // The result is ignored here as well.
        userManagementRepository.deleteAccount {}
    }
}
