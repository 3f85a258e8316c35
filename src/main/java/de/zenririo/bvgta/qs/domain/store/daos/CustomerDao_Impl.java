/*
 * Maps four tables (customer_address, customer_data, order_info_list and invoice_info_list) to and
 * from their model objects on top of Room. Writes go through insertion adapters that bind an
 * object's fields to an INSERT OR REPLACE statement, or through shared DELETE statements, and each
 * write runs in its own transaction. Reads either return LiveData that reruns its query when the
 * watched table changes, or suspend once for a single customer row. The three list setters hand a
 * default interface body to Room's withTransaction so that its calls commit together. The insert,
 * delete and read paths open a Sentry child span only when a span is active, mark it OK or
 * INTERNAL_ERROR, and finish it.
 */
package de.zenririo.bvgta.qs.domain.store.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.zenririo.bvgta.qs.domain.store.converters.DateConverter;
import de.zenririo.bvgta.qs.domain.store.converters.MapConverter;
import de.zenririo.bvgta.qs.domain.store.models.customer.AddressType;
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress;
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData;
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerDataAdditionalProperties;
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerDataAdditionalPropertiesConverter;
import de.zenririo.bvgta.qs.domain.store.models.customer.DateConverters;
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceInfo;
import de.zenririo.bvgta.qs.domain.store.models.customer.OrderInfo;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * One instance of each converter, adapter and delete statement is built against the same
 * RoomDatabase and kept for the life of the DAO. The bind code and the read code share these
 * instances, so a value is written and read back by the same converter object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDao_Impl implements CustomerDao {
  // Converts dateOfBirth between Date and a Long timestamp for customer_data only. Orders and
  // invoices use __dateConverter instead, so changing one converter does not alter how the other
  // tables' dates are stored.
  private final DateConverters __dateConverters = new DateConverters();

  // Turns CustomerDataAdditionalProperties into the string kept in
  // customer_data.additionalProperties, and parses that string back in both customer-data reads.
  private final CustomerDataAdditionalPropertiesConverter __customerDataAdditionalPropertiesConverter = new CustomerDataAdditionalPropertiesConverter();

  // Turns the order's customer Map into the single string stored in order_info_list.customer, and
  // back again in getAllOrders.
  private final MapConverter __mapConverter = new MapConverter();

  // Date/Long converter for purchaseDate on orders and for both invoiceDate and purchaseDate on
  // invoices.
  private final DateConverter __dateConverter = new DateConverter();

  // Every adapter, statement and query runs against this database, which also provides the
  // transactions and the invalidation tracker behind the LiveData reads.
  private final RoomDatabase __db;

  // Each insert adapter owns one INSERT OR REPLACE statement and a bind method that feeds an
  // object's getters into its placeholders, matched by position.
  private final EntityInsertionAdapter<CustomerAddress> __insertionAdapterOfCustomerAddress;

  private final EntityInsertionAdapter<CustomerData> __insertionAdapterOfCustomerData;

  private final EntityInsertionAdapter<OrderInfo> __insertionAdapterOfOrderInfo;

  private final EntityInsertionAdapter<InvoiceInfo> __insertionAdapterOfInvoiceInfo;

  // Shared DELETE statements. acquire hands out the one compiled statement and release returns it,
  // so a caller must release it after use and never hold it across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAddresses;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAddress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOrders;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInvoices;

  // Only stores the SQL providers. Each adapter and statement calls its own createQuery when it
  // needs a compiled statement.
  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerAddress = new EntityInsertionAdapter<CustomerAddress>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder n fills column n of this list, so bind must keep the same order. Under
        // INSERT OR REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces that row instead of being rejected.
        return "INSERT OR REPLACE INTO `customer_address` (`id`,`type`,`street`,`houseNumber`,`houseNumberAdditional`,`postalCode`,`country`,`city`,`company`,`addressAdditional`,`firstName`,`lastName`,`salutation`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CustomerAddress value) {
        // All fourteen address columns are bound with bindString and no null check, so each of
        // these getters must return a non-null value.
        stmt.bindString(1, value.getId());
        // The enum is stored as its name text through addressTypeToString. For example,
        // BILLING_ADDRESS is written as the string "BILLING_ADDRESS", and the reads map it back
        // with __AddressType_stringToEnum.
        stmt.bindString(2, addressTypeToString(value.getType()));
        stmt.bindString(3, value.getStreet());
        stmt.bindString(4, value.getHouseNumber());
        stmt.bindString(5, value.getHouseNumberAdditional());
        stmt.bindString(6, value.getPostalCode());
        stmt.bindString(7, value.getCountry());
        stmt.bindString(8, value.getCity());
        stmt.bindString(9, value.getCompany());
        stmt.bindString(10, value.getAddressAdditional());
        stmt.bindString(11, value.getFirstName());
        stmt.bindString(12, value.getLastName());
        stmt.bindString(13, value.getSalutation());
        stmt.bindString(14, value.getTitle());
      }
    };
    this.__insertionAdapterOfCustomerData = new EntityInsertionAdapter<CustomerData>(__db) {
      @Override
      protected String createQuery() {
        // Eleven placeholders for eleven columns. ssoId through lastName are bound as required
        // text, and every later column may be written as SQL NULL.
        return "INSERT OR REPLACE INTO `customer_data` (`ssoId`,`email`,`firstName`,`lastName`,`mobilePhone`,`phone`,`fax`,`dateOfBirth`,`salutation`,`title`,`additionalProperties`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CustomerData value) {
        // The first four fields have no null check. From mobilePhone onward, a null getter value
        // is written as SQL NULL instead of a string.
        stmt.bindString(1, value.getSsoId());
        stmt.bindString(2, value.getEmail());
        stmt.bindString(3, value.getFirstName());
        stmt.bindString(4, value.getLastName());
        if (value.getMobilePhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobilePhone());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getFax() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFax());
        }
        final Long _tmp;
        // The birth date is stored as the Long that __dateConverters produces. Whenever that
        // converter returns null, column 8 is bound NULL.
        _tmp = __dateConverters.dateToTimestamp(value.getDateOfBirth());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getSalutation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSalutation());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        final String _tmp_1;
        // Null properties skip the converter and bind NULL. A non-null object is stored as the
        // converter's string, and a null string from the converter also binds NULL.
        if (value.getAdditionalProperties() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = __customerDataAdditionalPropertiesConverter.fromCustomerDataAdditionalProperties(value.getAdditionalProperties());
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfOrderInfo = new EntityInsertionAdapter<OrderInfo>(__db) {
      @Override
      protected String createQuery() {
        // orderNumber is the only column here bound without a null check. Inserting the same order
        // again replaces any row it clashes with on a unique or primary key.
        return "INSERT OR REPLACE INTO `order_info_list` (`orderNumber`,`currency`,`customer`,`purchaseDate`,`state`,`totalPriceWithTax`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderInfo value) {
        stmt.bindString(1, value.getOrderNumber());
        if (value.getCurrency() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrency());
        }
        final String _tmp;
        if (value.getCustomer() == null) {
          _tmp = null;
        } else {
          // The customer map becomes one string made by __mapConverter.fromMap. getAllOrders turns
          // it back with toMap.
          _tmp = __mapConverter.fromMap(value.getCustomer());
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final Long _tmp_1;
        // purchaseDate goes through __dateConverter, not the __dateConverters used for
        // dateOfBirth. A null Long result binds NULL.
        _tmp_1 = __dateConverter.fromDate(value.getPurchaseDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        if (value.getTotalPriceWithTax() == null) {
          stmt.bindNull(6);
        } else {
          // The Double price is unboxed only after the null check, so a missing price is written
          // as NULL instead of causing an unboxing NullPointerException.
          stmt.bindDouble(6, value.getTotalPriceWithTax());
        }
      }
    };
    this.__insertionAdapterOfInvoiceInfo = new EntityInsertionAdapter<InvoiceInfo>(__db) {
      @Override
      protected String createQuery() {
        // SQLite's nullif turns an id bound as 0 into NULL, so a new invoice carrying 0 is not
        // stored under the literal id 0. A nonzero id such as 7 goes in unchanged, and under
        // INSERT OR REPLACE a row that clashes on it is replaced.
        return "INSERT OR REPLACE INTO `invoice_info_list` (`internalTechnicalId`,`orderNumber`,`invoiceDate`,`invoiceNumber`,`purchaseDate`,`status`,`totalPriceWithTax`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InvoiceInfo value) {
        // The id is bound with bindLong and no null check. Binding 0 is the case that nullif
        // converts to NULL.
        stmt.bindLong(1, value.getInternalTechnicalId());
        stmt.bindString(2, value.getOrderNumber());
        final Long _tmp;
        // invoiceDate and purchaseDate both pass through the same __dateConverter, and each is
        // bound NULL when the converter returns null.
        _tmp = __dateConverter.fromDate(value.getInvoiceDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getInvoiceNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInvoiceNumber());
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.fromDate(value.getPurchaseDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getTotalPriceWithTax() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getTotalPriceWithTax());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
      }
    };
    // No WHERE clause, so every address row is removed.
    this.__preparedStmtOfDeleteAllAddresses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customer_address";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for the address id, bound by deleteAddress before each run. An id with
        // no matching row deletes nothing and raises no error.
        final String _query = "DELETE FROM customer_address WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOrders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole order table in a single statement.
        final String _query = "DELETE FROM order_info_list";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllInvoices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole invoice table in a single statement.
        final String _query = "DELETE FROM invoice_info_list";
        return _query;
      }
    };
  }

  // Suspends while the insert runs off the caller's thread, then resumes with the row id that
  // insertAndReturnId returns for the inserted or replacing row.
  @Override
  public Object insertAddress(final CustomerAddress address,
      Continuation<? super Long> $completion) {
    // The true flag tells CoroutinesRoom to run this callable on Room's transaction executor, to
    // match the explicit transaction opened inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Sentry.getSpan returns the active span or null. A child "db" span is created only when a
        // span is active, which is why every later span call checks for null.
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
        // The insert runs in its own transaction. If setTransactionSuccessful is not reached
        // before endTransaction, the write is rolled back.
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfCustomerAddress.insertAndReturnId(address);
          // Marked successful only after the insert returns. Any exception skips this line, so
          // endTransaction in finally rolls the write back.
          __db.setTransactionSuccessful();
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
          return _result;
        } catch (Exception _e) {
          // The failure is recorded on the span and then rethrown unchanged, so the suspended
          // caller still receives the original exception.
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
          throw _e;
        } finally {
          // endTransaction runs on both the success and failure paths, committing or rolling back
          // according to the success flag. The span is finished afterward, so its duration
          // includes the commit.
          __db.endTransaction();
          if (_innerSpan != null) { _innerSpan.finish(); };
        }
      }
    }, $completion);
  }

  // Same suspend, transaction and span flow as insertAddress, writing a single customer_data row
  // and resuming with its row id.
  @Override
  public Object insertCustomerData(final CustomerData customer,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfCustomerData.insertAndReturnId(customer);
          __db.setTransactionSuccessful();
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
          return _result;
        } catch (Exception _e) {
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
          throw _e;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) { _innerSpan.finish(); };
        }
      }
    }, $completion);
  }

  // Same flow as insertAddress for one order_info_list row. The result is the row id SQLite
  // reports for that insert.
  @Override
  public Object insertOrder(final OrderInfo order, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfOrderInfo.insertAndReturnId(order);
          __db.setTransactionSuccessful();
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
          return _result;
        } catch (Exception _e) {
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
          throw _e;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) { _innerSpan.finish(); };
        }
      }
    }, $completion);
  }

  // Same flow as insertAddress for one invoice. The returned value is SQLite's rowid for the row
  // just written, including when internalTechnicalId was passed as 0 and stored as NULL.
  @Override
  public Object insertInvoice(final InvoiceInfo invoice, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfInvoiceInfo.insertAndReturnId(invoice);
          __db.setTransactionSuccessful();
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
          return _result;
        } catch (Exception _e) {
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
          throw _e;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) { _innerSpan.finish(); };
        }
      }
    }, $completion);
  }

  // Runs the interface's default updateManyAddresses body inside Room's withTransaction, so every
  // database call that body makes commits together, or rolls back together if it throws.
  @Override
  public Object updateManyAddresses(final List<CustomerAddress> addresses,
      Continuation<? super Unit> p1) {
    // Passing CustomerDao_Impl.this lets the default body call back into this instance's methods
    // while the surrounding transaction is open.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CustomerDao.DefaultImpls.updateManyAddresses(CustomerDao_Impl.this, addresses, __cont), p1);
  }

  // Same pattern as updateManyAddresses: the default setOrders body runs in one transaction, so
  // its writes to order_info_list apply together or not at all.
  @Override
  public Object setOrders(final List<OrderInfo> orders, Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CustomerDao.DefaultImpls.setOrders(CustomerDao_Impl.this, orders, __cont), p1);
  }

  // Same pattern for invoices: the default setInvoices body runs inside a single withTransaction
  // block.
  @Override
  public Object setInvoices(final List<InvoiceInfo> invoices, Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CustomerDao.DefaultImpls.setInvoices(CustomerDao_Impl.this, invoices, __cont), p1);
  }

  // Blocking delete of every address row. Unlike the inserts, it runs synchronously on the calling
  // thread inside its own transaction.
  @Override
  public void deleteAllAddresses() {
    ISpan _currentSpan = Sentry.getSpan();
    ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
    // Room check that rejects this blocking call when a suspending transaction is open on the
    // database but the current context is not the one holding it.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It is handed back only after the transaction block has
    // ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAddresses.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but this method discards that
      // count and returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
    } catch (Exception _e) {
      if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
      throw _e;
    } finally {
      __db.endTransaction();
      if (_innerSpan != null) { _innerSpan.finish(); };
    }
    // Returns the statement so the next call to this method can reuse it.
    __preparedStmtOfDeleteAllAddresses.release(_stmt);
  }

  // Blocking delete of the one address whose id equals addressId. It uses the same guard,
  // transaction and span steps as deleteAllAddresses.
  @Override
  public void deleteAddress(final String addressId) {
    ISpan _currentSpan = Sentry.getSpan();
    ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddress.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts. An unknown id matches no row and leaves the
    // table unchanged.
    _stmt.bindString(_argIndex, addressId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
    } catch (Exception _e) {
      if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
      throw _e;
    } finally {
      __db.endTransaction();
      if (_innerSpan != null) { _innerSpan.finish(); };
    }
    __preparedStmtOfDeleteAddress.release(_stmt);
  }

  // Blocking delete of every order row, with the same guard, shared-statement and transaction
  // steps as deleteAllAddresses.
  @Override
  public void deleteAllOrders() {
    ISpan _currentSpan = Sentry.getSpan();
    ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOrders.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
    } catch (Exception _e) {
      if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
      throw _e;
    } finally {
      __db.endTransaction();
      if (_innerSpan != null) { _innerSpan.finish(); };
    }
    __preparedStmtOfDeleteAllOrders.release(_stmt);
  }

  // Blocking delete of every invoice row, with the same guard, shared-statement and transaction
  // steps as deleteAllAddresses.
  @Override
  public void deleteAllInvoices() {
    ISpan _currentSpan = Sentry.getSpan();
    ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInvoices.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
    } catch (Exception _e) {
      if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
      throw _e;
    } finally {
      __db.endTransaction();
      if (_innerSpan != null) { _innerSpan.finish(); };
    }
    __preparedStmtOfDeleteAllInvoices.release(_stmt);
  }

  // Returns LiveData whose callable reruns this query each time Room invalidates customer_address
  // after a write, producing a fresh list on each run.
  @Override
  public LiveData<List<CustomerAddress>> getAllAddresses() {
    final String _sql = "SELECT customer_address.* FROM customer_address";
    // Acquired once from Room's statement pool and reused by every rerun of the callable, so it is
    // released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array lists the tables the invalidation tracker watches. false means the query runs
    // without an enclosing transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"customer_address"}, false, new Callable<List<CustomerAddress>>() {
      @Override
      public List<CustomerAddress> call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
        // No cancellation signal is passed, so a run cannot be stopped partway through.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws before
          // any row is read, and the span is then marked as failed.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "houseNumber");
          final int _cursorIndexOfHouseNumberAdditional = CursorUtil.getColumnIndexOrThrow(_cursor, "houseNumberAdditional");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAddressAdditional = CursorUtil.getColumnIndexOrThrow(_cursor, "addressAdditional");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<CustomerAddress> _result = new ArrayList<CustomerAddress>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomerAddress _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final AddressType _tmpType;
            // An unrecognized type string throws IllegalArgumentException, which aborts the whole
            // list, marks the span INTERNAL_ERROR and is rethrown.
            _tmpType = __AddressType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpHouseNumber;
            _tmpHouseNumber = _cursor.getString(_cursorIndexOfHouseNumber);
            final String _tmpHouseNumberAdditional;
            _tmpHouseNumberAdditional = _cursor.getString(_cursorIndexOfHouseNumberAdditional);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCompany;
            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            final String _tmpAddressAdditional;
            _tmpAddressAdditional = _cursor.getString(_cursorIndexOfAddressAdditional);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpSalutation;
            _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            // Constructor arguments follow the same order as the INSERT column list, id first and
            // title last.
            _item = new CustomerAddress(_tmpId,_tmpType,_tmpStreet,_tmpHouseNumber,_tmpHouseNumberAdditional,_tmpPostalCode,_tmpCountry,_tmpCity,_tmpCompany,_tmpAddressAdditional,_tmpFirstName,_tmpLastName,_tmpSalutation,_tmpTitle);
            _result.add(_item);
          }
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
          return _result;
        } catch (Exception _e) {
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
          throw _e;
        } finally {
          // The cursor is closed in finally, so it is freed even when mapping fails partway
          // through.
          _cursor.close();
          if (_innerSpan != null) { _innerSpan.finish(); };
        }
      }

      // The pooled statement is released only when this callable is garbage collected, because the
      // LiveData may rerun the query at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of a single address looked up by id. It re-queries on any change to customer_address,
  // not only to that row, and emits null when no row has the id.
  @Override
  public LiveData<CustomerAddress> getAddress(final String addressId) {
    final String _sql = "SELECT * FROM customer_address WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, and every rerun of the callable reuses this same value.
    _statement.bindString(_argIndex, addressId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"customer_address"}, false, new Callable<CustomerAddress>() {
      @Override
      public CustomerAddress call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "houseNumber");
          final int _cursorIndexOfHouseNumberAdditional = CursorUtil.getColumnIndexOrThrow(_cursor, "houseNumberAdditional");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAddressAdditional = CursorUtil.getColumnIndexOrThrow(_cursor, "addressAdditional");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final CustomerAddress _result;
          // Only the first row is read. If several rows shared the id, the extra rows would simply
          // be ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final AddressType _tmpType;
            _tmpType = __AddressType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpHouseNumber;
            _tmpHouseNumber = _cursor.getString(_cursorIndexOfHouseNumber);
            final String _tmpHouseNumberAdditional;
            _tmpHouseNumberAdditional = _cursor.getString(_cursorIndexOfHouseNumberAdditional);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCompany;
            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            final String _tmpAddressAdditional;
            _tmpAddressAdditional = _cursor.getString(_cursorIndexOfAddressAdditional);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpSalutation;
            _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result = new CustomerAddress(_tmpId,_tmpType,_tmpStreet,_tmpHouseNumber,_tmpHouseNumberAdditional,_tmpPostalCode,_tmpCountry,_tmpCity,_tmpCompany,_tmpAddressAdditional,_tmpFirstName,_tmpLastName,_tmpSalutation,_tmpTitle);
          } else {
            _result = null;
          }
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
          return _result;
        } catch (Exception _e) {
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
          throw _e;
        } finally {
          _cursor.close();
          if (_innerSpan != null) { _innerSpan.finish(); };
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes at most one customer_data row through LIMIT 1. With no ORDER BY, SQLite decides which
  // row comes back when several exist, and null is emitted when the table is empty.
  @Override
  public LiveData<CustomerData> getLiveCustomerData() {
    final String _sql = "SELECT customer_data.* FROM customer_data LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"customer_data"}, false, new Callable<CustomerData>() {
      @Override
      public CustomerData call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSsoId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobilePhone");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAdditionalProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalProperties");
          final CustomerData _result;
          if(_cursor.moveToFirst()) {
            final String _tmpSsoId;
            // The first four text columns are read without an isNull check, matching the insert
            // that always binds them.
            _tmpSsoId = _cursor.getString(_cursorIndexOfSsoId);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpMobilePhone;
            // Nullable text columns are checked with isNull first, so SQL NULL maps explicitly to
            // a Java null.
            if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
              _tmpMobilePhone = null;
            } else {
              _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            final Long _tmp;
            // The timestamp stays null for a NULL column. fromTimestamp then receives either that
            // null or the stored Long.
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            final Date _tmpDateOfBirth;
            _tmpDateOfBirth = __dateConverters.fromTimestamp(_tmp);
            final String _tmpSalutation;
            if (_cursor.isNull(_cursorIndexOfSalutation)) {
              _tmpSalutation = null;
            } else {
              _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final CustomerDataAdditionalProperties _tmpAdditionalProperties;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalProperties)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalProperties);
            }
            // A null stored string bypasses the converter and leaves the properties null. Only
            // non-null text is parsed into CustomerDataAdditionalProperties.
            if (_tmp_1 == null) {
              _tmpAdditionalProperties = null;
            } else {
              _tmpAdditionalProperties = __customerDataAdditionalPropertiesConverter.toCustomerDataAdditionalProperties(_tmp_1);
            }
            // Argument order matches the customer_data INSERT column list, from ssoId to
            // additionalProperties.
            _result = new CustomerData(_tmpSsoId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpMobilePhone,_tmpPhone,_tmpFax,_tmpDateOfBirth,_tmpSalutation,_tmpTitle,_tmpAdditionalProperties);
          } else {
            _result = null;
          }
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
          return _result;
        } catch (Exception _e) {
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
          throw _e;
        } finally {
          _cursor.close();
          if (_innerSpan != null) { _innerSpan.finish(); };
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend read of the same single row as getLiveCustomerData. It resumes with the
  // CustomerData, or with null when the table is empty.
  @Override
  public Object getCustomerData(Continuation<? super CustomerData> $completion) {
    final String _sql = "SELECT customer_data.* FROM customer_data LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This signal is passed to DBUtil.query so that cancelling the coroutine can abort a query
    // that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false selects Room's query executor rather than its transaction executor, because this read
    // opens no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomerData>() {
      @Override
      public CustomerData call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
        // Unlike the LiveData reads, the cancellation signal is supplied here, so a cancelled
        // caller stops the cursor work.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfSsoId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobilePhone");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAdditionalProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalProperties");
          final CustomerData _result;
          if(_cursor.moveToFirst()) {
            final String _tmpSsoId;
            _tmpSsoId = _cursor.getString(_cursorIndexOfSsoId);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpMobilePhone;
            if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
              _tmpMobilePhone = null;
            } else {
              _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            final Date _tmpDateOfBirth;
            _tmpDateOfBirth = __dateConverters.fromTimestamp(_tmp);
            final String _tmpSalutation;
            if (_cursor.isNull(_cursorIndexOfSalutation)) {
              _tmpSalutation = null;
            } else {
              _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final CustomerDataAdditionalProperties _tmpAdditionalProperties;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalProperties)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalProperties);
            }
            if (_tmp_1 == null) {
              _tmpAdditionalProperties = null;
            } else {
              _tmpAdditionalProperties = __customerDataAdditionalPropertiesConverter.toCustomerDataAdditionalProperties(_tmp_1);
            }
            _result = new CustomerData(_tmpSsoId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpMobilePhone,_tmpPhone,_tmpFax,_tmpDateOfBirth,_tmpSalutation,_tmpTitle,_tmpAdditionalProperties);
          } else {
            _result = null;
          }
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
          return _result;
        } catch (Exception _e) {
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
          throw _e;
        } finally {
          _cursor.close();
          if (_innerSpan != null) { _innerSpan.finish(); };
          // Released after each run because this statement serves only this one call, unlike the
          // LiveData queries that keep theirs until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  // LiveData of every order row, rerun whenever order_info_list is invalidated by a write through
  // Room.
  @Override
  public LiveData<List<OrderInfo>> getAllOrders() {
    final String _sql = "SELECT * FROM order_info_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"order_info_list"}, false, new Callable<List<OrderInfo>>() {
      @Override
      public List<OrderInfo> call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTotalPriceWithTax = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPriceWithTax");
          final List<OrderInfo> _result = new ArrayList<OrderInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderInfo _item;
            final String _tmpOrderNumber;
            // orderNumber is read without an isNull check, matching the insert that always binds
            // it.
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final Map _tmpCustomer;
            final String _tmp;
            // customer is read as text and parsed by __mapConverter.toMap only when the column is
            // not NULL. Otherwise the map stays null.
            if (_cursor.isNull(_cursorIndexOfCustomer)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustomer);
            }
            if (_tmp == null) {
              _tmpCustomer = null;
            } else {
              _tmpCustomer = __mapConverter.toMap(_tmp);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPurchaseDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfPurchaseDate);
            }
            final Date _tmpPurchaseDate;
            // Unlike the map, the date is always passed to toDate, which receives either the
            // stored Long or null.
            _tmpPurchaseDate = __dateConverter.toDate(_tmp_1);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            // getDouble is called only for non-NULL cells, so a missing price stays null instead
            // of becoming a default number.
            final Double _tmpTotalPriceWithTax;
            if (_cursor.isNull(_cursorIndexOfTotalPriceWithTax)) {
              _tmpTotalPriceWithTax = null;
            } else {
              _tmpTotalPriceWithTax = _cursor.getDouble(_cursorIndexOfTotalPriceWithTax);
            }
            // Argument order matches the order_info_list INSERT column list.
            _item = new OrderInfo(_tmpOrderNumber,_tmpCurrency,_tmpCustomer,_tmpPurchaseDate,_tmpState,_tmpTotalPriceWithTax);
            _result.add(_item);
          }
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
          return _result;
        } catch (Exception _e) {
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
          throw _e;
        } finally {
          _cursor.close();
          if (_innerSpan != null) { _innerSpan.finish(); };
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of every invoice row, rerun whenever invoice_info_list is invalidated by a write
  // through Room.
  @Override
  public LiveData<List<InvoiceInfo>> getAllInvoices() {
    final String _sql = "SELECT * FROM invoice_info_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"invoice_info_list"}, false, new Callable<List<InvoiceInfo>>() {
      @Override
      public List<InvoiceInfo> call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _innerSpan = _currentSpan != null ? _currentSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.CustomerDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInternalTechnicalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalTechnicalId");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfInvoiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDate");
          final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalPriceWithTax = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPriceWithTax");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<InvoiceInfo> _result = new ArrayList<InvoiceInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InvoiceInfo _item;
            final int _tmpInternalTechnicalId;
            // The id is read with getInt into a primitive int without an isNull check, so every
            // stored row is expected to hold a value here.
            _tmpInternalTechnicalId = _cursor.getInt(_cursorIndexOfInternalTechnicalId);
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfInvoiceDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfInvoiceDate);
            }
            final Date _tmpInvoiceDate;
            // invoiceDate and purchaseDate both go back through __dateConverter.toDate, the same
            // converter that wrote them.
            _tmpInvoiceDate = __dateConverter.toDate(_tmp);
            final String _tmpInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
              _tmpInvoiceNumber = null;
            } else {
              _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPurchaseDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfPurchaseDate);
            }
            final Date _tmpPurchaseDate;
            _tmpPurchaseDate = __dateConverter.toDate(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Double _tmpTotalPriceWithTax;
            if (_cursor.isNull(_cursorIndexOfTotalPriceWithTax)) {
              _tmpTotalPriceWithTax = null;
            } else {
              _tmpTotalPriceWithTax = _cursor.getDouble(_cursorIndexOfTotalPriceWithTax);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // Argument order matches the invoice_info_list INSERT column list, internalTechnicalId
            // first and type last.
            _item = new InvoiceInfo(_tmpInternalTechnicalId,_tmpOrderNumber,_tmpInvoiceDate,_tmpInvoiceNumber,_tmpPurchaseDate,_tmpStatus,_tmpTotalPriceWithTax,_tmpType);
            _result.add(_item);
          }
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.OK); };
          return _result;
        } catch (Exception _e) {
          if (_innerSpan != null) { _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR); _innerSpan.setThrowable(_e); };
          throw _e;
        } finally {
          _cursor.close();
          if (_innerSpan != null) { _innerSpan.finish(); };
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the converters that must be supplied to the database builder for this DAO. The list is
  // empty because each converter used here is created directly as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes an AddressType as its constant name, so the stored text must stay in step with
  // __AddressType_stringToEnum for rows to read back.
  private String addressTypeToString(final AddressType _value) {
    // Switching on a null enum throws NullPointerException, so an address with a null type fails
    // inside the insert's transaction, which then rolls back.
    switch (_value) {
      case HOME_ADDRESS:
      return "HOME_ADDRESS";
      case BILLING_ADDRESS:
      return "BILLING_ADDRESS";
      // Reached only by an AddressType constant that has no case here. Adding a constant requires
      // a matching case in both this method and __AddressType_stringToEnum.
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of addressTypeToString, used by both address reads. The stored text must match a case
  // exactly, including letter case.
  private AddressType __AddressType_stringToEnum(final String _value) {
    // A null argument makes this String switch throw NullPointerException before any case is
    // tested.
    switch (_value) {
      case "HOME_ADDRESS":
      return AddressType.HOME_ADDRESS;
      case "BILLING_ADDRESS":
      return AddressType.BILLING_ADDRESS;
      default:
      // Any other text, such as a lower-case "home_address", throws here and fails the whole read
      // that called this method.
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
