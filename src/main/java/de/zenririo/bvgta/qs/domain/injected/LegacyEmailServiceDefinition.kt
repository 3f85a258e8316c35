/*
 * Builds LegacyEmailServiceImpl for Koin. It pairs the LegacyUsernameDataManager from the scope,
 * passed as repository, with the Android context.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.services.LegacyEmailService
import de.zenririo.bvgta.qs.domain.services.LegacyEmailServiceImpl
import de.zenririo.bvgta.qs.persistence.preferences.LegacyUsernameDataManager

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LegacyEmailServiceDefinition : Function2<Scope, ParametersHolder, LegacyEmailService> {
    override fun invoke(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
    ): LegacyEmailService {
        // androidContext() only works when the Koin application was started with an Android
        // context. Otherwise resolving this service throws.
        return LegacyEmailServiceImpl(
            repository = scope.get<LegacyUsernameDataManager>(),
            context = scope.androidContext()
        )
    }
}
