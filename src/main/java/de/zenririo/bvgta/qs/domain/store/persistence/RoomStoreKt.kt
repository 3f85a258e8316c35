/*
 * Defines the hand-written Room migration from version 4 to 5. It rebuilds invoice_info_list by
 * creating a replacement table, dropping the old one and renaming the replacement. No rows are
 * copied, so the table starts empty. JvmName exposes the value to Java as RoomStoreKt.
 */
@file:JvmName("RoomStoreKt")

package de.zenririo.bvgta.qs.domain.store.persistence

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("FunctionName")
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The columns must match what Room expects for the invoice entity at version 5, or Room's
        // schema check fails after migrate.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `invoice_info_list_new` (
                `internalTechnicalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `orderNumber` TEXT NOT NULL,
                `invoiceDate` INTEGER,
                `invoiceNumber` TEXT,
                `purchaseDate` INTEGER,
                `status` TEXT,
                `totalPriceWithTax` REAL,
                `type` TEXT
            )
        """)
        // The drop must come before the rename, because SQLite rejects renaming a table to a name
        // that is still taken.
        db.execSQL("DROP TABLE invoice_info_list")
        db.execSQL("ALTER TABLE invoice_info_list_new RENAME TO invoice_info_list")
    }
}
