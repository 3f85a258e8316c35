/*
 * Upgrades schema version 6 to 7 by dropping the ticket_detail_info table with all its rows, then
 * passing the database to a RoomStore migration spec for follow-up work.
 */
package de.zenririo.bvgta.qs.domain.store.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class RoomStore_AutoMigration_6_7_Impl extends Migration {
  private final AutoMigrationSpec callback = new RoomStore.RemoveTicketDetailInformationMigration6to7();

  public RoomStore_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE `ticket_detail_info`");
    // Runs only after the drop succeeds, so the spec works on a schema without ticket_detail_info.
    callback.onPostMigrate(db);
  }
}
