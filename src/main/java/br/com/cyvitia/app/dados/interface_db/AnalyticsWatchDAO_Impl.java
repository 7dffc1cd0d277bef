/*
 * Stores and reads per-session watch analytics rows in one SQLite table through Room. Three write
 * adapters are built once in the constructor, each pairing a SQL string with a binder that copies
 * entity fields into numbered placeholders. Each write method wraps one adapter call in a
 * begin/mark-successful/end transaction, so a thrown exception rolls the work back. The two
 * readers acquire a pooled query, map each cursor row into an AnalyticsWatchDB by column name, and
 * always close the cursor and release the query. Booleans are stored as 1 or 0, and nullable
 * Booleans and Strings as SQL NULL when absent.
 */
package br.com.cyvitia.app.dados.interface_db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.cyvitia.app.dados.models.AnalyticsWatchDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over `analytics_watch`, keyed by `idWatch`. Every statement names its columns in
 * one fixed order, and each bind and read below uses that order, so adding or moving a column
 * means changing the SQL, both bind methods and both readers together.
 */
public final class AnalyticsWatchDAO_Impl implements AnalyticsWatchDAO {
  /**
   * Database handle shared by every adapter and query here; each write method opens its
   * transaction on it, and both readers query through it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and its binder; insert() is its only user.
   */
  private final EntityInsertionAdapter<AnalyticsWatchDB> __insertionAdapterOfAnalyticsWatchDB;

  /**
   * Binds only the key column, so deleting needs nothing from the entity but its idWatch.
   */
  private final EntityDeletionOrUpdateAdapter<AnalyticsWatchDB> __deletionAdapterOfAnalyticsWatchDB;

  /**
   * Binds all twenty columns plus the key again for the WHERE clause, which makes twenty-one
   * placeholders in total.
   */
  private final EntityDeletionOrUpdateAdapter<AnalyticsWatchDB> __updateAdapterOfAnalyticsWatchDB;

