/*
 * Empties the app's Room tables on request, one table per method, and runs the interface's own
 * default bodies for the two wipe operations. The constructor builds one reusable DELETE statement
 * per table, all tied to the same database. Every clear method is a suspending call that hands a
 * Callable to CoroutinesRoom.execute; the Callable acquires its statement, runs it inside its own
 * transaction and then releases it. Each clear call also records a child span under the current
 * Sentry span when one exists, marking it OK or INTERNAL_ERROR. wipeUserData wraps its default
 * body in one outer transaction, while wipeCompleteAppData calls its default body directly.
 */
package de.zenririo.bvgta.qs.domain.store.daos;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds no mutable state beyond the database and the prepared statements, so one instance serves
 * every caller. SharedSQLiteStatement decides on each acquire whether its cached compiled
 * statement can be handed out or a fresh one must be compiled.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomBaseDao_Impl implements RoomBaseDao {
  // The database that every statement is compiled against and every transaction is opened on. The
  // same instance is passed to each SharedSQLiteStatement, so the statements and the transactions
  // in the clear methods all refer to one database.
  private final RoomDatabase __db;

  // Reusable DELETE for one table. The fields below follow the same pattern, one per clear method,
  // and each must be acquired and released through the same field in its method; releasing into a
  // different field would return a statement to the wrong cache.
  private final SharedSQLiteStatement __preparedStmtOfClearBoughtMultiTripTicket;

  private final SharedSQLiteStatement __preparedStmtOfClearBoughtTicket;

  private final SharedSQLiteStatement __preparedStmtOfClearHistoryTicket;

  private final SharedSQLiteStatement __preparedStmtOfClearCustomerAddress;

  private final SharedSQLiteStatement __preparedStmtOfClearCustomerData;

  private final SharedSQLiteStatement __preparedStmtOfClearInvoiceInfoList;

  private final SharedSQLiteStatement __preparedStmtOfClearLocationStopResults;

  private final SharedSQLiteStatement __preparedStmtOfClearMultiTicketDetailInfo;

  private final SharedSQLiteStatement __preparedStmtOfClearOrderInfoList;

  private final SharedSQLiteStatement __preparedStmtOfClearPaymentMethodConfigOption;

  private final SharedSQLiteStatement __preparedStmtOfClearPaymentMethodDefault;

  private final SharedSQLiteStatement __preparedStmtOfClearPaymentMethodRegistered;

  private final SharedSQLiteStatement __preparedStmtOfClearQueryStopResults;

  private final SharedSQLiteStatement __preparedStmtOfClearSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfClearSelectedTicketProduct;

  private final SharedSQLiteStatement __preparedStmtOfClearTicketAuthorizationInfo;

  private final SharedSQLiteStatement __preparedStmtOfClearTicketCart;

  private final SharedSQLiteStatement __preparedStmtOfClearTicketCartItem;

  private final SharedSQLiteStatement __preparedStmtOfClearTicketCategoryProducts;

  private final SharedSQLiteStatement __preparedStmtOfClearTicketProductCategories;

  private final SharedSQLiteStatement __preparedStmtOfClearTicketProducts;

  private final SharedSQLiteStatement __preparedStmtOfClearUsers;

  // Only records the database and defines the SQL text of each statement. SharedSQLiteStatement
  // calls createQuery when it first compiles a statement, so building this object opens no
  // transaction and runs no SQL.
  public RoomBaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfClearBoughtMultiTripTicket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A DELETE with no WHERE clause removes every row but keeps the table and its schema. On
        // an empty table it deletes zero rows and still succeeds.
        final String _query = "DELETE FROM bought_multi_trip_ticket";
        return _query;
      }
    };
    this.__preparedStmtOfClearBoughtTicket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bought_ticket";
        return _query;
      }
    };
    this.__preparedStmtOfClearHistoryTicket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history_ticket";
        return _query;
      }
    };
    this.__preparedStmtOfClearCustomerAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customer_address";
        return _query;
      }
    };
    this.__preparedStmtOfClearCustomerData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customer_data";
        return _query;
      }
    };
    this.__preparedStmtOfClearInvoiceInfoList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM invoice_info_list";
        return _query;
      }
    };
    this.__preparedStmtOfClearLocationStopResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_stop_results";
        return _query;
      }
    };
    this.__preparedStmtOfClearMultiTicketDetailInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM multi_ticket_detail_info";
        return _query;
      }
    };
    this.__preparedStmtOfClearOrderInfoList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM order_info_list";
        return _query;
      }
    };
    this.__preparedStmtOfClearPaymentMethodConfigOption = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method_config_option";
        return _query;
      }
    };
    this.__preparedStmtOfClearPaymentMethodDefault = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method_default";
        return _query;
      }
    };
    this.__preparedStmtOfClearPaymentMethodRegistered = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method_registered";
        return _query;
      }
    };
    this.__preparedStmtOfClearQueryStopResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM query_stop_results";
        return _query;
      }
    };
    this.__preparedStmtOfClearSearchHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the other table names, this one is written without underscores. The string must
        // match the table name declared for that entity exactly, otherwise compiling the statement
        // fails on its first use.
        final String _query = "DELETE FROM searchhistory";
        return _query;
      }
    };
    this.__preparedStmtOfClearSelectedTicketProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM selected_ticket_product";
        return _query;
      }
    };
    this.__preparedStmtOfClearTicketAuthorizationInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_authorization_info";
        return _query;
      }
    };
    this.__preparedStmtOfClearTicketCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_cart";
        return _query;
      }
    };
    this.__preparedStmtOfClearTicketCartItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_cart_item";
        return _query;
      }
    };
    this.__preparedStmtOfClearTicketCategoryProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_category_products";
        return _query;
      }
    };
    this.__preparedStmtOfClearTicketProductCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_product_categories";
        return _query;
      }
    };
    this.__preparedStmtOfClearTicketProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_products";
        return _query;
      }
    };
    this.__preparedStmtOfClearUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like every statement here, this is constant SQL with no bound arguments, so nothing
        // needs to be bound between acquire and execution.
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  // Runs the interface's default wipeUserData body inside RoomDatabaseKt.withTransaction, so the
  // whole body executes as one transaction. Clear calls made from that body open nested
  // transactions that join the outer one: their deletions commit together when the body returns
  // normally and roll back together if it throws.
  @Override
  public Object wipeUserData(final Continuation<? super Unit> $completion) {
    // The lambda receives the continuation that withTransaction supplies and passes this DAO as
    // the first argument, because a Kotlin interface default body is reached through DefaultImpls
    // with the instance as its receiver parameter.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RoomBaseDao.DefaultImpls.wipeUserData(RoomBaseDao_Impl.this, __cont), $completion);
  }

  // Suspends until every row of bought_multi_trip_ticket is deleted, then returns Unit. The
  // declared type is Object because a suspending function may instead return the
  // coroutine-suspended marker to its caller.
  @Override
  public Object clearBoughtMultiTripTicket(final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the Callable on Room's transaction dispatcher
    // rather than the caller's thread. If the database is already in a transaction on the current
    // thread, the Callable is called directly so that it joins that transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Sentry.getSpan returns the span active in the current scope, or null when there is none.
        // Only a non-null result leads to a child span, which is why every later use of
        // _sentrySpan is null-checked.
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          // The child span uses operation db and the DAO interface name as its description. All 22
          // clear methods therefore appear under the same label and are told apart only by their
          // timing and their position in the parent trace.
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        // Acquired before the transaction starts. An exception thrown while compiling the SQL
        // therefore propagates before any transaction begins or any span status is set.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearBoughtMultiTripTicket.acquire();
        // beginTransaction nests when a transaction is already open on this connection. Inside
        // wipeUserData, this delete becomes part of the outer transaction instead of committing on
        // its own.
        __db.beginTransaction();
        final Unit _result;
        try {
          // The count of deleted rows returned here is discarded. Callers only learn whether the
          // call completed or threw.
          _stmt.executeUpdateDelete();
          // Reached only after the delete returns. If executeUpdateDelete throws, this line is
          // skipped and endTransaction rolls the delete back.
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          // Assigned inside the try so the final local is definitely set whenever control reaches
          // the return below. The catch path rethrows and never reads it.
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          // Rethrows the original exception after it has been recorded on the span, so
          // CoroutinesRoom resumes the caller's coroutine with that same exception.
          throw _e;
        } finally {
          // Runs on both paths. It commits when setTransactionSuccessful was reached and rolls
          // back otherwise, and only then is the span finished, so the span's duration covers the
          // delete and the commit or rollback.
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        // Returns the statement to its SharedSQLiteStatement so the next
        // clearBoughtMultiTripTicket call can reuse the compiled SQL instead of compiling it
        // again.
        __preparedStmtOfClearBoughtMultiTripTicket.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Follows the same steps as clearBoughtMultiTripTicket, but against bought_ticket. Each clear
  // method commits on its own. Calling clearBoughtMultiTripTicket and then clearBoughtTicket
  // outside an outer transaction can leave the first table empty while the second keeps its rows
  // if the second call throws.
  @Override
  public Object clearBoughtTicket(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearBoughtTicket.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearBoughtTicket.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties history_ticket in its own transaction. Called on a table that is already empty, it
  // deletes zero rows, still marks the span OK and returns Unit.
  @Override
  public Object clearHistoryTicket(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistoryTicket.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearHistoryTicket.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties customer_address. When no Sentry span is active, every span step below is skipped and
  // only the statement and transaction steps run.
  @Override
  public Object clearCustomerAddress(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCustomerAddress.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearCustomerAddress.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties customer_data. If the calling coroutine is cancelled while waiting for the transaction
  // dispatcher, the Callable may never run. Once call has started, the blocking delete runs to its
  // end.
  @Override
  public Object clearCustomerData(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCustomerData.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearCustomerData.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties invoice_info_list in full. No statement in this DAO takes arguments, so there is no
  // way through it to delete only a subset of rows.
  @Override
  public Object clearInvoiceInfoList(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearInvoiceInfoList.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearInvoiceInfoList.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties location_stop_results. The span is marked OK right after the delete returns but before
  // the commit in endTransaction, so its status reflects the delete itself.
  @Override
  public Object clearLocationStopResults(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLocationStopResults.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearLocationStopResults.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties multi_ticket_detail_info. A failed delete is attached to the span with setThrowable
  // and then rethrown, so the same exception reaches both the trace and the caller.
  @Override
  public Object clearMultiTicketDetailInfo(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearMultiTicketDetailInfo.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearMultiTicketDetailInfo.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties order_info_list, using the same acquire, transaction, span and release order as the
  // other clear methods.
  @Override
  public Object clearOrderInfoList(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearOrderInfoList.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearOrderInfoList.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties payment_method_config_option only. payment_method_default and
  // payment_method_registered have their own methods and statements and are left untouched.
  @Override
  public Object clearPaymentMethodConfigOption(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPaymentMethodConfigOption.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearPaymentMethodConfigOption.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties payment_method_default in a transaction of its own. To clear several payment tables so
  // that they all commit or roll back together, these methods must be called from inside one outer
  // Room transaction, such as the one wipeUserData opens.
  @Override
  public Object clearPaymentMethodDefault(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPaymentMethodDefault.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          // Once a transaction is marked successful, endTransaction commits it even if something
          // fails before endTransaction is reached. For that reason, only span bookkeeping and the
          // result assignment come between this call and the finally block.
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearPaymentMethodDefault.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties payment_method_registered. If a table uses AUTOINCREMENT, a DELETE like this leaves
  // its sequence counter in place, so new rows keep numbering after the removed ones.
  @Override
  public Object clearPaymentMethodRegistered(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPaymentMethodRegistered.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearPaymentMethodRegistered.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties query_stop_results. The write goes through Room's database, so Room's invalidation
  // tracker can see the table change after the transaction ends and notify observers of this
  // table.
  @Override
  public Object clearQueryStopResults(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearQueryStopResults.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearQueryStopResults.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties the table named searchhistory in its statement, using the same acquire, transaction,
  // span and release order as the other clear methods.
  @Override
  public Object clearSearchHistory(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSearchHistory.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearSearchHistory.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties selected_ticket_product. The Unit result carries no data, so a caller that needs to
  // know whether any rows existed must query before calling this.
  @Override
  public Object clearSelectedTicketProduct(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSelectedTicketProduct.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearSelectedTicketProduct.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties ticket_authorization_info. The try, catch and finally blocks must keep their order:
  // setTransactionSuccessful has to follow the delete, and endTransaction has to run on every path
  // so the database is freed for other transactions.
  @Override
  public Object clearTicketAuthorizationInfo(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTicketAuthorizationInfo.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearTicketAuthorizationInfo.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties ticket_cart only. ticket_cart_item is cleared solely by clearTicketCartItem, so
  // clearing the cart alone keeps any item rows.
  @Override
  public Object clearTicketCart(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTicketCart.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearTicketCart.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties ticket_cart_item in its own transaction. Clearing both cart tables takes both calls;
  // made inside one outer transaction, the two deletions commit or roll back together.
  @Override
  public Object clearTicketCartItem(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTicketCartItem.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearTicketCartItem.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties ticket_category_products, a table separate from ticket_product_categories and
  // ticket_products. Each of the three has its own statement field and its own method.
  @Override
  public Object clearTicketCategoryProducts(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTicketCategoryProducts.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearTicketCategoryProducts.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties ticket_product_categories. The caller receives the exception exactly as
  // executeUpdateDelete raised it, since the catch block neither wraps nor converts it.
  @Override
  public Object clearTicketProductCategories(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTicketProductCategories.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearTicketProductCategories.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties ticket_products. Each call builds a new anonymous Callable, but the compiled statement
  // is reused across calls through the shared field.
  @Override
  public Object clearTicketProducts(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTicketProducts.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearTicketProducts.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Empties users, the last of the clear methods. Like the others, it returns only after the
  // transaction has ended and the span, if any, has finished.
  @Override
  public Object clearUsers(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _exceptionSpan = Sentry.getSpan();
        final ISpan _sentrySpan;
        if (_exceptionSpan != null) {
          _sentrySpan = _exceptionSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.RoomBaseDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUsers.acquire();
        // beginTransaction and the endTransaction in the finally block both run inside this one
        // call, on a single thread. Android requires that the thread which begins a transaction is
        // also the one that ends it.
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfClearUsers.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Calls the interface's default wipeCompleteAppData body with this DAO as receiver. Unlike
  // wipeUserData, no transaction is added here, so whether its steps commit together depends on
  // that body alone.
  @Override
  public Object wipeCompleteAppData(final Continuation<? super Unit> $completion) {
    return RoomBaseDao.DefaultImpls.wipeCompleteAppData(RoomBaseDao_Impl.this, $completion);
  }

  // Lists the type converter classes this DAO requires. The empty list tells Room that none need
  // to be supplied for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
