/*
 * Upgrades schema version 1 to 2 by adding a nullable TEXT column, webViewLink, to
 * ticket_products; existing rows get NULL and no data is copied.
 */
package de.zenririo.bvgta.qs.domain.store.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class RoomStore_AutoMigration_1_2_Impl extends Migration {
  public RoomStore_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(
      @NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `ticket_products` ADD COLUMN `webViewLink` TEXT DEFAULT NULL");
  }
}
