/*
 * Keeps one SQLite database for an Android app, with tables for user details, friends, contacts,
 * solo and team exercise records, planned routes, posts, praise, system messages and adverts.
 * onCreate makes no tables. Each public create method checks sqlite_master through tableExists and
 * runs its CREATE TABLE only when the table is absent, so callers must invoke it before the table
 * is read or written. When an older stored schema version is opened, onUpgrade runs a chain of
 * patches chosen by oldVersion, most of which check the stored CREATE text for a column before
 * adding it. The remaining public methods build SQL from caller-supplied table and column names
 * and mostly return either a Cursor the caller must close or an int status of 0 or 7.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * One instance stands for the database file whose path the constructor builds. The public helpers
 * fetch the database through getWritableDatabase or getReadableDatabase on every call instead of
 * holding it in a field. The upgrade helpers work only on the database handed to onUpgrade.
 */
public class SqliteDbHelper extends SQLiteOpenHelper {
    /**
     * Tag used by most log lines here; createTableIfMissing writes the same text as a literal
     * instead of reading this field.
     */
    private final String logTag = "SQLiteHelper";

    /**
     * The name given to SQLiteOpenHelper is the joined path, so "/data/app/db" and "main.db"
     * become "/data/app/db/main.db". Version 23 is what the stored version is compared against
     * when the database opens, and raising it is what makes a newly added onUpgrade branch run. No
     * cursor factory is passed.
     */
    public SqliteDbHelper(Context context, String dbDir, String dbFileName) {
        super(new DatabaseContextWrapper(context), dbDir + File.separator + dbFileName, null, 23);
    }

