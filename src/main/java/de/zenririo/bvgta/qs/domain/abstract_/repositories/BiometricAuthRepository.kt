/*
 * Checks biometric availability, shows a prompt whose outcome arrives through a callback, and
 * opens settings.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

interface BiometricAuthRepository {
    fun isBiometricAuthenticationAvailable(): BiometricAvailabilityResult
    fun showBiometricPrompt(title: String, description: String, callback: (BiometricDialogResult) -> Unit)
    fun showBiometricSettings()
}
