/*
 * Room data-access implementation for the searchhistory table, mapping each row to a
 * SearchHistoryEntry made of a nullable long id and a query string. The insert method writes one
 * entry through an INSERT OR IGNORE adapter and returns its row id. The get method looks up one
 * entry by id, and getAll and liveGetAll read the whole table, either once or as LiveData that
 * re-queries after each change. The two list reads sort differently: getAll by query text and
 * liveGetAll by id. Each database body runs inside a Sentry child span of the current span when
 * one exists, marked OK or INTERNAL_ERROR and finished in a finally block.
 */
package de.zenririo.bvgta.qs.domain.store.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.zenririo.bvgta.qs.domain.store.models.SearchHistoryEntry;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  /**
   * Database that the insertion adapter, every query and the LiveData invalidation tracking run
   * against.
   */
  private final RoomDatabase __db;

  /**
   * Binds one SearchHistoryEntry to the two parameters of the insert query; only insert uses it.
   */
  private final EntityInsertionAdapter<SearchHistoryEntry> __insertionAdapterOfSearchHistoryEntry;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntry = new EntityInsertionAdapter<SearchHistoryEntry>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips a row that would break a uniqueness constraint without raising an error;
        // insertAndReturnId then returns -1 instead of a row id.
        return "INSERT OR IGNORE INTO `searchhistory` (`id`,`query`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SearchHistoryEntry value) {
        // A null id is bound as SQL NULL, so the database chooses the value; an id that is set is
        // written as given, and if it conflicts the row is ignored.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // The query has no null branch, unlike the id above.
        stmt.bindString(2, value.getQuery());
      }
    };
  }

  @Override
  public long insert(final SearchHistoryEntry entry) {
    final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
    final io.sentry.ISpan _sentry_tracingSpanChild;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpanChild = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.SearchHistoryDao");
    } else {
      _sentry_tracingSpanChild = null;
    }
    // Room check against running this blocking insert in a way that could deadlock with a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the inserted row, or -1 when OR IGNORE skipped it.
      long _result = __insertionAdapterOfSearchHistoryEntry.insertAndReturnId(entry);
      // Must run before endTransaction in finally, or the insert is rolled back even though
      // insertAndReturnId succeeded.
      __db.setTransactionSuccessful();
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
      __db.endTransaction();
      if (_sentry_tracingSpanChild != null) {
        _sentry_tracingSpanChild.finish();
      }
    }
  }

  @Override
  public SearchHistoryEntry get(final long id) {
    final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
    final io.sentry.ISpan _sentry_tracingSpanChild;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpanChild = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.SearchHistoryDao");
    } else {
      _sentry_tracingSpanChild = null;
    }
    final String _sql = "SELECT * FROM searchhistory WHERE id = ?";
    // One parameter; placeholder positions start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final SearchHistoryEntry _result;
      // Only the first row is read. When nothing matches, the method returns null instead of
      // throwing, for example get(42) on a table with no row 42.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        // The null check keeps a NULL id as null, so it is not read as 0 through getLong.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        _result = new SearchHistoryEntry(_tmpId,_tmpQuery);
      } else {
        _result = null;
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
      // Released in finally, after the cursor is closed, because this statement serves only this
      // one call.
      _statement.release();
    }
  }

  /**
   * Returns every row sorted by the query text. An empty table yields an empty list.
   */
  @Override
  public List<SearchHistoryEntry> getAll() {
    final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
    final io.sentry.ISpan _sentry_tracingSpanChild;
    if (_sentry_tracingSpan != null) {
      _sentry_tracingSpanChild = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.SearchHistoryDao");
    } else {
      _sentry_tracingSpanChild = null;
    }
    // Uses SQLite's default text ordering, so for example "Zoo" sorts before "alex" because
    // uppercase letters come first.
    final String _sql = "SELECT * FROM searchhistory ORDER BY `query` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      // The list is sized to the row count; an empty table gives an empty list.
      final List<SearchHistoryEntry> _result = new ArrayList<SearchHistoryEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryEntry _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        _item = new SearchHistoryEntry(_tmpId,_tmpQuery);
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
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SearchHistoryEntry>> liveGetAll() {
    // Sorted by id, not by query as in getAll: rows (1, "zoo") and (2, "alex") come out as zoo,
    // alex here, but as alex, zoo from getAll.
    final String _sql = "SELECT * FROM searchhistory ORDER BY id ASC";
    // The statement is captured by the callable and reused on every refresh, so it is released in
    // finalize rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable while the LiveData is observed and a write touches searchhistory,
    // so each successful insert leads to a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"searchhistory"}, false, new Callable<List<SearchHistoryEntry>>() {
      @Override
      public List<SearchHistoryEntry> call() throws Exception {
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        final io.sentry.ISpan _sentry_tracingSpanChild;
        if (_sentry_tracingSpan != null) {
          _sentry_tracingSpanChild = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.SearchHistoryDao");
        } else {
          _sentry_tracingSpanChild = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
          // The same mapping as getAll, including null ids, but in id order.
          final List<SearchHistoryEntry> _result = new ArrayList<SearchHistoryEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistoryEntry _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpQuery;
            _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            _item = new SearchHistoryEntry(_tmpId,_tmpQuery);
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

      // Returns the shared statement to Room's pool only once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because this table needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
