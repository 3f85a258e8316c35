/*
 * Stores and reads payment settings in a Room-managed SQLite database. The
 * payment_method_config_option and payment_method_registered tables hold lists of rows. The
 * payment_method_default and google_pay_is_default_payment_method tables are each written and read
 * at the fixed id 0. The constructor builds insert adapters and reusable statements once. Suspend
 * methods hand their work to CoroutinesRoom or withTransaction, the two setters block on the
 * caller's thread, and the getters return LiveData that re-queries whenever its table changes.
 * Each database call opens a Sentry child span when a span is active, marks it OK or
 * INTERNAL_ERROR and finishes it.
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
import de.zenririo.bvgta.qs.domain.store.models.payment.DefaultPaymentMethod;
import de.zenririo.bvgta.qs.domain.store.models.payment.GooglePayIsDefaultPaymentMethod;
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOption;
import de.zenririo.bvgta.qs.domain.store.models.payment.PaymentMethodConfigOptionConverter;
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod;

import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete PaymentProviderDao over one RoomDatabase. All fields are created in the constructor and
 * reused for the object's lifetime, so one instance serves every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentProviderDao_Impl implements PaymentProviderDao {
  // Database that owns every statement, transaction and invalidation tracker used here.
  private final RoomDatabase __db;

  // Upserts PaymentMethodConfigOption rows. Its statement is built once and reused by each
  // insertPaymentMethodConfigOption call.
  private final EntityInsertionAdapter<PaymentMethodConfigOption> __insertionAdapterOfPaymentMethodConfigOption;

  // Upserts RegisteredPaymentMethod rows for insertRegisteredPaymentMethod.
  private final EntityInsertionAdapter<RegisteredPaymentMethod> __insertionAdapterOfRegisteredPaymentMethod;

  // Shared statement holders. acquire() hands out the compiled statement and release() returns it
  // for the next caller, so each use pairs the two.
  private final SharedSQLiteStatement __preparedStmtOfClearAllPaymentMethodConfigOptions;

  private final SharedSQLiteStatement __preparedStmtOfClearAllRegisteredPaymentMethods;

  // Writes the single id 0 row of payment_method_default.
  private final SharedSQLiteStatement __preparedStmtOfSetDefaultPaymentMethod;

  // Writes the single id 0 row of google_pay_is_default_payment_method.
  private final SharedSQLiteStatement __preparedStmtOfSetGooglePayIsDefaultPaymentMethod;

  // Turns the requiredCustomerData list into one string column and back. The two directions must
  // stay inverse, or a read returns a different list than was written.
  private final PaymentMethodConfigOptionConverter __paymentMethodConfigOptionConverter = new PaymentMethodConfigOptionConverter();

  // Maps Date to a nullable Long column and back, for insertDate and updateDate.
  private final DateConverter __dateConverter = new DateConverter();

  // Only builds statement holders; no SQL runs until a method uses them.
  public PaymentProviderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethodConfigOption = new EntityInsertionAdapter<PaymentMethodConfigOption>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes any row that the new one conflicts with on a unique or primary-key
        // constraint, then writes the new row. Re-inserting an existing option therefore
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `payment_method_config_option` (`paymentMethod`,`registeredPayment`,`unregisteredPayment`,`requiredCustomerData`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PaymentMethodConfigOption value) {
        // Placeholders are 1-based and follow the column list above. paymentMethod has no null
        // branch, so it must be non-null.
        stmt.bindString(1, value.getPaymentMethod());
        // Booleans are stored as 1 or 0, which matches the WHERE registeredPayment = 1 filter in
        // getPaymentMethodConfigOptions.
        stmt.bindLong(2, value.getRegisteredPayment() ? 1L : 0L);
        stmt.bindLong(3, value.getUnregisteredPayment() ? 1L : 0L);
        // The converter flattens the list into one string. The reader turns it back with
        // fromPaymentMethodConfigOption.
        stmt.bindString(4, __paymentMethodConfigOptionConverter.toPaymentMethodConfigOption(value.getRequiredCustomerData()));
      }
    };
    this.__insertionAdapterOfRegisteredPaymentMethod = new EntityInsertionAdapter<RegisteredPaymentMethod>(__db) {
      @Override
      protected String createQuery() {
        // Fourteen placeholders, bound in the same order by bind below. Adding a column means
        // changing this list, bind, and both cursor readers.
        return "INSERT OR REPLACE INTO `payment_method_registered` (`uid`,`blocked`,`ccType`,`deletable`,`digits`,`expiryDate`,`paymentMethod`,`iban`,`bic`,`billingAgreementId`,`email`,`holder`,`insertDate`,`updateDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RegisteredPaymentMethod value) {
        // uid and paymentMethod are bound without a null branch, unlike the optional text columns
        // that follow, so both must be non-null.
        stmt.bindString(1, value.getUid());
        final int _tmp = value.getBlocked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Each optional string binds SQL NULL when absent, so the readers' isNull checks restore
        // null.
        if (value.getCcType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCcType());
        }
        final int _tmp_1 = value.getDeletable() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getDigits() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDigits());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiryDate());
        }
        stmt.bindString(7, value.getPaymentMethod());
        if (value.getIban() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIban());
        }
        if (value.getBic() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBic());
        }
        if (value.getBillingAgreementId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBillingAgreementId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getHolder() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHolder());
        }
        // The converter result may be null, which binds NULL. The readers test isNull before
        // getLong, so a NULL date reaches toDate as null.
        final Long _tmp_2 = __dateConverter.fromDate(value.getInsertDate());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        final Long _tmp_3 = __dateConverter.fromDate(value.getUpdateDate());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_3);
        }
      }
    };
    // Deletes every row; there is no WHERE clause.
    this.__preparedStmtOfClearAllPaymentMethodConfigOptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method_config_option";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllRegisteredPaymentMethods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method_registered";
        return _query;
      }
    };
    this.__preparedStmtOfSetDefaultPaymentMethod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Always writes id 0, the only id getDefaultPaymentMethod selects, so the table works as a
        // single slot. REPLACE removes a row the new one conflicts with before inserting.
        final String _query = "REPLACE INTO payment_method_default (id, method, paymentDataUid) VALUES(0, ?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfSetGooglePayIsDefaultPaymentMethod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same single-slot pattern at id 0, for the boolean flag read by
        // getGooglePayIsDefaultPaymentMethod.
        final String _query = "REPLACE INTO google_pay_is_default_payment_method (id, value) VALUES(0, ?)";
        return _query;
      }
    };
  }

  // Suspends while the insert runs through CoroutinesRoom with inTransaction true, so the work
  // runs on Room's transaction executor. Resumes with the rowid that insertAndReturnId reports.
  @Override
  public Object insertPaymentMethodConfigOption(final PaymentMethodConfigOption configOption,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // A child span is opened only when a Sentry span is active. Every later span call sits
        // behind a null check, so tracing stays optional.
        io.sentry.ISpan _sentry_result;
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        if (_sentry_tracingSpan != null) {
          _sentry_result = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao");
        } else {
          _sentry_result = null;
        }
        // endTransaction commits only if setTransactionSuccessful ran first. An exception skips
        // that call, so a failed insert leaves nothing written.
        __db.beginTransaction();
        try {
          // Binds configOption through bind() above and returns the SQLite rowid of the written
          // row.
          Long _result = __insertionAdapterOfPaymentMethodConfigOption.insertAndReturnId(configOption);
          __db.setTransactionSuccessful();
          if (_sentry_result != null) {
            _sentry_result.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          // The span records the failure, then the exception is rethrown so the suspended caller
          // receives it.
          if (_sentry_result != null) {
            _sentry_result.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_result.setThrowable(e);
          }
          throw e;
        } finally {
          // The finally block ends the transaction and closes the span on both success and
          // failure.
          __db.endTransaction();
          if (_sentry_result != null) {
            _sentry_result.finish();
          }
        }
      }
    }, continuation);
  }

  // Same flow as insertPaymentMethodConfigOption, for one RegisteredPaymentMethod. The result is
  // the rowid of the upserted row.
  @Override
  public Object insertRegisteredPaymentMethod(final RegisteredPaymentMethod configOption,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        io.sentry.ISpan _sentry_result;
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        if (_sentry_tracingSpan != null) {
          _sentry_result = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao");
        } else {
          _sentry_result = null;
        }
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfRegisteredPaymentMethod.insertAndReturnId(configOption);
          __db.setTransactionSuccessful();
          if (_sentry_result != null) {
            _sentry_result.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_sentry_result != null) {
            _sentry_result.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_result.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_result != null) {
            _sentry_result.finish();
          }
        }
      }
    }, continuation);
  }

  // Runs the interface's default body inside one withTransaction block. DAO suspend calls made
  // there join that transaction, so they commit together, or roll back together if the body
  // throws.
  @Override
  public Object updatePaymentMethodConfigOptions(
      final List<PaymentMethodConfigOption> configOptions,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, __cont -> {
      // Passing this instance lets the default body call back into the concrete methods of this
      // class.
      return PaymentProviderDao.DefaultImpls.updatePaymentMethodConfigOptions(PaymentProviderDao_Impl.this, configOptions, __cont);
    }, continuation);
  }

  // Same wrapping for the default insertRegisteredPaymentMethods body, so its writes through this
  // DAO land together or not at all.
  @Override
  public Object insertRegisteredPaymentMethods(
      final List<RegisteredPaymentMethod> configOptions,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, __cont -> {
      return PaymentProviderDao.DefaultImpls.insertRegisteredPaymentMethods(PaymentProviderDao_Impl.this, configOptions, __cont);
    }, continuation);
  }

  // Empties payment_method_config_option inside a transaction. Observers of
  // getPaymentMethodConfigOptions re-query once it commits.
  @Override
  public Object clearAllPaymentMethodConfigOptions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        io.sentry.ISpan _sentry_result;
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        if (_sentry_tracingSpan != null) {
          _sentry_result = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao");
        } else {
          _sentry_result = null;
        }
        // The shared DELETE statement is acquired here and handed back with release after the
        // transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllPaymentMethodConfigOptions.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded. An already empty table simply deletes zero rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_result != null) {
            _sentry_result.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_sentry_result != null) {
            _sentry_result.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_result.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_result != null) {
            _sentry_result.finish();
          }
        }
        // Handing the statement back lets the next clear reuse the compiled DELETE.
        __preparedStmtOfClearAllPaymentMethodConfigOptions.release(_stmt);
        return Unit.INSTANCE;
      }
    }, continuation);
  }

  // Same flow as clearAllPaymentMethodConfigOptions, for payment_method_registered. This wakes
  // getRegisteredPaymentMethodsLiveData observers.
  @Override
  public Object clearAllRegisteredPaymentMethods(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        io.sentry.ISpan _sentry_result;
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        if (_sentry_tracingSpan != null) {
          _sentry_result = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao");
        } else {
          _sentry_result = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllRegisteredPaymentMethods.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_result != null) {
            _sentry_result.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_sentry_result != null) {
            _sentry_result.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_result.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_result != null) {
            _sentry_result.finish();
          }
        }
        __preparedStmtOfClearAllRegisteredPaymentMethods.release(_stmt);
        return Unit.INSTANCE;
      }
    }, continuation);
  }

  // Blocking rather than suspend: the transaction runs on the caller's thread.
  @Override
  public void setDefaultPaymentMethod(final String method, final String paymentDataUid) {
    io.sentry.ISpan _sentry_result;
    final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
    if (_sentry_tracingSpan != null) {
      _sentry_result = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao");
    } else {
      _sentry_result = null;
    }
    // Throws when called from a coroutine context inherited from a suspending transaction on a
    // thread that is not inside it, where this write would escape that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDefaultPaymentMethod.acquire();
    // method fills the first placeholder and paymentDataUid the second. Neither has a null branch,
    // so both must be non-null.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, method);
    _argIndex = 2;
    _stmt.bindString(_argIndex, paymentDataUid);
    __db.beginTransaction();
    try {
      // Runs the REPLACE. The returned rowid is not used.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
      if (_sentry_result != null) {
        _sentry_result.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_sentry_result != null) {
        _sentry_result.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_result.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (_sentry_result != null) {
        _sentry_result.finish();
      }
    }
    // Returns the statement to the shared holder for the next call.
    __preparedStmtOfSetDefaultPaymentMethod.release(_stmt);
  }

  // Same blocking pattern as setDefaultPaymentMethod, for the single boolean flag.
  @Override
  public void setGooglePayIsDefaultPaymentMethod(final boolean value) {
    io.sentry.ISpan _sentry_result;
    final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
    if (_sentry_tracingSpan != null) {
      _sentry_result = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao");
    } else {
      _sentry_result = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetGooglePayIsDefaultPaymentMethod.acquire();
    int _argIndex = 1;
    // true binds 1 and false binds 0. The reader maps any non-zero value back to true.
    final int _tmp = value ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
      if (_sentry_result != null) {
        _sentry_result.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_sentry_result != null) {
        _sentry_result.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_result.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (_sentry_result != null) {
        _sentry_result.finish();
      }
    }
    __preparedStmtOfSetGooglePayIsDefaultPaymentMethod.release(_stmt);
  }

  // Returns only options whose registeredPayment is stored as 1. The LiveData re-runs the query
  // whenever payment_method_config_option is written, for example by
  // clearAllPaymentMethodConfigOptions.
  @Override
  public LiveData<List<PaymentMethodConfigOption>> getPaymentMethodConfigOptions() {
    final String _sql = "SELECT * FROM payment_method_config_option WHERE registeredPayment = 1";
    // Takes no bind arguments. The same query object is reused on each re-run and released only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // inTransaction false: each re-run is a plain read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"payment_method_config_option"},false,new Callable<List<PaymentMethodConfigOption>>() {
      @Override
      public List<PaymentMethodConfigOption> call() throws Exception {
        io.sentry.ISpan _sentry_result;
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        if (_sentry_tracingSpan != null) {
          _sentry_result = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao");
        } else {
          _sentry_result = null;
        }
        // No cancellation signal is passed, so a running LiveData read is not cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<PaymentMethodConfigOption> _result;
        try {
          try {
            // Columns are found by name because SELECT * gives no fixed order. A missing column
            // throws before any row is read.
            final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
            final int _cursorIndexOfRegisteredPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredPayment");
            final int _cursorIndexOfUnregisteredPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "unregisteredPayment");
            final int _cursorIndexOfRequiredCustomerData = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredCustomerData");
            // getCount presizes the list. An empty table yields an empty list, never null.
            _result = new ArrayList<PaymentMethodConfigOption>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PaymentMethodConfigOption _item;
              final String _tmpPaymentMethod;
              _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
              final boolean _tmpRegisteredPayment;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfRegisteredPayment);
              // Any non-zero int reads as true, so 1 or 2 both give true and only 0 gives false.
              _tmpRegisteredPayment = _tmp != 0;
              final boolean _tmpUnregisteredPayment;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfUnregisteredPayment);
              _tmpUnregisteredPayment = _tmp_1 != 0;
              final List<String> _tmpRequiredCustomerData;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfRequiredCustomerData);
              // Inverse of the converter call in the insert adapter.
              _tmpRequiredCustomerData = __paymentMethodConfigOptionConverter.fromPaymentMethodConfigOption(_tmp_2);
              _item = new PaymentMethodConfigOption(_tmpPaymentMethod,_tmpRegisteredPayment,_tmpUnregisteredPayment,_tmpRequiredCustomerData);
              _result.add(_item);
            }
          } catch (Exception e) {
            // The inner catch only tags the span with the error. The outer catch then closes the
            // cursor and finishes the span before rethrowing.
            if (_sentry_result != null) {
              _sentry_result.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_result.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_sentry_result != null) {
            _sentry_result.finish();
          }
          throw e;
        }
        // On the success path the cursor is closed and the span finished with OK before the list
        // goes to LiveData.
        _cursor.close();
        if (_sentry_result != null) {
          _sentry_result.finish(SpanStatus.OK);
        }
        return _result;
      }

      // The query object lives as long as this callable, so it is released when the callable is
      // garbage-collected rather than after one run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of all registered methods, newest insertDate first. SQLite sorts NULL as the
  // smallest value, so rows without an insertDate come last.
  @Override
  public LiveData<List<RegisteredPaymentMethod>> getRegisteredPaymentMethodsLiveData() {
    final String _sql = "SELECT * FROM payment_method_registered ORDER BY insertDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"payment_method_registered"},false,new Callable<List<RegisteredPaymentMethod>>() {
      @Override
      public List<RegisteredPaymentMethod> call() throws Exception {
        io.sentry.ISpan _sentry_result;
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        if (_sentry_tracingSpan != null) {
          _sentry_result = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao");
        } else {
          _sentry_result = null;
        }
        // Same cursor handling as getPaymentMethodConfigOptions: the inner catch tags the span,
        // and the outer catch closes the cursor and finishes the span.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<RegisteredPaymentMethod> _result;
        try {
          try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
            final int _cursorIndexOfCcType = CursorUtil.getColumnIndexOrThrow(_cursor, "ccType");
            final int _cursorIndexOfDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "deletable");
            final int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
            final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
            final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
            final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
            final int _cursorIndexOfBillingAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAgreementId");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
            final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insertDate");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            // An empty table gives an empty list.
            _result = new ArrayList<RegisteredPaymentMethod>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RegisteredPaymentMethod _item;
              final String _tmpUid;
              // uid and paymentMethod are read without an isNull check, matching how the adapter
              // binds them.
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
              final boolean _tmpBlocked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBlocked);
              _tmpBlocked = _tmp != 0;
              final String _tmpCcType;
              // Each optional column is checked with isNull before it is read, mirroring the
              // bindNull branches of the adapter.
              if (_cursor.isNull(_cursorIndexOfCcType)) {
                _tmpCcType = null;
              } else {
                _tmpCcType = _cursor.getString(_cursorIndexOfCcType);
              }
              final boolean _tmpDeletable;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeletable);
              _tmpDeletable = _tmp_1 != 0;
              final String _tmpDigits;
              if (_cursor.isNull(_cursorIndexOfDigits)) {
                _tmpDigits = null;
              } else {
                _tmpDigits = _cursor.getString(_cursorIndexOfDigits);
              }
              final String _tmpExpiryDate;
              if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                _tmpExpiryDate = null;
              } else {
                _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
              }
              final String _tmpPaymentMethod;
              _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
              final String _tmpIban;
              if (_cursor.isNull(_cursorIndexOfIban)) {
                _tmpIban = null;
              } else {
                _tmpIban = _cursor.getString(_cursorIndexOfIban);
              }
              final String _tmpBic;
              if (_cursor.isNull(_cursorIndexOfBic)) {
                _tmpBic = null;
              } else {
                _tmpBic = _cursor.getString(_cursorIndexOfBic);
              }
              final String _tmpBillingAgreementId;
              if (_cursor.isNull(_cursorIndexOfBillingAgreementId)) {
                _tmpBillingAgreementId = null;
              } else {
                _tmpBillingAgreementId = _cursor.getString(_cursorIndexOfBillingAgreementId);
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpHolder;
              if (_cursor.isNull(_cursorIndexOfHolder)) {
                _tmpHolder = null;
              } else {
                _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
              }
              final Date _tmpInsertDate;
              final Long _tmp_2;
              // getLong cannot return null, so this check is what lets a NULL date reach toDate as
              // null.
              if (_cursor.isNull(_cursorIndexOfInsertDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfInsertDate);
              }
              _tmpInsertDate = __dateConverter.toDate(_tmp_2);
              final Date _tmpUpdateDate;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
              }
              _tmpUpdateDate = __dateConverter.toDate(_tmp_3);
              // The argument order follows the column order of the insert adapter; keep the two
              // aligned.
              _item = new RegisteredPaymentMethod(_tmpUid,_tmpBlocked,_tmpCcType,_tmpDeletable,_tmpDigits,_tmpExpiryDate,_tmpPaymentMethod,_tmpIban,_tmpBic,_tmpBillingAgreementId,_tmpEmail,_tmpHolder,_tmpInsertDate,_tmpUpdateDate);
              _result.add(_item);
            }
          } catch (Exception e) {
            if (_sentry_result != null) {
              _sentry_result.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_result.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_sentry_result != null) {
            _sentry_result.finish();
          }
          throw e;
        }
        _cursor.close();
        if (_sentry_result != null) {
          _sentry_result.finish(SpanStatus.OK);
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend counterpart of getRegisteredPaymentMethodsLiveData, with the same query and
  // row mapping. It does not observe later changes.
  @Override
  public Object getRegisteredPaymentMethods(
      final Continuation<? super List<RegisteredPaymentMethod>> continuation) {
    final String _sql = "SELECT * FROM payment_method_registered ORDER BY insertDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tied to the coroutine, so cancelling the caller can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction false: the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RegisteredPaymentMethod>>() {
      @Override
      public List<RegisteredPaymentMethod> call() throws Exception {
        io.sentry.ISpan _sentry_result;
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        if (_sentry_tracingSpan != null) {
          _sentry_result = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao");
        } else {
          _sentry_result = null;
        }
        // Passing the signal lets the query stop when the coroutine is cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        final List<RegisteredPaymentMethod> _result;
        try {
          try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
            final int _cursorIndexOfCcType = CursorUtil.getColumnIndexOrThrow(_cursor, "ccType");
            final int _cursorIndexOfDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "deletable");
            final int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
            final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
            final int _cursorIndexOfIban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
            final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
            final int _cursorIndexOfBillingAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAgreementId");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
            final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insertDate");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            _result = new ArrayList<RegisteredPaymentMethod>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RegisteredPaymentMethod _item;
              final String _tmpUid;
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
              final boolean _tmpBlocked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBlocked);
              _tmpBlocked = _tmp != 0;
              final String _tmpCcType;
              if (_cursor.isNull(_cursorIndexOfCcType)) {
                _tmpCcType = null;
              } else {
                _tmpCcType = _cursor.getString(_cursorIndexOfCcType);
              }
              final boolean _tmpDeletable;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeletable);
              _tmpDeletable = _tmp_1 != 0;
              final String _tmpDigits;
              if (_cursor.isNull(_cursorIndexOfDigits)) {
                _tmpDigits = null;
              } else {
                _tmpDigits = _cursor.getString(_cursorIndexOfDigits);
              }
              final String _tmpExpiryDate;
              if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                _tmpExpiryDate = null;
              } else {
                _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
              }
              final String _tmpPaymentMethod;
              _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
              final String _tmpIban;
              if (_cursor.isNull(_cursorIndexOfIban)) {
                _tmpIban = null;
              } else {
                _tmpIban = _cursor.getString(_cursorIndexOfIban);
              }
              final String _tmpBic;
              if (_cursor.isNull(_cursorIndexOfBic)) {
                _tmpBic = null;
              } else {
                _tmpBic = _cursor.getString(_cursorIndexOfBic);
              }
              final String _tmpBillingAgreementId;
              if (_cursor.isNull(_cursorIndexOfBillingAgreementId)) {
                _tmpBillingAgreementId = null;
              } else {
                _tmpBillingAgreementId = _cursor.getString(_cursorIndexOfBillingAgreementId);
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpHolder;
              if (_cursor.isNull(_cursorIndexOfHolder)) {
                _tmpHolder = null;
              } else {
                _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
              }
              final Date _tmpInsertDate;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfInsertDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfInsertDate);
              }
              _tmpInsertDate = __dateConverter.toDate(_tmp_2);
              final Date _tmpUpdateDate;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateDate);
              }
              _tmpUpdateDate = __dateConverter.toDate(_tmp_3);
              _item = new RegisteredPaymentMethod(_tmpUid,_tmpBlocked,_tmpCcType,_tmpDeletable,_tmpDigits,_tmpExpiryDate,_tmpPaymentMethod,_tmpIban,_tmpBic,_tmpBillingAgreementId,_tmpEmail,_tmpHolder,_tmpInsertDate,_tmpUpdateDate);
              _result.add(_item);
            }
          } catch (Exception e) {
            if (_sentry_result != null) {
              _sentry_result.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_result.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_sentry_result != null) {
            _sentry_result.finish();
          }
          // This query object serves a single run, so it is released on both the failure path and
          // the success path below.
          _statement.release();
          throw e;
        }
        _cursor.close();
        if (_sentry_result != null) {
          _sentry_result.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, continuation);
  }

  // Emits the id 0 row written by setDefaultPaymentMethod, or null while no such row exists, so
  // observers must handle null.
  @Override
  public LiveData<DefaultPaymentMethod> getDefaultPaymentMethod() {
    final String _sql = "SELECT * FROM payment_method_default WHERE id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"payment_method_default"},false,new Callable<DefaultPaymentMethod>() {
      @Override
      public DefaultPaymentMethod call() throws Exception {
        io.sentry.ISpan _sentry_result;
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        if (_sentry_tracingSpan != null) {
          _sentry_result = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao");
        } else {
          _sentry_result = null;
        }
        // Re-runs whenever payment_method_default is written, including by
        // setDefaultPaymentMethod.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final DefaultPaymentMethod _result;
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfPaymentDataUid = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDataUid");
            // Only the first row is read. With no row, for example before any
            // setDefaultPaymentMethod call, the result is null.
            if(_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpMethod;
              _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
              final String _tmpPaymentDataUid;
              _tmpPaymentDataUid = _cursor.getString(_cursorIndexOfPaymentDataUid);
              _result = new DefaultPaymentMethod(_tmpId,_tmpMethod,_tmpPaymentDataUid);
            } else {
              _result = null;
            }
          } catch (Exception e) {
            if (_sentry_result != null) {
              _sentry_result.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_result.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_sentry_result != null) {
            _sentry_result.finish();
          }
          throw e;
        }
        _cursor.close();
        if (_sentry_result != null) {
          _sentry_result.finish(SpanStatus.OK);
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the flag row at id 0, or null until setGooglePayIsDefaultPaymentMethod has written it.
  @Override
  public LiveData<GooglePayIsDefaultPaymentMethod> getGooglePayIsDefaultPaymentMethod() {
    final String _sql = "SELECT * FROM google_pay_is_default_payment_method WHERE id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"google_pay_is_default_payment_method"},false,new Callable<GooglePayIsDefaultPaymentMethod>() {
      @Override
      public GooglePayIsDefaultPaymentMethod call() throws Exception {
        io.sentry.ISpan _sentry_result;
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        if (_sentry_tracingSpan != null) {
          _sentry_result = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.PaymentProviderDao");
        } else {
          _sentry_result = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final GooglePayIsDefaultPaymentMethod _result;
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            // An absent row yields null rather than false, so callers must tell "never set" apart
            // from "set to false".
            if(_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final boolean _tmpValue;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfValue);
              // Stored as 1 or 0; any non-zero value reads as true.
              _tmpValue = _tmp != 0;
              _result = new GooglePayIsDefaultPaymentMethod(_tmpId,_tmpValue);
            } else {
              _result = null;
            }
          } catch (Exception e) {
            if (_sentry_result != null) {
              _sentry_result.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_result.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_sentry_result != null) {
            _sentry_result.finish();
          }
          throw e;
        }
        _cursor.close();
        if (_sentry_result != null) {
          _sentry_result.finish(SpanStatus.OK);
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list. The two converters used here are built directly as fields of this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
