/*
 * Defines the store's SQLite schema at version 8 and hands out its data access objects.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens 23
 * entity tables, then passes that delegate to the helper factory from the configuration. The
 * create, drop and validate callbacks, createInvalidationTracker and clearAllTables each list the
 * same 23 tables, so a schema change must reach every one of these lists to stay consistent.
 * Upgrades come from the auto-migration list. The eight DAO getters lazily build one
 * implementation per database instance under the instance lock, and each implementation is bound
 * to this object.
 */
package de.zenririo.bvgta.qs.domain.store.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import de.zenririo.bvgta.qs.domain.store.daos.CustomerDao;
import de.zenririo.bvgta.qs.domain.store.daos.CustomerDao_Impl;
import de.zenririo.bvgta.qs.domain.store.daos.LocationStopResultsDao;
import de.zenririo.bvgta.qs.domain.store.daos.LocationStopResultsDao_Impl;
import de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao;
import de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao_Impl;
import de.zenririo.bvgta.qs.domain.store.daos.QueryStopResultsDao;
import de.zenririo.bvgta.qs.domain.store.daos.QueryStopResultsDao_Impl;
import de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao;
import de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao_Impl;
import de.zenririo.bvgta.qs.domain.store.daos.SearchHistoryDao;
import de.zenririo.bvgta.qs.domain.store.daos.SearchHistoryDao_Impl;
import de.zenririo.bvgta.qs.domain.store.daos.TicketingDao;
import de.zenririo.bvgta.qs.domain.store.daos.TicketingDao_Impl;
import de.zenririo.bvgta.qs.domain.store.daos.UserProfileDao;
import de.zenririo.bvgta.qs.domain.store.daos.UserProfileDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete RoomStore that gives Room its schema, migration and converter metadata and backs the
 * eight DAO accessors with lazily created implementations. mCallbacks and mDatabase, used inside
 * the delegate below, are not declared here and come from the Room base class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomStore_Impl extends RoomStore {
  // Each of these eight fields caches the DAO for one accessor. Each starts null and is set at
  // most once by its getter. volatile lets the getter's unlocked fast-path read see a fully
  // constructed object that another thread published inside the synchronized block.
  private volatile RoomBaseDao _roomBaseDao;

  private volatile UserProfileDao _userProfileDao;

  private volatile CustomerDao _customerDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile PaymentProviderDao _paymentProviderDao;

  private volatile TicketingDao _ticketingDao;

  private volatile LocationStopResultsDao _locationStopResultsDao;

  private volatile QueryStopResultsDao _queryStopResultsDao;

  // Builds the SQLite open helper that Room uses for connections to this store. The RoomOpenHelper
  // callback decides, when the file is opened, whether to create the tables, migrate them or only
  // validate them. The factory taken from config supplies the actual helper implementation.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's constructor argument 8 is the schema version: a file with a lower version is
    // upgraded through migrations and then checked by onValidateSchema. The first hash passed
    // after the delegate equals the value createAllTables writes into room_master_table. On open,
    // Room compares the stored value against that hash and also accepts the second string, and it
    // refuses a file whose stored value matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      // Runs on a brand-new file, and again after dropAllTables during a destructive migration.
      // Every statement uses IF NOT EXISTS, so running it over tables that already exist leaves
      // them untouched instead of raising an error. No table declares a foreign key, so the
      // creation order has no dependencies.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // INTEGER PRIMARY KEY AUTOINCREMENT makes id an alias of the rowid. An insert with a null
        // id lets SQLite assign the next value, and AUTOINCREMENT keeps ids of deleted rows from
        // being handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `searchhistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `query` TEXT NOT NULL)");
        // The text primary key spells out NOT NULL. For keys that are not INTEGER, SQLite would
        // otherwise accept NULL in a primary key column, and the validator below expects notNull
        // true for this id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer_address` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `street` TEXT NOT NULL, `houseNumber` TEXT NOT NULL, `houseNumberAdditional` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `company` TEXT NOT NULL, `addressAdditional` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `salutation` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `payment_method_config_option` (`paymentMethod` TEXT NOT NULL, `registeredPayment` INTEGER NOT NULL, `unregisteredPayment` INTEGER NOT NULL, `requiredCustomerData` TEXT NOT NULL, PRIMARY KEY(`paymentMethod`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `payment_method_registered` (`uid` TEXT NOT NULL, `blocked` INTEGER NOT NULL, `ccType` TEXT, `deletable` INTEGER NOT NULL, `digits` TEXT, `expiryDate` TEXT, `paymentMethod` TEXT NOT NULL, `iban` TEXT, `bic` TEXT, `billingAgreementId` TEXT, `email` TEXT, `holder` TEXT, `insertDate` INTEGER, `updateDate` INTEGER, PRIMARY KEY(`uid`))");
        // The integer key is declared without AUTOINCREMENT, so after the row holding the highest
        // id is deleted, that id value can be assigned again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `payment_method_default` (`id` INTEGER NOT NULL, `method` TEXT NOT NULL, `paymentDataUid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `google_pay_is_default_payment_method` (`id` INTEGER NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // kind is the only column in the whole schema with a DEFAULT. An insert that omits kind
        // stores the text STANDARD. The validator expects this default text exactly as written
        // here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_products` (`productId` TEXT NOT NULL, `asset` TEXT NOT NULL, `name` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `longDescription` TEXT, `price` INTEGER, `configComplete` INTEGER NOT NULL, `bookmark` TEXT, `webViewLink` TEXT, `configNeedsAuth` INTEGER, `configDialogComponents` TEXT, `kind` TEXT NOT NULL DEFAULT 'STANDARD', PRIMARY KEY(`productId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_product_categories` (`productCategoryId` TEXT NOT NULL, `name` TEXT NOT NULL, `orderIndex` INTEGER, `productOrder` TEXT, PRIMARY KEY(`productCategoryId`))");
        // The composite primary key allows one row per category and product pair. The same product
        // can sit in several categories, and a duplicate pair is rejected by the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_category_products` (`productCategoryId` TEXT NOT NULL, `productId` TEXT NOT NULL, PRIMARY KEY(`productCategoryId`, `productId`))");
        // Lookups by productCategoryId can already use the composite key as its leading column.
        // These two named indexes add single-column lookups on each side. The validator expects
        // both indexes under exactly these names, so renaming either one makes validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ticket_category_products_productCategoryId` ON `ticket_category_products` (`productCategoryId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ticket_category_products_productId` ON `ticket_category_products` (`productId`)");
        // price is TEXT here, while ticket_products stores price as INTEGER and history_ticket
        // stores it as REAL. Price values from these tables therefore do not compare directly in
        // SQL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_authorization_info` (`ticketId` TEXT NOT NULL, `ticketName` TEXT, `start` TEXT, `destination` TEXT, `entitlement` TEXT, `logos` TEXT, `orderNumber` TEXT, `passengerType` TEXT, `personalization` TEXT, `price` TEXT, `purchaseDate` TEXT, `tariffInformation` TEXT, `termsOfUse` TEXT, `type` TEXT, `validFrom` TEXT, `validUntil` TEXT, `validityArea` TEXT, `vendorText` TEXT, `via` TEXT, PRIMARY KEY(`ticketId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `multi_ticket_detail_info` (`id` TEXT NOT NULL, `accessible` INTEGER, `area` TEXT, `cancelled` INTEGER, `expiryDate` TEXT, `passengerType` TEXT, `productName` TEXT, `productReference` TEXT, `remaining` INTEGER, `segments` TEXT, `total` INTEGER, `used` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bought_ticket` (`id` TEXT NOT NULL, `buyDate` TEXT, `deviceId` TEXT, `holder` TEXT, `name` TEXT, `revoked` INTEGER, `validityDuration` TEXT, `validityStartTime` TEXT, `validityStopTime` TEXT, PRIMARY KEY(`id`))");
        // history_ticket repeats the nine bought_ticket columns in the same order and adds six
        // more. The two tables are independent, and no key or constraint links their rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_ticket` (`id` TEXT NOT NULL, `buyDate` TEXT, `deviceId` TEXT, `holder` TEXT, `name` TEXT, `revoked` INTEGER, `validityDuration` TEXT, `validityStartTime` TEXT, `validityStopTime` TEXT, `orderNumber` TEXT, `passengerType` TEXT, `price` REAL, `tariffInfo` TEXT, `type` TEXT, `validityArea` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bought_multi_trip_ticket` (`id` TEXT NOT NULL, `expiryDate` TEXT, `productName` TEXT, `productReference` TEXT, `remaining` INTEGER, `total` INTEGER, `used` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `selected_ticket_product` (`id` INTEGER NOT NULL, `productId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // location_stop_results and query_stop_results have identical column layouts but are
        // separate tables with separate keys, so the same id can appear in both without conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_stop_results` (`id` TEXT NOT NULL, `extId` TEXT NOT NULL, `name` TEXT NOT NULL, `location` TEXT NOT NULL, `weight` REAL, `mots` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `query_stop_results` (`id` TEXT NOT NULL, `extId` TEXT NOT NULL, `name` TEXT NOT NULL, `location` TEXT NOT NULL, `weight` REAL, `mots` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_cart` (`id` INTEGER NOT NULL, `cartId` TEXT NOT NULL, `totalPrice` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_cart_item` (`id` INTEGER NOT NULL, `name` TEXT, `bookmark` TEXT, `count` INTEGER, `credits` INTEGER, `imageRef` TEXT, `segments` INTEGER, `shortDescription` TEXT, `temporalValidity` TEXT, `unitPrice` INTEGER, `additionalProperties` TEXT, PRIMARY KEY(`id`))");
        // customer_data is keyed by ssoId rather than by an id column. Only ssoId, email,
        // firstName and lastName are required. dateOfBirth is stored with INTEGER affinity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer_data` (`ssoId` TEXT NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `mobilePhone` TEXT, `phone` TEXT, `fax` TEXT, `dateOfBirth` INTEGER, `salutation` TEXT, `title` TEXT, `additionalProperties` TEXT, PRIMARY KEY(`ssoId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_info_list` (`orderNumber` TEXT NOT NULL, `currency` TEXT, `customer` TEXT, `purchaseDate` INTEGER, `state` TEXT, `totalPriceWithTax` REAL, PRIMARY KEY(`orderNumber`))");
        // Unlike searchhistory's key, this autoincrement key also carries NOT NULL, which is why
        // its expected column in the validator is marked notNull true. orderNumber is required but
        // is not a key, so several invoice rows may share one order number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `invoice_info_list` (`internalTechnicalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderNumber` TEXT NOT NULL, `invoiceDate` INTEGER, `invoiceNumber` TEXT, `purchaseDate` INTEGER, `status` TEXT, `totalPriceWithTax` REAL, `type` TEXT)");
        // Room's bookkeeping table for the schema identity. It is created here but does not appear
        // in the drop list, the invalidation tracker or clearAllTables, so it outlives both
        // clearing and destructive drops.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id keeps exactly one row. Re-running createAllTables
        // therefore overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '421bd994c89e15ff99bcc752b541fcdb')");
      }

      // Used when Room falls back to a destructive migration. It drops the 23 entity tables and
      // leaves room_master_table in place; createAllTables then rebuilds the tables and rewrites
      // the stored hash. Any data held in the dropped tables is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // The drop order matches the creation order. With no foreign keys the order has no effect,
        // and IF EXISTS lets the method succeed on a file where some of these tables were never
        // created.
        db.execSQL("DROP TABLE IF EXISTS `searchhistory`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `customer_address`");
        db.execSQL("DROP TABLE IF EXISTS `payment_method_config_option`");
        db.execSQL("DROP TABLE IF EXISTS `payment_method_registered`");
        db.execSQL("DROP TABLE IF EXISTS `payment_method_default`");
        db.execSQL("DROP TABLE IF EXISTS `google_pay_is_default_payment_method`");
        db.execSQL("DROP TABLE IF EXISTS `ticket_products`");
        db.execSQL("DROP TABLE IF EXISTS `ticket_product_categories`");
        db.execSQL("DROP TABLE IF EXISTS `ticket_category_products`");
        db.execSQL("DROP TABLE IF EXISTS `ticket_authorization_info`");
        db.execSQL("DROP TABLE IF EXISTS `multi_ticket_detail_info`");
        db.execSQL("DROP TABLE IF EXISTS `bought_ticket`");
        db.execSQL("DROP TABLE IF EXISTS `history_ticket`");
        db.execSQL("DROP TABLE IF EXISTS `bought_multi_trip_ticket`");
        db.execSQL("DROP TABLE IF EXISTS `selected_ticket_product`");
        db.execSQL("DROP TABLE IF EXISTS `location_stop_results`");
        db.execSQL("DROP TABLE IF EXISTS `query_stop_results`");
        db.execSQL("DROP TABLE IF EXISTS `ticket_cart`");
        db.execSQL("DROP TABLE IF EXISTS `ticket_cart_item`");
        db.execSQL("DROP TABLE IF EXISTS `customer_data`");
        db.execSQL("DROP TABLE IF EXISTS `order_info_list`");
        db.execSQL("DROP TABLE IF EXISTS `invoice_info_list`");
        // mCallbacks is null when no callback was registered. The indexed loop with a cached size
        // walks the list without an iterator. Callbacks hear about the destructive migration only
        // after every drop has run; if a drop throws, none of them is notified.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so registered callbacks can seed rows into
      // tables that already exist. Its only work is forwarding to those callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // The open connection is stored and the invalidation tracker is set up on it before any
      // callback runs. A callback that queries or observes through this database therefore finds
      // both ready.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        // Must follow the mDatabase assignment, because the tracker is initialised against the
        // connection just stored.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Before any migration runs, DBUtil.dropFtsSyncTriggers removes full-text-search content
      // sync triggers it finds in the file. This schema declares no such tables (the shadow-table
      // map in createInvalidationTracker is empty), so a file built only from it normally has none
      // to remove.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: the schema has no full-text tables or views, so nothing needs recreating once
      // migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares each table's expected layout with what TableInfo.read finds in the file, in the
      // same order as createAllTables. It returns at the first mismatch with an Expected/Found
      // message naming the table and its entity class. Room runs this check after migrations and
      // fails the open with that message when the result is invalid. room_master_table itself is
      // not compared.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table check builds a map of expected columns sized to the column count (2 here),
        // plus sets of foreign keys and indexes. TableInfo.Column takes the name, type affinity,
        // notNull, primary key position (0 when outside the key, 1 onward for key order), default
        // text and a marker that the expectation comes from the entity.
        final HashMap<String, TableInfo.Column> _columnsSearchhistory = new HashMap<String, TableInfo.Column>(2);
        // id is expected with notNull false because SQLite reports an INTEGER PRIMARY KEY declared
        // without NOT NULL as nullable. Adding NOT NULL to searchhistory in createAllTables would
        // make this comparison fail.
        _columnsSearchhistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchhistory.put("query", new TableInfo.Column("query", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchhistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchhistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchhistory = new TableInfo("searchhistory", _columnsSearchhistory, _foreignKeysSearchhistory, _indicesSearchhistory);
        // TableInfo.read builds the same kind of description from the live file, so the two sides
        // can be compared field by field.
        final TableInfo _existingSearchhistory = TableInfo.read(db, "searchhistory");
        // TableInfo.equals compares the table name, columns, foreign keys and indexes. A different
        // affinity, a changed nullability or an extra column in the file makes the tables unequal,
        // and a table missing from the file reads back with no columns and fails here too.
        if (!_infoSearchhistory.equals(_existingSearchhistory)) {
          // The message joins the table name, the entity class it maps to and both printed
          // layouts, which is the text a developer sees when Room rejects the file. Once this
          // returns, no later table is checked.
          return new RoomOpenHelper.ValidationResult(false, "searchhistory(de.zenririo.bvgta.qs.domain.store.models.SearchHistoryEntry).\n"
                  + " Expected:\n" + _infoSearchhistory + "\n"
                  + " Found:\n" + _existingSearchhistory);
        }
        // users has five columns, every one marked notNull true. The text id is at key position 1
        // and the other four are at 0.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(5);
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(de.zenririo.bvgta.qs.domain.store.models.UserProfile).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // customer_address has 14 TEXT columns, all required, keyed by id alone. Address parts
        // such as houseNumberAdditional or company cannot be stored as NULL.
        final HashMap<String, TableInfo.Column> _columnsCustomerAddress = new HashMap<String, TableInfo.Column>(14);
        _columnsCustomerAddress.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("street", new TableInfo.Column("street", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("houseNumber", new TableInfo.Column("houseNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("houseNumberAdditional", new TableInfo.Column("houseNumberAdditional", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("postalCode", new TableInfo.Column("postalCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("company", new TableInfo.Column("company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("addressAdditional", new TableInfo.Column("addressAdditional", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("salutation", new TableInfo.Column("salutation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddress.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerAddress = new TableInfo("customer_address", _columnsCustomerAddress, _foreignKeysCustomerAddress, _indicesCustomerAddress);
        final TableInfo _existingCustomerAddress = TableInfo.read(db, "customer_address");
        if (!_infoCustomerAddress.equals(_existingCustomerAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_address(de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress).\n"
                  + " Expected:\n" + _infoCustomerAddress + "\n"
                  + " Found:\n" + _existingCustomerAddress);
        }
        // payment_method_config_option has four required columns and is keyed by the text
        // paymentMethod. That allows at most one option row per payment method value.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethodConfigOption = new HashMap<String, TableInfo.Column>(4);
        _columnsPaymentMethodConfigOption.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodConfigOption.put("registeredPayment", new TableInfo.Column("registeredPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodConfigOption.put("unregisteredPayment", new TableInfo.Column("unregisteredPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodConfigOption.put("requiredCustomerData", new TableInfo.Column("requiredCustomerData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethodConfigOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethodConfigOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethodConfigOption = new TableInfo("payment_method_config_option", _columnsPaymentMethodConfigOption, _foreignKeysPaymentMethodConfigOption, _indicesPaymentMethodConfigOption);
        final TableInfo _existingPaymentMethodConfigOption = TableInfo.read(db, "payment_method_config_option");
        if (!_infoPaymentMethodConfigOption.equals(_existingPaymentMethodConfigOption)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_method_config_option(de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOption).\n"
                  + " Expected:\n" + _infoPaymentMethodConfigOption + "\n"
                  + " Found:\n" + _existingPaymentMethodConfigOption);
        }
        // payment_method_registered has 14 columns keyed by uid. Only uid, blocked, deletable and
        // paymentMethod are notNull; the other ten are nullable, including insertDate and
        // updateDate with INTEGER affinity.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethodRegistered = new HashMap<String, TableInfo.Column>(14);
        _columnsPaymentMethodRegistered.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("ccType", new TableInfo.Column("ccType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("deletable", new TableInfo.Column("deletable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("digits", new TableInfo.Column("digits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("iban", new TableInfo.Column("iban", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("bic", new TableInfo.Column("bic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("billingAgreementId", new TableInfo.Column("billingAgreementId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("holder", new TableInfo.Column("holder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("insertDate", new TableInfo.Column("insertDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodRegistered.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethodRegistered = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethodRegistered = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethodRegistered = new TableInfo("payment_method_registered", _columnsPaymentMethodRegistered, _foreignKeysPaymentMethodRegistered, _indicesPaymentMethodRegistered);
        final TableInfo _existingPaymentMethodRegistered = TableInfo.read(db, "payment_method_registered");
        if (!_infoPaymentMethodRegistered.equals(_existingPaymentMethodRegistered)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_method_registered(de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod).\n"
                  + " Expected:\n" + _infoPaymentMethodRegistered + "\n"
                  + " Found:\n" + _existingPaymentMethodRegistered);
        }
        // payment_method_default has three required columns, with an integer id at key position 1
        // and two required TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethodDefault = new HashMap<String, TableInfo.Column>(3);
        _columnsPaymentMethodDefault.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodDefault.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodDefault.put("paymentDataUid", new TableInfo.Column("paymentDataUid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethodDefault = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethodDefault = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethodDefault = new TableInfo("payment_method_default", _columnsPaymentMethodDefault, _foreignKeysPaymentMethodDefault, _indicesPaymentMethodDefault);
        final TableInfo _existingPaymentMethodDefault = TableInfo.read(db, "payment_method_default");
        if (!_infoPaymentMethodDefault.equals(_existingPaymentMethodDefault)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_method_default(de.zenririo.bvgta.qs.domain.store.models.payment.DefaultPaymentMethod).\n"
                  + " Expected:\n" + _infoPaymentMethodDefault + "\n"
                  + " Found:\n" + _existingPaymentMethodDefault);
        }
        // This table has two required INTEGER columns keyed by id. value is compared only by
        // affinity and nullability, so any integer content in it passes validation.
        final HashMap<String, TableInfo.Column> _columnsGooglePayIsDefaultPaymentMethod = new HashMap<String, TableInfo.Column>(2);
        _columnsGooglePayIsDefaultPaymentMethod.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGooglePayIsDefaultPaymentMethod.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGooglePayIsDefaultPaymentMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGooglePayIsDefaultPaymentMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGooglePayIsDefaultPaymentMethod = new TableInfo("google_pay_is_default_payment_method", _columnsGooglePayIsDefaultPaymentMethod, _foreignKeysGooglePayIsDefaultPaymentMethod, _indicesGooglePayIsDefaultPaymentMethod);
        final TableInfo _existingGooglePayIsDefaultPaymentMethod = TableInfo.read(db, "google_pay_is_default_payment_method");
        if (!_infoGooglePayIsDefaultPaymentMethod.equals(_existingGooglePayIsDefaultPaymentMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "google_pay_is_default_payment_method(de.zenririo.bvgta.qs.domain.store.models.payment.GooglePayIsDefaultPaymentMethod).\n"
                  + " Expected:\n" + _infoGooglePayIsDefaultPaymentMethod + "\n"
                  + " Found:\n" + _existingGooglePayIsDefaultPaymentMethod);
        }
        // ticket_products has 12 columns keyed by productId. Six are required (productId, asset,
        // name, shortDescription, configComplete and kind) and six may be NULL.
        final HashMap<String, TableInfo.Column> _columnsTicketProducts = new HashMap<String, TableInfo.Column>(12);
        _columnsTicketProducts.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProducts.put("asset", new TableInfo.Column("asset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProducts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProducts.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProducts.put("longDescription", new TableInfo.Column("longDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProducts.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProducts.put("configComplete", new TableInfo.Column("configComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProducts.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProducts.put("webViewLink", new TableInfo.Column("webViewLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProducts.put("configNeedsAuth", new TableInfo.Column("configNeedsAuth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProducts.put("configDialogComponents", new TableInfo.Column("configDialogComponents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // kind is the only expected column with a non-null default. The text must match what
        // SQLite reports for the DEFAULT clause, quotes included, or the comparison fails.
        _columnsTicketProducts.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, "'STANDARD'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketProducts = new TableInfo("ticket_products", _columnsTicketProducts, _foreignKeysTicketProducts, _indicesTicketProducts);
        final TableInfo _existingTicketProducts = TableInfo.read(db, "ticket_products");
        if (!_infoTicketProducts.equals(_existingTicketProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_products(de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct).\n"
                  + " Expected:\n" + _infoTicketProducts + "\n"
                  + " Found:\n" + _existingTicketProducts);
        }
        // ticket_product_categories is keyed by the text productCategoryId. name is required,
        // while orderIndex (INTEGER) and productOrder (TEXT) may be NULL.
        final HashMap<String, TableInfo.Column> _columnsTicketProductCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsTicketProductCategories.put("productCategoryId", new TableInfo.Column("productCategoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProductCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProductCategories.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketProductCategories.put("productOrder", new TableInfo.Column("productOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketProductCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketProductCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketProductCategories = new TableInfo("ticket_product_categories", _columnsTicketProductCategories, _foreignKeysTicketProductCategories, _indicesTicketProductCategories);
        final TableInfo _existingTicketProductCategories = TableInfo.read(db, "ticket_product_categories");
        if (!_infoTicketProductCategories.equals(_existingTicketProductCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_product_categories(de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategory).\n"
                  + " Expected:\n" + _infoTicketProductCategories + "\n"
                  + " Found:\n" + _existingTicketProductCategories);
        }
        // Both columns of ticket_category_products are in the key, at positions 1 and 2, matching
        // PRIMARY KEY(productCategoryId, productId). Swapping the positions would describe a
        // different key and fail validation.
        final HashMap<String, TableInfo.Column> _columnsTicketCategoryProducts = new HashMap<String, TableInfo.Column>(2);
        _columnsTicketCategoryProducts.put("productCategoryId", new TableInfo.Column("productCategoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 marks productId as the second column of the composite key, not as a separate
        // key.
        _columnsTicketCategoryProducts.put("productId", new TableInfo.Column("productId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketCategoryProducts = new HashSet<TableInfo.ForeignKey>(0);
        // This is the only table with expected indexes. Both are non-unique, single-column and
        // ascending, and their names must equal the ones created in createAllTables.
        final HashSet<TableInfo.Index> _indicesTicketCategoryProducts = new HashSet<TableInfo.Index>(2);
        _indicesTicketCategoryProducts.add(new TableInfo.Index("index_ticket_category_products_productCategoryId", false, Arrays.asList("productCategoryId"), Arrays.asList("ASC")));
        _indicesTicketCategoryProducts.add(new TableInfo.Index("index_ticket_category_products_productId", false, Arrays.asList("productId"), Arrays.asList("ASC")));
        final TableInfo _infoTicketCategoryProducts = new TableInfo("ticket_category_products", _columnsTicketCategoryProducts, _foreignKeysTicketCategoryProducts, _indicesTicketCategoryProducts);
        final TableInfo _existingTicketCategoryProducts = TableInfo.read(db, "ticket_category_products");
        if (!_infoTicketCategoryProducts.equals(_existingTicketCategoryProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_category_products(de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryRelation).\n"
                  + " Expected:\n" + _infoTicketCategoryProducts + "\n"
                  + " Found:\n" + _existingTicketCategoryProducts);
        }
        // ticket_authorization_info has 19 columns, and only ticketId, the key, is required. The
        // other 18 are nullable TEXT, price included.
        final HashMap<String, TableInfo.Column> _columnsTicketAuthorizationInfo = new HashMap<String, TableInfo.Column>(19);
        _columnsTicketAuthorizationInfo.put("ticketId", new TableInfo.Column("ticketId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("ticketName", new TableInfo.Column("ticketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("start", new TableInfo.Column("start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("entitlement", new TableInfo.Column("entitlement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("logos", new TableInfo.Column("logos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("orderNumber", new TableInfo.Column("orderNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("passengerType", new TableInfo.Column("passengerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("personalization", new TableInfo.Column("personalization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("purchaseDate", new TableInfo.Column("purchaseDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("tariffInformation", new TableInfo.Column("tariffInformation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("termsOfUse", new TableInfo.Column("termsOfUse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("validUntil", new TableInfo.Column("validUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("validityArea", new TableInfo.Column("validityArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("vendorText", new TableInfo.Column("vendorText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketAuthorizationInfo.put("via", new TableInfo.Column("via", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketAuthorizationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketAuthorizationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketAuthorizationInfo = new TableInfo("ticket_authorization_info", _columnsTicketAuthorizationInfo, _foreignKeysTicketAuthorizationInfo, _indicesTicketAuthorizationInfo);
        final TableInfo _existingTicketAuthorizationInfo = TableInfo.read(db, "ticket_authorization_info");
        if (!_infoTicketAuthorizationInfo.equals(_existingTicketAuthorizationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_authorization_info(de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo).\n"
                  + " Expected:\n" + _infoTicketAuthorizationInfo + "\n"
                  + " Found:\n" + _existingTicketAuthorizationInfo);
        }
        // multi_ticket_detail_info has 12 columns and only the text id is required. accessible,
        // cancelled, remaining, total and used are nullable INTEGER columns; the rest are nullable
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsMultiTicketDetailInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsMultiTicketDetailInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiTicketDetailInfo.put("accessible", new TableInfo.Column("accessible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiTicketDetailInfo.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiTicketDetailInfo.put("cancelled", new TableInfo.Column("cancelled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiTicketDetailInfo.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiTicketDetailInfo.put("passengerType", new TableInfo.Column("passengerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiTicketDetailInfo.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiTicketDetailInfo.put("productReference", new TableInfo.Column("productReference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiTicketDetailInfo.put("remaining", new TableInfo.Column("remaining", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiTicketDetailInfo.put("segments", new TableInfo.Column("segments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiTicketDetailInfo.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiTicketDetailInfo.put("used", new TableInfo.Column("used", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultiTicketDetailInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMultiTicketDetailInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultiTicketDetailInfo = new TableInfo("multi_ticket_detail_info", _columnsMultiTicketDetailInfo, _foreignKeysMultiTicketDetailInfo, _indicesMultiTicketDetailInfo);
        final TableInfo _existingMultiTicketDetailInfo = TableInfo.read(db, "multi_ticket_detail_info");
        if (!_infoMultiTicketDetailInfo.equals(_existingMultiTicketDetailInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "multi_ticket_detail_info(de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails).\n"
                  + " Expected:\n" + _infoMultiTicketDetailInfo + "\n"
                  + " Found:\n" + _existingMultiTicketDetailInfo);
        }
        // bought_ticket has nine columns and only id is required. revoked is its single INTEGER
        // column and may be NULL.
        final HashMap<String, TableInfo.Column> _columnsBoughtTicket = new HashMap<String, TableInfo.Column>(9);
        _columnsBoughtTicket.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtTicket.put("buyDate", new TableInfo.Column("buyDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtTicket.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtTicket.put("holder", new TableInfo.Column("holder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtTicket.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtTicket.put("revoked", new TableInfo.Column("revoked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtTicket.put("validityDuration", new TableInfo.Column("validityDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtTicket.put("validityStartTime", new TableInfo.Column("validityStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtTicket.put("validityStopTime", new TableInfo.Column("validityStopTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoughtTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoughtTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoughtTicket = new TableInfo("bought_ticket", _columnsBoughtTicket, _foreignKeysBoughtTicket, _indicesBoughtTicket);
        final TableInfo _existingBoughtTicket = TableInfo.read(db, "bought_ticket");
        if (!_infoBoughtTicket.equals(_existingBoughtTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "bought_ticket(de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket).\n"
                  + " Expected:\n" + _infoBoughtTicket + "\n"
                  + " Found:\n" + _existingBoughtTicket);
        }
        // history_ticket has 15 columns keyed by id. Beyond the nine it shares with bought_ticket,
        // it adds orderNumber, passengerType, price, tariffInfo, type and validityArea, all
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsHistoryTicket = new HashMap<String, TableInfo.Column>(15);
        _columnsHistoryTicket.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("buyDate", new TableInfo.Column("buyDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("holder", new TableInfo.Column("holder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("revoked", new TableInfo.Column("revoked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("validityDuration", new TableInfo.Column("validityDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("validityStartTime", new TableInfo.Column("validityStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("validityStopTime", new TableInfo.Column("validityStopTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("orderNumber", new TableInfo.Column("orderNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("passengerType", new TableInfo.Column("passengerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // price is expected with REAL affinity. A file whose price column is declared TEXT or
        // INTEGER fails this check, even though SQLite could store the values.
        _columnsHistoryTicket.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("tariffInfo", new TableInfo.Column("tariffInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTicket.put("validityArea", new TableInfo.Column("validityArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryTicket = new TableInfo("history_ticket", _columnsHistoryTicket, _foreignKeysHistoryTicket, _indicesHistoryTicket);
        final TableInfo _existingHistoryTicket = TableInfo.read(db, "history_ticket");
        if (!_infoHistoryTicket.equals(_existingHistoryTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "history_ticket(de.zenririo.bvgta.qs.domain.store.models.tickets.HistoryTicket).\n"
                  + " Expected:\n" + _infoHistoryTicket + "\n"
                  + " Found:\n" + _existingHistoryTicket);
        }
        // bought_multi_trip_ticket has seven columns and only id is required. Every column name
        // and affinity here also appears in multi_ticket_detail_info.
        final HashMap<String, TableInfo.Column> _columnsBoughtMultiTripTicket = new HashMap<String, TableInfo.Column>(7);
        _columnsBoughtMultiTripTicket.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtMultiTripTicket.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtMultiTripTicket.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtMultiTripTicket.put("productReference", new TableInfo.Column("productReference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtMultiTripTicket.put("remaining", new TableInfo.Column("remaining", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtMultiTripTicket.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtMultiTripTicket.put("used", new TableInfo.Column("used", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoughtMultiTripTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoughtMultiTripTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoughtMultiTripTicket = new TableInfo("bought_multi_trip_ticket", _columnsBoughtMultiTripTicket, _foreignKeysBoughtMultiTripTicket, _indicesBoughtMultiTripTicket);
        final TableInfo _existingBoughtMultiTripTicket = TableInfo.read(db, "bought_multi_trip_ticket");
        if (!_infoBoughtMultiTripTicket.equals(_existingBoughtMultiTripTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "bought_multi_trip_ticket(de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtMultiTripTicket).\n"
                  + " Expected:\n" + _infoBoughtMultiTripTicket + "\n"
                  + " Found:\n" + _existingBoughtMultiTripTicket);
        }
        // selected_ticket_product has an integer id key and a required productId. productId is not
        // declared as a foreign key, so SQLite does not check it against ticket_products.
        final HashMap<String, TableInfo.Column> _columnsSelectedTicketProduct = new HashMap<String, TableInfo.Column>(2);
        _columnsSelectedTicketProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedTicketProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedTicketProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedTicketProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedTicketProduct = new TableInfo("selected_ticket_product", _columnsSelectedTicketProduct, _foreignKeysSelectedTicketProduct, _indicesSelectedTicketProduct);
        final TableInfo _existingSelectedTicketProduct = TableInfo.read(db, "selected_ticket_product");
        if (!_infoSelectedTicketProduct.equals(_existingSelectedTicketProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "selected_ticket_product(de.zenririo.bvgta.qs.domain.store.models.tickets.SelectedTicketProduct).\n"
                  + " Expected:\n" + _infoSelectedTicketProduct + "\n"
                  + " Found:\n" + _existingSelectedTicketProduct);
        }
        // location_stop_results has six columns keyed by the text id. weight is a nullable REAL
        // and the other five are required.
        final HashMap<String, TableInfo.Column> _columnsLocationStopResults = new HashMap<String, TableInfo.Column>(6);
        _columnsLocationStopResults.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationStopResults.put("extId", new TableInfo.Column("extId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationStopResults.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationStopResults.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationStopResults.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationStopResults.put("mots", new TableInfo.Column("mots", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationStopResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationStopResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationStopResults = new TableInfo("location_stop_results", _columnsLocationStopResults, _foreignKeysLocationStopResults, _indicesLocationStopResults);
        final TableInfo _existingLocationStopResults = TableInfo.read(db, "location_stop_results");
        if (!_infoLocationStopResults.equals(_existingLocationStopResults)) {
          return new RoomOpenHelper.ValidationResult(false, "location_stop_results(de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult).\n"
                  + " Expected:\n" + _infoLocationStopResults + "\n"
                  + " Found:\n" + _existingLocationStopResults);
        }
        // query_stop_results mirrors location_stop_results column for column. The two are
        // validated separately, so changing one table's layout does not affect the other's check.
        final HashMap<String, TableInfo.Column> _columnsQueryStopResults = new HashMap<String, TableInfo.Column>(6);
        _columnsQueryStopResults.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueryStopResults.put("extId", new TableInfo.Column("extId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueryStopResults.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueryStopResults.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueryStopResults.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueryStopResults.put("mots", new TableInfo.Column("mots", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueryStopResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQueryStopResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueryStopResults = new TableInfo("query_stop_results", _columnsQueryStopResults, _foreignKeysQueryStopResults, _indicesQueryStopResults);
        final TableInfo _existingQueryStopResults = TableInfo.read(db, "query_stop_results");
        if (!_infoQueryStopResults.equals(_existingQueryStopResults)) {
          return new RoomOpenHelper.ValidationResult(false, "query_stop_results(de.zenririo.bvgta.qs.domain.store.models.stops.QueryStopResult).\n"
                  + " Expected:\n" + _infoQueryStopResults + "\n"
                  + " Found:\n" + _existingQueryStopResults);
        }
        // ticket_cart has three required columns: an integer id key, the text cartId and an
        // INTEGER totalPrice.
        final HashMap<String, TableInfo.Column> _columnsTicketCart = new HashMap<String, TableInfo.Column>(3);
        _columnsTicketCart.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCart.put("cartId", new TableInfo.Column("cartId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCart.put("totalPrice", new TableInfo.Column("totalPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketCart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketCart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketCart = new TableInfo("ticket_cart", _columnsTicketCart, _foreignKeysTicketCart, _indicesTicketCart);
        final TableInfo _existingTicketCart = TableInfo.read(db, "ticket_cart");
        if (!_infoTicketCart.equals(_existingTicketCart)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_cart(de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCart).\n"
                  + " Expected:\n" + _infoTicketCart + "\n"
                  + " Found:\n" + _existingTicketCart);
        }
        // ticket_cart_item has 11 columns and only the integer id is required. count, credits,
        // segments and unitPrice are nullable INTEGER; additionalProperties and the remaining
        // fields are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTicketCartItem = new HashMap<String, TableInfo.Column>(11);
        _columnsTicketCartItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCartItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCartItem.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCartItem.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCartItem.put("credits", new TableInfo.Column("credits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCartItem.put("imageRef", new TableInfo.Column("imageRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCartItem.put("segments", new TableInfo.Column("segments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCartItem.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCartItem.put("temporalValidity", new TableInfo.Column("temporalValidity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCartItem.put("unitPrice", new TableInfo.Column("unitPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketCartItem.put("additionalProperties", new TableInfo.Column("additionalProperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketCartItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketCartItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketCartItem = new TableInfo("ticket_cart_item", _columnsTicketCartItem, _foreignKeysTicketCartItem, _indicesTicketCartItem);
        final TableInfo _existingTicketCartItem = TableInfo.read(db, "ticket_cart_item");
        if (!_infoTicketCartItem.equals(_existingTicketCartItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_cart_item(de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem).\n"
                  + " Expected:\n" + _infoTicketCartItem + "\n"
                  + " Found:\n" + _existingTicketCartItem);
        }
        // customer_data has 11 columns keyed by ssoId. email, firstName and lastName are required,
        // and the other seven, including the INTEGER dateOfBirth, may be NULL.
        final HashMap<String, TableInfo.Column> _columnsCustomerData = new HashMap<String, TableInfo.Column>(11);
        _columnsCustomerData.put("ssoId", new TableInfo.Column("ssoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("mobilePhone", new TableInfo.Column("mobilePhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("salutation", new TableInfo.Column("salutation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("additionalProperties", new TableInfo.Column("additionalProperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerData = new TableInfo("customer_data", _columnsCustomerData, _foreignKeysCustomerData, _indicesCustomerData);
        final TableInfo _existingCustomerData = TableInfo.read(db, "customer_data");
        if (!_infoCustomerData.equals(_existingCustomerData)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_data(de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData).\n"
                  + " Expected:\n" + _infoCustomerData + "\n"
                  + " Found:\n" + _existingCustomerData);
        }
        // order_info_list has six columns keyed by the text orderNumber. purchaseDate has INTEGER
        // affinity, totalPriceWithTax has REAL affinity, and every non-key column is nullable.
        final HashMap<String, TableInfo.Column> _columnsOrderInfoList = new HashMap<String, TableInfo.Column>(6);
        _columnsOrderInfoList.put("orderNumber", new TableInfo.Column("orderNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfoList.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfoList.put("customer", new TableInfo.Column("customer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfoList.put("purchaseDate", new TableInfo.Column("purchaseDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfoList.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfoList.put("totalPriceWithTax", new TableInfo.Column("totalPriceWithTax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderInfoList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderInfoList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderInfoList = new TableInfo("order_info_list", _columnsOrderInfoList, _foreignKeysOrderInfoList, _indicesOrderInfoList);
        final TableInfo _existingOrderInfoList = TableInfo.read(db, "order_info_list");
        if (!_infoOrderInfoList.equals(_existingOrderInfoList)) {
          return new RoomOpenHelper.ValidationResult(false, "order_info_list(de.zenririo.bvgta.qs.domain.store.models.customer.OrderInfo).\n"
                  + " Expected:\n" + _infoOrderInfoList + "\n"
                  + " Found:\n" + _existingOrderInfoList);
        }
        // invoice_info_list has eight columns. The autoincrement key and orderNumber are required,
        // and the other six are nullable.
        final HashMap<String, TableInfo.Column> _columnsInvoiceInfoList = new HashMap<String, TableInfo.Column>(8);
        // notNull is true here, unlike searchhistory's autoincrement id, because createAllTables
        // declares this key with an explicit NOT NULL.
        _columnsInvoiceInfoList.put("internalTechnicalId", new TableInfo.Column("internalTechnicalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceInfoList.put("orderNumber", new TableInfo.Column("orderNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceInfoList.put("invoiceDate", new TableInfo.Column("invoiceDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceInfoList.put("invoiceNumber", new TableInfo.Column("invoiceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceInfoList.put("purchaseDate", new TableInfo.Column("purchaseDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceInfoList.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceInfoList.put("totalPriceWithTax", new TableInfo.Column("totalPriceWithTax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceInfoList.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoiceInfoList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvoiceInfoList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvoiceInfoList = new TableInfo("invoice_info_list", _columnsInvoiceInfoList, _foreignKeysInvoiceInfoList, _indicesInvoiceInfoList);
        final TableInfo _existingInvoiceInfoList = TableInfo.read(db, "invoice_info_list");
        if (!_infoInvoiceInfoList.equals(_existingInvoiceInfoList)) {
          return new RoomOpenHelper.ValidationResult(false, "invoice_info_list(de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceInfo).\n"
                  + " Expected:\n" + _infoInvoiceInfoList + "\n"
                  + " Found:\n" + _existingInvoiceInfoList);
        }
        // Reached only when all 23 tables matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "421bd994c89e15ff99bcc752b541fcdb", "d9bee31703737ee5f33bcd466f672128");
    // Wraps the callback into a helper configuration, using the context and file name from config.
    // The name decides which database file is opened, and SQLite open helpers treat a null name as
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from config builds the concrete helper. The RoomOpenHelper callback above runs
    // when that helper first opens the database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the invalidation tracker which tables to watch, so observable queries run again after
  // writes to them. Both maps are empty because the schema has no full-text shadow tables and no
  // views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names the same 23 tables as createAllTables. A table left out here could still be written by
    // DAOs, but observers of queries on it would not be told about changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "searchhistory","users","customer_address","payment_method_config_option","payment_method_registered","payment_method_default","google_pay_is_default_payment_method","ticket_products","ticket_product_categories","ticket_category_products","ticket_authorization_info","multi_ticket_detail_info","bought_ticket","history_ticket","bought_multi_trip_ticket","selected_ticket_product","location_stop_results","query_stop_results","ticket_cart","ticket_cart_item","customer_data","order_info_list","invoice_info_list");
  }

  // Empties every entity table in one transaction, then checkpoints the write-ahead log and
  // compacts the file. Table definitions and room_master_table are kept, so no migration or
  // validation is triggered afterwards.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built, since the deletes and the VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction opened through the Room base class, so they commit
      // together, and one failing DELETE rolls back all of them.
      super.beginTransaction();
      // No foreign keys link these tables, so the delete order does not change the outcome. DELETE
      // does not reset the AUTOINCREMENT counters SQLite keeps in sqlite_sequence: if
      // searchhistory's highest id was 10 before clearing, the next inserted query still gets 11.
      _db.execSQL("DELETE FROM `searchhistory`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `customer_address`");
      _db.execSQL("DELETE FROM `payment_method_config_option`");
      _db.execSQL("DELETE FROM `payment_method_registered`");
      _db.execSQL("DELETE FROM `payment_method_default`");
      _db.execSQL("DELETE FROM `google_pay_is_default_payment_method`");
      _db.execSQL("DELETE FROM `ticket_products`");
      _db.execSQL("DELETE FROM `ticket_product_categories`");
      _db.execSQL("DELETE FROM `ticket_category_products`");
      _db.execSQL("DELETE FROM `ticket_authorization_info`");
      _db.execSQL("DELETE FROM `multi_ticket_detail_info`");
      _db.execSQL("DELETE FROM `bought_ticket`");
      _db.execSQL("DELETE FROM `history_ticket`");
      _db.execSQL("DELETE FROM `bought_multi_trip_ticket`");
      _db.execSQL("DELETE FROM `selected_ticket_product`");
      _db.execSQL("DELETE FROM `location_stop_results`");
      _db.execSQL("DELETE FROM `query_stop_results`");
      _db.execSQL("DELETE FROM `ticket_cart`");
      _db.execSQL("DELETE FROM `ticket_cart_item`");
      _db.execSQL("DELETE FROM `customer_data`");
      _db.execSQL("DELETE FROM `order_info_list`");
      _db.execSQL("DELETE FROM `invoice_info_list`");
      // Skipped when any DELETE throws. endTransaction in the finally block then rolls back, and
      // the exception propagates after the remaining cleanup statements have run.
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction through the base class commits the deletes here when no outer
      // transaction is open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already held an
      // outer transaction. In that case the endTransaction above only closed the inner level, and
      // nothing is committed until the outer transaction ends.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes is released.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the eight DAO interfaces to the converter classes its implementation reports as
  // required. Room uses this map to check that converters the application must hand in when
  // building the database were actually supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomBaseDao.class, RoomBaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerDao.class, CustomerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentProviderDao.class, PaymentProviderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TicketingDao.class, TicketingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationStopResultsDao.class, LocationStopResultsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QueryStopResultsDao.class, QueryStopResultsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty, freshly allocated set: no auto-migration listed below needs a spec object
  // from the application.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The spec map argument is never read, which is consistent with the empty spec set above. Room
  // selects migrations from this list by their start and end versions and chains them to bring an
  // older file up to version 8.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Six single-step migration objects are added. Room uses only the ones that lie on the path
    // from the file's current version to the target version.
    _autoMigrations.add(new RoomStore_AutoMigration_1_2_Impl());
    _autoMigrations.add(new RoomStore_AutoMigration_2_3_Impl());
    _autoMigrations.add(new RoomStore_AutoMigration_3_4_Impl());
    _autoMigrations.add(new RoomStore_AutoMigration_5_6_Impl());
    _autoMigrations.add(new RoomStore_AutoMigration_6_7_Impl());
    _autoMigrations.add(new RoomStore_AutoMigration_7_8_Impl());
    return _autoMigrations;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO on the common path, and
  // only callers that find null enter the synchronized block, where the second null check ensures
  // a single RoomBaseDao_Impl is built and every caller receives that same instance.
  @Override
  public RoomBaseDao roomBaseDao() {
    if (_roomBaseDao != null) {
      return _roomBaseDao;
    } else {
      // Locks on the database object itself, the same monitor the other seven getters use, so
      // creating one DAO briefly blocks first-time creation of the others.
      synchronized(this) {
        // A thread that lost the race finds the field already set here and returns it instead of
        // building a second instance.
        if(_roomBaseDao == null) {
          _roomBaseDao = new RoomBaseDao_Impl(this);
        }
        return _roomBaseDao;
      }
    }
  }

  // Same lazy pattern as roomBaseDao. The UserProfileDao_Impl receives this database in its
  // constructor, so it is tied to this store instance.
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  // Builds CustomerDao_Impl once per database instance. Repeated calls return the cached object
  // without taking the lock.
  @Override
  public CustomerDao customerDao() {
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDao_Impl(this);
        }
        return _customerDao;
      }
    }
  }

  // The volatile read outside the lock is what makes the fast path correct: a thread can never
  // observe a half-built SearchHistoryDao_Impl through this field.
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  // Lazily creates PaymentProviderDao_Impl under the instance monitor. Only the first caller pays
  // for construction, and every later call returns the cached field.
  @Override
  public PaymentProviderDao paymentProviderDao() {
    if (_paymentProviderDao != null) {
      return _paymentProviderDao;
    } else {
      synchronized(this) {
        if(_paymentProviderDao == null) {
          _paymentProviderDao = new PaymentProviderDao_Impl(this);
        }
        return _paymentProviderDao;
      }
    }
  }

  // Returns one TicketingDao_Impl per database. If two threads call this at the same moment, both
  // end up with the object created by whichever entered the synchronized block first.
  @Override
  public TicketingDao ticketingDao() {
    if (_ticketingDao != null) {
      return _ticketingDao;
    } else {
      synchronized(this) {
        if(_ticketingDao == null) {
          _ticketingDao = new TicketingDao_Impl(this);
        }
        return _ticketingDao;
      }
    }
  }

  // The same check, lock and re-check sequence as the other getters, applied to
  // LocationStopResultsDao_Impl. After the first call the field never changes for the life of this
  // database object.
  @Override
  public LocationStopResultsDao locationStopResultsDao() {
    if (_locationStopResultsDao != null) {
      return _locationStopResultsDao;
    } else {
      synchronized(this) {
        if(_locationStopResultsDao == null) {
          _locationStopResultsDao = new LocationStopResultsDao_Impl(this);
        }
        return _locationStopResultsDao;
      }
    }
  }

  // Last lazy getter. QueryStopResultsDao_Impl is bound to this database on first use and cached
  // in its volatile field for later callers.
  @Override
  public QueryStopResultsDao queryStopResultsDao() {
    if (_queryStopResultsDao != null) {
      return _queryStopResultsDao;
    } else {
      synchronized(this) {
        if(_queryStopResultsDao == null) {
          _queryStopResultsDao = new QueryStopResultsDao_Impl(this);
        }
        return _queryStopResultsDao;
      }
    }
  }
}
