/*
 * Builds the customer repository for Koin from three pieces: the scope's EnvironmentProvider, the
 * application Context and an AuthStateDataManager such as the one
 * AndroidAuthStateDataManagerFactory supplies. Parameters passed at injection time are ignored.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.data.repositories.CustomerRepositoryImpl
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.CustomerRepository
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object for injecting an instance of CustomerRepositoryImpl.
 */
object AndroidCustomerRepositoryFactory : Function2<Scope, ParametersHolder, CustomerRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CustomerRepository {
        // Unlike the asset factory, this one passes the provider before the context, to match this
        // constructor's parameter order.
        return CustomerRepositoryImpl(
            scope.get<EnvironmentProvider>(),
            scope.androidContext(),
            scope.get<AuthStateDataManager>()
        )
    }
}
