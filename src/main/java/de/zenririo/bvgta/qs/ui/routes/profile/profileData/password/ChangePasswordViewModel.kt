/*
 * Forwards a change-password request straight to the authentication service held by the injected
 * container.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.profileData.password

import androidx.lifecycle.ViewModel

import de.zenririo.bvgta.qs.domain.injected.DIContainer

class ChangePasswordViewModel(private val di: DIContainer) : ViewModel() {
    fun changePassword() {
        di.services.authService.changePassword()
    }
}
