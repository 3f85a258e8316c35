/*
 * Creates a DeleteAccountViewModel, pulling its single dependency from the Koin scope by inferred
 * type and discarding parameters.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.profile.profileData.deleteAccount.DeleteAccountViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DeleteAccountViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    DeleteAccountViewModel(viewModelScope.get())
}
