/*
 * Maps LocationStopResult objects to and from rows of location_stop_results for Room. The
 * constructor compiles one insertion adapter and two shared delete statements against the given
 * database. Location is stored as text through Converters, mots as text through MotTypeConverter,
 * and weight is the one column that may be NULL. insert and update suspend and run through Room's
 * coroutine helpers. clearAll, delete and getAll block the calling thread, and getAsLiveData runs
 * the same read as getAll again whenever the table changes.
 */
package de.zenririo.bvgta.qs.domain.store.daos;

import android.database.Cursor;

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

import de.zenririo.bvgta.qs.domain.store.models.stops.Converters;
import de.zenririo.bvgta.qs.domain.store.models.stops.MapLocation;
import de.zenririo.bvgta.qs.domain.store.models.stops.Mot;
import de.zenririo.bvgta.qs.domain.store.models.stops.MotTypeConverter;
import de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the location_stop_results table. Every method opens a child "db" span only when a
 * Sentry span is already active, marks it OK or INTERNAL_ERROR, and finishes it in finally.
 * Failures are recorded and then rethrown unchanged.
 */
@SuppressWarnings("unchecked")
public final class LocationStopResultsDao_Impl implements LocationStopResultsDao {
  /**
   * The database that every statement here is compiled against and whose transactions each write
   * opens and ends.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and binds each entity of a list in turn; only insert uses it.
   */
  private final EntityInsertionAdapter<LocationStopResult> __insertionAdapterOfLocationStopResult;

  /**
   * Turns a MapLocation into the text of the location column and back again, in bind and in both
   * reads.
   */
  private final Converters __converters = new Converters();

  /**
   * Writes mots as comma-joined constant names, e.g. [BUS, TRAM] as "BUS,TRAM". An empty list
   * becomes empty text and reads back as an empty list.
   */
  private final MotTypeConverter __motTypeConverter = new MotTypeConverter();

