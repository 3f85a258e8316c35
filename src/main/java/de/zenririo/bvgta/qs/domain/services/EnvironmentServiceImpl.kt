package de.zenririo.bvgta.qs.domain.services

import com.jakewharton.processphoenix.ProcessPhoenix

import de.zenririo.bvgta.qs.MainActivity
import de.zenririo.bvgta.qs.domain.abstract_.services.Environment
import de.zenririo.bvgta.qs.domain.abstract_.services.EnvironmentService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Custom implementation to handle in-app environment selection.
 *
 * The function [currentEnvironment] can be used at
 * the domain layer to access the current environment.
 *
 * @constructor Sets the default environment for the model
 * @property [store] The preference store to obtain stored env values
 */
class EnvironmentServiceImpl(
    private val store: GetSetValueStore,
    private val appStore: AppStore,
    private val defaultEnvironment: Environment,
) : EnvironmentService {

    override fun availableEnvironments() = Environment.entries

    companion object {
        /**
         * Preference key for Environment.env. Renaming it makes earlier stored selections
         * unreadable.
         */
        const val ENV_SELECTION_KEY = "selected-environment"
    }

    override fun changeEnvironment(environment: Environment) =
        store.setString(key = ENV_SELECTION_KEY, value = environment.env)

    @SuppressWarnings("ExceptionalReturn")
    override fun currentEnvironment(): Environment {
        val env = store.getString(key = ENV_SELECTION_KEY)

        // Matches on the stored env string. A missing value, or one no longer among the entries,
        // falls through to the default.
        Environment.entries.find { it.env == env }?.let {
            return it
        }

        // No valid selection stored: persist and use the default
        changeEnvironment(defaultEnvironment)

        return defaultEnvironment
    }

    override fun restartApp() {
        // The restart is triggered only after the wipe call returns, so the new process starts
        // without the old app data.
        val scope = CoroutineScope(context = Dispatchers.IO)
        scope.launch {
            appStore.wipeCompleteAppData()
            ProcessPhoenix.triggerRebirth(MainActivity.mainActivityContext)
        }
    }
}
