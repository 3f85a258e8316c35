/*
 * Upgrades schema version 3 to 4 by adding a required TEXT column, kind, to ticket_products.
 */
package de.zenririo.bvgta.qs.domain.store.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class RoomStore_AutoMigration_3_4_Impl extends Migration {
  public RoomStore_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // SQLite only allows adding a NOT NULL column that has a non-null default, so every existing
    // row is filled with 'STANDARD'.
    db.execSQL("ALTER TABLE `ticket_products` ADD COLUMN `kind` TEXT NOT NULL DEFAULT 'STANDARD'");
  }
}