  /**
   * Shared compiled statements are acquired for one call and released afterwards, so repeated
   * calls reuse the same compiled SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds all prepared statements up front, so each later call only binds values and runs them.
   */
  public LocationStopResultsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationStopResult = new EntityInsertionAdapter<LocationStopResult>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE, as the DAO declares: a row with an existing id is overwritten.
        return "INSERT OR REPLACE INTO `location_stop_results` (`id`,`extId`,`name`,`location`,`weight`,`mots`) VALUES (?,?,?,?,?,?)";
      }

      // The bind positions 1 to 6 follow the column order of the INSERT above, so reordering one
      // side without the other writes values into the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, LocationStopResult value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getExtId());
        stmt.bindString(3, value.getName());
        final String _tmp;
        _tmp = __converters.fromMapLocation(value.getLocation());
        stmt.bindString(4, _tmp);
        // A null weight is bound as SQL NULL, because bindDouble takes a primitive and unboxing
        // null would throw a NullPointerException.
        if (value.getWeight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getWeight());
        }
        final String _tmp_1;
        // Turns the mots list into text as shown at the converter field; a stop with no mots
        // stores an empty string, not NULL.
        _tmp_1 = __motTypeConverter.toStringList(value.getMots());
        stmt.bindString(6, _tmp_1);
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_stop_results";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_stop_results WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the interface's default update body with this DAO as its receiver inside withTransaction.
   * Everything that body does on this DAO therefore commits together, or rolls back together if it
   * throws.
   */
  @Override
  public Object update(final List<LocationStopResult> stops,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> LocationStopResultsDao.DefaultImpls.update(LocationStopResultsDao_Impl.this, stops, __cont), $completion);
  }

  @Override
  public Object insert(final List<LocationStopResult> stops,
      Continuation<? super Unit> $completion) {
    // The true flag marks this as a transactional write. The caller suspends while the Callable
    // runs on a Room executor rather than on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The span is looked up on the thread that runs the Callable, so a child span appears only
        // if a span is active on that thread.
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        final io.sentry.ISpan _sentry_tracingSpanChild;
        if (_sentry_tracingSpan != null) {
          _sentry_tracingSpanChild = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.LocationStopResultsDao");
        } else {
          _sentry_tracingSpanChild = null;
        }
        // All rows of stops go in one transaction. With three stops where the second fails, none
        // of the three is kept, because success is never marked and endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocationStopResult.insert(stops);
          // This mark must come after the last insert. endTransaction commits only if it was set
          // and rolls back otherwise.
          __db.setTransactionSuccessful();
          if (_sentry_tracingSpanChild != null) {
            _sentry_tracingSpanChild.setStatus(io.sentry.SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_tracingSpanChild != null) {
            _sentry_tracingSpanChild.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            _sentry_tracingSpanChild.setThrowable(e);
          }
          throw e;
        } finally {
          // Runs on both the success and the failure path, so the transaction is always closed
          // before the span finishes.
          __db.endTransaction();
          if (_sentry_tracingSpanChild != null) {
            _sentry_tracingSpanChild.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Blocking call that removes every row. Observers of getAsLiveData then receive an empty list.
   */
  @Override
  public void clearAll() {
    final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
    final io.sentry.ISpan _sentry_tracingSpanChild;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpanChild = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.LocationStopResultsDao");
    } else {
      _sentry_tracingSpanChild = null;
    }
    // Room throws here if the caller's context carries a suspending transaction that this thread
    // is not part of.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_tracingSpanChild != null) {
        _sentry_tracingSpanChild.setStatus(io.sentry.SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_sentry_tracingSpanChild != null) {
        _sentry_tracingSpanChild.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
        _sentry_tracingSpanChild.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (_sentry_tracingSpanChild != null) {
        _sentry_tracingSpanChild.finish();
      }
    }
    __preparedStmtOfClearAll.release(_stmt);
  }

  /**
   * Removes the row whose id matches. An id with no row deletes nothing, and the call still
   * commits without error.
   */
  @Override
  public void delete(final String id) {
    final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
    final io.sentry.ISpan _sentry_tracingSpanChild;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpanChild = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.LocationStopResultsDao");
    } else {
      _sentry_tracingSpanChild = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Statement arguments are 1-based, so the single placeholder of the WHERE clause is index 1.
    _stmt.bindString(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_tracingSpanChild != null) {
        _sentry_tracingSpanChild.setStatus(io.sentry.SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_sentry_tracingSpanChild != null) {
        _sentry_tracingSpanChild.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
        _sentry_tracingSpanChild.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (_sentry_tracingSpanChild != null) {
        _sentry_tracingSpanChild.finish();
      }
    }
    __preparedStmtOfDelete.release(_stmt);
  }

  /**
   * The Callable does not run when this method is called. It runs once the LiveData has an active
   * observer, and again after each invalidation of the table.
   */
  @Override
  public LiveData<List<LocationStopResult>> getAsLiveData() {
    final String _sql = "SELECT * FROM location_stop_results";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Results are recomputed whenever location_stop_results is invalidated, so observers see inserts,
    // deletes and clears without polling.
    return __db.getInvalidationTracker().createLiveData(new String[]{"location_stop_results"}, false, new Callable<List<LocationStopResult>>() {
      @Override
      public List<LocationStopResult> call() throws Exception {
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        final io.sentry.ISpan _sentry_tracingSpanChild;
        if (_sentry_tracingSpan != null) {
          _sentry_tracingSpanChild = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.LocationStopResultsDao");
        } else {
          _sentry_tracingSpanChild = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once, before the loop. A missing column throws
          // IllegalArgumentException, which the catch records and rethrows.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExtId = CursorUtil.getColumnIndexOrThrow(_cursor, "extId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfMots = CursorUtil.getColumnIndexOrThrow(_cursor, "mots");
          // Sized to the row count, so an empty table yields an empty list rather than null.
          final List<LocationStopResult> _result = new ArrayList<LocationStopResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocationStopResult _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpExtId;
            _tmpExtId = _cursor.getString(_cursorIndexOfExtId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final MapLocation _tmpLocation;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __converters.toMapLocation(_tmp);
            final Double _tmpWeight;
            // A NULL weight must be checked with isNull, since getDouble would return 0.0 for it.
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
            }
            final List<Mot> _tmpMots;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMots);
            // Empty text gives an empty list. A name that is not a Mot constant makes valueOf
            // throw, which fails the whole read.
            _tmpMots = __motTypeConverter.fromStringList(_tmp_1);
            _item = new LocationStopResult(_tmpId,_tmpExtId,_tmpName,_tmpLocation,_tmpWeight,_tmpMots);
            _result.add(_item);
          }
          if (_sentry_tracingSpanChild != null) {
            _sentry_tracingSpanChild.setStatus(io.sentry.SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_sentry_tracingSpanChild != null) {
            _sentry_tracingSpanChild.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            _sentry_tracingSpanChild.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_sentry_tracingSpanChild != null) {
            _sentry_tracingSpanChild.finish();
          }
        }
      }

      // The query re-runs on every invalidation, so its statement is kept and released only when
      // this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking one-time snapshot of the table, with rows in the order SQLite returns them, since the
   * query has no ORDER BY.
   */
  @Override
  public List<LocationStopResult> getAll() {
    final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
    final io.sentry.ISpan _sentry_tracingSpanChild;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpanChild = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.LocationStopResultsDao");
    } else {
      _sentry_tracingSpanChild = null;
    }
    final String _sql = "SELECT * FROM location_stop_results";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExtId = CursorUtil.getColumnIndexOrThrow(_cursor, "extId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfMots = CursorUtil.getColumnIndexOrThrow(_cursor, "mots");
      final List<LocationStopResult> _result = new ArrayList<LocationStopResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocationStopResult _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpExtId;
        _tmpExtId = _cursor.getString(_cursorIndexOfExtId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final MapLocation _tmpLocation;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLocation);
        _tmpLocation = __converters.toMapLocation(_tmp);
        final Double _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
        }
        final List<Mot> _tmpMots;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMots);
        _tmpMots = __motTypeConverter.fromStringList(_tmp_1);
        _item = new LocationStopResult(_tmpId,_tmpExtId,_tmpName,_tmpLocation,_tmpWeight,_tmpMots);
        _result.add(_item);
      }
      if (_sentry_tracingSpanChild != null) {
        _sentry_tracingSpanChild.setStatus(io.sentry.SpanStatus.OK);
      }
      return _result;
    } catch (Exception e) {
      if (_sentry_tracingSpanChild != null) {
        _sentry_tracingSpanChild.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
        _sentry_tracingSpanChild.setThrowable(e);
      }
      throw e;
    } finally {
      _cursor.close();
      if (_sentry_tracingSpanChild != null) {
        _sentry_tracingSpanChild.finish();
      }
      // Runs after the cursor is closed, on both the success and the failure path, so this
      // one-time query never keeps its statement.
      _statement.release();
    }
  }

  /**
   * Returns no classes, since this DAO creates both of its converters itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
