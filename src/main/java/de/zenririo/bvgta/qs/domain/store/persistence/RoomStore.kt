package de.zenririo.bvgta.qs.domain.store.persistence

import android.content.Context
import androidx.compose.runtime.Stable
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import de.zenririo.bvgta.qs.domain.store.daos.CustomerDao
import de.zenririo.bvgta.qs.domain.store.daos.LocationStopResultsDao
import de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao
import de.zenririo.bvgta.qs.domain.store.daos.QueryStopResultsDao
import de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao
import de.zenririo.bvgta.qs.domain.store.daos.SearchHistoryDao
import de.zenririo.bvgta.qs.domain.store.daos.TicketingDao
import de.zenririo.bvgta.qs.domain.store.daos.UserProfileDao
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategory
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryRelation

/**
 * Bumping the version requires a migration step covering it. Room needs a chain from a device's
 * stored version up to 9, or opening the database fails.
 */
@Database(
    entities = [
        InvoiceInfo::class,
        SearchHistoryEntry::class,
        StopsResults.Result.Location.Stop::class,
        StopsResults.Result.Line::class,
        StopsResults.Result.Line.RemarkEntry::class,
        StopsResults.Result.Line.RemarkEntry.RemarkType::class,
        UserProfile::class,
        PaymentProvider::class,
        Customer::class,
        TicketOrder::class,
        TicketOrderTicketProductRelation::class,
        TicketLeg::class,
        TicketInformation::class,
        TicketProduct::class,
        Ticket::class,
        TicketProductCategory::class,
        TicketProductCategoryRelation::class,
        TicketFares::class,
        TicketFares.FareModeFareRelation::class,
    ],
    version = 9,
    autoMigrations = [
        AutoMigration(from = 6, to = 7, spec = RoomStore.RemoveTicketDetailInformationMigration6to7::class),
        AutoMigration(from = 8, to = 9, spec = RoomStore.RemoveMultiTripHistoryTicketsMigration8to9::class),
    ],
)
/**
 * RoomConverters supply column mappings for field types SQLite cannot store directly.
 */
@TypeConverters(RoomConverters::class)
@Stable
abstract class RoomStore : RoomDatabase() {

    abstract fun customerDao(): CustomerDao

    abstract fun locationStopResultsDao(): LocationStopResultsDao

    abstract fun paymentProviderDao(): PaymentProviderDao

    abstract fun queryStopResultsDao(): QueryStopResultsDao

    abstract fun roomBaseDao(): RoomBaseDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun ticketingDao(): TicketingDao

    abstract fun userProfileDao(): UserProfileDao

    /**
     * Referenced by the 6-to-7 auto-migration, so it cannot be renamed or removed while that entry
     * stays.
     */
    class RemoveTicketDetailInformationMigration6to7 : AutoMigrationSpec

    class RemoveMultiTripHistoryTicketsMigration8to9 : AutoMigrationSpec

    companion object {
        /**
         * Each call builds a new database object, so callers should share one. Changing the file
         * name opens an empty store.
         */
        fun getInstance(context: Context) =
            Room.databaseBuilder(context, RoomStore::class.java, "bvg-app-store")
                .addMigrations(
                    MIGRATION_4_5,
                )
                .build()
    }
}
