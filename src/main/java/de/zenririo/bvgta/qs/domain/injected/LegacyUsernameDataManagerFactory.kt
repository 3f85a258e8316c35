/*
 * Builds the legacy-username data manager for Koin from the application Context alone. It reads no
 * other scope definitions and no injection parameters.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.persistence.preferences.LegacyUsernameDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LegacyUsernameDataManagerImpl

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object for injecting an instance of LegacyUsernameDataManagerImpl.
 */
object AndroidLegacyUsernameDataManagerFactory : Function2<Scope, ParametersHolder, LegacyUsernameDataManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LegacyUsernameDataManager {
        // androidContext() throws if no Android Context was registered when Koin started, so this
        // factory cannot run before that setup.
        return LegacyUsernameDataManagerImpl(
            scope.androidContext()
        )
    }
}
