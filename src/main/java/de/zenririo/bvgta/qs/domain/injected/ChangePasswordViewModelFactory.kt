/*
 * Builds a ChangePasswordViewModel from a Koin scope; get() resolves its constructor argument by
 * type, and parameters are ignored.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.profile.profileData.password.ChangePasswordViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ChangePasswordViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    ChangePasswordViewModel(viewModelScope.get())
}
