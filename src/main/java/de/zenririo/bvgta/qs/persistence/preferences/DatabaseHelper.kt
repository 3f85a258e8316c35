/*
 * Opens a SQLite database file through SQLiteOpenHelper at version 1, using the name and version
 * held in the companion object.
 */
package de.zenririo.bvgta.qs.persistence.preferences

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class DatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    /**
     * Both callbacks are empty, so no tables are created when the file is first made and a version
     * change runs no migration.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase?) {}
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}

    companion object {
        private const val DATABASE_NAME = "KeyValueDatabase.sqlite3"
        private const val DATABASE_VERSION = 1
        private const val DB_PATH = ""
    }
}
