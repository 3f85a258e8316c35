/*
 * Upgrades schema version 7 to 8 by creating the history_ticket table and leaves every existing
 * table and row untouched.
 */
package de.zenririo.bvgta.qs.domain.store.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class RoomStore_AutoMigration_7_8_Impl extends Migration {
  public RoomStore_AutoMigration_7_8_Impl() {
    super(7, 8);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Only id is required, and it forms the TEXT primary key; every other column is nullable. IF
    // NOT EXISTS leaves an existing table of that name as it is.
    db.execSQL("CREATE TABLE IF NOT EXISTS `history_ticket` (`id` TEXT NOT NULL, `buyDate` TEXT, `deviceId` TEXT, `holder` TEXT, `name` TEXT, `revoked` INTEGER, `validityDuration` TEXT, `validityStartTime` TEXT, `validityStopTime` TEXT, `orderNumber` TEXT, `passengerType` TEXT, `price` REAL, `tariffInfo` TEXT, `type` TEXT, `validityArea` TEXT, PRIMARY KEY(`id`))");
  }
}