    /**
     * Delegates to createTableIfMissing, so it returns true when table_user_info already existed
     * or the CREATE ran, and false when no writable database was obtained or the statement threw.
     * An existing table is kept as it is even if its columns differ from this statement; older
     * layouts are brought forward only by onUpgrade.
     */
    public boolean createUserInfoTable() {
        String str = "CREATE TABLE [table_user_info] ([user_id] INTEGER PRIMARY KEY,[account] TEXT,[nick] TEXT,[city] TEXT,[province] TEXT,[country] TEXT,[sign] TEXT,[password] TEXT,[pinyin] TEXT,[age] INTEGER,[gender] TEXT,[icon] TEXT,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_user_info", str);
    }

    /**
     * Same create-if-missing flow. team_distance and cycling_distance are FLOAT here, which
     * matters to convertDistanceUnits: FLOAT columns have REAL affinity, so its division by the
     * integer 1000 still yields fractions on this table.
     */
    public boolean createFriendsListTable() {
        String str = "CREATE TABLE [table_friends_list] ([user_id] INTEGER PRIMARY KEY,[account] TEXT,[nick] TEXT,[city] TEXT,[province] TEXT,[country] TEXT,[sign] TEXT,[age] INTEGER,[gender] TEXT,[pinyin] TEXT,[remark] TEXT,[status] INTEGER,[team_count] INTEGER,[team_distance] FLOAT,[team_members_count] INTEGER,[cycling_avg_speed] FLOAT,[cycling_distance] FLOAT,[cycling_duration] FLOAT,[icon] TEXT,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_friends_list", str);
    }

    /**
     * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, and it also applies to the
     * other tables here whose [id] is declared the same way. deleteAllRows does not reset that
     * counter.
     */
    public boolean createUserContactsTable() {
        String str ="CREATE TABLE [table_user_contacts] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[name] TEXT,[phone] TEXT,[status] INTEGER,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_user_contacts", str);
    }

    /**
     * A fresh install gets every column of this statement at once. An upgraded install gets
     * image_url, city, type, service_id, latitude, longitude and the ext columns from addExtFields
     * and upgradeUserExerciseInfoTable, so a column added here also needs a matching upgrade step.
     */
    public boolean createUserExerciseInfoTable() {
        String str = "CREATE TABLE [table_user_exercise_info] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[tag] INTEGER,[distance] FLOAT,[duriation] INTEGER,[avg_speed] FLOAT,[max_speed] FLOAT,[running_pace] FLOAT,[max_ele] FLOAT,[up_distance] FLOAT,[down_distance] FLOAT,[avg_torque] FLOAT,[avg_cadence] FLOAT,[start_time] TEXT,[end_time] TEXT,[time_maxele] TEXT,[time_maxsp] TEXT,[dis_maxsp] FLOAT,[speed_maxele] FLOAT,[ele_maxsp] FLOAT,[track_path] TEXT,[upload_status] INTEGER,[title] TEXT,[content] TEXT,[type] INTEGER,[image_url] TEXT,[city] TEXT,[latitude] FLOAT,[longitude] FLOAT,[service_id] INTEGER,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_user_exercise_info", str);
    }

    /**
     * distance, up_distance and max_ele are INTEGER in this table, unlike the FLOAT distances of
     * the exercise tables, which is why convertDistanceUnits divides this table by 1000.0. Older
     * installs receive service_id through content, and level through public_name, from the two
     * route-planning upgrade helpers.
     */
    public boolean createRoutePlanningTable() {
        String str = "CREATE TABLE [table_route_planning] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[tag] INTEGER,[name] TEXT,[time] TEXT,[distance] INTEGER,[up_distance] INTEGER,[max_ele] INTEGER,[service_id] INTEGER,[start_point] TEXT,[end_point] TEXT,[content] TEXT,[level] INTEGER,[serial_num] TEXT,[city] TEXT,[public_name] TEXT,[track_path] TEXT,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_route_planning", str);
    }

    /**
     * tag, is_leader, gender and sign are part of a fresh table. Older installs receive them from
     * addMemberTagColumn and upgradeMemberCyclingInfoTable.
     */
    public boolean createMemberCyclingInfoTable() {
        String str = "CREATE TABLE [table_member_cycling_info] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[team_id] INTEGER,[tag] INTEGER,[name] TEXT,[user_id] INTEGER,[avg_speed] FLOAT,[distance] FLOAT,[duriation] FLOAT,[ranking] INTEGER,[icon] TEXT,[is_leader] INTEGER,[gender] TEXT,[sign] TEXT,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_member_cycling_info", str);
    }

    /**
     * chat_group_id and hide_flag are present from the start here. Upgraded installs get them only
     * from the version 19 and 22 branches of onUpgrade, and the remaining newer columns come from
     * upgradeUserTeamExerciseInfoColumns.
     */
    public boolean createUserTeamExerciseInfoTable() {
        String str = "CREATE TABLE [table_user_team_exercise_info] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[tag] INTEGER,[team_id] INTEGER,[team_name] TEXT,[chat_group_id] TEXT,[num_member] INTEGER,[distance] FLOAT,[duriation] INTEGER,[avg_speed] FLOAT,[max_speed] FLOAT,[running_pace] FLOAT,[max_ele] FLOAT,[up_distance] FLOAT,[down_distance] FLOAT,[avg_torque] FLOAT,[avg_cadence] FLOAT,[start_time] TEXT,[end_time] TEXT,[time_maxele] TEXT,[time_maxsp] TEXT,[dis_maxsp] FLOAT,[speed_maxele] FLOAT,[ele_maxsp] FLOAT,[track_path] TEXT,[upload_status] INTEGER,[title] TEXT,[content] TEXT,[type] INTEGER,[image_url] TEXT,[city] TEXT,[latitude] FLOAT,[longitude] FLOAT,[service_id] INTEGER,[leader_id] INTEGER,[hide_flag] INTEGER,[team_desc] TEXT,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_user_team_exercise_info", str);
    }

    /**
     * Does not go through createTableIfMissing because it also seeds one default row when it makes
     * the table. When the table already exists nothing is inserted, so calling it again does not
     * add another row.
     */
    public boolean createCyclingDataDisplayCfgTable() {
        String tableName = "table_cycling_data_display_cfg";
        boolean bl = true;
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null) {
            try {
                // The existence check and the seeding happen on the same call, which is the only
                // moment the default row is written; a table created any other way starts empty.
                if (!this.tableExists(sqliteDatabase, tableName)) {
                    String sql = "CREATE TABLE [table_cycling_data_display_cfg] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[distance] INTEGER,[duriation] INTEGER,[calorie] INTEGER,[avg_speed] INTEGER,[max_speed] INTEGER,[running_pace] INTEGER,[max_ele] INTEGER,[up_distance] INTEGER,[down_distance] INTEGER,[avg_cadence] INTEGER,[start_time] INTEGER,[end_time] INTEGER,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
                    sqliteDatabase.execSQL(sql);
                    // The seeded row sets six display columns to 1. calorie, running_pace,
                    // max_ele, avg_cadence, start_time, end_time and the ext columns stay NULL,
                    // and id is filled by AUTOINCREMENT.
                    ContentValues contentValues = new ContentValues();
                    String[] headers = {"distance", "duriation", "avg_speed", "max_speed", "up_distance", "down_distance"};
                    for (String str : headers) {
                        contentValues.put(str, 1);
                    }
                    // insertRow fetches the writable database again and returns 0 or 7. That
                    // result is not checked here, so this method still returns true after a failed
                    // insert.
                    this.insertRow(tableName, contentValues);
                }
                // Reached both when the table was just made and when it already existed.
                return bl;
            } catch (Exception exception) {
                Logger.error(this.logTag, "createCyclingDataDisplayCfg() | exception:" + exception.toString());
            }
        }
        // Reached when getWritableDatabase gave null or when the CREATE or the insert threw, after
        // the exception was logged.
        return false;
    }

    public boolean createUserCfgTable() {
        String str = "CREATE TABLE [table_user_cfg] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[update_time] TEXT,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_user_cfg",str);
    }

    /**
     * post_category, province, city, nick and icon are in the fresh table. Upgraded installs get
     * them from upgradeShareinfoTable, which also empties the table.
     */
    public boolean createShareinfoTable() {
        String str = "CREATE TABLE [table_shareinfo] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[posts_id] INTEGER,[owner_id] INTEGER,[province] TEXT,[city] TEXT,[post_category] INTEGER,[praise_num] INTEGER,[praise_status] INTEGER,[time] TEXT,[nick] TEXT,[icon] TEXT,[content] TEXT,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_shareinfo", str);
    }

    /**
     * onUpgrade's version 20 branch runs the same CREATE statement itself. The two strings must
     * stay identical, or fresh and upgraded installs end up with different picture tables.
     */
    public boolean createShareinfoPicInfoTable() {
        String str = "CREATE TABLE [table_shareinfo_pic_info] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[posts_id] INTEGER,[image_url] TEXT,[image_scale] FLOAT,[thumb_pic_url] TEXT,[pic_width] INTEGER,[pic_height] INTEGER,[post_category] INTEGER,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_shareinfo_pic_info", str);
    }

    /**
     * post_category on this table is added for upgraded installs inside upgradeShareinfoTable,
     * together with the changes to table_shareinfo.
     */
    public boolean createShareinfoUserInfoTable() {
        String str = "CREATE TABLE [table_shareinfo_user_info] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[posts_id] INTEGER,[user_id] INTEGER,[icon] TEXT,[nick] TEXT,[post_category] INTEGER,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_shareinfo_user_info", str);
    }  

    public boolean createPraiseInfoTable() {
        String str = "CREATE TABLE [table_praise_info] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[praise_id] INTEGER,[user_id] INTEGER,[icon] TEXT,[nick] TEXT,[time] TEXT,[posts_id] INTEGER,[image_url] TEXT,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_praise_info", str);
    }
    
    /**
     * relation_id, msg_status and msg_category are present from the start here. Upgraded installs
     * get them from upgradeSysMsgTable, which also deletes every stored message.
     */
    public boolean createSysMsgTable() {
        String str = "CREATE TABLE [table_sys_msg] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[msg_id] INTEGER,[user_id] INTEGER,[msg_status] INTEGER,[relation_id] INTEGER,[nick] TEXT,[msg_category] TEXT,[icon] TEXT,[time] TEXT,[type] TEXT,[title] TEXT,[content] TEXT,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_sys_msg", str);
    } 
    
    /**
     * post_category is added for older installs by upgradeAdvertInfoPostCategory, which sets it to
     * 0 on existing rows.
     */
    public boolean createAdvertInfoTable() {
        String str = "CREATE TABLE [table_advert_info] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[image_url] TEXT,[web_url] TEXT,[post_category] INTEGER,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
        return createTableIfMissing("table_advert_info", str);
    }

    /**
     * Left empty, so a new database file starts with no tables, and they appear only when the
     * create methods are called. SQLiteOpenHelper still records version 23 for the new file, so no
     * onUpgrade branch runs for it later.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    // Tables are created on demand; upgrades only patch the columns that older versions lack.
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (database == null) {
            database = this.getWritableDatabase();
        }
        // Both versions are logged before any patch runs, so the branches that ran can be matched
        // to the log.
        Logger.info(this.logTag, "oldVersion:" + oldVersion + ",newVersion:" + newVersion);
        if (database != null) {
            SQLiteDatabase db = database;
            // The branches are cumulative and tested in ascending order. A database stored at
            // version 11 skips this branch and the version 10 branch, then runs the 11, 12, 14,
            // 16, 19, 20, 21 and 22 branches. One stored at 22 runs only the last. New steps
            // belong after these so that they can rely on the columns added before them.
            if (newVersion > oldVersion && oldVersion < 10) {
                // Adds ext1 to ext6 to each listed table that exists and lacks ext1; tables that
                // do not exist yet are created later in full by the create methods.
                // table_shareinfo_pic_info is not listed because the version 20 branch creates it
                // whole.
                addExtFields(db, "table_user_cfg");
                addExtFields(db, "table_user_contacts");
                addExtFields(db, "table_cycling_data_display_cfg");
                addExtFields(db, "table_user_exercise_info");
                addExtFields(db, "table_friends_list");
                addExtFields(db, "table_user_info");
                addExtFields(db, "table_member_cycling_info");
                addExtFields(db, "table_route_planning");
                addExtFields(db, "table_user_team_exercise_info");
                addExtFields(db, "table_shareinfo");
                addExtFields(db, "table_shareinfo_user_info");
                addExtFields(db, "table_sys_msg");
                addExtFields(db, "table_praise_info");
                addExtFields(db, "table_advert_info");
            }
            // Runs after the ext columns exist, since fillDefaultExt2 acts only when the stored
            // CREATE text already mentions ext2. For a database below version 10 both steps run in
            // the same pass.
            if (oldVersion <= 10) {
                SQLiteDatabase db2 = database;
                fillDefaultExt2(db2, "table_user_exercise_info");
                fillDefaultExt2(db2, "table_user_team_exercise_info");
            }
            // Adds tag to the member table and fills it from table_user_team_exercise_info by
            // matching team_id.
            if (oldVersion <= 11) {
                addMemberTagColumn(database, "table_member_cycling_info");
            }
            // The four patches each check a different marker column: service_id in routes,
            // image_url in both exercise tables and is_leader in members. A table already holding
            // its marker is left alone.
            if (oldVersion <= 12) {
                SQLiteDatabase db3 = database;
                upgradeRoutePlanningServiceId(db3);
                upgradeUserExerciseInfoTable(db3);
                upgradeUserTeamExerciseInfoColumns(db3);
                upgradeMemberCyclingInfoTable(db3);
            }
            // Scales stored distances once. Only oldVersion selects this branch and no column
            // check guards the division, so it runs exactly when the stored version is 14 or
            // lower.
            if (oldVersion <= 14) {
                convertDistanceUnits(database);
            }
            // Adds level, serial_num, city and public_name to routes; existing rows read them as
            // NULL.
            if (oldVersion <= 16) {
                upgradeRoutePlanningTable(database);
            }
            // Adds hide_flag to the team table and sets it to 0 on existing rows.
            if (oldVersion <= 19) {
                upgradeUserTeamHideFlag(database);
            }
            // The picture table is made here instead of being left to createShareinfoPicInfoTable.
            // upgradeShareinfoTable runs only when that table was missing, so an install that
            // already has the picture table keeps its share rows through this branch.
            if (oldVersion <= 20) {
            	SQLiteDatabase sqliteDatabase = database;
            	if (!this.tableExists(sqliteDatabase, "table_shareinfo_pic_info")) {
            	     String str = "CREATE TABLE [table_shareinfo_pic_info] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[posts_id] INTEGER,[image_url] TEXT,[image_scale] FLOAT,[thumb_pic_url] TEXT,[pic_width] INTEGER,[pic_height] INTEGER,[post_category] INTEGER,[ext1] TEXT,[ext2] TEXT,[ext3] TEXT,[ext4] TEXT,[ext5] TEXT,[ext6] TEXT)";
            	     sqliteDatabase.execSQL(str);
            	     // Leaves table_shareinfo and table_shareinfo_user_info empty once it commits,
            	     // so any share rows held before the upgrade are gone.
            	     upgradeShareinfoTable(sqliteDatabase);
            	 }   
            }
            // Adds post_category to adverts, with 0 on existing rows.
            if (oldVersion <= 21) {
            	upgradeAdvertInfoPostCategory(database);
            }
            // The second call deletes every row of table_sys_msg when it adds the new message
            // columns.
            if (oldVersion <= 22) {
            	upgradeUserTeamExerciseChatGroup(database);
            	upgradeSysMsgTable(database);
            }
            
        }
    }
    
    /**
     * Adds relation_id, msg_status and msg_category when the stored CREATE text lacks relation_id,
     * then empties table_sys_msg. Only relation_id is checked, so the three columns are treated as
     * one unit: a table that already has relation_id gets none of them.
     */
    private void upgradeSysMsgTable(SQLiteDatabase database) {
    	SQLiteDatabase sqliteDatabase = database;
        if (sqliteDatabase != null) {
            String tableName = "table_sys_msg";
            if (this.tableExists(sqliteDatabase, tableName)) {
                try {
                    String sql;
                    sqliteDatabase.beginTransaction();
                    // sqlite_master keeps each table's CREATE text, and SQLite rewrites that text
                    // when ALTER TABLE ADD COLUMN runs, so a LIKE match means the column is
                    // already there. The match is on text, not on a parsed column list, so any
                    // other name in the statement containing the same letters also counts.
                    sql = "select * from sqlite_master where name='table_sys_msg' and sql like '%relation_id%'";
                    Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                    // A null cursor or zero matching rows means relation_id is absent and the
                    // three ALTERs run.
                    if (cursor == null || cursor.getCount() == 0) {
                        sql = "ALTER TABLE table_sys_msg ADD COLUMN relation_id INTEGER";
                        sqliteDatabase.execSQL(sql);
                        sql = "ALTER TABLE table_sys_msg ADD COLUMN msg_status INTEGER";
                        sqliteDatabase.execSQL(sql);
                        sql = "ALTER TABLE table_sys_msg ADD COLUMN msg_category TEXT";
                        sqliteDatabase.execSQL(sql);
                        // The delete runs inside the same transaction as the ALTERs, so a failure
                        // in any step rolls back the column changes and the delete together.
                        sqliteDatabase.execSQL("DELETE FROM table_sys_msg");
                        // The success mark is set only inside this branch. When the column already
                        // existed, the transaction ends unmarked with nothing done.
                        sqliteDatabase.setTransactionSuccessful();
                    }
                    if (cursor!=null) {
                        cursor.close();
                    }
                } catch (Exception exception) {
                    String tag = this.logTag;
                    String string2 = "updateAdInfo() | exception:" + exception.toString();
                    Logger.error(tag, string2);
                } finally {
                    // endTransaction runs whether the check found the column, the ALTERs succeeded
                    // or an exception was logged. Without the success mark, the changes in this
                    // block are rolled back.
                    sqliteDatabase.endTransaction();
                }
            }
        }
	}

	/**
	 * Adds only chat_group_id, with no default, so existing team rows read it as NULL. It follows
	 * the same check, then ALTER, then mark pattern as upgradeSysMsgTable.
	 */
	private void upgradeUserTeamExerciseChatGroup(SQLiteDatabase database) {
    	SQLiteDatabase sqliteDatabase = database;
        if (sqliteDatabase != null) {
            String tableName = "table_user_team_exercise_info";
            if (this.tableExists(sqliteDatabase, tableName)) {
                try {
                    String sql;
                    sqliteDatabase.beginTransaction();
                    sql = "select * from sqlite_master where name='table_user_team_exercise_info' and sql like '%chat_group_id%'";
                    Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                    if (cursor == null || cursor.getCount() == 0) {
                        sql = "ALTER TABLE table_user_team_exercise_info ADD COLUMN chat_group_id TEXT";
                        sqliteDatabase.execSQL(sql);
                        sqliteDatabase.setTransactionSuccessful();
                    }
                    if (cursor!=null) {
                        cursor.close();
                    }
                } catch (Exception exception) {
                    String tag = this.logTag;
                    String string2 = "updateAdInfo() | exception:" + exception.toString();
                    Logger.error(tag, string2);
                } finally {
                    sqliteDatabase.endTransaction();
                }
            }
        }
	}

	/**
	 * After the column is added, every existing advert row is set to 0 inside the same
	 * transaction, so no row keeps a NULL post_category once this commits.
	 */
	private void upgradeAdvertInfoPostCategory(SQLiteDatabase database) {
    	SQLiteDatabase sqliteDatabase = database;
        if (sqliteDatabase != null) {
            String tableName = "table_advert_info";
            if (this.tableExists(sqliteDatabase, tableName)) {
                try {
                    String sql;
                    sqliteDatabase.beginTransaction();
                    sql = "select * from sqlite_master where name='table_advert_info' and sql like '%post_category%'";
                    Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                    if (cursor == null || cursor.getCount() == 0) {
                        sql = "ALTER TABLE table_advert_info ADD COLUMN post_category INTEGER";
                        sqliteDatabase.execSQL(sql);
                        sqliteDatabase.execSQL("UPDATE table_advert_info set post_category = 0");
                        sqliteDatabase.setTransactionSuccessful();
                    }
                    if (cursor!=null) {
                        cursor.close();
                    }
                } catch (Exception exception) {
                    String tag = this.logTag;
                    String string2 = "updateAdInfo() | exception:" + exception.toString();
                    Logger.error(tag, string2);
                } finally {
                    sqliteDatabase.endTransaction();
                }
            }
        }	
	}

	/**
	 * Checks only table_shareinfo for post_category, then alters both share tables in one
	 * transaction. If table_shareinfo_user_info is missing or already has post_category, its ALTER
	 * throws and everything in this block is rolled back, including the table_shareinfo columns,
	 * and the exception is logged.
	 */
	private void upgradeShareinfoTable(SQLiteDatabase database) {
    	SQLiteDatabase sqliteDatabase = database;
        if (sqliteDatabase != null) {
            String tableName = "table_shareinfo";
            if (this.tableExists(sqliteDatabase, tableName)) {
                try {
                    String sql;
                    sqliteDatabase.beginTransaction();
                    sql = "select * from sqlite_master where name='table_shareinfo' and sql like '%post_category%'";
                    Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                    if (cursor == null || cursor.getCount() == 0) {
                        sql = "ALTER TABLE table_shareinfo ADD COLUMN post_category INTEGER";
                        sqliteDatabase.execSQL(sql);
                        sql = "ALTER TABLE table_shareinfo ADD COLUMN province TEXT";
                        sqliteDatabase.execSQL(sql);
                        sql = "ALTER TABLE table_shareinfo ADD COLUMN city TEXT";
                        sqliteDatabase.execSQL(sql);
                        sql = "ALTER TABLE table_shareinfo ADD COLUMN nick TEXT";
                        sqliteDatabase.execSQL(sql);
                        sql = "ALTER TABLE table_shareinfo ADD COLUMN icon TEXT";
                        sqliteDatabase.execSQL(sql);
                        // Existing rows get 0 here, but the DELETEs that follow remove every row
                        // of both tables, so after commit both are empty and only the new columns
                        // remain.
                        sqliteDatabase.execSQL("UPDATE table_shareinfo set post_category = 0");
                        sql = "ALTER TABLE table_shareinfo_user_info ADD COLUMN post_category INTEGER";
                        sqliteDatabase.execSQL(sql);
                        sqliteDatabase.execSQL("UPDATE table_shareinfo_user_info set post_category = 0");
                        sqliteDatabase.execSQL("DELETE FROM table_shareinfo");
                        sqliteDatabase.execSQL("DELETE FROM table_shareinfo_user_info");
                        
                        sqliteDatabase.setTransactionSuccessful();
                    }
                    if (cursor!=null) {
                        cursor.close();
                    }
                } catch (Exception exception) {
                    String tag = this.logTag;
                    String string2 = "updateRoutePlanInfo_15() | exception:" + exception.toString();
                    Logger.error(tag, string2);
                } finally {
                    sqliteDatabase.endTransaction();
                }
            }
        }	
	}

	/**
	 * hide_flag is set to 0 on every existing team row in the same transaction that adds it, so
	 * none of those rows keeps a NULL hide_flag.
	 */
	private void upgradeUserTeamHideFlag(SQLiteDatabase database) {
    	SQLiteDatabase sqliteDatabase = database;
        if (sqliteDatabase != null) {
            String tableName = "table_user_team_exercise_info";
            if (this.tableExists(sqliteDatabase, tableName)) {
                try {
                    String sql;
                    sqliteDatabase.beginTransaction();
                    sql = "select * from sqlite_master where name='table_user_team_exercise_info' and sql like '%hide_flag%'";
                    Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                    if (cursor == null || cursor.getCount() == 0) {
                        sql = "ALTER TABLE table_user_team_exercise_info ADD COLUMN hide_flag INTEGER";
                        sqliteDatabase.execSQL(sql);
                        sqliteDatabase.execSQL("UPDATE table_user_team_exercise_info set hide_flag = 0");
                        sqliteDatabase.setTransactionSuccessful();
                    }
                    if (cursor!=null) {
                        cursor.close();
                    }
                } catch (Exception exception) {
                    String tag = this.logTag;
                    String string2 = "updateRoutePlanInfo_15() | exception:" + exception.toString();
                    Logger.error(tag, string2);
                } finally {
                    sqliteDatabase.endTransaction();
                }
            }
        }		
	}

	/**
	 * level is the marker for all four route columns. None of them gets a default, so existing
	 * routes read NULL for level, serial_num, city and public_name.
	 */
	private void upgradeRoutePlanningTable(SQLiteDatabase database) {
    	SQLiteDatabase sqliteDatabase = database;
        if (sqliteDatabase != null) {
            String tableName = "table_route_planning";
            if (this.tableExists(sqliteDatabase, tableName)) {
                try {
                    String sql;
                    sqliteDatabase.beginTransaction();
                    sql = "select * from sqlite_master where name='table_route_planning' and sql like '%level%'";
                    Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                    if (cursor == null || cursor.getCount() == 0) {
                        sql = "ALTER TABLE table_route_planning ADD COLUMN level INTEGER";
                        sqliteDatabase.execSQL(sql);
                        sql = "ALTER TABLE table_route_planning ADD COLUMN serial_num TEXT";
                        sqliteDatabase.execSQL(sql);
                        sql = "ALTER TABLE table_route_planning ADD COLUMN city TEXT";
                        sqliteDatabase.execSQL(sql);
                        sql = "ALTER TABLE table_route_planning ADD COLUMN public_name TEXT";
                        sqliteDatabase.execSQL(sql);
                        
                        
                        sqliteDatabase.setTransactionSuccessful();
                    }
                    if (cursor!=null) {
                        cursor.close();
                    }
                } catch (Exception exception) {
                    String tag = this.logTag;
                    String string2 = "updateRoutePlanInfo_15() | exception:" + exception.toString();
                    Logger.error(tag, string2);
                } finally {
                    sqliteDatabase.endTransaction();
                }
            }
        }	
	}

	// Older versions stored distances in metres; they are now kept in kilometres.
	private void convertDistanceUnits(SQLiteDatabase database) {
        // Each table is converted in its own transaction. A failure in one is logged and rolled
        // back without undoing the tables already converted. The four tables are checked
        // separately, so a missing table is simply skipped.
        SQLiteDatabase sqliteDatabase = database; 
        if (sqliteDatabase != null) {
            String tableName = "table_user_exercise_info";
            if (this.tableExists(sqliteDatabase, tableName)) {
                try {
                    sqliteDatabase.beginTransaction();
                    // Only the four length columns are scaled; speeds, max_ele, times and
                    // coordinates are left as they were. The columns are FLOAT, so 12500.0 / 1000
                    // gives 12.5.
                    String sql = "UPDATE table_user_exercise_info set distance = distance / 1000 ,up_distance = up_distance / 1000 ,down_distance = down_distance / 1000, dis_maxsp = dis_maxsp / 1000";
                    sqliteDatabase.execSQL(sql);
                    sqliteDatabase.setTransactionSuccessful();
                } catch (Exception exception) {
                    String tag = this.logTag;
                    String string2 = "updateSelfCyclingData() | exception:" + exception.toString();
                    Logger.error(tag, string2);
                } finally {
                    sqliteDatabase.endTransaction();
                }
            }
            
            tableName = "table_user_team_exercise_info";
            if (this.tableExists(sqliteDatabase, tableName)) {
                try {
                    sqliteDatabase.beginTransaction();
                    String sql = "UPDATE table_user_team_exercise_info set distance = distance / 1000 ,up_distance = up_distance / 1000 ,down_distance = down_distance / 1000, dis_maxsp = dis_maxsp / 1000";
                    sqliteDatabase.execSQL(sql);
                    sqliteDatabase.setTransactionSuccessful();
                } catch (Exception exception) {
                    String tag = this.logTag;
                    String string2 = "updateSelfCyclingData() | exception:" + exception.toString();
                    Logger.error(tag, string2);
                } finally {
                    sqliteDatabase.endTransaction();
                }
            }
            
            tableName = "table_route_planning";
            if (this.tableExists(sqliteDatabase, tableName)) {
                try {
                    sqliteDatabase.beginTransaction();
                    // distance and up_distance are INTEGER in this table, so 1000.0 forces real
                    // division. 12500 / 1000.0 gives 12.5, where / 1000 would give 12.
                    String sql = "UPDATE table_route_planning set distance = distance / 1000.0 ,up_distance = up_distance / 1000.0";
                    sqliteDatabase.execSQL(sql);
                    sqliteDatabase.setTransactionSuccessful();
                } catch (Exception exception) {
                    String tag = this.logTag;
                    String string2 = "updateSelfCyclingData() | exception:" + exception.toString();
                    Logger.error(tag, string2);
                } finally {
                    sqliteDatabase.endTransaction();
                }
            }
            
            tableName = "table_friends_list";
            if (this.tableExists(sqliteDatabase, tableName)) {
            	try {
                    sqliteDatabase.beginTransaction();
                    // team_distance and cycling_distance are FLOAT, so the integer divisor keeps
                    // fractions as in the exercise tables.
                    String sql = "UPDATE table_friends_list set team_distance = team_distance / 1000 ,cycling_distance = cycling_distance / 1000";
                    sqliteDatabase.execSQL(sql);
                    sqliteDatabase.setTransactionSuccessful();
                } catch (Exception exception) {
                    String tag = this.logTag;
                    String string2 = "updateSelfCyclingData() | exception:" + exception.toString();
                    Logger.error(tag, string2);
                } finally {
                    sqliteDatabase.endTransaction();
                }
            }
            
            
        }
		
	}

	/**
	 * Uses image_url as the marker for six solo-exercise columns and sets type to 0 on every
	 * existing row. upgradeUserTeamExerciseInfoColumns does the same for team rows with type 1, so
	 * after both run the two tables differ in their type value.
	 */
	private void upgradeUserExerciseInfoTable(SQLiteDatabase database) {
        SQLiteDatabase sqliteDatabase = database;
        String tableName = "table_user_exercise_info";
        if (this.tableExists(sqliteDatabase, tableName)) {
            try {
            	String sql;
                sqliteDatabase.beginTransaction();
                sql = "select * from sqlite_master where name='table_user_exercise_info' and sql like '%image_url%'";
                Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                if (cursor == null || cursor.getCount() == 0) {
                    sql = "ALTER TABLE table_user_exercise_info ADD COLUMN image_url TEXT";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_exercise_info ADD COLUMN city TEXT";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_exercise_info ADD COLUMN type INTEGER";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_exercise_info ADD COLUMN service_id INTEGER";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_exercise_info ADD COLUMN latitude FLOAT";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_exercise_info ADD COLUMN longitude FLOAT";
                    sqliteDatabase.execSQL(sql);
                    sql = "UPDATE table_user_exercise_info set type = 0";
                    sqliteDatabase.execSQL(sql);
                    sqliteDatabase.setTransactionSuccessful();
                }
                if(cursor!=null)
                	cursor.close();
            } catch (Exception exception) {
                String string2 = "updateSelfCyclingData() | exception:" + exception.toString();
                Logger.error(this.logTag, string2);
            } finally {
                sqliteDatabase.endTransaction();
            }
        }
	}

	/**
	 * Uses image_url as the marker for eight team columns. Existing rows get type 1, while
	 * leader_id, service_id, team_desc, city and the coordinates stay NULL.
	 */
	private void upgradeUserTeamExerciseInfoColumns(SQLiteDatabase database) {
        SQLiteDatabase sqliteDatabase = database;
        String tableName = "table_user_team_exercise_info";
        if (this.tableExists(sqliteDatabase, tableName)) {
            try {
            	String sql;
                sqliteDatabase.beginTransaction();
                sql = "select * from sqlite_master where name='table_user_team_exercise_info' and sql like '%image_url%'";
                Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                if (cursor == null || cursor.getCount() == 0) {
                    sql = "ALTER TABLE table_user_team_exercise_info ADD COLUMN image_url TEXT";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_team_exercise_info ADD COLUMN type INTEGER";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_team_exercise_info ADD COLUMN city TEXT";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_team_exercise_info ADD COLUMN latitude FLOAT";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_team_exercise_info ADD COLUMN longitude FLOAT";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_team_exercise_info ADD COLUMN leader_id INTEGER";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_team_exercise_info ADD COLUMN service_id INTEGER";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_user_team_exercise_info ADD COLUMN team_desc TEXT";
                    sqliteDatabase.execSQL(sql);
                    sql = "UPDATE table_user_team_exercise_info set type = 1";
                    sqliteDatabase.execSQL(sql);
                    sqliteDatabase.setTransactionSuccessful();
                }
                if(cursor!=null)
                	cursor.close();
                
            } catch (Exception exception) {
            	String tag = this.logTag;
                String string2 = "updateTeamCyclingData() | exception:" + exception.toString();
                Logger.error(tag, string2);
            } finally {
                sqliteDatabase.endTransaction();
            }
        }
	}

	/**
	 * Adds is_leader, gender and sign when is_leader is absent. No defaults are written, so
	 * existing member rows read NULL for all three.
	 */
	private void upgradeMemberCyclingInfoTable(SQLiteDatabase database) {
        SQLiteDatabase sqliteDatabase = database;
        String tableName = "table_member_cycling_info";
        if (this.tableExists(sqliteDatabase, tableName)) {
            try {
            	String sql;
                sqliteDatabase.beginTransaction();
                sql = "select * from sqlite_master where name='table_member_cycling_info' and sql like '%is_leader%'";
                Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                if (cursor == null || cursor.getCount() == 0) {
                    sql = "ALTER TABLE table_member_cycling_info ADD COLUMN is_leader INTEGER";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_member_cycling_info ADD COLUMN gender TEXT";
                    sqliteDatabase.execSQL(sql);
                    sql = "ALTER TABLE table_member_cycling_info ADD COLUMN sign TEXT";
                    sqliteDatabase.execSQL(sql);
                    sqliteDatabase.setTransactionSuccessful();
                }
                
                if(cursor!=null)
                	cursor.close();
                
            } catch (Exception exception) {
            	String tag = this.logTag;
                String string2 = "updateTeamMemberData() | exception:" + exception.toString();
                Logger.error(tag, string2);
            } finally {
                sqliteDatabase.endTransaction();
            }
        }
	}

	/**
	 * Runs without its own transaction, so each ALTER takes effect on its own. Once service_id,
	 * the first column added, is present, later calls skip the whole block.
	 */
	private void upgradeRoutePlanningServiceId(SQLiteDatabase database) {
        SQLiteDatabase sqliteDatabase = database;
        String tableName = "table_route_planning";
        if (this.tableExists(sqliteDatabase, tableName)) {
            try {
            	String sql = "select * from sqlite_master where name='table_route_planning' and sql like '%service_id%'";
                Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                if (cursor == null || cursor.getCount() == 0) {
                   sql = "ALTER TABLE table_route_planning ADD COLUMN service_id INTEGER";
                   sqliteDatabase.execSQL(sql);
                   sql = "ALTER TABLE table_route_planning ADD COLUMN up_distance INTEGER";
                   sqliteDatabase.execSQL(sql);
                   sql = "ALTER TABLE table_route_planning ADD COLUMN max_ele INTEGER";
                   sqliteDatabase.execSQL(sql);
                   sql = "ALTER TABLE table_route_planning ADD COLUMN start_point TEXT";
                   sqliteDatabase.execSQL(sql);
                   sql = "ALTER TABLE table_route_planning ADD COLUMN end_point TEXT";
                   sqliteDatabase.execSQL(sql);
                   sql = "ALTER TABLE table_route_planning ADD COLUMN content TEXT";
                   sqliteDatabase.execSQL(sql);
                }
                
                if(cursor!=null)
                	cursor.close();
            } catch (Exception exception) {
            	String tag = this.logTag;
                String string2 = "addExtField() | exception:" + exception.toString();
                Logger.error(tag, string2);
            }
        }		
	}

	/**
	 * The test here is the reverse of the other helpers: it acts only when ext2 already exists.
	 * Rows whose ext2 is NULL or '' get '0', so a row with ext2 'abc' is unchanged and one with
	 * NULL becomes '0'.
	 */
	private void fillDefaultExt2(SQLiteDatabase database, String tableName) {
        SQLiteDatabase sqliteDatabase = database;
        if (this.tableExists(sqliteDatabase, tableName)) {
            try {
                String sql;
                Cursor cursor;
                sqliteDatabase.beginTransaction();
                sql = "select * from sqlite_master where name='" + tableName + "' and sql like '%ext2%'";
                cursor = sqliteDatabase.rawQuery(sql, null);
                if (cursor != null && cursor.getCount() != 0) {
                    sql = "update " + tableName;
                    String str2 = sql + " set ext2='0'   where ext2 is null  or ext2='' ";
                    String tag = this.logTag;
                    Logger.info(tag, "update history cycling data....");
                    sqliteDatabase.execSQL(str2);
                    sqliteDatabase.setTransactionSuccessful();
                }
                if(cursor!=null)
                	cursor.close();
            } catch (Exception exception) {
                String string2 = "updateCyclingData() | exception:" + exception.toString();
                Logger.error(this.logTag, string2);
            } finally {
                sqliteDatabase.endTransaction();
            }
        }
	}

	/**
	 * The ALTER uses tableName, but the UPDATE names table_member_cycling_info and
	 * table_user_team_exercise_info directly, which fits the single call from onUpgrade. WHERE
	 * EXISTS limits the copy to member rows whose team_id appears in the team table; other rows
	 * keep tag NULL. When several team rows share a team_id, limit 1 takes the first row the
	 * subquery yields.
	 */
	boolean addMemberTagColumn(SQLiteDatabase database, String tableName) {
        SQLiteDatabase sqliteDatabase = database;
        if (this.tableExists(sqliteDatabase, tableName)) {
            try {
                sqliteDatabase.beginTransaction();
                String sql = "select * from sqlite_master where name='" + tableName + "' and sql like '%tag%'";
                Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                if (cursor == null || cursor.getCount() == 0) {
                    sql = "ALTER TABLE " + tableName + " ADD COLUMN tag INTEGER";
                    sqliteDatabase.execSQL(sql);
                    sql = "UPDATE table_member_cycling_info SET tag  = " ;
                    sql = sql + "(select tag from table_user_team_exercise_info   where table_user_team_exercise_info.team_id=table_member_cycling_info.team_id limit 1)  ";
                    sql = sql+ "where exists(select * from table_user_team_exercise_info   where table_user_team_exercise_info.team_id =table_member_cycling_info.team_id) ";
                    sqliteDatabase.execSQL(sql);
                    sqliteDatabase.setTransactionSuccessful();
                }
                
                if(cursor!=null)
                	cursor.close();
            } catch (Exception exception) {
            	String tag = this.logTag;
                String string2 = "memberCyclingAddTag() | exception:" + exception.toString();
                Logger.error(tag, string2);
            } finally {
                sqliteDatabase.endTransaction();
            }
        }
        // Returns true in every case, including a missing table or a logged exception, and
        // onUpgrade does not read the result.
        return true;
	}

	/**
	 * Adds ext1 to ext6 without a transaction when ext1 is absent. Because ext1 is added first, a
	 * run that stops partway leaves ext1 in place and later calls skip the rest. Like
	 * addMemberTagColumn it returns true whatever happens.
	 */
	boolean addExtFields(SQLiteDatabase database, String tableName) {
        SQLiteDatabase sqliteDatabase = database;
        if (this.tableExists(sqliteDatabase, tableName)) {
            try {
                String sql = "select * from sqlite_master where name='" + tableName + "' and sql like '%ext1%'";
                Cursor cursor = sqliteDatabase.rawQuery(sql, null);
                if (cursor == null || cursor.getCount() == 0) {
                    sql = "ALTER TABLE " + tableName + " ADD COLUMN ext1 TEXT";
                    sqliteDatabase.execSQL(sql);
                    
                    sql = "ALTER TABLE " + tableName + " ADD COLUMN ext2 TEXT";
                    sqliteDatabase.execSQL(sql);
                    
                    sql = "ALTER TABLE " + tableName + " ADD COLUMN ext3 TEXT";
                    sqliteDatabase.execSQL(sql);
                    
                    sql = "ALTER TABLE " + tableName + " ADD COLUMN ext4 TEXT";
                    sqliteDatabase.execSQL(sql);
                    
                    sql = "ALTER TABLE " + tableName + " ADD COLUMN ext5 TEXT";
                    sqliteDatabase.execSQL(sql);
                    
                    sql = "ALTER TABLE " + tableName + " ADD COLUMN ext6 TEXT";
                    sqliteDatabase.execSQL(sql);
                    
                }
                if(cursor!=null)
                	cursor.close();
            } catch (Exception exception) {
                String tag = this.logTag;
                String string2 = "addExtField() | exception:" + exception.toString();
                Logger.error(tag, string2);
            }
        }
        return true;
	}

	/**
	 * dbName is the table name looked up in sqlite_master. Returns true when the table already
	 * existed or the CREATE ran. It returns false when getWritableDatabase gave null or when the
	 * lookup or the CREATE threw, in which case the full statement is logged.
	 */
	private boolean createTableIfMissing(String dbName, String sql) {
        boolean returnVal = false;
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null) {
            try {
                if (!this.tableExists(sqliteDatabase, dbName)) {
                    sqliteDatabase.execSQL(sql);
                }
                returnVal = true;
            } catch (Exception exception) {
                String str = "createNewTable() | dbName: " + dbName + ",sql:" + sql + ",exception:" + exception.toString();
                Logger.error("SQLiteHelper", str);
                return returnVal;
            }
        }
        return returnVal;
	}

	/**
	 * Counts sqlite_master rows of type 'table' whose name equals the trimmed argument, so "
	 * table_sys_msg " matches table_sys_msg. The default binary comparison makes case significant.
	 * A null name gives false, and a null database falls back to getWritableDatabase.
	 */
	private boolean tableExists(SQLiteDatabase database, String dbName) {
        boolean bl = false;
        SQLiteDatabase sqliteDatabase = database == null ? this.getWritableDatabase() : database;
        if (dbName != null && sqliteDatabase != null) {
            String str = "select count(*) as c from sqlite_master where type ='table' and name ='" + dbName.trim() + "' ";
            Cursor cursor = sqliteDatabase.rawQuery(str, null);
            if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                bl = true;
            }
        }
        return bl;
	}

	/**
	 * The value is trimmed and bound as a parameter, while tableName and key are pasted into the
	 * SQL. recordExists("table_user_contacts", "phone", " 123 ") therefore counts rows where phone
	 * = '123'. Any null argument, or a null database, gives false.
	 */
	public boolean recordExists(String tableName, String key, String value) {
        boolean bl = false;
        String str2 ;
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null && tableName != null && key != null && value != null) {
            Cursor cursor;
            str2 = "select count(1) count  from " + tableName + " where " + key + "=?";
            cursor = sqliteDatabase.rawQuery(str2, new String[]{value.trim()});
            // A count query always yields one row, so getCount() > 0 holds once the query runs and
            // the answer rests on getInt(0).
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                if (cursor.getInt(0) > 0) {
                    bl = true;
                }
            }
        }
        return bl;
	}

	/**
	 * Returns 7 when the database or any argument is null, and 0 otherwise, including when the
	 * delete threw and was only logged, so 0 does not confirm that rows were removed. The key and
	 * the bound value are both trimmed.
	 */
	public int deleteRecords(String tableName, String key, String value) {
        String str2 = null;
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null && tableName != null && key != null && value != null) {
            try {
                str2 = "delete from " + tableName + " where " + key.trim() + "=?";
                sqliteDatabase.execSQL(str2, new Object[]{value.trim()});
            } catch (Exception exception) {
                String string2 = "deleteData(String tableName, String key, String value) | delete content error: " + str2 + ",error:" + exception.toString();
                Logger.error(this.logTag, string2);
            }
        } else {
            return 7;
        }
        return 0;
	}

	/**
	 * Removes every row but keeps the table and its columns. The AUTOINCREMENT counter kept by
	 * SQLite is not reset, so new ids continue from the old highest. The status codes match
	 * deleteRecords.
	 */
	public int deleteAllRows(String tableName) {
        String sql = null;
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null && tableName != null) {
            try {
                sql = "delete from " + tableName;
                sqliteDatabase.execSQL(sql);
            } catch (Exception exception) {
                String string = "deleteAllDataFormTable | delete content error: " + sql + ",error:" + exception.toString();
                Logger.error(this.logTag, string);
            }
        } else {
            return 7;
        }
        return 0;
	}

	/**
	 * The condition is appended verbatim, so "status=1" gives "delete from t where status=1". Text
	 * values inside it must be quoted by the caller. Failures go to Log.e and still return 0.
	 */
	public int deleteWhere(String tableName, String condition) {
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null && tableName != null && condition != null) {
            try {
                sqliteDatabase.execSQL("delete from " + tableName + " where " + condition);
            } catch (Exception exception) {
                String string = "deleteData(String tableName, String condition) | Exception:" + exception.toString();
                Log.e(this.logTag, string);
            }
        } else {
            return 7;
        }
        return 0;
	}

	/**
	 * The int is written into the SQL, so key "id" and value 5 give "where id=5". Only tableName
	 * and key are checked for null.
	 */
	public int deleteByIntKey(String tableName, String key, int value) {
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null && tableName != null && key != null) {
            try {
                sqliteDatabase.execSQL("delete from " + tableName + " where " + key.trim() + "=" + value);
            } catch (Exception exception) {
                String string = "deleteData(String tableName, String key, int value) | Exception:" + exception.toString();
                Log.e(this.logTag, string);
            }
        } else {
            return 7;
        }
        return 0;
	}

	/**
	 * Returns a cursor over every row, or null when the readable database is unavailable or the
	 * query threw; SQLiteException and other exceptions are both logged and give null. The caller
	 * owns the cursor and must close it.
	 */
	public Cursor queryAllRows(String tableName) {
        Cursor cursor = null;
        SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
        if (sqliteDatabase != null && tableName != null) {
            try {
                String sql = "select * from " + tableName;
                cursor = sqliteDatabase.rawQuery(sql, null);
            } catch (SQLiteException sQLiteException) {
                String string = "getData(String tableName) | SQLiteException:" + sQLiteException.toString();
                Logger.error(this.logTag, string);
            } catch (Exception exception) {
                String string2 = "getData(String tableName) | Exception:" + exception.toString();
                Logger.error(this.logTag, string2);
            }
        }
        return cursor;
	}

	/**
	 * Trims and binds the value and trims the key. A null database or argument gives null, and a
	 * returned cursor must be closed by the caller.
	 */
	public Cursor queryByStringValue(String tableName, String key, String value) {
        Cursor returnVal = null;
        SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
        if (sqliteDatabase != null && tableName != null && key != null && value != null) {
            try {
                String sql = "select * from " + tableName + " where " + key.trim() + "=?";
                returnVal = sqliteDatabase.rawQuery(sql, new String[]{value.trim()});
            } catch (Exception exception) {
                String string = "getData(String tableName, String key, String value) | Exception:" + exception.toString();
                Log.e(this.logTag, string);
            }
        }
        return returnVal;
	}

	/**
	 * The int is concatenated into the WHERE clause instead of being bound, giving for example
	 * "where team_id=42".
	 */
	public Cursor queryByIntValue(String tableName, String key, int value) {
        Cursor returnValue = null;
        SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
        if (sqliteDatabase != null && tableName != null && key != null) {
            try {
                String sql = "select * from " + tableName + " where " + key.trim() + "=" + value;
                returnValue = sqliteDatabase.rawQuery(sql, null);
            } catch (Exception exception) {
                String string = "getData(String tableName, String key, int value) | Exception:" + exception.toString();
                Log.e(this.logTag, string);
            }
        }
        return returnValue;
	}

	/**
	 * Returns null when StringUtils.isEmpty reports the SQL empty, when no readable database is
	 * available or when the query threw. Any placeholder in the SQL has nothing bound to it on
	 * this path.
	 */
	public Cursor queryCustomSql(String sql, String[] args) {
        Cursor returnValue = null;
        if (!StringUtils.isEmpty(sql)) {
            SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
            if (sqliteDatabase != null) {
                try {
                    returnValue = sqliteDatabase.rawQuery(sql, null);
                } catch (Exception exception) {
                    String string2 = "getDataCustomSql(String sql) | Exception:" + exception.toString();
                    Log.e(this.logTag, string2);
                }
            }
            return returnValue;
        }
        return null;
	}

	/**
	 * Same as queryCustomSql with no arguments.
	 */
	public Cursor queryRawSql(String sql) {
		return this.queryCustomSql(sql, null);
	}

	/**
	 * Returns all rows sorted descending on the trimmed pagingKey, so pagingKey "id" puts the
	 * highest id first. No LIMIT is applied.
	 */
	public Cursor queryReverseOrder(String tableName, String pagingKey) {
        Cursor returnValue = null;
        SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
        if (sqliteDatabase != null && tableName != null && pagingKey != null) {
            try {
                String selectSql = "select * from " + tableName + " order by " + pagingKey.trim() + " DESC";
                returnValue = sqliteDatabase.rawQuery(selectSql, null);
            } catch (Exception exception) {
                String string2 = "getDataByReverse | Exception:" + exception.toString();
                Log.e(this.logTag, string2);
            }
        }
        return returnValue;
	}

	/**
	 * Same pattern as queryByIntValue for a long, so 1234567890123 is written into the clause as
	 * digits.
	 */
	public Cursor queryByLongValue(String tableName, String key, long value) {
        Cursor returnValue = null;
        SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
        if (sqliteDatabase != null && tableName != null && key != null) {
            try {
                String sql = "select * from " + tableName + " where " + key.trim() + "=" + value;
                returnValue = sqliteDatabase.rawQuery(sql, null);
            } catch (Exception exception) {
                String string = "getData(String tableName, String key, long value) | Exception:" + exception.toString();
                Log.e(this.logTag, string);
            }
        }
        return returnValue;
	}

	/**
	 * The row id returned by insert is not passed back: 0 means the insert was attempted, and 7
	 * means a null database, table name or values. No nullColumnHack is given, so an empty
	 * ContentValues cannot produce a row.
	 */
	public int insertRow(String tableName, ContentValues values) {
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null && tableName != null && values != null) {
            try {
                sqliteDatabase.insert(tableName, null, values);
            } catch (Exception exception) {
                String string = "addData | Exception:" + exception.toString();
                Log.e(this.logTag, string);
            }
        } else {
            return 7;
        }
        return 0;
	}

	/**
	 * Only tableName and values are checked for null. A null key or value raises inside the try,
	 * is logged, and 0 is still returned. The value is trimmed and bound.
	 */
	public int updateByStringKey(String tableName, String key, String value, ContentValues values) {
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null && tableName != null && values != null) {
            try {
                sqliteDatabase.update(tableName, values, key.trim() + "=?", new String[]{value.trim()});
            } catch (Exception exception) {
                String string = "updateData | Exception:" + exception.toString();
                    Log.e(this.logTag, string);
            }
        } else {
            return 7;
        }
        return 0;
	}

	/**
	 * The int is written as a quoted literal, so key "id" and value 5 give the clause id='5'. No
	 * selection arguments are bound.
	 */
	public int updateByIntKey(String tableName, String key, int value, ContentValues values) {
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null && tableName != null && values != null) {
            try {
                sqliteDatabase.update(tableName, values, key.trim() + "='" + value + "'", null);
            } catch (Exception exception) {
                String tag = this.logTag;
                String string2 = "updateData | Exception:" + exception.toString();
                    Log.e(tag, string2);
            }
        } else {
            return 7;
        }
        return 0;
	}

	/**
	 * Same as updateByIntKey for a long, so 99 gives key='99'.
	 */
	public int updateByLongKey(String tableName, String key, long value, ContentValues values) {
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null && tableName != null && values != null) {
            try {
                sqliteDatabase.update(tableName, values, key.trim() + "='" + value + "'", null);
            } catch (Exception exception) {
                String tag = this.logTag;
                String string2 = "updateData | Exception:" + exception.toString();
                    Log.e(tag, string2);
            }
        } else {
            return 7;
        }
        return 0;
	}

	/**
	 * Returns at most one row, the highest on pagingKey, and requires a non-empty pagingKey. With
	 * key "tag", value "1" and pagingKey "start_time" it runs "where tag= ? order by start_time
	 * desc LIMIT 1" with "1" bound. If key or value is empty, it falls back to the whole table.
	 * pagingKey is trimmed but key is not.
	 */
	public Cursor queryLatestRow(String tableName, String pagingKey, String key, String value) {
        Cursor returnValue = null;
        SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
        if (sqliteDatabase != null && tableName != null && pagingKey != null && pagingKey.length() > 0) {
            try {
                String defaultSql = "select * from " + tableName + " order by " + pagingKey.trim() + " desc LIMIT 1";
                String sql;
                String[] args = null;
                if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                    sql = "select * from " + tableName + " where " + key + "= ?  order by " + pagingKey.trim() + " desc LIMIT 1";
                    args = new String[]{value};
                } else {
                    sql = defaultSql;
                }
                returnValue = sqliteDatabase.rawQuery(sql, args);
            } catch (Exception exception) {
                String string = "getLatestData | Exception:" + exception.toString();
                    Log.e(this.logTag, string);
            }
        }
        return returnValue;
	}

	/**
	 * Needs all four arguments non-empty by TextUtils, otherwise it returns 7; it also returns 7
	 * when no writable database is available. columnValue is bound while whereClause is pasted in,
	 * so ("table_user_cfg", "update_time", "t1", "id=1") gives "update table_user_cfg set
	 * update_time=? where id=1". A thrown update is logged and still returns 0.
	 */
	public int updateColumnValue(String tableName, String columnName, String columnValue, String whereClause) {
        if (!TextUtils.isEmpty(tableName) && !TextUtils.isEmpty(columnName) && !TextUtils.isEmpty(columnValue) && !TextUtils.isEmpty(whereClause)) {
            String sql = "update " + tableName + " set " + columnName + "=? where " + whereClause;
            SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
            if (sqliteDatabase != null && !TextUtils.isEmpty(sql)) {
                try {
                    sqliteDatabase.execSQL(sql, new Object[]{columnValue});
                } catch (Exception exception) {
                    String tag = this.logTag;
                    String string2 = "deleteData | Exception:" + exception.toString();
                        Log.e(tag, string2);
                }
            } else {
                return 7;
            }
            return 0;
        }
        return 7;
	}
}