  /**
   * Only builds the three adapters; no SQL runs until one of the DAO methods is called.
   */
  public AnalyticsWatchDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticsWatchDB = new EntityInsertionAdapter<AnalyticsWatchDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE turns insert into an upsert: a row that clashes on a unique column such as
        // the key is removed and the new row takes its place, so inserting the same idWatch twice
        // leaves one row holding the second set of values. The twenty placeholders map to bind
        // positions 1 to 20 in the listed column order.
        return "INSERT OR REPLACE INTO `analytics_watch` (`idWatch`,`isSumulcast`,`watchTime`,`adWatchTime`,`stoppedAt`,`duration`,`player`,`bounceDuringAdBreak`,`bounceAfterAdBreak`,`channelId`,`title`,`userType`,`os`,`deviceType`,`resolution`,`platform`,`browser`,`gender`,`city`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final AnalyticsWatchDB entity) {
        // A null id is bound as SQL NULL rather than rejected here; what the table then does with
        // a NULL key depends on its schema.
        if (entity.getIdWatch() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdWatch());
        }
        // The primitive flag is stored as an integer, so true is written as 1 and false as 0; the
        // readers turn any nonzero value back into true.
        final int _tmp = entity.isSumulcast() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // These four numeric fields go through bindLong with no null check, while the readers
        // rebuild them with getInt.
        statement.bindLong(3, entity.getWatchTime());
        statement.bindLong(4, entity.getAdWatchTime());
        statement.bindLong(5, entity.getStoppedAt());
        statement.bindLong(6, entity.getDuration());
        if (entity.getPlayer() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPlayer());
        }
        // Three-state mapping for a nullable Boolean: null stays null and is bound as SQL NULL,
        // true becomes 1, false becomes 0. The Integer step keeps null apart from false, so the
        // reader can give back exactly the value that was stored.
        final Integer _tmp_1;
        if (entity.getBounceDuringAdBreak() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getBounceDuringAdBreak() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getBounceAfterAdBreak() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getBounceAfterAdBreak() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        // channelId is bound with no null check, unlike the text columns around it.
        statement.bindLong(10, entity.getChannelId());
        // Positions 11 to 20 are all nullable text columns handled the same way: NULL when the
        // getter returns null, otherwise the string. Moving one of them shifts every later
        // position.
        if (entity.getTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTitle());
        }
        if (entity.getUserType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUserType());
        }
        if (entity.getOs() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getOs());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDeviceType());
        }
        if (entity.getResolution() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getResolution());
        }
        if (entity.getPlatform() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPlatform());
        }
        if (entity.getBrowser() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBrowser());
        }
        if (entity.getGender() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getGender());
        }
        if (entity.getCity() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getState());
        }
      }
    };
    // Delete adapter: removes the row whose key matches the entity; every other field of the
    // entity is ignored.
    this.__deletionAdapterOfAnalyticsWatchDB = new EntityDeletionOrUpdateAdapter<AnalyticsWatchDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // If no row has the bound id, nothing is deleted and no error is raised.
        return "DELETE FROM `analytics_watch` WHERE `idWatch` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final AnalyticsWatchDB entity) {
        // A null id binds NULL, and in SQL `idWatch = NULL` is never true, so an entity with no id
        // deletes nothing.
        if (entity.getIdWatch() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdWatch());
        }
      }
    };
    // Update adapter: overwrites every column of the row found by the entity's idWatch.
    this.__updateAdapterOfAnalyticsWatchDB = new EntityDeletionOrUpdateAdapter<AnalyticsWatchDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which stops this statement; update() then
        // skips marking success, so every item in that call is rolled back.
        return "UPDATE OR ABORT `analytics_watch` SET `idWatch` = ?,`isSumulcast` = ?,`watchTime` = ?,`adWatchTime` = ?,`stoppedAt` = ?,`duration` = ?,`player` = ?,`bounceDuringAdBreak` = ?,`bounceAfterAdBreak` = ?,`channelId` = ?,`title` = ?,`userType` = ?,`os` = ?,`deviceType` = ?,`resolution` = ?,`platform` = ?,`browser` = ?,`gender` = ?,`city` = ?,`state` = ? WHERE `idWatch` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final AnalyticsWatchDB entity) {
        // Positions 1 to 20 mirror the insert binder exactly, so both must change together.
        if (entity.getIdWatch() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdWatch());
        }
        final int _tmp = entity.isSumulcast() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getWatchTime());
        statement.bindLong(4, entity.getAdWatchTime());
        statement.bindLong(5, entity.getStoppedAt());
        statement.bindLong(6, entity.getDuration());
        if (entity.getPlayer() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPlayer());
        }
        final Integer _tmp_1;
        if (entity.getBounceDuringAdBreak() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getBounceDuringAdBreak() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getBounceAfterAdBreak() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getBounceAfterAdBreak() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        statement.bindLong(10, entity.getChannelId());
        if (entity.getTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTitle());
        }
        if (entity.getUserType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUserType());
        }
        if (entity.getOs() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getOs());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDeviceType());
        }
        if (entity.getResolution() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getResolution());
        }
        if (entity.getPlatform() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPlatform());
        }
        if (entity.getBrowser() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBrowser());
        }
        if (entity.getGender() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getGender());
        }
        if (entity.getCity() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getState());
        }
        // Position 21 feeds the WHERE clause with the same id as position 1. The row is therefore
        // found by its current key and keeps that key; if no row has this id, the update changes
        // nothing and does not fail.
        if (entity.getIdWatch() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getIdWatch());
        }
      }
    };
  }

  @Override
  public void insert(final AnalyticsWatchDB analyticsWatchItem) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // instead of going on.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // a failed insert leaves the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnalyticsWatchDB.insert(analyticsWatchItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AnalyticsWatchDB analyticsWatchItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() reports how many rows it deleted, but that count is dropped and the method
      // returns nothing.
      __deletionAdapterOfAnalyticsWatchDB.handle(analyticsWatchItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AnalyticsWatchDB... analyticsWatchItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update statement once per element inside this single transaction. An empty array
      // changes nothing and still commits, and an exception on any element rolls back the elements
      // updated before it.
      __updateAdapterOfAnalyticsWatchDB.handleMultiple(analyticsWatchItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String insertOrUpdate(final AnalyticsWatchDB analyticsWatchItem) {
    // Opens a transaction around the interface's default logic, so the reads and writes it makes
    // back through this object are committed or rolled back as one unit.
    __db.beginTransaction();
    try {
      // DefaultImpls holds the body of a Kotlin interface default method. Passing this object
      // makes that body's calls reach the methods of this class, and the String it returns is
      // passed on unchanged.
      String _result = AnalyticsWatchDAO.DefaultImpls.insertOrUpdate(AnalyticsWatchDAO_Impl.this, analyticsWatchItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AnalyticsWatchDB> getAll() {
    // No WHERE clause and no ORDER BY, so every row comes back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM analytics_watch";
    // Acquires a pooled query object with zero arguments; the finally block below hands it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor to be used as is rather than copied into memory, and null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * column order
      // does not matter; a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfIdWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idWatch");
      final int _cursorIndexOfIsSumulcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isSumulcast");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfAdWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "adWatchTime");
      final int _cursorIndexOfStoppedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedAt");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "player");
      final int _cursorIndexOfBounceDuringAdBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "bounceDuringAdBreak");
      final int _cursorIndexOfBounceAfterAdBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "bounceAfterAdBreak");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "browser");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // Sized from the row count up front; an empty table yields an empty list, never null.
      final List<AnalyticsWatchDB> _result = new ArrayList<AnalyticsWatchDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalyticsWatchDB _item;
        final String _tmpIdWatch;
        // isNull is checked first so a NULL key comes back as null rather than as a string.
        if (_cursor.isNull(_cursorIndexOfIdWatch)) {
          _tmpIdWatch = null;
        } else {
          _tmpIdWatch = _cursor.getString(_cursorIndexOfIdWatch);
        }
        final boolean _tmpIsSumulcast;
        final int _tmp;
        // Any nonzero integer reads as true, so a stored 1 or 2 both give true and only 0 gives
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfIsSumulcast);
        _tmpIsSumulcast = _tmp != 0;
        final int _tmpWatchTime;
        // The numeric columns are read as ints, matching the int parameters of the
        // AnalyticsWatchDB constructor.
        _tmpWatchTime = _cursor.getInt(_cursorIndexOfWatchTime);
        final int _tmpAdWatchTime;
        _tmpAdWatchTime = _cursor.getInt(_cursorIndexOfAdWatchTime);
        final int _tmpStoppedAt;
        _tmpStoppedAt = _cursor.getInt(_cursorIndexOfStoppedAt);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpPlayer;
        if (_cursor.isNull(_cursorIndexOfPlayer)) {
          _tmpPlayer = null;
        } else {
          _tmpPlayer = _cursor.getString(_cursorIndexOfPlayer);
        }
        final Boolean _tmpBounceDuringAdBreak;
        final Integer _tmp_1;
        // Reverses the three-state write mapping: NULL gives a null Boolean, 0 gives false, and
        // any other integer gives true. A missing value is thus not mistaken for false.
        if (_cursor.isNull(_cursorIndexOfBounceDuringAdBreak)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBounceDuringAdBreak);
        }
        if (_tmp_1 == null) {
          _tmpBounceDuringAdBreak = null;
        } else {
          _tmpBounceDuringAdBreak = _tmp_1 != 0;
        }
        final Boolean _tmpBounceAfterAdBreak;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBounceAfterAdBreak)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfBounceAfterAdBreak);
        }
        if (_tmp_2 == null) {
          _tmpBounceAfterAdBreak = null;
        } else {
          _tmpBounceAfterAdBreak = _tmp_2 != 0;
        }
        final int _tmpChannelId;
        // Read with no isNull check, in line with the unconditional bind on write.
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final String _tmpTitle;
        // Each nullable text column is read the same way: an isNull check first, then getString,
        // so SQL NULL becomes Java null.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        }
        final String _tmpOs;
        if (_cursor.isNull(_cursorIndexOfOs)) {
          _tmpOs = null;
        } else {
          _tmpOs = _cursor.getString(_cursorIndexOfOs);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        final String _tmpBrowser;
        if (_cursor.isNull(_cursorIndexOfBrowser)) {
          _tmpBrowser = null;
        } else {
          _tmpBrowser = _cursor.getString(_cursorIndexOfBrowser);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        // Constructor arguments follow the table's column order; swapping two same-typed
        // arguments, such as two ints or two Strings, would compile and quietly store the values
        // in the wrong fields.
        _item = new AnalyticsWatchDB(_tmpIdWatch,_tmpIsSumulcast,_tmpWatchTime,_tmpAdWatchTime,_tmpStoppedAt,_tmpDuration,_tmpPlayer,_tmpBounceDuringAdBreak,_tmpBounceAfterAdBreak,_tmpChannelId,_tmpTitle,_tmpUserType,_tmpOs,_tmpDeviceType,_tmpResolution,_tmpPlatform,_tmpBrowser,_tmpGender,_tmpCity,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AnalyticsWatchDB> getById(final String id) {
    // Returns a list rather than one entity: empty when no row has the id, and holding every row
    // that matches otherwise.
    final String _sql = "SELECT * FROM analytics_watch Where `idWatch` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `= NULL` matches no row, so getById(null) returns an empty list
    // instead of throwing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idWatch");
      final int _cursorIndexOfIsSumulcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isSumulcast");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfAdWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "adWatchTime");
      final int _cursorIndexOfStoppedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedAt");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "player");
      final int _cursorIndexOfBounceDuringAdBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "bounceDuringAdBreak");
      final int _cursorIndexOfBounceAfterAdBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "bounceAfterAdBreak");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "browser");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // From here the row mapping is identical to getAll, so a column change must be made in both
      // readers.
      final List<AnalyticsWatchDB> _result = new ArrayList<AnalyticsWatchDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalyticsWatchDB _item;
        final String _tmpIdWatch;
        if (_cursor.isNull(_cursorIndexOfIdWatch)) {
          _tmpIdWatch = null;
        } else {
          _tmpIdWatch = _cursor.getString(_cursorIndexOfIdWatch);
        }
        final boolean _tmpIsSumulcast;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSumulcast);
        _tmpIsSumulcast = _tmp != 0;
        final int _tmpWatchTime;
        _tmpWatchTime = _cursor.getInt(_cursorIndexOfWatchTime);
        final int _tmpAdWatchTime;
        _tmpAdWatchTime = _cursor.getInt(_cursorIndexOfAdWatchTime);
        final int _tmpStoppedAt;
        _tmpStoppedAt = _cursor.getInt(_cursorIndexOfStoppedAt);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpPlayer;
        if (_cursor.isNull(_cursorIndexOfPlayer)) {
          _tmpPlayer = null;
        } else {
          _tmpPlayer = _cursor.getString(_cursorIndexOfPlayer);
        }
        final Boolean _tmpBounceDuringAdBreak;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBounceDuringAdBreak)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBounceDuringAdBreak);
        }
        if (_tmp_1 == null) {
          _tmpBounceDuringAdBreak = null;
        } else {
          _tmpBounceDuringAdBreak = _tmp_1 != 0;
        }
        final Boolean _tmpBounceAfterAdBreak;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBounceAfterAdBreak)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfBounceAfterAdBreak);
        }
        if (_tmp_2 == null) {
          _tmpBounceAfterAdBreak = null;
        } else {
          _tmpBounceAfterAdBreak = _tmp_2 != 0;
        }
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        }
        final String _tmpOs;
        if (_cursor.isNull(_cursorIndexOfOs)) {
          _tmpOs = null;
        } else {
          _tmpOs = _cursor.getString(_cursorIndexOfOs);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        final String _tmpBrowser;
        if (_cursor.isNull(_cursorIndexOfBrowser)) {
          _tmpBrowser = null;
        } else {
          _tmpBrowser = _cursor.getString(_cursorIndexOfBrowser);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item = new AnalyticsWatchDB(_tmpIdWatch,_tmpIsSumulcast,_tmpWatchTime,_tmpAdWatchTime,_tmpStoppedAt,_tmpDuration,_tmpPlayer,_tmpBounceDuringAdBreak,_tmpBounceAfterAdBreak,_tmpChannelId,_tmpTitle,_tmpUserType,_tmpOs,_tmpDeviceType,_tmpResolution,_tmpPlatform,_tmpBrowser,_tmpGender,_tmpCity,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as getAll, and it runs on both the normal path and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps straight to a primitive, a String or a
   * Boolean, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
