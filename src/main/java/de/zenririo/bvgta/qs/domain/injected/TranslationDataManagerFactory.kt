/*
 * Supplies the translation data manager to Koin by calling TranslationDataManagerImpl.getInstance
 * with the application Context instead of using a constructor.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManagerImpl

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object for providing the shared TranslationDataManagerImpl instance.
 */
object AndroidTranslationDataManagerFactory : Function2<Scope, ParametersHolder, TranslationDataManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TranslationDataManager {
        // The result of getInstance is returned unchanged, so which object each resolution
        // receives is decided by that method, not here.
        return TranslationDataManagerImpl.getInstance(
            scope.androidContext()
        )
    }
}
