/*
 * Implements UserProfileDao over the users table of a RoomDatabase. Three suspending writes each
 * run through CoroutinesRoom.execute inside their own transaction. get returns a LiveData that
 * re-runs a query for the first row with isActive = 1 whenever the users table changes. The
 * constructor builds the insert adapter and two reusable UPDATE statements once, and each write
 * borrows one of them per call. Every database callback opens a Sentry child span under the
 * current span if there is one, marks it OK or INTERNAL_ERROR with the exception, and finishes it.
 */
package de.zenririo.bvgta.qs.domain.store.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.zenririo.bvgta.qs.domain.store.models.UserProfile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserProfileDao_Impl implements UserProfileDao {
  // Every statement, transaction and invalidation-tracker call below goes through this database,
  // which all four operations share.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert; it binds a UserProfile to the five
  // placeholders in column order.
  private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

  // Reusable statement: acquire hands out a compiled statement and release returns it, so one
  // instance serves repeated calls.
  private final SharedSQLiteStatement __preparedStmtOfDeactivateAllProfiles;

  private final SharedSQLiteStatement __preparedStmtOfActivateProfile;

  public UserProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any row that conflicts on a primary or unique key and writes the new
        // one, so inserting an existing profile overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `users` (`id`,`email`,`firstName`,`lastName`,`isActive`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserProfile entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getEmail());
        statement.bindString(3, entity.getFirstName());
        statement.bindString(4, entity.getLastName());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; get
        // reads any non-zero value back as true.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__preparedStmtOfDeactivateAllProfiles = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // No WHERE clause, so the flag is cleared on every row; for example, two active rows both
        // become 0.
        final String _query = "UPDATE users SET isActive = 0";
        return _query;
      }
    };
    this.__preparedStmtOfActivateProfile = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Sets only the row with the given id and leaves other rows' flags unchanged, so keeping a
        // single active profile means running deactivateAllProfiles first, each call in its own
        // transaction. An unknown id updates nothing and does not fail.
        final String _query = "UPDATE users SET isActive = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final UserProfile user, final Continuation<? super Long> $completion) {
    // The true flag runs the Callable in a transaction context, and its Long row id reaches the
    // coroutine through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = io.sentry.Sentry.getSpan();
        io.sentry.ISpan _sentry_tracingChildSpan =
                null;
        // Tracing is optional: with no active span the child stays null, and every later span call
        // is skipped.
        if ( _sentry_tracingSpan != null) {
          _sentry_tracingChildSpan = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.UserProfileDao");
        }
        __db.beginTransaction();
        try {
          // Yields the SQLite rowid of the written row.
          final Long _result = __insertionAdapterOfUserProfile.insertAndReturnId(user);
          // Must come before endTransaction in the finally block, or the insert is rolled back.
          __db.setTransactionSuccessful();
          if ( _sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          return _result;
        } catch (java.lang.Exception e) {
          if ( _sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(e);
          }
          // Rethrown after tagging the span so the coroutine sees the original exception; finally
          // still ends the transaction, which rolls back because it was never marked successful.
          throw e;
        } finally {
          __db.endTransaction();
          if ( _sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object deactivateAllProfiles(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = io.sentry.Sentry.getSpan();
        io.sentry.ISpan _sentry_tracingChildSpan =
                null;
        if ( _sentry_tracingSpan != null) {
          _sentry_tracingChildSpan = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.UserProfileDao");
        }
        // Acquired before the transaction begins and handed back to the shared statement after the
        // transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeactivateAllProfiles.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          // The affected-row count is discarded; the method yields Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if ( _sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (java.lang.Exception e) {
          if ( _sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if ( _sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.finish();
          }
        }
        __preparedStmtOfDeactivateAllProfiles.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  @Override
  public Object activateProfile(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = io.sentry.Sentry.getSpan();
        io.sentry.ISpan _sentry_tracingChildSpan =
                null;
        if ( _sentry_tracingSpan != null) {
          _sentry_tracingChildSpan = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.UserProfileDao");
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfActivateProfile.acquire();
        int _argIndex = 1;
        // The id goes to the single placeholder at index 1.
        _stmt.bindString(_argIndex, id);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if ( _sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (java.lang.Exception e) {
          if ( _sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if ( _sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.finish();
          }
        }
        __preparedStmtOfActivateProfile.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  @Override
  public LiveData<UserProfile> get() {
    // LIMIT 1 yields at most one row; if several rows are active, SQLite picks which one, since
    // there is no ORDER BY.
    final String _sql = "SELECT * FROM users WHERE isActive = 1 LIMIT 1";
    // No bind arguments. The query is held for the LiveData's lifetime and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the users table and re-runs the Callable on each invalidation of it; the false flag
    // means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"users"}, false, new Callable<UserProfile>() {
      @Override
      @Nullable
      public UserProfile call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = io.sentry.Sentry.getSpan();
        io.sentry.ISpan _sentry_tracingChildSpan =
                null;
        if ( _sentry_tracingSpan != null) {
          _sentry_tracingChildSpan = _sentry_tracingSpan.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.UserProfileDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final UserProfile _result;
        try {
          try {
            // Column positions are looked up by name, so SELECT * still maps correctly if the
            // column order changes; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            // With no active row the result is null, and the LiveData emits null.
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              final boolean _tmpIsActive;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpIsActive = _tmp != 0;
              _result = new UserProfile(_tmpId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpIsActive);
            } else {
              _result = null;
            }
          } catch (java.lang.Exception e) {
            if ( _sentry_tracingChildSpan != null) {
              _sentry_tracingChildSpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
              _sentry_tracingChildSpan.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if ( _sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.finish();
          }
          throw e;
        }
        _cursor.close();
        if ( _sentry_tracingChildSpan != null) {
          // On success the cursor is closed and the span is finished with OK before the profile is
          // returned.
          _sentry_tracingChildSpan.finish(io.sentry.SpanStatus.OK);
        }
        return _result;
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool only when the Callable is collected, because the
        // LiveData may run it many times.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty list: none of the mapped fields needs a type converter.
    return Collections.emptyList();
  }
}
