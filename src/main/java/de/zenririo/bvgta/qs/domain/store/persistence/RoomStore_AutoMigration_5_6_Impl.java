/*
 * Upgrades schema version 5 to 6 by creating the google_pay_is_default_payment_method table, keyed
 * by an integer id and holding an integer value.
 */
package de.zenririo.bvgta.qs.domain.store.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class RoomStore_AutoMigration_5_6_Impl extends Migration {
  public RoomStore_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // IF NOT EXISTS lets this step run without error when the table is already present.
    db.execSQL("CREATE TABLE IF NOT EXISTS `google_pay_is_default_payment_method` (`id` INTEGER NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  }
}
