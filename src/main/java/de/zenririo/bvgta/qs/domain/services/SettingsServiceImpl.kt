/*
 * Keeps boolean app settings in a key/value store and mirrors them into the app store as a map.
 * load reads each known key, writes the default for any missing key, and dispatches the whole map,
 * while updateSetting saves one value and only then dispatches the change. Reads come from the app
 * store, not from persistence, and suspend until a non-empty map exists, so load is expected to
 * run first. Each public call launches a coroutine on the dispatcher, which is IO by default, and
 * reports through its callback there.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAuthRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAvailabilityResult
import de.zenririo.bvgta.qs.domain.abstract_.services.SettingsService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.actions.SetSettingsMap
import de.zenririo.bvgta.qs.domain.store.actions.UpdateSetting
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SettingsServiceImpl(
    private val biometricAuthRepository: BiometricAuthRepository,
    /**
     * Key/value store used for the persistence of settings
     */
    private val persistence: GetSetValueStore,
    private val appStore: AppStore,
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SettingsService {


    override fun getSettingsValue(
        key: String,
        callback: (Any?) -> Unit
    ) {
        CoroutineScope(dispatcher).launch {
            // first() suspends until a non-empty map is emitted; a key not in that map gives the
            // callback null.
            appStore.state.settingsState.settingsList.filter { it.isNotEmpty() }.first().let {
                callback(it[key])
            }
        }
    }

    override fun load(
        callback: (Boolean) -> Unit
    ) {
        CoroutineScope(dispatcher).launch {
            // This turns the callback of initializeSettings into a suspended result; every path
            // there invokes the callback once, which resumes this coroutine.
            val success = suspendCoroutine<Boolean> { continuation ->
                initializeSettings(continuation::resume)
            }
            // wait until the settings map has been filled
            if (success) appStore.state.settingsState.settingsList.filter { it.isNotEmpty() }.first()
            // On success this runs only after the dispatched map has reached the store state.
            callback?.invoke(success)
        }
    }

    private fun initializeSettings(
        callback: ((Boolean) -> Unit)?
    ) {

        // The flag is stored as false before loading, so the map then holds false for it on
        // devices without usable biometrics.
        if(biometricAuthRepository.isBiometricAuthenticationAvailable() != BiometricAvailabilityResult.Available) {
            saveBooleanFor("switch-use-preferred-payment", false)
        }

        val results = listOf(
            loadBooleanFor("switch-show-update-hints", false),
            loadBooleanFor("switch-send-auto-invoices", false),
            loadBooleanFor("switch-allow-tracking", false),
            loadBooleanFor("switch-use-preferred-payment", false),
            loadBooleanFor("guide-finished", false),
            loadBooleanFor("products-grid-view", true)
        )

        // A single failed read reports false and leaves the store without a settings map.
        if (results.any { it.isFailure }) {
            callback?.invoke(false)
            return
        }

        val dict = results.associate { it.getOrNull() ?: ("" to false) }
            .filterNot { it.key.isEmpty() } // drop entries without a key
        appStore.dispatch(SetSettingsMap(dict))
        callback?.invoke(true)
    }

    override fun updateSetting(
        setting: Pair<String, Any>,
        callback: ((Boolean) -> Unit)?
    ) {
        when (val value = setting.second) {
            is Boolean -> {
                // The store is changed only after the write succeeds, so it never holds a value
                // that failed to save.
                if (saveBooleanFor(setting.first, value).isSuccess) {
                    appStore.dispatch(UpdateSetting(setting))
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            }

            else -> {
                // Non-boolean values are reported as failed without touching persistence or the
                // store.
                callback?.invoke(false)
                // implement when necessary
            }
        }
    }

    /**
     * Only the preferred-payment switch asks for authentication before a change.
     */
    override fun needsAuthForChange(setting: Pair<String, Any>): Boolean {
        return when (setting.first) {
            "switch-use-preferred-payment" -> true
            else -> false
        }
    }

    private fun loadBooleanFor(
        key: String,
        defaultValue: Boolean = false
    ): Result<Pair<String, Boolean>> {
        return try {
            // A null from getBoolean means no stored value: the default is saved and returned, so
            // an absent "products-grid-view" becomes true both on disk and in the map.
            val value = persistence.getBoolean(key)
                ?: persistence.setBoolean(key, defaultValue).let { defaultValue }
            Result.success(key to value)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun saveBooleanFor(
        key: String,
        value: Boolean
    ): Result<Unit> {
        // Any exception from the store becomes a failed Result instead of propagating.
        return try {
            persistence.setBoolean(key, value)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
