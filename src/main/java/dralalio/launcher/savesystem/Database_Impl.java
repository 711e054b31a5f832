/*
 * Declares the Room database for this package by extending Database and describing its SQLite
 * schema at runtime. createOpenHelper passes RoomOpenHelper a delegate that creates, drops, opens
 * and checks fourteen tables at schema version 53, then has the configured factory build the real
 * SQLite helper around it. createInvalidationTracker lists the same fourteen tables so that writes
 * to them can refresh observing queries. Each DAO accessor builds its implementation lazily, once
 * per database instance, passing this database to it. The three places that repeat the schema (the
 * CREATE statements, the DROP list and the validation TableInfo objects) must change together, or
 * opening an existing database fails validation.
 */
package dralalio.launcher.savesystem;

import android.content.Context;

import androidx.room.migration.AutoMigrationSpec;
import db.CacheDao;
import db.CacheDao_Impl;
import app.di.ContextualProfileDao;
import db.ContextualProfileDao_Impl;
import app.di.CustomIconDao;
import db.CustomIconDao_Impl;
import app.di.CustomIconInfoDao;
import db.CustomIconInfoDao_Impl;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import db.FeedDao;
import db.FeedDao_Impl;
import androidx.room.InvalidationTracker;
import db.ItemInfoLaunchDao;
import db.ItemInfoLaunchDao_Impl;
import androidx.room.migration.Migration;
import app.di.NotificationDao;
import db.NotificationDao_Impl;
import db.OldAppDao;
import db.OldAppDao_Impl;
import db.PostDao;
import db.PostDao_Impl;
import androidx.room.RoomOpenHelper;
import app.di.ShortcutDao;
import db.ShortcutDao_Impl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.di.SurveyDao;
import db.SurveyDao_Impl;
import androidx.room.util.TableInfo;
import app.di.WidgetDao;
import db.WidgetDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose DAO getters and schema callbacks are all overridden here; callers obtain
 * DAOs only through the accessor methods below.
 */
public final class Database_Impl extends Database {
  /**
   * Filled on first call to iconInfoDao(); volatile so a thread that sees it non-null outside the
   * lock also sees the fully built object.
   */
  public volatile CustomIconInfoDao _customIconInfoDao;

  /**
   * Filled on first call to oldAppDao() under the same double-checked lock.
   */
  public volatile OldAppDao _oldAppDao;

  /**
   * Filled on first call to contextualProfileDao().
   */
  public volatile ContextualProfileDao _contextualProfileDao;

  /**
   * Filled on first call to customIconDao(); a separate field from _customIconInfoDao with a
   * different DAO type.
   */
  public volatile CustomIconDao _customIconDao;

  /**
   * Filled on first call to widgetDao().
   */
  public volatile WidgetDao _widgetDao;

  /**
   * Filled on first call to feedDao().
   */
  public volatile FeedDao _feedDao;

  /**
   * Filled on first call to notificationDao().
   */
  public volatile NotificationDao _notificationDao;

  /**
   * Filled on first call to cache(), whose name differs from the field's.
   */
  public volatile CacheDao _cacheDao;

  /**
   * Filled on first call to itemInfoLaunchDao().
   */
  public volatile ItemInfoLaunchDao _itemInfoLaunchDao;

  /**
   * Filled on first call to postDao().
   */
  public volatile PostDao _postDao;

  /**
   * Filled on first call to surveyDao().
   */
  public volatile SurveyDao _surveyDao;

  /**
   * Filled on first call to shortcutDao().
   */
  public volatile ShortcutDao _shortcutDao;

