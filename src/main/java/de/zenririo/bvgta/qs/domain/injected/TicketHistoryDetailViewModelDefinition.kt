/*
 * Builds a TicketHistoryDetailViewModel for Koin from the scope's DIContainer and
 * SavedStateHandle.
 */
package de.zenririo.bvgta.qs.domain.injected

import androidx.lifecycle.SavedStateHandle
import de.zenririo.bvgta.qs.ui.routes.tickets.history.TicketHistoryDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketHistoryDetailViewModelDefinition : (Scope, ParametersHolder) -> TicketHistoryDetailViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): TicketHistoryDetailViewModel {
        // Both values come from the passed scope, so this factory only works where Koin can
        // provide a SavedStateHandle; otherwise the lookup throws.
        return TicketHistoryDetailViewModel(
            scope.get<DIContainer>(), scope.get<SavedStateHandle>()
        )
    }
}
