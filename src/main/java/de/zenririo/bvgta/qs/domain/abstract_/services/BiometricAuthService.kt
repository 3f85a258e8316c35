/*
 * Hides the biometric platform API behind an interface that checks availability, shows a prompt,
 * and opens the system biometric settings.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAvailabilityResult
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricDialogResult

interface BiometricAuthService {
    fun isBiometricAuthenticationAvailable(): BiometricAvailabilityResult
    /**
     * The prompt's outcome comes only through the callback, never as a return value.
     */
    fun showBiometricPrompt(title: String, description: String, callback: (result: BiometricDialogResult) -> Unit)
    fun showBiometricSettings()
}
