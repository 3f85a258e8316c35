/*
 * Supplies Koin with a TicketHistoryViewModel constructed from the DIContainer resolved in the
 * calling scope; each invoke builds a new instance.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.tickets.history.TicketHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketHistoryViewModelDefinition : (Scope, ParametersHolder) -> TicketHistoryViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): TicketHistoryViewModel {
        return TicketHistoryViewModel(
            scope.get<DIContainer>()
        )
    }
}
