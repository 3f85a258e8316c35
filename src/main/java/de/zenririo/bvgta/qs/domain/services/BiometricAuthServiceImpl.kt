package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAuthRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAvailabilityResult
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricDialogResult
import de.zenririo.bvgta.qs.domain.abstract_.services.BiometricAuthService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Implementation of the [BiometricAuthService] interface for
 * handling biometric authentication.
 *
 * @property dispatcher [CoroutineDispatcher] for background operations, defaulting to [Dispatchers.IO].
 *
 */
class BiometricAuthServiceImpl(
    private val biometricAuthRepository: BiometricAuthRepository,
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BiometricAuthService {
    /**
     * Checks if biometric authentication is available on the device.
     * This method delegates directly to the [biometricAuthRepository].
     *
     * @return A [BiometricAvailabilityResult] indicating the status of biometric authentication.
     */
    override fun isBiometricAuthenticationAvailable(): BiometricAvailabilityResult {
        // Runs synchronously on the caller's thread; no dispatcher switch happens here.
        return biometricAuthRepository.isBiometricAuthenticationAvailable()
    }

    /**
     * Displays a biometric authentication prompt to the user.
     * This method delegates to the [biometricAuthRepository] and handles the result
     * through the provided [callback].
     *
     * @param title The title to be displayed in the biometric prompt.
     * @param description The description text to be displayed in the biometric prompt.
     * @param callback A lambda function which will be invoked with the [BiometricDialogResult]
     *                 of the authentication attempt.
     */
    override fun showBiometricPrompt(
        title: String,
        description: String,
        callback: (BiometricDialogResult) -> Unit
    ) {
        // The callback is passed through unchanged. The thread it runs on, and whether this
        // returns before the user answers, are decided by the repository.
        biometricAuthRepository.showBiometricPrompt(
            title = title,
            description = description,
            callback = callback
        )
    }

    /**
     * Navigates the user to the system's biometric/security settings screen.
     * This method delegates directly to the [biometricAuthRepository].
     */
    override fun showBiometricSettings() {
        // Runs on the caller's thread, so it should be called from wherever the repository can
        // open a settings screen.
        biometricAuthRepository.showBiometricSettings()
    }
}
