/*
 * Builds SettingsServiceImpl for Koin from three resolved singletons: the biometric repository,
 * the GetSetValueStore that AppModules binds to SecurePreferences, and AppStore. Nothing is read
 * from the ParametersHolder.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAuthRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.SettingsService
import de.zenririo.bvgta.qs.domain.services.SettingsServiceImpl
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The scope.get calls run in argument order, so a failure resolving the repository surfaces before
 * the store lookups.
 */
internal object SettingsServiceDefinition : Function2<Scope, ParametersHolder, SettingsService> {
    /**
     * This takes the same BiometricAuthRepository singleton that BiometricAuthServiceImpl
     * receives, so both see one repository state.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsService = SettingsServiceImpl(
            scope.get(BiometricAuthRepository::class, null, null),
            scope.get(GetSetValueStore::class, null, null),
            scope.get(AppStore::class, null, null)
    )
}
