/*
 * Reads the last login name from a SQLite key-value database that sits in the app's files
 * directory, unwraps it from a JSON envelope and copies it into the DataStore under LAST_USER_KEY.
 * readLegacyEmailForLogin then exposes that stored value as a Flow, and removeLegacyEmailAfterUse
 * deletes it. getLegacyEmailFromFiles has to run before the Flow can yield a name.
 */
package de.zenririo.bvgta.qs.persistence.preferences

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LegacyUsernameDataManagerImpl(private val context: Context) : LegacyUsernameDataManager {

    override suspend fun getLegacyEmailFromFiles(context: Context) {
        var email = ""
        val dbHelper = DatabaseHelper(context)
        var cursor: Cursor? = null
        var myDb: SQLiteDatabase? = null
        try {
            // The database is opened read-only. A missing file or table raises SQLiteException,
            // which is ignored, so email stays empty and nothing is written to the DataStore.
            myDb = SQLiteDatabase.openDatabase(
                context.applicationInfo.dataDir + "/files/KeyValueDatabase.sqlite3",
                null, SQLiteDatabase.OPEN_READONLY)
            cursor = myDb.rawQuery("SELECT * FROM DbKeyValueEntry WHERE Key='UserNameLastLogin'", null)
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                email = cursor.getString(cursor.getColumnIndexOrThrow("Value"))
            }
        } catch (e: SQLiteException) {
            // Ignore
        } finally {
            cursor?.close()
            myDb?.close()
        }
        dbHelper.close()

        if (email.isNotEmpty()) {
            val socMap = object : TypeToken<Map<String, Any>>() {}.type

            val gson = Gson()
            // The stored Value is JSON whose "$values" list holds objects, and the first object's
            // "Value" string becomes the email. An empty list or a different shape throws here.
            val map = gson.fromJson<Map<String, Any>>(email, socMap)
            val arrayList = map.get("\$values") as List<Map<String, Any>>
            email = arrayList[0].get("Value") as String

            context.dataStore.edit { preferences ->
                preferences[stringPreferencesKey(LAST_USER_KEY)] = email
            }
        }
    }

    /**
     * Emits null while no name is stored under LAST_USER_KEY.
     */
    override fun readLegacyEmailForLogin(): Flow<String?> = context.dataStore.data.map { preferences -> preferences[stringPreferencesKey(LAST_USER_KEY)] }
    override suspend fun removeLegacyEmailAfterUse() {
        context.dataStore.edit { preferences ->
            preferences.remove(stringPreferencesKey(LAST_USER_KEY))
        }
    }
}
