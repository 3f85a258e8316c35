/*
 * Builds an InvoicesViewModel with two dependencies, each a separate scope lookup typed by its
 * constructor parameter.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.profile.invoices.InvoicesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val InvoicesViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    InvoicesViewModel(viewModelScope.get(), viewModelScope.get())
}
