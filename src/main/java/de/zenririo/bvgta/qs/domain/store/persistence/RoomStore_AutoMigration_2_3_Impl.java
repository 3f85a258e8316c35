/*
 * Upgrades schema version 2 to 3 by adding a nullable INTEGER column, configNeedsAuth, to
 * ticket_products, which stays NULL on every existing row.
 */
package de.zenririo.bvgta.qs.domain.store.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class RoomStore_AutoMigration_2_3_Impl extends Migration {
  public RoomStore_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(
      @NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `ticket_products` ADD COLUMN `configNeedsAuth` INTEGER DEFAULT NULL");
  }
}
