/*
 * Builds PaymentServiceImpl for Koin from four dependencies in the resolving scope: AppStore,
 * PaymentRepository, TranslationService and TbeResponseHandleService. Like the other objects here,
 * it fits Koin's definition shape of scope plus lookup parameters.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.repositories.PaymentRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.PaymentService
import de.zenririo.bvgta.qs.domain.abstract_.services.TbeResponseHandleService
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.services.PaymentServiceImpl
import de.zenririo.bvgta.qs.domain.store.AppStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentServiceDefinition : Function2<Scope, ParametersHolder, PaymentService> {
    override fun invoke(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
    ): PaymentService {
        // TbeResponseHandleService must also be registered, because Koin resolves it before
        // PaymentServiceImpl is constructed.
        return PaymentServiceImpl(
            appStore = scope.get<AppStore>(),
            paymentRepository = scope.get<PaymentRepository>(),
            translationService = scope.get<TranslationService>(),
            tbeResponseHandleService = scope.get<TbeResponseHandleService>()
        )
    }
}
