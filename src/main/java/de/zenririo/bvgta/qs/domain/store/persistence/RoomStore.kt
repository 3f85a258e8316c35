/*
 * Declares the app's Room database at schema version 9 with 23 entity tables and the type
 * converters their columns need. Room generates the implementation of this abstract class and of
 * each DAO accessor, and those DAOs are how the rest of the code reads and writes the tables.
 * getInstance builds the database file and registers the manual 4→5 migration. The annotation
 * declares the 6→7 and 8→9 automatic migrations. When an older file is opened, Room chains these
 * steps from the installed version up to 9.
 */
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
import de.zenririo.bvgta.qs.domain.store.converters.DateConverter
import de.zenririo.bvgta.qs.domain.store.converters.MapConverter
import de.zenririo.bvgta.qs.domain.store.models.SearchHistoryEntry
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerDataAdditionalPropertiesConverter
import de.zenririo.bvgta.qs.domain.store.models.customer.DateConverters
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceInfo
import de.zenririo.bvgta.qs.domain.store.models.customer.OrderInfo
import de.zenririo.bvgta.qs.domain.store.models.payment.DefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.payment.GooglePayIsDefaultPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOption
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOptionConverter
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.stops.Converters
import de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult
import de.zenririo.bvgta.qs.domain.store.models.stops.MotTypeConverter
import de.zenririo.bvgta.qs.domain.store.models.stops.QueryStopResult
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtMultiTripTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.HistoryTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTicketDetailConverter
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails
import de.zenririo.bvgta.qs.domain.store.models.tickets.SelectedTicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.StringListConverters
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationConverter
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCart
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItemConverter
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigConverter
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategory
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryRelation

/**
 * Any schema change to a listed entity needs a higher version and a migration step. Room generates
 * automatic migrations at build time from the exported schema files of both versions, so those
 * files must exist for every from and to version named here.
 */
@Database(
    entities = [
        SearchHistoryEntry::class,
        UserProfile::class,
        CustomerAddress::class,
        PaymentMethodConfigOption::class,
        RegisteredPaymentMethod::class,
        DefaultPaymentMethod::class,
        GooglePayIsDefaultPaymentMethod::class,
        TicketProduct::class,
        TicketProductCategory::class,
        TicketProductCategoryRelation::class,
        TicketAuthorizationInfo::class,
        MultiTripTicketDetails::class,
        BoughtTicket::class,
        HistoryTicket::class,
        BoughtMultiTripTicket::class,
        SelectedTicketProduct::class,
        LocationStopResult::class,
        QueryStopResult::class,
        TicketCart::class,
        TicketCartItem::class,
        CustomerData::class,
        OrderInfo::class,
        InvoiceInfo::class,
    ],
    version = 9,
    autoMigrations = [
        AutoMigration(from = 6, to = 7, spec = RoomStore.RemoveTicketDetailInformationMigration6to7::class),
        AutoMigration(from = 8, to = 9, spec = RoomStore.RemoveMultiTripHistoryTicketsMigration8to9::class),
    ],
)
/**
 * The converters supply column mappings for field types SQLite cannot store directly.
 */
@TypeConverters(
    DateConverter::class,
    MapConverter::class,
    DateConverters::class,
    CustomerDataAdditionalPropertiesConverter::class,
    PaymentMethodConfigOptionConverter::class,
    StringListConverters::class,
    TicketConfigConverter::class,
    TicketCartItemConverter::class,
    TicketAuthorizationConverter::class,
    MultiTicketDetailConverter::class,
    Converters::class,
    MotTypeConverter::class,
)
@Stable
abstract class RoomStore : RoomDatabase() {

    // Room supplies the body of each accessor. Every DAO it returns works on this database's
    // connection and takes part in its transactions.
    abstract fun customerDao(): CustomerDao

    abstract fun locationStopResultsDao(): LocationStopResultsDao

    abstract fun paymentProviderDao(): PaymentProviderDao

    abstract fun queryStopResultsDao(): QueryStopResultsDao

    abstract fun roomBaseDao(): RoomBaseDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun ticketingDao(): TicketingDao

    abstract fun userProfileDao(): UserProfileDao

    // An AutoMigrationSpec lets Room attach schema annotations and an onPostMigrate hook to the
    // generated migration for that step. This one and the 8→9 spec declare no body.
    class RemoveTicketDetailInformationMigration6to7 : AutoMigrationSpec

    class RemoveMultiTripHistoryTicketsMigration8to9 : AutoMigrationSpec

    companion object {
        /**
         * Each call builds a new RoomStore on the file "bvg-app-store", so code that needs one
         * shared database must keep the returned instance. Room opens the file lazily on first
         * access. Migrations run then, not here.
         */
        fun getInstance(context: Context) =
            Room.databaseBuilder(context, RoomStore::class.java, "bvg-app-store")
                .addMigrations(
                    MIGRATION_4_5,
                )
                .build()
    }
}
