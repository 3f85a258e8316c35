/*
 * Wraps the AndroidX BiometricManager and BiometricPrompt for one FragmentActivity. It checks
 * whether biometric authentication can be used, shows an authentication dialog and opens the
 * enrollment settings. The authenticators field is chosen once from the SDK level and feeds both
 * the availability check and the prompt, so the two always ask for the same kinds of credential.
 * showBiometricPrompt re-runs the availability check first and reports any state other than
 * Available through the callback instead of showing a dialog. Otherwise, results arrive later
 * through the prompt's own callback.
 */
package de.zenririo.bvgta.qs.data.repositories

import android.content.Intent
import android.os.Build
import android.provider.Settings.ACTION_BIOMETRIC_ENROLL
import android.provider.Settings.ACTION_FINGERPRINT_ENROLL
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAuthRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAvailabilityResult
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricDialogResult

class BiometricAuthRepositoryImpl(
    private val activity: FragmentActivity
) : BiometricAuthRepository {

    /**
     * Computed once at construction: on API 30 and above, the user may fall back to PIN, pattern
     * or password, while older levels accept strong biometrics only.
     */
    private val authenticators =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            BIOMETRIC_STRONG or DEVICE_CREDENTIAL
        } else {
            BIOMETRIC_STRONG
        }

    override fun isBiometricAuthenticationAvailable(): BiometricAvailabilityResult {
        val biometricManager = BiometricManager.from(activity)
        return when (biometricManager.canAuthenticate(authenticators)) {
            // Only "nothing enrolled" becomes NotConfigured, the case showBiometricSettings can
            // resolve; every other code except success, such as no hardware or hardware
            // unavailable, becomes NotAvailable.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                BiometricAvailabilityResult.NotConfigured

            BiometricManager.BIOMETRIC_SUCCESS ->
                BiometricAvailabilityResult.Available

            else ->
                BiometricAvailabilityResult.NotAvailable
        }
    }

    override fun showBiometricPrompt(
        title: String,
        description: String,
        callback: (result: BiometricDialogResult) -> Unit
    ) {
        val availability = isBiometricAuthenticationAvailable()

        if (availability != BiometricAvailabilityResult.Available) {
            // The error text is the availability result's toString(), not a system message, so
            // callers see the name of the state, for example NotConfigured.
            callback(BiometricDialogResult.AuthenticationError(availability.toString()))
            return
        }

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setDescription(description)
            .setAllowedAuthenticators(authenticators)
            // Without the device-credential fallback, the prompt needs its own cancel button.
            .apply { if (authenticators == BIOMETRIC_STRONG) setNegativeButtonText(activity.getString(android.R.string.cancel)) }
            .build()

        val biometricPrompt = BiometricPrompt(
            activity,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    // Terminal errors, including the user cancelling or the dialog being
                    // dismissed, end up here after any number of earlier failed attempts.
                    callback(BiometricDialogResult.AuthenticationError(errString.toString()))
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    callback(BiometricDialogResult.AuthenticationSuccess)
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // Fires for each unrecognised biometric while the dialog stays open, so the
                    // callback may be invoked several times before a final success or error.
                    callback(BiometricDialogResult.AuthenticationFailed)
                }
            }
        )

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * API 30 and above opens the general biometric enrollment screen; older levels open
     * fingerprint enrollment instead.
     */
    override fun showBiometricSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val enrollIntent = Intent(ACTION_BIOMETRIC_ENROLL)
            activity.startActivity(enrollIntent)
        } else {
            val enrollIntent = Intent(ACTION_FINGERPRINT_ENROLL)
            activity.startActivity(enrollIntent)
        }
    }
}
