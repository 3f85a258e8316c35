/*
 * Implements GetSetValueStore on EncryptedSharedPreferences in the file
 * "bvg_encrypted_preferences". Keys are encrypted with AES256-SIV and values with AES256-GCM under
 * a master key held in the Android keystore. Every accessor goes through preferences(), which
 * builds the instance once and caches it; init calls it so that any creation failure happens at
 * construction. Writes use apply, so they are persisted asynchronously.
 */
package de.zenririo.bvgta.qs.persistence.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class SecurePreferences(private val context: Context) : GetSetValueStore {

    private var sharedPreferences: SharedPreferences? = null

    init {
        preferences()
    }

    override fun delete(key: String) {
        val preferences = preferences()
        val editor = preferences?.edit()
        editor?.remove(key)
        editor?.apply()
    }

    override fun setString(key: String, value: String) {
        val preferences = preferences()
        val editor = preferences?.edit()
        editor?.putString(key, value)
        editor?.apply()
    }

    override fun getString(key: String): String? {
        // A stored empty string is reported as null, the same as a missing key.
        return if (!preferences()?.getString(key, "").isNullOrEmpty()) {
            preferences()?.getString(key, "")
        } else null
    }

    override fun setBoolean(key: String, value: Boolean) {
        val preferences = preferences()
        val editor = preferences?.edit()
        editor?.putBoolean(key, value)
        editor?.apply()
    }

    override fun getBoolean(key: String): Boolean? {
        // The contains check makes an absent key return null rather than the false default.
        return if (preferences()?.contains(key) == true) {
            preferences()?.getBoolean(key, false)
        } else null
    }

    private fun preferences(): SharedPreferences? {
        if (sharedPreferences == null) {
            // getOrCreate returns the same alias each time and creates the key only if it is
            // absent, so values written earlier stay readable.
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            sharedPreferences = EncryptedSharedPreferences.create(
                STORE_FILE_NAME,
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
        return sharedPreferences
    }

    companion object {
        private const val STORE_FILE_NAME = "bvg_encrypted_preferences"
    }
}
