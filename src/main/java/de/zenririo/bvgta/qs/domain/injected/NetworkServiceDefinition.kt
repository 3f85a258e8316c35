/*
 * Builds NetworkServiceImpl for Koin from the AppStore in the resolving scope and the Android
 * context.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.services.NetworkService
import de.zenririo.bvgta.qs.domain.services.NetworkServiceImpl
import de.zenririo.bvgta.qs.domain.store.AppStore

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkServiceDefinition : Function2<Scope, ParametersHolder, NetworkService> {
    override fun invoke(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
    ): NetworkService {
        // This fails when Koin was started without an Android context, because androidContext()
        // then has nothing to return.
        return NetworkServiceImpl(
            appStore = scope.get<AppStore>(),
            context = scope.androidContext()
        )
    }
}