  /**
   * Builds the helper that opens the file: the anonymous delegate holds all schema knowledge,
   * while the SQLite helper itself comes from whatever factory the configuration carries.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is created with version 53. The first string passed after the delegate is the
    // identity hash, and it must equal the value that createAllTables writes into
    // room_master_table. On open, RoomOpenHelper compares the stored hash with these strings to
    // decide whether the file already matches this schema.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(53) {
      // Runs only for a brand-new file. Every statement uses IF NOT EXISTS, so running it again
      // after dropAllTables recreates only what is missing.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The foreign key points at CustomIcon, which is created further down. SQLite does not
        // require the parent table to exist when a child table is declared. ON DELETE SET NULL is
        // why custom_icon_id is the one nullable column here: deleting an icon clears the link
        // instead of deleting the app row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `App` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT NOT NULL, `user` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `icon_color` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `install_date` INTEGER NOT NULL, `added_to_db_date` INTEGER NOT NULL, `last_updated_date` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `store_cat` INTEGER NOT NULL, `categories` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `custom_icon_id` INTEGER, `label` TEXT NOT NULL, `normalized_label` TEXT NOT NULL, `icon` BLOB NOT NULL, FOREIGN KEY(`custom_icon_id`) REFERENCES `CustomIcon`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // Unique over the triple, so one package and class may appear once per user value. A
        // second insert of the same triple violates the constraint unless the DAO's insert chooses
        // a conflict strategy.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `app_entity_pcu_index` ON `App` (`package_name`, `class_name`, `user`)");
        // No single id column identifies a row. The primary key is the (id, type, item_index)
        // triple, so the same id may repeat under a different type or item_index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Feed` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `item_index` INTEGER NOT NULL, `upload_timestamp` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`, `item_index`))");
        // Here feed_type is the AUTOINCREMENT key, while uuid gets its own unique index on the
        // next line. A row is therefore addressable by either value, and both must be distinct.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContextualProfile` (`feed_type` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `flags` INTEGER NOT NULL, `creation_time` INTEGER NOT NULL, `last_trigger_time` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ContextualProfile_uuid` ON `ContextualProfile` (`uuid`)");
        // The primary key is date alone, so at most one row exists per date value; inserting
        // another row with the same date conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Oc` (`date` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        // Like App, Shortcut links to CustomIcon with ON DELETE SET NULL. Unlike App, its
        // class_name and several icon and label columns accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Shortcut` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT, `user` INTEGER NOT NULL, `shortcut_id` TEXT NOT NULL, `launch_intents` TEXT NOT NULL, `categories` TEXT NOT NULL, `label` TEXT NOT NULL, `original_label` TEXT, `normalized_label` TEXT NOT NULL, `flags` INTEGER NOT NULL, `original_icon` BLOB, `time_stamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fallback_app_id` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `icon_res` TEXT, `long_label` TEXT, `rank` INTEGER NOT NULL, `custom_icon_id` INTEGER, `icon` BLOB, `icon_not_badged` BLOB, `original_icon_color` INTEGER NOT NULL, `icon_color` INTEGER NOT NULL, FOREIGN KEY(`custom_icon_id`) REFERENCES `CustomIcon`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // Widget has no foreign keys and no indices, so lookups by package or widget_id are plain
        // table scans.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Widget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT NOT NULL, `user` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `widget_id` INTEGER NOT NULL, `label` TEXT NOT NULL, `normalized_label` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `alignment` INTEGER NOT NULL, `flags` INTEGER NOT NULL)");
        // CustomIcon is the parent that App and Shortcut refer to. Only its three icon_* name
        // columns are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CustomIcon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon_resource_name` TEXT, `icon_package_name` TEXT, `icon_class_name` TEXT, `source_ippn` TEXT NOT NULL, `launcher_ippn` TEXT NOT NULL, `flags` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL)");
        // Column order in this unique index matters: it serves lookups that filter by item_type
        // first, and it forbids two icons with the same item_type, item_id and launcher_ippn.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_icon_info_id_launcher_ippn` ON `CustomIcon` (`item_type`, `item_id`, `launcher_ippn`)");
        // The purchase_token TEXT column is the whole primary key; jwt is the only column allowed
        // to be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Purchase` (`purchase_token` TEXT NOT NULL, `sku` TEXT NOT NULL, `purchase_time` INTEGER NOT NULL, `order_id` TEXT NOT NULL, `jwt` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`purchase_token`))");
        // The Post id is a plain INTEGER primary key without AUTOINCREMENT, so callers supply or
        // reuse ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Post` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `img_url` TEXT, `content` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // CASCADE in both directions: deleting a Post deletes its VoteOption rows, and changing a
        // Post id rewrites the matching post values. Both rely on foreign keys being switched on
        // in onOpen.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VoteOption` (`id` INTEGER NOT NULL, `post` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`post`) REFERENCES `Post`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Non-unique index on the child column, so one post can have many options and the cascade
        // can find them without scanning the table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_VoteOption_post` ON `VoteOption` (`post`)");
        // The key is (key, post_time), so the same notification key posted at two different times
        // is stored as two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`key` TEXT NOT NULL, `package` TEXT NOT NULL, `user` INTEGER NOT NULL, `post_time` INTEGER NOT NULL, `reference_time` INTEGER NOT NULL, `removed_time` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `channel_id` TEXT, `parent_channel_id` TEXT, `channel_name` TEXT, `importance` INTEGER NOT NULL, `sentiment` INTEGER, `removed_reason` INTEGER NOT NULL, `category` TEXT, `shortcut_id` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`key`, `post_time`))");
        // Here start_time comes first in the primary key and type second; the validation map below
        // must repeat exactly this order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Activity` (`type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `flags` INTEGER NOT NULL, PRIMARY KEY(`start_time`, `type`))");
        // One stored answer per (question_type, question_reference) pair; a new answer to the same
        // pair conflicts with the old row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Survey` (`question_type` INTEGER NOT NULL, `question_reference` TEXT NOT NULL, `answer` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `flags` INTEGER NOT NULL, PRIMARY KEY(`question_type`, `question_reference`))");
        // The three-part key allows the same pair of packages to appear several times when
        // similar_app_index differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SimilarApp` (`original_app_package_name` TEXT NOT NULL, `similar_app_package_name` TEXT NOT NULL, `similar_app_index` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`original_app_package_name`, `similar_app_package_name`, `similar_app_index`))");
        // Room's own bookkeeping table. It is never dropped by dropAllTables, so the hash row
        // outlives a destructive reset.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single row that is overwritten whenever
        // the tables are recreated. The hash must equal the first string passed to RoomOpenHelper
        // along with the delegate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cbbd8031265e0ac742e0aa14bb8f9b3')");
      }

      // Called for destructive migration: it deletes every app table and all their rows, then lets
      // callbacks react. The table list must match createAllTables so that recreation starts from
      // nothing.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `App`");
        db.execSQL("DROP TABLE IF EXISTS `Feed`");
        db.execSQL("DROP TABLE IF EXISTS `ContextualProfile`");
        db.execSQL("DROP TABLE IF EXISTS `Oc`");
        db.execSQL("DROP TABLE IF EXISTS `Shortcut`");
        db.execSQL("DROP TABLE IF EXISTS `Widget`");
        db.execSQL("DROP TABLE IF EXISTS `CustomIcon`");
        db.execSQL("DROP TABLE IF EXISTS `Purchase`");
        db.execSQL("DROP TABLE IF EXISTS `Post`");
        db.execSQL("DROP TABLE IF EXISTS `VoteOption`");
        db.execSQL("DROP TABLE IF EXISTS `Notification`");
        db.execSQL("DROP TABLE IF EXISTS `Activity`");
        db.execSQL("DROP TABLE IF EXISTS `Survey`");
        db.execSQL("DROP TABLE IF EXISTS `SimilarApp`");
        // The callbacks list may be null when none were registered. Each callback hears about the
        // destructive migration only after all fourteen tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Does no schema work of its own, since createAllTables has already run. It only forwards
      // the first-creation event to each registered callback, in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration. The order of steps below matters.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored before anything else, so the database object and the invalidation tracker set up
        // next can reach the open connection.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Installs change tracking on this connection so that writes to the tables named in
        // createInvalidationTracker can notify observers.
        internalInitInvalidationTracker(db);
        // User callbacks run last, so they see a connection with foreign keys on and tracking
        // already installed.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration step touches the schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes the triggers Room uses to keep FTS tables in sync, so migrations can alter
        // tables without those triggers firing.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: with no FTS tables in this schema (the shadow-table map in
      // createInvalidationTracker is empty), there are no sync triggers to restore.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks whether the file on disk has exactly the expected schema, table by table in
      // creation order. It stops at the first table that differs and returns false with an
      // expected-versus-found dump; RoomOpenHelper treats that as a failed open or migration. When
      // every table matches, it returns a valid result.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial map capacity equals the column count, 18 for App. Each Column takes a name,
        // a type, a not-null flag, a 1-based position in the primary key (0 when not part of it),
        // a default value and its origin.
        final HashMap<String, TableInfo.Column> _columnsApp = new HashMap<String, TableInfo.Column>(18);
        // Primary-key position 1 matches id being the single-column key in the CREATE statement.
        _columnsApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("icon_color", new TableInfo.Column("icon_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("install_date", new TableInfo.Column("install_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("added_to_db_date", new TableInfo.Column("added_to_db_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("last_updated_date", new TableInfo.Column("last_updated_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("usage", new TableInfo.Column("usage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("store_cat", new TableInfo.Column("store_cat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("categories", new TableInfo.Column("categories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is false only here in App, which matches the nullable custom_icon_id
        // that ON DELETE SET NULL writes into.
        _columnsApp.put("custom_icon_id", new TableInfo.Column("custom_icon_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("normalized_label", new TableInfo.Column("normalized_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp.put("icon", new TableInfo.Column("icon", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApp = new HashSet<TableInfo.ForeignKey>(1);
        // Argument order is parent table, ON DELETE action, ON UPDATE action, child columns,
        // parent columns. So "SET NULL", "NO ACTION" mirrors ON UPDATE NO ACTION ON DELETE SET
        // NULL in the DDL.
        _foreignKeysApp.add(new TableInfo.ForeignKey("CustomIcon", "SET NULL", "NO ACTION", Arrays.asList("custom_icon_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesApp = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and sort orders; the columns and the true
        // flag must match the CREATE UNIQUE INDEX statement.
        _indicesApp.add(new TableInfo.Index("app_entity_pcu_index", true, Arrays.asList("package_name", "class_name", "user"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoApp = new TableInfo("App", _columnsApp, _foreignKeysApp, _indicesApp);
        // Reads the live definition of App from the opened database so that it can be compared
        // with the expected one built above.
        final TableInfo _existingApp = TableInfo.read(db, "App");
        // The comparison covers columns, primary-key positions, nullability, foreign keys and
        // indices, so any change to the DDL above needs the same change here.
        if (! _infoApp.equals(_existingApp)) {
          // The message names the table and its entity class, then prints both definitions so the
          // mismatching column or index can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "App(dralalio.launcher.app.AppEntity).\n"
                  + " Expected:\n" + _infoApp + "\n"
                  + " Found:\n" + _existingApp);
        }
        // Feed has no foreign keys or indices, so its two sets stay empty, with capacity 0.
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(7);
        // Positions 1, 2 and 3 on id, type and item_index encode PRIMARY KEY(id, type,
        // item_index); a reordered key would fail validation.
        _columnsFeed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("item_index", new TableInfo.Column("item_index", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("upload_timestamp", new TableInfo.Column("upload_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeed = new TableInfo("Feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        final TableInfo _existingFeed = TableInfo.read(db, "Feed");
        if (! _infoFeed.equals(_existingFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "Feed(dralalio.launcher.item_info.feed.FeedEntity).\n"
                  + " Expected:\n" + _infoFeed + "\n"
                  + " Found:\n" + _existingFeed);
        }
        // The autoincrement key feed_type takes position 1 here; uuid uniqueness is checked as an
        // index rather than as part of the key.
        final HashMap<String, TableInfo.Column> _columnsContextualProfile = new HashMap<String, TableInfo.Column>(5);
        _columnsContextualProfile.put("feed_type", new TableInfo.Column("feed_type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContextualProfile.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContextualProfile.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContextualProfile.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContextualProfile.put("last_trigger_time", new TableInfo.Column("last_trigger_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContextualProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContextualProfile = new HashSet<TableInfo.Index>(1);
        // Unique single-column index that must keep the name index_ContextualProfile_uuid, because
        // index names are part of the comparison.
        _indicesContextualProfile.add(new TableInfo.Index("index_ContextualProfile_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoContextualProfile = new TableInfo("ContextualProfile", _columnsContextualProfile, _foreignKeysContextualProfile, _indicesContextualProfile);
        final TableInfo _existingContextualProfile = TableInfo.read(db, "ContextualProfile");
        if (! _infoContextualProfile.equals(_existingContextualProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "ContextualProfile(dralalio.launcher.contextual.ContextualProfileEntity).\n"
                  + " Expected:\n" + _infoContextualProfile + "\n"
                  + " Found:\n" + _existingContextualProfile);
        }
        // Only date carries a primary-key position, matching PRIMARY KEY(date).
        final HashMap<String, TableInfo.Column> _columnsOc = new HashMap<String, TableInfo.Column>(6);
        _columnsOc.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOc.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOc.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOc.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOc.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOc.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOc = new TableInfo("Oc", _columnsOc, _foreignKeysOc, _indicesOc);
        final TableInfo _existingOc = TableInfo.read(db, "Oc");
        if (! _infoOc.equals(_existingOc)) {
          return new RoomOpenHelper.ValidationResult(false, "Oc(dralalio.launcher.usage.ItemInfoLaunchEntity).\n"
                  + " Expected:\n" + _infoOc + "\n"
                  + " Found:\n" + _existingOc);
        }
        // Capacity 25 matches the 25 columns of the Shortcut table.
        final HashMap<String, TableInfo.Column> _columnsShortcut = new HashMap<String, TableInfo.Column>(25);
        _columnsShortcut.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike App and Widget, Shortcut allows a NULL class_name, so the not-null flag here is
        // false.
        _columnsShortcut.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("shortcut_id", new TableInfo.Column("shortcut_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("launch_intents", new TableInfo.Column("launch_intents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("original_label", new TableInfo.Column("original_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("normalized_label", new TableInfo.Column("normalized_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("original_icon", new TableInfo.Column("original_icon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("fallback_app_id", new TableInfo.Column("fallback_app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("usage", new TableInfo.Column("usage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("icon_res", new TableInfo.Column("icon_res", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("long_label", new TableInfo.Column("long_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("custom_icon_id", new TableInfo.Column("custom_icon_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("icon", new TableInfo.Column("icon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("icon_not_badged", new TableInfo.Column("icon_not_badged", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("original_icon_color", new TableInfo.Column("original_icon_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("icon_color", new TableInfo.Column("icon_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortcut = new HashSet<TableInfo.ForeignKey>(1);
        // Same parent table and actions as the App foreign key; each child table declares its own
        // copy.
        _foreignKeysShortcut.add(new TableInfo.ForeignKey("CustomIcon", "SET NULL", "NO ACTION", Arrays.asList("custom_icon_id"), Arrays.asList("id")));
        // Shortcut has no index, so this set stays empty and the table on disk must have none
        // either.
        final HashSet<TableInfo.Index> _indicesShortcut = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortcut = new TableInfo("Shortcut", _columnsShortcut, _foreignKeysShortcut, _indicesShortcut);
        final TableInfo _existingShortcut = TableInfo.read(db, "Shortcut");
        if (! _infoShortcut.equals(_existingShortcut)) {
          return new RoomOpenHelper.ValidationResult(false, "Shortcut(dralalio.launcher.shortcut.ShortcutEntity).\n"
                  + " Expected:\n" + _infoShortcut + "\n"
                  + " Found:\n" + _existingShortcut);
        }
        // Twelve columns, every one not-null, with only id in the primary key.
        final HashMap<String, TableInfo.Column> _columnsWidget = new HashMap<String, TableInfo.Column>(12);
        _columnsWidget.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("normalized_label", new TableInfo.Column("normalized_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("alignment", new TableInfo.Column("alignment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidget = new TableInfo("Widget", _columnsWidget, _foreignKeysWidget, _indicesWidget);
        final TableInfo _existingWidget = TableInfo.read(db, "Widget");
        if (! _infoWidget.equals(_existingWidget)) {
          return new RoomOpenHelper.ValidationResult(false, "Widget(dralalio.launcher.widget.WidgetEntity).\n"
                  + " Expected:\n" + _infoWidget + "\n"
                  + " Found:\n" + _existingWidget);
        }
        // CustomIcon declares no foreign keys itself; it is the referenced side for App and
        // Shortcut.
        final HashMap<String, TableInfo.Column> _columnsCustomIcon = new HashMap<String, TableInfo.Column>(10);
        _columnsCustomIcon.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomIcon.put("icon_resource_name", new TableInfo.Column("icon_resource_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomIcon.put("icon_package_name", new TableInfo.Column("icon_package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomIcon.put("icon_class_name", new TableInfo.Column("icon_class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomIcon.put("source_ippn", new TableInfo.Column("source_ippn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomIcon.put("launcher_ippn", new TableInfo.Column("launcher_ippn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomIcon.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomIcon.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomIcon.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomIcon.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomIcon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomIcon = new HashSet<TableInfo.Index>(1);
        // The column list order (item_type, item_id, launcher_ippn) has to match the CREATE INDEX
        // order, since a different order counts as a different index.
        _indicesCustomIcon.add(new TableInfo.Index("index_custom_icon_info_id_launcher_ippn", true, Arrays.asList("item_type", "item_id", "launcher_ippn"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoCustomIcon = new TableInfo("CustomIcon", _columnsCustomIcon, _foreignKeysCustomIcon, _indicesCustomIcon);
        final TableInfo _existingCustomIcon = TableInfo.read(db, "CustomIcon");
        if (! _infoCustomIcon.equals(_existingCustomIcon)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomIcon(dralalio.launcher.icon.icon_pack.custom_icon.CustomIconEntity).\n"
                  + " Expected:\n" + _infoCustomIcon + "\n"
                  + " Found:\n" + _existingCustomIcon);
        }
        // A TEXT primary key: purchase_token has position 1 and type TEXT.
        final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(6);
        _columnsPurchase.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("purchase_time", new TableInfo.Column("purchase_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable, as in the DDL, so a purchase row can be stored without this value.
        _columnsPurchase.put("jwt", new TableInfo.Column("jwt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchase = new TableInfo("Purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final TableInfo _existingPurchase = TableInfo.read(db, "Purchase");
        if (! _infoPurchase.equals(_existingPurchase)) {
          return new RoomOpenHelper.ValidationResult(false, "Purchase(dralalio.launcher.purchase.PurchaseEntity).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        // Post's type column is TEXT, unlike the INTEGER type columns of Feed and Shortcut.
        final HashMap<String, TableInfo.Column> _columnsPost = new HashMap<String, TableInfo.Column>(7);
        _columnsPost.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPost = new TableInfo("Post", _columnsPost, _foreignKeysPost, _indicesPost);
        final TableInfo _existingPost = TableInfo.read(db, "Post");
        if (! _infoPost.equals(_existingPost)) {
          return new RoomOpenHelper.ValidationResult(false, "Post(dralalio.launcher.stream.PostEntity).\n"
                  + " Expected:\n" + _infoPost + "\n"
                  + " Found:\n" + _existingPost);
        }
        // Three columns: id as the key, post as the link to Post, and data.
        final HashMap<String, TableInfo.Column> _columnsVoteOption = new HashMap<String, TableInfo.Column>(3);
        _columnsVoteOption.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoteOption.put("post", new TableInfo.Column("post", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoteOption.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoteOption = new HashSet<TableInfo.ForeignKey>(1);
        // CASCADE for both delete and update, matching the DDL's ON UPDATE CASCADE ON DELETE
        // CASCADE.
        _foreignKeysVoteOption.add(new TableInfo.ForeignKey("Post", "CASCADE", "CASCADE", Arrays.asList("post"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVoteOption = new HashSet<TableInfo.Index>(1);
        // The unique flag is false, so many options may share one post value.
        _indicesVoteOption.add(new TableInfo.Index("index_VoteOption_post", false, Arrays.asList("post"), Arrays.asList("ASC")));
        final TableInfo _infoVoteOption = new TableInfo("VoteOption", _columnsVoteOption, _foreignKeysVoteOption, _indicesVoteOption);
        final TableInfo _existingVoteOption = TableInfo.read(db, "VoteOption");
        if (! _infoVoteOption.equals(_existingVoteOption)) {
          return new RoomOpenHelper.ValidationResult(false, "VoteOption(dralalio.launcher.stream.VoteOptionEntity).\n"
                  + " Expected:\n" + _infoVoteOption + "\n"
                  + " Found:\n" + _existingVoteOption);
        }
        // Sixteen columns; key and post_time carry primary-key positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(16);
        _columnsNotification.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("package", new TableInfo.Column("package", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 makes post_time the second key column, after key.
        _columnsNotification.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("reference_time", new TableInfo.Column("reference_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("removed_time", new TableInfo.Column("removed_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("parent_channel_id", new TableInfo.Column("parent_channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("channel_name", new TableInfo.Column("channel_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sentiment is the only nullable INTEGER in Notification; the other nullable columns are
        // TEXT.
        _columnsNotification.put("sentiment", new TableInfo.Column("sentiment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("removed_reason", new TableInfo.Column("removed_reason", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("shortcut_id", new TableInfo.Column("shortcut_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(dralalio.launcher.notification.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Map insertion order does not matter; only the positions do.
        final HashMap<String, TableInfo.Column> _columnsActivity = new HashMap<String, TableInfo.Column>(5);
        // type is put first but has position 2, while start_time has position 1, matching PRIMARY
        // KEY(start_time, type).
        _columnsActivity.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivity = new TableInfo("Activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
        final TableInfo _existingActivity = TableInfo.read(db, "Activity");
        if (! _infoActivity.equals(_existingActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "Activity(dralalio.launcher.usage.activity.ActivityEntity).\n"
                  + " Expected:\n" + _infoActivity + "\n"
                  + " Found:\n" + _existingActivity);
        }
        // question_type and question_reference hold positions 1 and 2, one INTEGER and one TEXT.
        final HashMap<String, TableInfo.Column> _columnsSurvey = new HashMap<String, TableInfo.Column>(6);
        _columnsSurvey.put("question_type", new TableInfo.Column("question_type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("question_reference", new TableInfo.Column("question_reference", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("answer", new TableInfo.Column("answer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurvey = new TableInfo("Survey", _columnsSurvey, _foreignKeysSurvey, _indicesSurvey);
        final TableInfo _existingSurvey = TableInfo.read(db, "Survey");
        if (! _infoSurvey.equals(_existingSurvey)) {
          return new RoomOpenHelper.ValidationResult(false, "Survey(dralalio.launcher.usage.survey.SurveyEntity).\n"
                  + " Expected:\n" + _infoSurvey + "\n"
                  + " Found:\n" + _existingSurvey);
        }
        // All three key columns carry positions 1 to 3 in the order of the PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsSimilarApp = new HashMap<String, TableInfo.Column>(5);
        _columnsSimilarApp.put("original_app_package_name", new TableInfo.Column("original_app_package_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimilarApp.put("similar_app_package_name", new TableInfo.Column("similar_app_package_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimilarApp.put("similar_app_index", new TableInfo.Column("similar_app_index", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimilarApp.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimilarApp.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimilarApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimilarApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimilarApp = new TableInfo("SimilarApp", _columnsSimilarApp, _foreignKeysSimilarApp, _indicesSimilarApp);
        final TableInfo _existingSimilarApp = TableInfo.read(db, "SimilarApp");
        if (! _infoSimilarApp.equals(_existingSimilarApp)) {
          return new RoomOpenHelper.ValidationResult(false, "SimilarApp(dralalio.launcher.icon.icon_pack.custom_icon.SimilarAppEntity).\n"
                  + " Expected:\n" + _infoSimilarApp + "\n"
                  + " Found:\n" + _existingSimilarApp);
        }
        // Reached only after all fourteen tables compare equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0cbbd8031265e0ac742e0aa14bb8f9b3", "70e298c52b91e18ff1687e5370362264");
    // The Android context and file name come straight from the configuration the database builder
    // prepared.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A context is required by the SQLite helper configuration; without one, opening fails here
    // with IllegalArgumentException before any factory is called.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The delegate-backed RoomOpenHelper becomes the SQLite callback, so every create, upgrade and
    // open event passes through the methods above. The two false flags are the remaining options
    // of this configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
    // Whichever factory the builder set decides the concrete helper; this class only supplies the
    // configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Names the tables whose writes should notify observers. A table left out of this list would
   * never trigger a refresh.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The fourteen names must match the tables created in createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "App","Feed","ContextualProfile","Oc","Shortcut","Widget","CustomIcon","Purchase","Post","VoteOption","Notification","Activity","Survey","SimilarApp");
  }

  /**
   * Maps each DAO interface to the type converter classes it needs. Every one of the twelve DAOs
   * gets an empty list, so none requires a converter.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CustomIconInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(OldAppDao.class, Collections.emptyList());
    _typeConvertersMap.put(ContextualProfileDao.class, Collections.emptyList());
    _typeConvertersMap.put(CustomIconDao.class, Collections.emptyList());
    _typeConvertersMap.put(WidgetDao.class, Collections.emptyList());
    _typeConvertersMap.put(FeedDao.class, Collections.emptyList());
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    _typeConvertersMap.put(CacheDao.class, Collections.emptyList());
    _typeConvertersMap.put(ItemInfoLaunchDao.class, Collections.emptyList());
    _typeConvertersMap.put(PostDao.class, Collections.emptyList());
    _typeConvertersMap.put(SurveyDao.class, Collections.emptyList());
    _typeConvertersMap.put(ShortcutDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are required, so an empty set is returned.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Ignores the spec map and returns an empty list, so version changes depend only on migrations
   * supplied elsewhere through the configuration.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Double-checked lazy creation. The unsynchronized read serves the common case; the lock plus
   * second null check ensures only one CustomIconInfoDao_Impl is ever stored even if two threads
   * arrive together.
   */
  @Override
  public CustomIconInfoDao iconInfoDao() {
    if (_customIconInfoDao != null) {
      return _customIconInfoDao;
    } else {
      // Locks on the database object itself, so this shares a monitor with every other accessor
      // here and with any other code that synchronizes on this instance.
      synchronized(this) {
        // Rechecked under the lock because another thread may have assigned the field between the
        // first check and acquiring the monitor.
        if(_customIconInfoDao == null) {
          _customIconInfoDao = new CustomIconInfoDao_Impl(this);
        }
        return _customIconInfoDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern as iconInfoDao, for the old-app DAO.
   */
  @Override
  public OldAppDao oldAppDao() {
    if (_oldAppDao != null) {
      return _oldAppDao;
    } else {
      synchronized(this) {
        if(_oldAppDao == null) {
          _oldAppDao = new OldAppDao_Impl(this);
        }
        return _oldAppDao;
      }
    }
  }

  /**
   * Same pattern; the DAO built here works with the ContextualProfile data through this database.
   */
  @Override
  public ContextualProfileDao contextualProfileDao() {
    if (_contextualProfileDao != null) {
      return _contextualProfileDao;
    } else {
      synchronized(this) {
        if(_contextualProfileDao == null) {
          _contextualProfileDao = new ContextualProfileDao_Impl(this);
        }
        return _contextualProfileDao;
      }
    }
  }

  /**
   * Same pattern, kept in its own field, separate from the CustomIconInfoDao built by iconInfoDao.
   */
  @Override
  public CustomIconDao customIconDao() {
    if (_customIconDao != null) {
      return _customIconDao;
    } else {
      synchronized(this) {
        if(_customIconDao == null) {
          _customIconDao = new CustomIconDao_Impl(this);
        }
        return _customIconDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern for the widget DAO.
   */
  @Override
  public WidgetDao widgetDao() {
    if (_widgetDao != null) {
      return _widgetDao;
    } else {
      synchronized(this) {
        if(_widgetDao == null) {
          _widgetDao = new WidgetDao_Impl(this);
        }
        return _widgetDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern for the feed DAO.
   */
  @Override
  public FeedDao feedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern for the notification DAO.
   */
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  /**
   * Same pattern; the accessor is named cache() but fills _cacheDao.
   */
  @Override
  public CacheDao cache() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern for the item launch DAO.
   */
  @Override
  public ItemInfoLaunchDao itemInfoLaunchDao() {
    if (_itemInfoLaunchDao != null) {
      return _itemInfoLaunchDao;
    } else {
      synchronized(this) {
        if(_itemInfoLaunchDao == null) {
          _itemInfoLaunchDao = new ItemInfoLaunchDao_Impl(this);
        }
        return _itemInfoLaunchDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern for the post DAO.
   */
  @Override
  public PostDao postDao() {
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          _postDao = new PostDao_Impl(this);
        }
        return _postDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern for the survey DAO.
   */
  @Override
  public SurveyDao surveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDao_Impl(this);
        }
        return _surveyDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern for the shortcut DAO, the last of the twelve accessors.
   */
  @Override
  public ShortcutDao shortcutDao() {
    if (_shortcutDao != null) {
      return _shortcutDao;
    } else {
      synchronized(this) {
        if(_shortcutDao == null) {
          _shortcutDao = new ShortcutDao_Impl(this);
        }
        return _shortcutDao;
      }
    }
  }
}
