package de.zenririo.bvgta.qs.domain.injected

import androidx.fragment.app.FragmentActivity

import de.zenririo.bvgta.qs.MainActivity
import de.zenririo.bvgta.qs.data.repositories.BiometricAuthRepositoryImpl
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAuthRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object for injecting an instance of BiometricAuthRepositoryImpl.
 */
object AndroidBiometricAuthRepositoryFactory :
    Function2<Scope, ParametersHolder, BiometricAuthRepository> {
    /**
     * Each call builds a new instance. Neither scope nor parametersHolder is used.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BiometricAuthRepository {
        // A FragmentActivity is required here, not the application context. The cast throws if
        // mainActivityContext is unset or of another type.
        return BiometricAuthRepositoryImpl(
            MainActivity.mainActivityContext as FragmentActivity
        )
    }
}
