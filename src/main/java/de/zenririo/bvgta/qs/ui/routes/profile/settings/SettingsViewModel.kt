/*
 * Builds the settings screen's list of rows and handles what happens when a row is used.
 * isLoggedIn turns the user profile flow into a boolean, and state combines it with the stored
 * settings map, so the two switch rows appear only for a logged-in user. Both flows keep running
 * for five seconds after their last collector leaves. A click on a row that carries a value either
 * stores the setting at once or, when the settings service requires authentication, goes through a
 * biometric prompt first. Failures show up as a snack message key or as one of two sheet flags,
 * which the UI must reset with the matching clear or hide method.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAvailabilityResult
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricDialogResult
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.settings.SettingsItem
import de.zenririo.bvgta.qs.ui.composite.settings.SettingsTypeEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SettingsViewModel(private val di: DIContainer) : ViewModel() {
    /**
     * True whenever a user profile is present; it reads false until the profile flow first emits.
     */
    val isLoggedIn: StateFlow<Boolean> =
        di.appState.user.userProfile
            .map { it != null }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * The location and push rows are always included, while listOfNotNull drops the switch rows
     * when logged out. Each switch row reads its value from the settings map by its own key, and
     * the cast requires that entry to be a Boolean, so a missing or non-Boolean entry makes the
     * cast throw.
     */
    val state : StateFlow<SettingsViewDataModel>
        = combine(di.appState.settingsState.settingsList, isLoggedIn) { list, isLoggedIn ->
            SettingsViewDataModel(
                listOfNotNull(
                    SettingsItem(
                        key = "system-location-permission",
                        type = SettingsTypeEnum.LOCATION,
                        titleKey ="profile-settings-location-permission-header",
                        descriptionKey = "profile-settings-location-permission-content",
                        buttonKey = "profile-settings-go-to-system-settings",
                        buttonIconKey = "profile-settings-button-system-location-label"
                    ),
                    SettingsItem(
                        key = "system-push-notifications",
                        type = SettingsTypeEnum.PUSH,
                        titleKey = "profile-settings-push-notification-header",
                        descriptionKey = "profile-settings-push-notification-content",
                        buttonKey = "profile-settings-push-notification-button-label",
                        buttonIconKey = "profile-settings-button-system-location-label"
                    ),
                    if (isLoggedIn) SettingsItem(
                        key = "switch-show-update-hints",
                        type = SettingsTypeEnum.SWITCH,
                        titleKey = "profile-settings-update-hints-header",
                        descriptionKey = "profile-settings-update-hints-content",
                        value = (list["switch-show-update-hints"] as Boolean)
                    ) else null,
                    if (isLoggedIn) SettingsItem(
                        key = "switch-use-preferred-payment",
                        type = SettingsTypeEnum.SWITCH,
                        titleKey = "profile-settings-secure-with-biometrics-header",
                        descriptionKey = "profile-settings-secure-with-biometrics-content",
                        value = (list["switch-use-preferred-payment"] as Boolean)
                    ) else null
                )
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SettingsViewDataModel())

    /**
     * Holds a message key rather than a flag; only the biometric failure and error callbacks set
     * it, and it stays set until clearPendingSnackMessage runs.
     */
    val pendingSnackMessage = mutableStateOf<String?>(null)

    fun showBiometricSettings() {
        di.services.biometricAuthService.showBiometricSettings()
    }

    fun clearPendingSnackMessage() {
        pendingSnackMessage.value = null
    }

    /**
     * Raised when biometrics are not configured and lowered only by hideSAuthMethodNotEnrolled;
     * tryEmit on a MutableStateFlow always succeeds, and writing an equal value emits nothing new.
     */
    var showSAuthMethodNotEnrolled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun showSAuthMethodNotEnrolled() {
        showSAuthMethodNotEnrolled.tryEmit(true)
    }

    fun hideSAuthMethodNotEnrolled() {
        showSAuthMethodNotEnrolled.tryEmit(false)
    }

    /**
     * Same pattern as the not-enrolled flag, but for devices where biometrics are reported as not
     * available.
     */
    var showSAuthMethodNotAvailable: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun showSAuthMethodNotAvailable() {
        showSAuthMethodNotAvailable.tryEmit(true)
    }

    fun hideSAuthMethodNotAvailable() {
        showSAuthMethodNotAvailable.tryEmit(false)
    }

    /**
     * Only location rows act here; every other row type is a no-op.
     */
    fun onShowSettings(item: SettingsItem) {
        when(item.type) {
            SettingsTypeEnum.LOCATION -> {
                di.services.locationService.showAppSettings()
            }
            else -> Unit
        }
    }

    /**
     * locals is the translation map used to localize the prompt's title and description; a row
     * whose value is null does nothing at all.
     */
    fun onSettingsItemClicked(item: SettingsItem, locals: Map<String, String>) {
        val biometricAuthService = di.services.biometricAuthService

        item.value?.let {
            // Pairs the row key with its value, for example "switch-use-preferred-payment" to
            // true. The same pair is checked for authentication and then stored.
            val newValue = item.key to it

            // The settings service decides for each key and value pair whether the change must be
            // confirmed biometrically.
            if (di.services.settingsService.needsAuthForChange(newValue)) {
                when (biometricAuthService.isBiometricAuthenticationAvailable()) {
                    BiometricAvailabilityResult.Available -> {
                        // The setting is written only from the success branch, so a failed or
                        // erroring prompt leaves the stored value unchanged.
                        biometricAuthService.showBiometricPrompt(
                            title = TranslationDataManager.localize(locals,"profile-settings-use-preferred-payment-sheet-not-enrolled-heading"),
                            description = TranslationDataManager.localize(locals,"profile-settings-use-preferred-payment-sheet-not-enrolled-description"),
                        ) { result ->
                            when (result) {
                                BiometricDialogResult.AuthenticationSuccess -> {
                                    di.services.settingsService.updateSetting(newValue)
                                }
                                // Failure and error both set the same snack key, so the user sees
                                // one message for either case.
                                BiometricDialogResult.AuthenticationFailed -> {
                                    pendingSnackMessage.value = "profile-settings-security-error-snack-message"
                                }
                                is BiometricDialogResult.AuthenticationError -> {
                                    pendingSnackMessage.value = "profile-settings-security-error-snack-message"
                                }
                            }
                        }
                    }
                    // With no biometric enrolled, the change is dropped and only the not-enrolled
                    // sheet flag is raised.
                    BiometricAvailabilityResult.NotConfigured -> {
                        showSAuthMethodNotEnrolled()
                    }
                    BiometricAvailabilityResult.NotAvailable -> {
                        showSAuthMethodNotAvailable()
                    }
                }
            } else {
                // No authentication is needed, so the pair is stored immediately.
                di.services.settingsService.updateSetting(newValue)
            }
        }
    }
}
