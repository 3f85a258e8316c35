/*
 * The outcomes delivered to the showBiometricPrompt callback. Only AuthenticationError carries
 * data, an error string.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

sealed interface BiometricDialogResult {
    data object AuthenticationSuccess : BiometricDialogResult
    data object AuthenticationFailed : BiometricDialogResult
    data class AuthenticationError(val error: String) : BiometricDialogResult
}
