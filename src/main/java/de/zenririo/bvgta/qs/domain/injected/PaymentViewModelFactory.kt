/*
 * Builds a PaymentViewModel from a Koin scope; the two get() calls resolve its two constructor
 * arguments in order.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.profile.payment.PaymentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PaymentViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    PaymentViewModel(viewModelScope.get(), viewModelScope.get())
}
