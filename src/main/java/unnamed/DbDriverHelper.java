/*
 * Keeps the app's local SQLite data behind one shared object that wraps three SqliteDbHelper
 * instances. The common database at the root path holds the logged-in user row and is opened by
 * init. Two per-user databases are opened by ensureUserDatabase once a user id is known. The
 * external one, under the data path, holds exercise and team-ride records, member results, routes,
 * shared posts with their praise and picture rows, system messages, adverts and the display
 * config. The cache one holds friends, user config and contacts. Read methods copy cursor columns
 * into model objects through private read* helpers, write methods fill ContentValues through
 * write* helpers, and most public methods run their database work inside synchronized(this) after
 * checking that the helper they need is non-null.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.norbenex.client.business.go.metadata.AdvertOperationInfo;
import com.norbenex.client.business.go.metadata.Post;
import com.norbenex.client.business.go.metadata.PostImg;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.metadata.ExerciseInfoDisplayCfg;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.HistoryStatistics;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.SystemMessage;
import com.norbenex.client.metadata.UserCfg;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The per-user helpers depend on cachedUserId, so the call order is init first, then setUserInfo
 * or getUserInfo to open the user databases, then the record methods; before that the record
 * methods return 10 or null.
 */
public class DbDriverHelper {
	private final String logTag = "DBDriverHelper";
	/**
	 * Per-user database under FileUtils.getDataPath(); it stays null until ensureUserDatabase runs
	 * for a non-zero id and the data path is non-null, and most record methods return 10 while it
	 * is null.
	 */
	private SqliteDbHelper externalHelper;
	/**
	 * Common database created once by init under the root path; it only ever gets table_user_info,
	 * which setUserInfo keeps at a single row.
	 */
	private SqliteDbHelper commonHelper;
	/**
	 * Per-user database under FileUtils.getCachePath(); the friend and user-config methods use it
	 * and return 10 while it is null.
	 */
	private SqliteDbHelper userHelper;
	/**
	 * Filled lazily by getInstance, so all callers share the helpers, the context and cachedUserId
	 * held here.
	 */
	private static DbDriverHelper instance;
	private Context context;
	/**
	 * Set by the first successful init and cleared by close; while true, further init calls leave
	 * the context and commonHelper as they are.
	 */
	private boolean initialized = false;
	/**
	 * Id of the user whose per-user databases are open; ensureUserDatabase compares the incoming
	 * id with it to decide whether to reopen them.
	 */
	private int cachedUserId;

	/**
	 * Private so that getInstance is the only way to obtain the object; every helper starts null,
	 * so record methods fail with 10 until init and a user login have run.
	 */
	private DbDriverHelper() {
		initialized = false;
		externalHelper = null;
		commonHelper = null;
		userHelper = null;
	}

	/**
	 * The user id is passed to FileUtils.initUserPaths before getDataPath and getCachePath are
	 * read, so both paths are looked up only after that call has run for this id. Each helper is
	 * created only when its path is non-null, which can leave one per-user database open and the
	 * other null. The create*Table calls run on every open, so adding a table means adding its
	 * create call here as well as the code that uses it.
	 */
	private void initUserDatabases(String userId) {
		FileUtils.initUserPaths(userId);
		if (FileUtils.getDataPath() != null) {
			externalHelper = new SqliteDbHelper(this.context,
					FileUtils.getDataPath(), "NorbeNex_EU_0001.db");

			// These eleven tables back the exercise, team, member, route, sharing, system message
			// and advert methods below; all of them go through externalHelper.
			externalHelper.createUserExerciseInfoTable();
			externalHelper.createUserTeamExerciseInfoTable();
			externalHelper.createCyclingDataDisplayCfgTable();
			externalHelper.createMemberCyclingInfoTable();
			externalHelper.createRoutePlanningTable();
			externalHelper.createShareinfoTable();
			externalHelper.createShareinfoUserInfoTable();
			externalHelper.createShareinfoPicInfoTable();
			externalHelper.createSysMsgTable();
			externalHelper.createPraiseInfoTable();
			externalHelper.createAdvertInfoTable();
		}
		if (FileUtils.getCachePath() != null) {
			userHelper = new SqliteDbHelper(this.context,
					FileUtils.getCachePath(), "NorbeNex_DU_0001.db");
			// The friend, user-config and contacts tables live in the cache-path database, which
			// is why the friend and config methods check hasUserHelper instead of
			// hasExternalHelper.
			userHelper.createFriendsListTable();
			userHelper.createUserCfgTable();
			userHelper.createUserContactsTable();
		}
	}
	/**
	 * These three null checks are the guards public methods use before touching a database; a
	 * false result makes the caller log and return 10, or null or false for the methods that
	 * return objects.
	 */
	private boolean hasCommonHelper() {
		return commonHelper != null;
	}
	private boolean hasUserHelper() {
		return userHelper != null;
	}
	private boolean hasExternalHelper() {
		return externalHelper != null;
	}
	
	/**
	 * Lazy creation with no locking: the first call builds the instance and every later call
	 * returns the same object, so state set by one caller, such as the logged-in user id, is seen
	 * by all.
	 */
	public static DbDriverHelper getInstance() {
		if (instance == null)
			instance = new DbDriverHelper();
		return instance;
	}

	/**
	 * Returns 7 for a null context and 0 otherwise; appKey plays no part in the result. Only the
	 * first call after construction or after close stores the context and opens the common
	 * database, and later calls return 0 without replacing the stored context.
	 */
	public int init(Context context, String appKey) {
		if (context == null) {
			return 7;
		}
          
		if (!initialized) {
			// initialized is set before the root path is checked, so a null root path leaves
			// commonHelper null until close is called and init runs again.
			initialized = true;
			this.context = context;
			// With a null root path no common database is opened; getUserInfo then returns 10 and
			// setUserInfo returns 10 after it has opened the per-user databases.
			if (FileUtils.getRootPath() != null) {
				commonHelper = new SqliteDbHelper(this.context,
						FileUtils.getRootPath(), "NorbeNex_DC_0001.db");
				commonHelper.createUserInfoTable();
			}
		}
		return 0;
	}

	// 结束软件后的清理
	public int close() {
		// Clears the flag and closes each helper under the instance lock, so no other synchronized
		// method can be using a helper while it is closed. cachedUserId is kept, but
		// externalHelper becomes null, which makes the next ensureUserDatabase call reopen the
		// per-user databases anyway.
		synchronized (this) {
			initialized = false;
			if (commonHelper != null) {
				commonHelper.close();
				commonHelper = null;
			}
			if (userHelper != null) {
				userHelper.close();
				userHelper = null;
			}
			if (externalHelper != null) {
				externalHelper.close();
				externalHelper = null;
			}
		}
		return 0;
	}

	/*
	 * 如果数据库还没有打开则打开属于这个用户的数据库，初始化表
	 * return 用户id是否有效
	 */
	private boolean ensureUserDatabase(UserInfo userInfo) {
		// Returns false for id 0 without opening anything. Otherwise it returns true, and reopens
		// the per-user databases when externalHelper is null or the id differs from cachedUserId.
		// For example, with user 42 open, a call for user 57 stores 57 and calls
		// initUserDatabases("57").
		boolean ret = false;
		if (userInfo.getId() == 0) {
			Logger.error(logTag, "id is 0!");
			return ret;
		}

		// The check uses only externalHelper, so when the data path was null on an earlier open,
		// every call for the same user runs initUserDatabases again and creates a new userHelper
		// each time.
		if (externalHelper == null || cachedUserId != userInfo.getId()) {
			cachedUserId = userInfo.getId();
			initUserDatabases(cachedUserId + "");
		}
		ret = true;
		return ret;
	}
	
	/*
	 * 清空某张表
	 */
	private int clearTable(SqliteDbHelper helper, String tableName) {
		// Returns 7 for a null helper or table name and 0 after deleting every row; clearFriend
		// relies on this null check because it does not test userHelper itself.
		if(tableName == null || helper == null)
			return 7;
		helper.deleteAllRows(tableName);
		return 0;
	}
     
	/*
	 * 按ID对表进行更新操作 return 是否包含此条记录
	 */
	private boolean upsertByIntKey(SqliteDbHelper helper, String tableName, String key,
			int value, ContentValues values) {
		// Only updates and never inserts: it returns true when a row with key = value exists and
		// has been updated, and false when the argument checks fail or no row matches. setFriend
		// and the two-step writers insert on false. The status setters ignore the result, so a
		// missing key there changes nothing. The helper itself must be non-null, because callers
		// check it before calling.
		boolean ret = false;
		if (tableName == null || key == null || values == null)
			return ret;

		Cursor cursorSelect = helper.queryByIntValue(tableName, key, value);
		if (cursorSelect != null && cursorSelect.getCount() > 0) {
			helper.updateByIntKey(tableName , key, value, values);
			ret = true;
			cursorSelect.close();
		} 
		return ret;
	}
	
	/*
	 * 按ID对表进行更新操作 return 是否包含此条记录
	 */
	private boolean upsertByLongKey(SqliteDbHelper helper, String tableName, String key,
			long value, ContentValues values) {
		// Same update-only contract as upsertByIntKey but with a long key, used for the tag-keyed
		// exercise, team and route tables. For example, setUEIUploadStatus(5) updates
		// upload_status only if a row with tag 5 exists.
		boolean ret = false;
		if (tableName == null || key == null || values == null)
			return ret;

		Cursor cursorSelect = helper.queryByLongValue(tableName, key, value);
		if (cursorSelect != null && cursorSelect.getCount() > 0) {
			helper.updateByLongKey(tableName , key, value, values);
			ret = true;
			cursorSelect.close();
		} 
		return ret;
	}
	
	/*
	 * 查询该条记录是否存在
	 */
	private boolean hasRecordByLongKey(SqliteDbHelper helper, String tableName, String key,
			long value) {
		// Checks that a row exists and writes nothing; setUserExerciseInfoNotExist uses it to
		// insert a record only when its tag is absent, so an existing record is never overwritten
		// there.
		boolean ret = false;
		if (tableName == null || key == null)
			return ret;

		Cursor cursorSelect = helper.queryByLongValue(tableName, key, value);
		if (cursorSelect != null && cursorSelect.getCount() > 0) {
			ret = true;
			cursorSelect.close();
		} 
		return ret;
	}

	// 将cursor的当前指向的信息读取到userinfo中
	private void readUserInfo(UserInfo sui, Cursor localCursor) {
		// Each column is read only when the cursor contains it (getColumnIndex returns -1
		// otherwise). That lets the same reader serve table_user_info and table_friends_list, and
		// any field whose column is missing keeps whatever value sui already had.
		int userIdCol = localCursor.getColumnIndex("user_id");
		if (userIdCol != -1) {
			sui.setId(localCursor.getInt(userIdCol));
		}
		int accountCol = localCursor.getColumnIndex("account");
		if (accountCol != -1) {
			sui.setAccount(localCursor.getString(accountCol));
		}
		int pinyinCol = localCursor.getColumnIndex("pinyin");
		if (pinyinCol != -1) {
			sui.setPinyin(localCursor.getString(pinyinCol));
		}
		int nickCol = localCursor.getColumnIndex("nick");
		if (nickCol != -1) {
			sui.setNickName(localCursor.getString(nickCol));
		}
		int cityCol = localCursor.getColumnIndex("city");
		if (cityCol != -1) {
			sui.setCity(localCursor.getString(cityCol));
		}
		int provinceCol = localCursor.getColumnIndex("province");
		if (provinceCol != -1) {
			sui.setProvince(localCursor.getString(provinceCol));
		}
		int countryCol = localCursor.getColumnIndex("country");
		if (countryCol != -1) {
			sui.setCountry(localCursor.getString(countryCol));
		}
		int signCol = localCursor.getColumnIndex("sign");
		if (signCol != -1) {
			sui.setSign(localCursor.getString(signCol));
		}
		int genderCol = localCursor.getColumnIndex("gender");
		if (genderCol != -1) {
			sui.setGender(localCursor.getString(genderCol));
		}
		// The password column is stored in table_user_info by setUserInfo, not by writeUserInfo,
		// so for friend rows this value is whatever that table holds under that name.
		int passwordCol = localCursor.getColumnIndex("password");
		if(passwordCol !=-1){
			sui.setPasswd(localCursor.getString(passwordCol));
		}	
		int ageCol = localCursor.getColumnIndex("age");
		if(ageCol !=-1){
			sui.setAge(localCursor.getInt(ageCol));
		}	
		int iconCol = localCursor.getColumnIndex("icon");
		if(iconCol !=-1){
			sui.setIcon(localCursor.getString(iconCol));
		}	
		// The team and cycling summary columns come from table_friends_list, which setFriend
		// fills; table_user_info rows written by setUserInfo do not carry them.
		int team_countCol = localCursor.getColumnIndex("team_count");
		if(team_countCol !=-1){
			sui.setTeamCount(localCursor.getInt(team_countCol));
		}	
		int team_distanceCol = localCursor.getColumnIndex("team_distance");
		if(team_distanceCol !=-1){
			sui.setTeamDistance(localCursor.getFloat(team_distanceCol));
		}	
		int members_countCol = localCursor.getColumnIndex("team_members_count");
		if(members_countCol != -1){
			sui.setTeamMembersCount(localCursor.getInt(members_countCol));
		}
		int avg_speedCol = localCursor.getColumnIndex("cycling_avg_speed");
		if(avg_speedCol != -1){
			sui.setCyclingAvgSpeed(localCursor.getFloat(avg_speedCol));
		}
		int distanceCol = localCursor.getColumnIndex("cycling_distance");
		if(distanceCol != -1){
			sui.setCyclingDistance(localCursor.getFloat(distanceCol));
		}
		int durationCol = localCursor.getColumnIndex("cycling_duration");
		if(durationCol != -1){
			sui.setCyclingDuration(localCursor.getFloat(durationCol));
		}
	}

	// 将userinfo中的信息写入到contentvalues中
	private void writeUserInfo(UserInfo sui, ContentValues values) {
		// account and pinyin are put as they are, possibly null, while the other text fields are
		// replaced by "" when null. Password, account type, auth id and the friend statistics are
		// not written here; setUserInfo and setFriend add them to the same ContentValues
		// afterwards.
		values.put("user_id", sui.getId());
		values.put("account", sui.getAccount());
		values.put("pinyin", sui.getPinyin());
		String strText = sui.getNickName();
		// For example, a user with no nickname gets nick = "", so getFriend later reads an empty
		// string back instead of null.
		values.put("nick", strText == null ? "" : strText);
		strText = sui.getCity();
		values.put("city", strText == null ? "" : strText);
		strText = sui.getProvince();
		values.put("province", strText == null ? "" : strText);
		values.put("age", sui.getAge());
		strText = sui.getCountry();
		values.put("country", strText == null ? "" : strText);
		strText = sui.getSign();
		values.put("sign", strText == null ? "" : strText);
		strText = sui.getGender();
		values.put("gender", strText == null ? "" : strText);
		strText = sui.getIcon();
		values.put("icon", strText == null ? "" : strText);
	}

	/**
	 * 将帖子信息写入cv
	 * */
	private void writePost(Post post, ContentValues values) {
		// Fills one table_shareinfo row from a Post; setSharingInfo puts post_category into the
		// same ContentValues first, and readPost reads these columns back.
		values.put("posts_id", post.getPostId());
		values.put("owner_id", post.getUserId());
		values.put("praise_num", post.getPostPraiseCount());
		values.put("praise_status", post.getPraised());
		values.put("time", post.getCreateTime());
		values.put("content", post.getContent());
		values.put("icon", post.getIcon());
		values.put("nick", post.getNickName());
		values.put("city", post.getCity());
		values.put("province", post.getProvince());
	}

	/**
	 * Stores only nick, icon and getUserId(); readSharingInfos copies the stored user_id into both
	 * setUserId and setId when it rebuilds the praise list.
	 */
	private void writeBriefUser(UserInfo userInfo, ContentValues values) {
		values.put("nick", userInfo.getNickName());
		values.put("icon", userInfo.getIcon());
		values.put("user_id", userInfo.getUserId());
	}

	/**
	 * Fills one table_shareinfo_pic_info row; setSharingInfo adds post_category and posts_id
	 * before each insert so the picture can be found again by post.
	 */
	private void writePostImg(PostImg postImg, ContentValues values) {
		values.put("pic_height", postImg.getHeight());
		values.put("pic_width", postImg.getWidth());
		values.put("image_url", postImg.getPicUrl());
		values.put("thumb_pic_url", postImg.getPicThumbUrl());
		values.put("image_scale", postImg.getPicScale());
	}
	/**
	 * 从cursor里读取广告数据
	 * @param _cursor
	 * @param op
	 */
	private void readAdvert(Cursor _cursor, AdvertOperationInfo op) {
		// Only the image and target URLs are restored; getAdvertInfo builds one
		// AdvertOperationInfo per row with just these two fields.
		int column = _cursor.getColumnIndex("image_url");
		if (column != -1) {
			op.setSourceUrl(_cursor.getString(column));
		}
		column = _cursor.getColumnIndex("web_url");
		if (column != -1) {
			op.setTargetUrl(_cursor.getString(column));
		}
	}
	
	/**
	 * 将广告数据写入cv
	 * @param advertInfo
	 * @param cv
	 */
	private void writeAdvert(AdvertOperationInfo advertInfo, ContentValues cv) {
		// setAdvertInfo skips any advert with a null source or target URL before calling this, so
		// both columns are always non-null here.
		cv.put("image_url", advertInfo.getSourceUrl());
		cv.put("web_url", advertInfo.getTargetUrl());
	}
	
	/*
	 * 将cursor当前指向的系统消息读取到info中
	 */
	private void readSystemMessage(Cursor cursor, SystemMessage info) {
		// Returns without touching info when either argument is null. Otherwise it reads each
		// column the cursor contains, including the id column, which writeSystemMessage never
		// writes.
		if(info == null || cursor == null)
			return;
		int column;
		column = cursor.getColumnIndex("msg_id");
		if (column != -1) {
			info.setSysMsgId(cursor.getLong(column));
		}
		column = cursor.getColumnIndex("user_id");
		if (column != -1) {
			info.setUserId(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("nick");
		if (column != -1) {
			info.setNickName(cursor.getString(column));
		}
		column = cursor.getColumnIndex("icon");
		if (column != -1) {
			info.setIcon(cursor.getString(column));
		}
		column = cursor.getColumnIndex("title");
		if (column != -1) {
			info.setTitle(cursor.getString(column));
		}
		column = cursor.getColumnIndex("content");
		if (column != -1) {
			info.setContent(cursor.getString(column));
		}
		column = cursor.getColumnIndex("time");
		if (column != -1) {
			info.setTime(cursor.getString(column));
		}
		column = cursor.getColumnIndex("type");
		if (column != -1) {
			info.setType(cursor.getString(column));
		}
		column = cursor.getColumnIndex("id");
		if (column != -1) {
			info.setId(cursor.getLong(column));
		}
		column = cursor.getColumnIndex("msg_category");
		if (column != -1) {
			info.setCategory(cursor.getString(column));
		}
		// Stored value 0 maps to unread and any other value to read. For example, 0 gives
		// isUnread() true, while 1, or 2 from setMessageIsReadByType(id, 2), gives false.
		column = cursor.getColumnIndex("msg_status");
		if(column !=-1){
			if(cursor.getInt(column)==0){
				info.setUnread(true);
			}else{
				info.setUnread(false);
			}
		}
		column = cursor.getColumnIndex("relation_id");
		if(column !=-1){
			info.setRelationId(cursor.getLong(column));
		}
	}
	
	/*
	 * 将系统消息写入cv
	 */
	private void writeSystemMessage(SystemMessage message, ContentValues values) {
		// msg_id is the key that setSysMsg, delSysMsgByID and setMessageIsReadByType match on, and
		// msg_category is the key for the category queries and updates.
		values.put("msg_id", message.getSysMsgId());
		values.put("user_id", message.getUserId());
		values.put("nick", message.getNickName());
		values.put("icon", message.getIcon());
		values.put("title", message.getTitle());
		values.put("content", message.getContent());
		values.put("time", message.getTime());
		values.put("type", message.getType());
		values.put("msg_category", message.getCategory());
		values.put("relation_id",	message.getRelationId());
		// The unread flag is stored inverted as a status: an unread message is written as 0 and a
		// read one as 1, which readSystemMessage turns back into the same boolean.
		values.put("msg_status", !message.isUnread()?1:0);
	}
	
	/**
	 * 将cursor的字段值读取到RoutePlanningInfo
	 * */
	private void readRoutePlanning(Cursor cursor, RoutePlanningInfo rpi) {
		// Null arguments leave rpi unchanged. Every column is optional, and the reads match the
		// columns writeRoutePlanning writes, with the route id held in service_id and the user
		// name in public_name.
		if (rpi == null || cursor == null) {
			return;
		}
		int column = cursor.getColumnIndex("tag");
		if (column != -1) {
			rpi.setTag(cursor.getLong(column));
		}

		column = cursor.getColumnIndex("name");
		if (column != -1) {
			rpi.setRouteName(cursor.getString(column));
		}
		column = cursor.getColumnIndex("distance");
		if (column != -1) {
			rpi.setDistance(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("track_path");
		if (column != -1) {
			rpi.setPath(cursor.getString(column));
		}
		column = cursor.getColumnIndex("time");
		if (-1 != column) {
			rpi.setTime(cursor.getString(column));
		}
		
		column = cursor.getColumnIndex("up_distance");
		if (column != -1) {
			rpi.setUpgradeDistance(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("max_ele");
		if (column != -1) {
			rpi.setAltitude(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("service_id");
		if (column != -1) {
			rpi.setRouteId(cursor.getLong(column));
		}
		column = cursor.getColumnIndex("content");
		if (column != -1) {
			rpi.setDescriptions(cursor.getString(column));
		}
		column = cursor.getColumnIndex("start_point");
		if (column != -1) {
			rpi.setStartPoint(cursor.getString(column));
		}
		column = cursor.getColumnIndex("end_point");
		if (column != -1) {
			rpi.setEndPoint(cursor.getString(column));
		}
		column = cursor.getColumnIndex("level");
		if (-1 != column) {
			rpi.setLevel(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("serial_num");
		if(-1 != column){
			rpi.setRouteSerialNumber(cursor.getString(column));
		}
		column = cursor.getColumnIndex("city"); 
		if(-1 != column){
			rpi.setCity(cursor.getString(column));
		}
		column = cursor.getColumnIndex("public_name"); 
		if(-1 != column){
			rpi.setUserName(cursor.getString(column));
		}
	}

	/**
	 * 将路线信息写入cv
	 * */
	private void writeRoutePlanning(RoutePlanningInfo rpi, ContentValues values) {
		// name, time and track_path are put only when non-null, so when setRoutePlanningInfo takes
		// the update path with those fields null, the stored values stay. All the other columns
		// are always overwritten.
		values.put("tag", rpi.getTag());
		values.put("distance", rpi.getDistance());
		if (rpi.getRouteName() != null) {
			values.put("name", rpi.getRouteName());
		}
		if (rpi.getTime()!= null) {
			values.put("time", rpi.getTime());
		}
		if (rpi.getPath()!= null) {
			values.put("track_path", rpi.getPath());
		}
		values.put("up_distance", rpi.getUpgradeDistance());
		// service_id holds the route's getRouteId value; the syn == false overload of
		// getRoutePlanningInfoS selects rows where it is still 0, and isHasRoutePlanning and
		// queryRoutePlanningById look routes up by it.
		values.put("service_id", rpi.getRouteId());
		values.put("content", rpi.getDescriptions());
		values.put("max_ele", rpi.getAltitude());
		values.put("start_point", rpi.getStartPoint());
		values.put("end_point", rpi.getEndPoint());
		values.put("level", rpi.getLevel());
		values.put("serial_num", rpi.getRouteSerialNumber());
		values.put("city", rpi.getCity());
		values.put("public_name", rpi.getUserName());
	}

	/*
	 * 
	 * return: 将cursor的字段值读取到值对象UserTeamExerciseInfo
	 */
	private void readTeamExerciseInfo(Cursor cursor,
			UserTeamExerciseInfo uTeamExerciseInfo) {
		// The shared exercise columns are read first, through readExerciseInfo, so a team row gets
		// every plain-record field before the team-only columns are added.
		readExerciseInfo(cursor, uTeamExerciseInfo);

		int column = cursor.getColumnIndex("team_name");
		if (column != -1) {
			uTeamExerciseInfo.setTeamName(cursor.getString(column));
		}
		column = cursor.getColumnIndex("num_member");
		if (column != -1) {
			uTeamExerciseInfo.setTotalMember(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("team_id");
		if (column != -1) {
			uTeamExerciseInfo.setTeamId(cursor.getLong(column));
		}
		// The tag column is read a second time here and stored as the team member id, so for rows
		// from these tables that value always equals the record's tag.
		column = cursor.getColumnIndex("tag");
		if (column != -1) {
			uTeamExerciseInfo.setTeamMemberId(cursor.getLong(column));
		}
		column = cursor.getColumnIndex("leader_id");
		if (column != -1) {
			uTeamExerciseInfo.setLeaderId(cursor.getLong(column));
		}
		column = cursor.getColumnIndex("team_desc");
		if (column != -1) {
			uTeamExerciseInfo.setTeamDesc(cursor.getString(column));
		}
		// hide_flag is what setUserTeamExerciseInfo writes from getCancleFlag and what
		// hideTeamExercise sets to 1; several queries below skip rows where it is 1.
		column = cursor.getColumnIndex("hide_flag");
		if (column != -1) {
			uTeamExerciseInfo.setCancleFlag(cursor.getInt(column));
		}
	}
	
	/*
	 * 
	 * return: 将cursor的字段值读取到值对象MemberCyclingInfo
	 */
	private MemberCyclingInfo readMemberCyclingInfo(Cursor cursor){
		// Builds a new object from the current row only and does not move the cursor, so callers
		// step the cursor themselves. The column is spelled "duriation", as in the write paths,
		// and renaming it needs the same change everywhere it is read and written.
		MemberCyclingInfo memberCyclingInfo = new MemberCyclingInfo();
		int column = cursor.getColumnIndex("name");
		if (column != -1) {
			memberCyclingInfo.setName (cursor.getString(column));
		}
		column = cursor.getColumnIndex("user_id");
		if (column != -1) {
			memberCyclingInfo.setUserId(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("ranking");
		if (column != -1) {
			memberCyclingInfo.setRank(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("avg_speed");
		if (column != -1) {
			memberCyclingInfo.setAvgSpeed(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("distance");
		if (column != -1) {
			memberCyclingInfo.setDistance(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("icon");
		if(column !=-1){
			memberCyclingInfo.setIcon(cursor.getString(column));
		}
		column = cursor.getColumnIndex("duriation");
		if(column !=-1){
			memberCyclingInfo.setDuriation(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("is_leader");
		if(column !=-1){
			memberCyclingInfo.setIsLeader(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("sign");
		if(column !=-1){
			memberCyclingInfo.setSign(cursor.getString(column));
		}
		column = cursor.getColumnIndex("gender");
		if(column !=-1){
			memberCyclingInfo.setGender(cursor.getString(column));
		}
		return memberCyclingInfo;
	}

	// 用户骑行信息读取到值对象UserExerciseInfo
	private void readExerciseInfo(Cursor cursor, UserExerciseInfo exerciseInfo) {
		// Null arguments return without change. Like the other readers, it copies only the columns
		// present and leaves other fields as they are, which lets readTeamExerciseInfo reuse it on
		// team rows.
		if (exerciseInfo == null || cursor == null) {
			return;
		}

		int column = cursor.getColumnIndex("tag");
		if (column != -1) {
			exerciseInfo.setTag(cursor.getLong(column));
		}

		column = cursor.getColumnIndex("distance");
		if (column != -1) {
			exerciseInfo.setDistance(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("duriation");
		if (column != -1) {
			exerciseInfo.setDuration(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("avg_speed");
		if (column != -1) {
			exerciseInfo.setAvgSpeed(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("max_speed");
		if (column != -1) {
			exerciseInfo.setMaxSpeed(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("max_ele");
		if (column != -1) {
			exerciseInfo.setMaxElevation(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("up_distance");
		if (column != -1) {
			exerciseInfo.setUpgradeDistance(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("down_distance");
		if (column != -1) {
			exerciseInfo.setDowngradeDistance(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("avg_torque");
		if (column != -1) {
			exerciseInfo.setAvgTorque(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("avg_cadence");
		if (column != -1) {
			exerciseInfo.setAvgCadence(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("start_time");
		if (column != -1) {
			exerciseInfo.setStartTime(cursor.getString(column));
		}
		column = cursor.getColumnIndex("end_time");
		if (column != -1) {
			exerciseInfo.setEndTime(cursor.getString(column));
		}
		column = cursor.getColumnIndex("time_maxsp");
		if (column != -1) {
			exerciseInfo.setTimeForMaxSpeed(cursor.getString(column));
		}
		column = cursor.getColumnIndex("time_maxele");
		if (column != -1) {
			exerciseInfo.setTimeForMaxElevation(cursor.getString(column));
		}
		column = cursor.getColumnIndex("dis_maxsp");
		if (column != -1) {
			exerciseInfo.setDistanceForMaxSpeed(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("speed_maxele");
		if (column != -1) {
			exerciseInfo.setSpeedForMaxElevation(cursor.getFloat(column));
		}
		column = cursor.getColumnIndex("ele_maxsp");
		if (column != -1) {
			exerciseInfo.setEleForMaxSpeed(cursor.getDouble(column));
		}
		column = cursor.getColumnIndex("track_path");
		if (column != -1) {
			exerciseInfo.setPath(cursor.getString(column));
		}
		column = cursor.getColumnIndex("title");
		if (column != -1) {
			exerciseInfo.setTitle(cursor.getString(column));
		}
		column = cursor.getColumnIndex("content");
		if (column != -1) {
			exerciseInfo.setContent(cursor.getString(column));
		}
		column = cursor.getColumnIndex("upload_status");
		if (column != -1) {
			exerciseInfo.setUploadStatus(cursor.getInt(column));
		}
		// ext1, ext2 and ext3 are read as text and turned into numbers with parseIntSafely, so a
		// NULL, blank or non-numeric value becomes 0 instead of throwing. ext2 is the save flag,
		// ext3 the team-quit flag and ext1 the manual-upload status.
		column = cursor.getColumnIndex("ext2");
	    if(-1!= column){
	    	exerciseInfo.setSaveFlag(parseIntSafely(cursor.getString(column)));
	    }
	    column = cursor.getColumnIndex("ext3");
	    if(-1!= column){
	    	exerciseInfo.setTeamQuitFlag(parseIntSafely(cursor.getString(column)));
	    }
	    
		column = cursor.getColumnIndex("ext1");
		if (column != -1) {
			exerciseInfo.setManualUploadStatus(parseIntSafely(cursor.getString(column)));
		}
		
		column = cursor.getColumnIndex("type");
		if(column !=-1){
			exerciseInfo.setType(cursor.getInt(column));
		}
		
		column = cursor.getColumnIndex("image_url");
		if(column !=-1){
			exerciseInfo.setScreenShotImgPath(cursor.getString(column));
		}
		
		column = cursor.getColumnIndex("service_id");
		if(column !=-1){
			exerciseInfo.setServiceId(cursor.getLong(column));
		}
		
		column = cursor.getColumnIndex("city");
		if(column !=-1){
			exerciseInfo.setCity(cursor.getString(column));
		}
		
		column = cursor.getColumnIndex("latitude");
		if(column !=-1){
			exerciseInfo.setLatitude(cursor.getDouble(column));
		}
		
		column = cursor.getColumnIndex("longitude");
		if(column !=-1){
			exerciseInfo.setLongitude(cursor.getDouble(column));
		}
	    
	}

	/**
	 * Returns 0 when StringUtils.isEmpty accepts the text or Integer.parseInt throws. For example,
	 * "12" gives 12, while "1.5" or "abc" gives 0, so a stored flag that cannot be parsed reads as
	 * 0.
	 */
	private int parseIntSafely(String mData){
		int value =0;
		try{
			if(!StringUtils.isEmpty(mData))
				value = Integer.parseInt(mData);
		}catch (Exception e){}
		
		return value;
	}
	
	// 将运动信息写入到cv，存储到数据库
	private void writeExerciseInfo(UserExerciseInfo exerciseInfo,
			ContentValues cv) {
		// Writes the full record with tag as its key. Duration is widened to long and max
		// elevation to double before being put.
		cv.put("type", exerciseInfo.getType());
		cv.put("image_url",exerciseInfo.getScreenShotImgPath());
		cv.put("city", exerciseInfo.getCity());
		cv.put("latitude", exerciseInfo.getLatitude());
		cv.put("longitude", exerciseInfo.getLongitude());
		cv.put("tag", exerciseInfo.getTag());
		cv.put("distance", exerciseInfo.getDistance());
		cv.put("duriation", (long) exerciseInfo.getDuration());
		cv.put("avg_speed", exerciseInfo.getAvgSpeed());
		cv.put("max_speed", exerciseInfo.getMaxSpeed());
		cv.put("max_ele", (double) exerciseInfo.getMaxElevation());
		cv.put("up_distance", exerciseInfo.getUpgradeDistance());
		cv.put("down_distance", exerciseInfo.getDowngradeDistance());
		cv.put("avg_torque", exerciseInfo.getAvgTorque());
		cv.put("avg_cadence", exerciseInfo.getAvgCadence());
		cv.put("start_time", exerciseInfo.getStartTime());
		cv.put("end_time", exerciseInfo.getEndTime());
		cv.put("time_maxele", exerciseInfo.getTimeForMaxElevation());
		cv.put("time_maxsp", exerciseInfo.getTimeForMaxSpeed());
		cv.put("dis_maxsp", exerciseInfo.getDistanceForMaxSpeed());
		cv.put("speed_maxele", exerciseInfo.getSpeedForMaxElevation());
		cv.put("ele_maxsp", exerciseInfo.getEleForMaxSpeed());
		cv.put("track_path", exerciseInfo.getPath());
		cv.put("title", exerciseInfo.getTitle());
		cv.put("content", exerciseInfo.getContent());
		cv.put("upload_status", exerciseInfo.getUploadStatus());
		cv.put("ext2", exerciseInfo.getSaveFlag());
		// ext1 is stored as its decimal string, and the status setters also write the string "1".
		// readExerciseInfo parses it back, so 1 written here reads back as 1.
		cv.put("ext1", String.valueOf(exerciseInfo.getManualUploadStatus()));
		cv.put("ext3", exerciseInfo.getTeamQuitFlag());
	}

	private void readExerciseInfoList(ArrayList<UserExerciseInfo> uEI_List,Cursor cursor) {
		// The caller must already have moved the cursor to the first row; the loop then reads
		// getCount() rows in cursor order and appends them, so earlier contents of the list are
		// kept.
		for (int i = 0; i < cursor.getCount(); i++) {
			UserExerciseInfo info = new UserExerciseInfo();
			readExerciseInfo(cursor, info);
			uEI_List.add(info);
			cursor.moveToNext();
		}
	}
	
	// 将cursor的当前指向的信息读取数据单元中
	private void readExerciseInfos(ArrayList<UserExerciseInfo> uei_List,
			Cursor cursor) {
		// Chooses the object type per row from the type column: 0, or a missing column, gives a
		// plain UserExerciseInfo, and any other value gives a UserTeamExerciseInfo filled by
		// readTeamExerciseInfo. For example, rows with type 0, 1, 0 give plain, team, plain in the
		// list.
		for (int i = 0; i < cursor.getCount(); i++) {
			int type = 0;
			int column = cursor.getColumnIndex("type");
			if (column != -1) {
				type = cursor.getInt(column);
			}
			if (type == 0) {
				UserExerciseInfo uEI = new UserExerciseInfo();
				readExerciseInfo(cursor, uEI);
				uei_List.add(uEI);
			} else {
				UserTeamExerciseInfo uTEI = new UserTeamExerciseInfo();
				readTeamExerciseInfo(cursor, uTEI);
				uei_List.add(uTEI);
			}
			cursor.moveToNext();
		}
	}
	// 读取队骑记录及其成员信息
	private void readTeamExerciseInfos(ArrayList<UserTeamExerciseInfo> uTEI_List,
		Cursor cursor){
		// For each team row it reads the record, then runs a second query on
		// table_member_cycling_info with the row's tag and attaches the members as an array. That
		// means one extra query per record, and setMemberCyclinginfo is called only when at least
		// one member row exists.
		for (int i = 0; i < cursor.getCount(); i++) {
					UserTeamExerciseInfo uTEI = new UserTeamExerciseInfo();
					readTeamExerciseInfo(cursor, uTEI);
					int column = cursor.getColumnIndex("tag");
					if(column != -1){
						long tag = cursor.getLong(column);
						Cursor cursorMemberCyclingInfo = externalHelper.queryByLongValue("table_member_cycling_info", "tag", tag);
						if(cursorMemberCyclingInfo != null && cursorMemberCyclingInfo.getCount() > 0){
							// The array is sized to the member row count and filled in cursor
							// order, so for 3 member rows, members[0] to members[2] hold them in
							// that order.
							MemberCyclingInfo[] members = new MemberCyclingInfo[cursorMemberCyclingInfo.getCount()];
							cursorMemberCyclingInfo.moveToFirst();
							for (int loop = 0; loop < cursorMemberCyclingInfo.getCount(); loop++) {
								MemberCyclingInfo memberCyclingInfo = readMemberCyclingInfo(cursorMemberCyclingInfo);
								members[loop]=memberCyclingInfo;
								 cursorMemberCyclingInfo.moveToNext();
							}
							uTEI.setMemberCyclinginfo(members);
							cursorMemberCyclingInfo.close();
						}
					}
					uTEI_List.add(uTEI);
					cursor.moveToNext();
				}
	}

	public int setSysMsg(SystemMessage message) {
		int errcode = 0;
		// Returns 7 for a null message and 10 when the external database is not open; otherwise it
		// returns 0 whatever insertRow reports.
		if (message == null) {
			Logger.error(logTag, "add SysMsg null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "add SysMsg | mExternalSQLiteHelper null");
			return 10;
		}

		ContentValues updateValues = new ContentValues();
		writeSystemMessage(message, updateValues);

		synchronized (this) {

			// Deleting by msg_id before inserting makes a repeat call replace the stored message
			// instead of adding a second row with the same id. The two steps run under the lock
			// but not inside a transaction.
			externalHelper.deleteRecords("table_sys_msg", "msg_id", message.getSysMsgId() + "");
			externalHelper.insertRow("table_sys_msg", updateValues);

		}

		return errcode;
	}

	// 添加或更新队骑运动记录
	public int setUserTeamExerciseInfo(UserTeamExerciseInfo uTeamExerciseInfo) {
		int errcode = 0;
		// A team record must have a non-empty name and a non-zero team id; otherwise it returns 7
		// before any database work.
		if (uTeamExerciseInfo == null || StringUtils.isEmpty(uTeamExerciseInfo.getName()) || uTeamExerciseInfo.getTeamId() == 0) {
			Logger.error(logTag, "setUserTeamExerciseInfo | info:" + uTeamExerciseInfo + ",info.getName():"
					+ (uTeamExerciseInfo == null ? null : uTeamExerciseInfo.getName()));
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "setUserTeamExerciseInfo | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			SQLiteDatabase db = externalHelper.getWritableDatabase();
			if (db != null) {
				// The delete, the insert and every member insert share one transaction. An
				// exception skips setTransactionSuccessful, so endTransaction rolls everything
				// back, and the method still returns 0.
				db.beginTransaction();
				try {
					ContentValues updateValues = new ContentValues();
					writeExerciseInfo(uTeamExerciseInfo, updateValues);
					updateValues.put("team_name",uTeamExerciseInfo.getTeamName());
					updateValues.put("num_member",uTeamExerciseInfo.getTotalMember());
					updateValues.put("team_id",uTeamExerciseInfo.getTeamId());
					updateValues.put("leader_id",uTeamExerciseInfo.getLeaderId());
					updateValues.put("team_desc",uTeamExerciseInfo.getTeamDesc());
					updateValues.put("hide_flag", uTeamExerciseInfo.getCancleFlag());
					// When the tag already exists, its member rows and the team row are deleted
					// before the fresh insert. A re-save therefore replaces the member set
					// entirely instead of merging it with the old one.
					Cursor cursor = externalHelper.queryByLongValue("table_user_team_exercise_info", "tag", uTeamExerciseInfo.getTag());
					if(cursor != null && cursor.getCount() >0){
						externalHelper.deleteRecords("table_member_cycling_info", "tag", uTeamExerciseInfo.getTag()+"");
						externalHelper.deleteRecords("table_user_team_exercise_info", "tag", uTeamExerciseInfo.getTag()+"");
						cursor.close();
					}
					externalHelper.insertRow("table_user_team_exercise_info", updateValues);
					if(uTeamExerciseInfo.getMemberCyclinginfo() !=null && uTeamExerciseInfo.getMemberCyclinginfo().length >0){
						// One ContentValues is reused and cleared for each member so no key from
						// the previous member carries over. Null entries in the array are skipped,
						// and every stored member carries the record's team id and tag.
						ContentValues member_cv = new ContentValues();
						long teamId =  uTeamExerciseInfo.getTeamId();
						long teamTag = uTeamExerciseInfo.getTag();
						for(int i=0; i< uTeamExerciseInfo.getMemberCyclinginfo().length; i++){
							if(uTeamExerciseInfo.getMemberCyclinginfo()[i] != null){
								MemberCyclingInfo info = uTeamExerciseInfo.getMemberCyclinginfo()[i];
								member_cv.clear();
								member_cv.put("team_id", teamId);
								member_cv.put("tag", teamTag);
								member_cv.put("name", info.getName());
								member_cv.put("user_id", info.getUserId());
								member_cv.put("avg_speed", info.getAvgSpeed());
								member_cv.put("distance", info.getDistance());
								member_cv.put("duriation", info.getDuriation());
								member_cv.put("icon", info.getIcon());
								member_cv.put("is_leader", info.getIsLeader());
								member_cv.put("gender", info.getGender());
								member_cv.put("sign", info.getSign());
								externalHelper.insertRow("table_member_cycling_info", member_cv);
							}
						}
					}
					db.setTransactionSuccessful();
				} catch (Exception e) {
				} finally {
					db.endTransaction();
				}
			}
		}
		return errcode;
	}
	

	public int setUserExerciseInfo(UserExerciseInfo uTeamExerciseInfo) {
		int errcode = 0;
		// Only a null record or an empty name is rejected. Unlike the team variant, a zero team id
		// is not checked here.
		if (uTeamExerciseInfo == null || StringUtils.isEmpty(uTeamExerciseInfo.getName())) {
			Logger.error(logTag, "setUserExerciseInfo | info:" + uTeamExerciseInfo + ",info.getName():"
					+ (uTeamExerciseInfo == null ? null : uTeamExerciseInfo.getName()));
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "setUserExerciseInfo | mExternalSQLiteHelper null");
			return 10;
		}
		ContentValues updateValues = new ContentValues();
		writeExerciseInfo(uTeamExerciseInfo, updateValues);
		synchronized (this) {
			// Updates the row with the same tag, or inserts when none exists. errcode takes
			// insertRow's result only on the insert path, and the update path returns 0.
			if (!upsertByLongKey(externalHelper,"table_user_exercise_info", "tag", uTeamExerciseInfo.getTag(), updateValues)) {
				errcode = externalHelper.insertRow("table_user_exercise_info", updateValues);
			}
		}
		
		return errcode;
	}
	
	public int setUserExerciseInfoNotExist(UserExerciseInfo uTeamExerciseInfo) {
		int errcode = 0;
		if (uTeamExerciseInfo == null || StringUtils.isEmpty(uTeamExerciseInfo.getName())) {
			Logger.error(logTag, "setUserExerciseInfo | info:" + uTeamExerciseInfo + ",info.getName():"
					+ (uTeamExerciseInfo == null ? null : uTeamExerciseInfo.getName()));
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "setUserExerciseInfo | mExternalSQLiteHelper null");
			return 10;
		}
		ContentValues updateValues = new ContentValues();
		writeExerciseInfo(uTeamExerciseInfo, updateValues);
		synchronized (this) {
			// Inserts only when no row has this tag, leaving an existing record unchanged. It
			// returns insertRow's result when it inserts and 0 when the record was already there.
			if (!hasRecordByLongKey(externalHelper,"table_user_exercise_info", "tag", uTeamExerciseInfo.getTag())) {
				errcode = externalHelper.insertRow("table_user_exercise_info", updateValues);
			}
		}
		
		return errcode;
	}

	/**
	 * Deletes every row whose tag column equals the given value, and returns 0 whether or not any
	 * row matched.
	 */
	public int delUserExerciseInfoByName(long tag) {
		int errcode = 0;
		if (!hasExternalHelper()) {
			Logger.error(logTag, "delUserExerciseInfoByName | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			externalHelper.deleteRecords("table_user_exercise_info", "tag", tag+"");
		}

		return errcode;
	}
	
	//分页读取消息
	public int getSysMsgByTypePage(ArrayList<SystemMessage> sysMsgList,
			String type, long msgId, int size) {
		if (sysMsgList == null) {
			Logger.error(logTag, "getSysMsg null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getSysMsg from page | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			String sql = "";
			// msgId works as a page cursor. 0 gives the newest size messages of the category, and
			// any other value gives the next size messages whose msg_id is below it. For example,
			// a first page of ids 100 down to 91 (size 10) is followed by a call with msgId 91,
			// which returns 90 down to 81.
			if (msgId == 0) {
				// The category text goes through DatabaseUtils.sqlEscapeString, which quotes it so
				// it can sit in the SQL. size and msgId are numbers concatenated straight into the
				// statement.
				sql = "select * from table_sys_msg"
						+ " where msg_category = " + DatabaseUtils.sqlEscapeString(String.valueOf(type))
						+ " order by msg_id desc  limit  " + size
						+ "  offset 0";
			} else {
				sql = "select * from table_sys_msg"
						+ " where msg_category = " + DatabaseUtils.sqlEscapeString(String.valueOf(type))
						+ " and msg_id <"
						+ msgId + " order by msg_id desc limit " + size;
			}
			Cursor cursor = externalHelper.queryRawSql(sql);
			// Messages are appended in msg_id descending order; an empty page adds nothing and
			// still returns 0.
			if (cursor != null && cursor.getCount() > 0) {
				int count = cursor.getCount();
				cursor.moveToFirst();
				for (int i = 0; i < count; i++) {
					SystemMessage sysMsg = new SystemMessage();
					readSystemMessage(cursor, sysMsg);
					sysMsgList.add(sysMsg);
					cursor.moveToNext();
				}
			}

			if (cursor != null) {
				cursor.close();
			}
		}
		return 0;
	}

	public int getSharingInfo(ArrayList<PostInfo> pInfo_List, int post_category) {
		int errcode = 0;
		if (pInfo_List == null) {
			Logger.error(logTag, "getSharingInfo null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getSharingInfo | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// Reads the post rows of one category, and readSharingInfos then runs two more queries
			// per post for its praise users and pictures. Results are appended to pInfo_List.
			Cursor cursor = externalHelper.queryByIntValue("table_shareinfo", "post_category", post_category);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				readSharingInfos(pInfo_List, cursor, post_category);
			}
			if(cursor != null)
				cursor.close();
		}
		return errcode;
	}

	public int setSharingInfo(ArrayList<PostInfo> pInfo_List, int post_category) {
		int result = 0;
		// An empty list is rejected with 7, like a null one, so this method cannot be used to
		// clear a category; clearSharingInfo does that.
		if (pInfo_List == null || pInfo_List.size() <= 0) {
			Logger.error(logTag, "add SharingInfo list | info: " + pInfo_List);
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "add SharingInfo list  | mExternalSQLiteHelper null");
			return 10;
		}

		synchronized (this) {
			SQLiteDatabase db = externalHelper.getWritableDatabase();
			if (db != null) {
				// All posts are written in one transaction. An exception leaves it unmarked, so
				// every insert and delete made in this call is rolled back, and the method still
				// returns 0.
				db.beginTransaction();
				try {
					for (PostInfo info : pInfo_List) {
						ContentValues postCV = new ContentValues();
						postCV.put("post_category", post_category);
						writePost(info.getPost(), postCV);
						// The filter uses both post id and category, so the same post can be
						// stored separately under several categories.
						String SQL ="select * from table_shareinfo where posts_id="+info.getPost().getPostId() + " and post_category="+post_category;
						Cursor cursor = externalHelper.queryRawSql(SQL);
						if(cursor !=null && cursor.getCount() >0){
							cursor.moveToFirst();
							// An existing copy of the post in this category is removed along with
							// its praise and picture rows before being re-inserted, so the child
							// tables never keep rows from an older version of the post.
							String where = "posts_id= "+info.getPost().getPostId() + " and post_category="+post_category;
							externalHelper.deleteWhere("table_shareinfo",where);
							externalHelper.deleteWhere("table_shareinfo_user_info",where);
							externalHelper.deleteWhere("table_shareinfo_pic_info",where);
						}
						if(cursor !=null)
						    cursor.close();
					
						externalHelper.insertRow("table_shareinfo", postCV);

						if (info.getPostPraiseList() != null
								&& !info.getPostPraiseList().isEmpty()) {
							for (UserInfo userInfo : info.getPostPraiseList()) {
								// postCV is cleared before each praise row and each picture row,
								// and post_category and posts_id are put back every time; those
								// two columns are what readSharingInfos uses to find the children
								// again.
								postCV.clear();
								postCV.put("post_category", post_category);
								postCV.put("posts_id", info.getPost()
										.getPostId());
								writeBriefUser(userInfo, postCV);
								externalHelper.insertRow(
										"table_shareinfo_user_info",
										postCV);
							}
						}

						if (info.getPost().getPicList() != null
								&& !info.getPost().getPicList().isEmpty()) {
							for (PostImg postImg : info.getPost().getPicList()) {
								postCV.clear();
								postCV.put("post_category", post_category);
								postCV.put("posts_id", info.getPost()
										.getPostId());
								writePostImg(postImg, postCV);
								externalHelper.insertRow(
										"table_shareinfo_pic_info",
										postCV);
							}
						}
					}
					db.setTransactionSuccessful();
				} catch (Exception e) {
				} finally {
					db.endTransaction();
				}
			}
		}
		return result;
	}

	// 批量保存系统消息
	public int setSysMsg(List<SystemMessage> messageList) {
		int errcode = 0;
		if (messageList == null) {
			Logger.error(logTag, "updateSysMsg null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "updateSysMsg | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			SQLiteDatabase db = externalHelper.getWritableDatabase();
			if (db != null) {
				db.beginTransaction();
				try{
				// Inside one transaction, each message is inserted only when recordExists reports
				// no row with its msg_id. A message already stored keeps its stored row, including
				// its read status, unlike the single-message setSysMsg, which replaces the row.
				for(SystemMessage sysMsg: messageList){
					ContentValues cvSysMsg = new ContentValues();
					writeSystemMessage(sysMsg, cvSysMsg);
					// 先删除后添加
					if(!externalHelper.recordExists("table_sys_msg","msg_id", String.valueOf(sysMsg.getSysMsgId()))){
						externalHelper.deleteRecords("table_sys_msg","msg_id", String.valueOf(sysMsg.getSysMsgId()));
						externalHelper.insertRow("table_sys_msg", cvSysMsg);
					}
				}
				db.setTransactionSuccessful();
				}catch(Exception e){
					Logger.error(logTag,"insert unread message error:"+e.getMessage());
					e.printStackTrace();
				} finally{
					db.endTransaction();
				}
			}
		}
		return errcode;
	}
	
	//批量删除某种类型的消息
	public int delSysMsgByCategory(String type){
		// The helper is checked before the argument, so with no external database the result is 10
		// even when type is empty.
		if(!hasExternalHelper()){
			Logger.error(logTag, "delSysMsgByCategory | mExternalSQLiteHelper null");
			return 10;
		}
		if(TextUtils.isEmpty(type)){
			return 7;
		}
		synchronized(this){
			externalHelper.deleteRecords("table_sys_msg", "msg_category", type);
		}
		return 0;
	}

	/**
	 * 写入一个广告位的广告数据
	 * @param adInfos
	 * @param post_category
	 */
	public int setAdvertInfo(ArrayList<AdvertOperationInfo> adInfos,
			int post_category) {
		if (adInfos == null) {
			Logger.error(logTag, "addAdvertInfo null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "addAdvertInfo | mExternalSQLiteHelper null");
			return 10;
		}
		// Rows are only appended: earlier adverts of the same category stay in place, so replacing
		// a category's adverts takes clearAdvertInfo first. Adverts with a null URL are skipped,
		// and an exception rolls back the whole batch while the method still returns 0.
		synchronized (this) {
			SQLiteDatabase db = externalHelper.getWritableDatabase();
			if (db != null) {
				db.beginTransaction();
				try {
					for (AdvertOperationInfo adInfo : adInfos) {
						if (adInfo.getSourceUrl() == null
								|| adInfo.getTargetUrl() == null)
							continue;

						ContentValues cv = new ContentValues();
						cv.put("post_category", post_category);
						writeAdvert(adInfo, cv);
						externalHelper.insertRow("table_advert_info", cv);
					}
					db.setTransactionSuccessful();
				} catch (Exception e) {
				} finally {
					db.endTransaction();
				}
			}
		}

		return 0;
	}
	
	// 删除骑行信息共享广场中指定id的帖子
	public int delSharingInfoByID(long uid){
		int errcode = 0;
		if(!hasExternalHelper()){
			Logger.error(logTag, "delSharingInfoByID | mExternalSQLiteHelper null");
			return 10;
		}
		// Returns 10 without a database, then 7 for id 0, and 0 otherwise even when no post
		// matched.
		if(uid == 0){
			return 7;
		}
		synchronized(this){
			Cursor cursor = externalHelper.queryByLongValue("table_shareinfo", "posts_id", uid);
			if(cursor !=null && cursor.getCount() > 0){
				cursor.moveToFirst();
				// These deletes match posts_id only, so the post and its praise and picture rows
				// are removed from every category that holds it, unlike setSharingInfo, which
				// works within one category.
				externalHelper.deleteRecords("table_shareinfo", "posts_id", uid+"" );
				externalHelper.deleteRecords("table_shareinfo_user_info", "posts_id", uid+"");
				externalHelper.deleteRecords("table_shareinfo_pic_info", "posts_id", uid+"");
			}
			if(cursor != null)
			   cursor.close();
		}
		return errcode;
	}

	/**
	 * 清掉一个广告位的所有数据
	 * 
	 * @param post_category
	 * 
	 */
	public int clearAdvertInfo(int post_category) {
		if (!hasExternalHelper()) {
			Logger.error(logTag, "clearAdvertInfo | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// Removes every advert row stored under this category; other categories are untouched.
			externalHelper.deleteByIntKey("table_advert_info", "post_category", post_category);
		}
		return 0;
	}

	/**
	 * 清掉骑行信息共享广场中某一类别的所有数据
	 * 
	 * @param post_category
	 */
	public int clearSharingInfo(int post_category) {
		if (!hasExternalHelper()) {
			Logger.error(logTag, "clearSharingInfo | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// Clears the post rows and the praise and picture child rows of one category together,
			// so no child rows of that category are left after the call.
			externalHelper.deleteByIntKey("table_shareinfo", "post_category", post_category);
			externalHelper.deleteByIntKey("table_shareinfo_user_info", "post_category", post_category);
			externalHelper.deleteByIntKey("table_shareinfo_pic_info", "post_category", post_category);
		}
		return 0;
	}

	public int delSysMsgByID(long msgID) {
		int errcode = 0;
		if (!hasExternalHelper()) {
			Logger.error(logTag, "delSysMsgByID | mExternalSQLiteHelper null");
			return 10;
		}

		// Id 0 returns 7; any other id deletes the matching message, or nothing, and returns 0.
		if (msgID == 0) {
			return 7;
		}

		synchronized (this) {
			externalHelper.deleteRecords("table_sys_msg", "msg_id", msgID+"");

		}
		return errcode;
	}

	/**
	 * 保存当前登录用户的信息，表中只保留这一条记录
	 * **/
	public int setUserInfo(UserInfo userInfo) {
		// Needs both a user object and the context stored by init; otherwise it logs and returns
		// 7.
		if (userInfo != null && context != null) {

			// 存储用户信息、账号类型和密码
			ContentValues values = new ContentValues();
			writeUserInfo(userInfo, values);
			// ext1 holds the account type and ext2 the auth id; getUserInfo reads ext1 back
			// through parseIntSafely and ext2 as text.
			values.put("ext1", userInfo.getAccountType());
			values.put("ext2", userInfo.getAuthId());
			String strPwd = userInfo.getPasswd();
			values.put("password", strPwd == null ? "" : strPwd);
			
			synchronized (this) {
				// The per-user databases are switched to this user before the common table is
				// written, and the boolean result is not used: an id of 0 leaves the per-user
				// databases as they were and still saves the row.
				ensureUserDatabase(userInfo);

				if (!hasCommonHelper()) {
					return 10;
				}
					

				// Clearing the table before inserting keeps exactly one row in table_user_info,
				// the last user saved, which is the row getUserInfo reads back.
				clearTable(commonHelper, "table_user_info");
				commonHelper.insertRow("table_user_info", values);
			}
		} else {
			Logger.error(logTag, "setUserInfo | invalid param info:"
					+ userInfo + ", context:" + context);
			return 7;
		}

		return 0;
	}

	public int getUserInfo(UserInfo user) {
		int errcode = 0;
		if (user == null) {
			Logger.error(logTag, "getUserInfo null");
			return 7;
		}
		if (!hasCommonHelper()) {
			Logger.error(logTag, "getUserInfo() | mCommonSQLiteHelper null");
			return 10;
		}

		synchronized (this) {
			Cursor cursor = commonHelper
					.queryAllRows("table_user_info");
			// With an empty table the object is left untouched and 0 is returned. Otherwise the
			// single stored row is read, including the password column through readUserInfo.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				readUserInfo(user, cursor);

				int column = cursor.getColumnIndex("ext1");
				if (column != -1) {
					user.setAccountType(parseIntSafely(cursor.getString(column)));
				}

				column = cursor.getColumnIndex("ext2");
				if (column != -1) {
					user.setAuthId(cursor.getString(column));
				}
							
				cursor.close();
				
				// After reading the stored user, this opens that user's per-user databases, so
				// calling getUserInfo after init is enough to make the record methods usable
				// without a new setUserInfo.
				ensureUserDatabase(user);
			}
		}

		return errcode;
	}

	// 标记运动记录已上传
	public int setUEIUploadStatus(long uId) {
		int errcode = 0;
		if (!hasExternalHelper()) {
			Logger.error(logTag, "setUEIUploadStatus | mExternalSQLiteHelper null");
			return 10;
		}
		// Only upload_status is set, to 1, on the row whose tag equals uId; if no row has that tag
		// nothing is written, and 0 is returned either way.
		ContentValues cv = new ContentValues();
		cv.put("upload_status", 1);
		synchronized (this) {
			upsertByLongKey(externalHelper,"table_user_exercise_info","tag",uId, cv);
		}

		return errcode;
	}
	
	public int setUEIUploadStatusAndServiceId(long uId,long serviceId) {
		int errcode = 0;
		if (!hasExternalHelper()) {
			Logger.error(logTag, "setUEIUploadStatus | mExternalSQLiteHelper null");
			return 10;
		}
		ContentValues cv = new ContentValues();
		// ext1 is set to the string "1", which readExerciseInfo parses into manual upload status
		// 1, and service_id is stored with it in the same update.
		cv.put("ext1", "1");
		cv.put("service_id", serviceId);
		synchronized (this) {
			upsertByLongKey(externalHelper,"table_user_exercise_info","tag",uId, cv);
		}

		return errcode;
	}
	
	// 标记队骑记录已上传
	public int setUEITeamUploadStatus(long uId){
		int errcode = 0;
		if (!hasExternalHelper()) {
			Logger.error(logTag, "setUEITeamUploadStatus | mExternalSQLiteHelper null");
			return 10;
		}
		// Same update-only step as setUEIUploadStatus, applied to the team table and keyed by tag.
		ContentValues cv = new ContentValues();
		cv.put("upload_status", 1);
		
		synchronized (this) {
			upsertByLongKey(externalHelper,"table_user_team_exercise_info","tag",uId, cv);
		}

		return errcode;
	}
	
	//手动上传结束
	public int setManualUEITeamUploadStatus(long uId){
		int errcode = 0;
		if (!hasExternalHelper()) {
			Logger.error(logTag, "setUEITeamUploadStatus | mExternalSQLiteHelper null");
			return 10;
		}
		ContentValues cv = new ContentValues();
		// Marks a team record's manual-upload status by writing "1" into ext1, with no other
		// column changed.
		cv.put("ext1", "1");
		
		synchronized (this) {
			upsertByLongKey(externalHelper,"table_user_team_exercise_info","tag",uId, cv);
		}

		return errcode;
	}
	
	
	//按退队标志获取队骑记录
	public int getUserTeamExerciseByQuitFlag(
			ArrayList<UserTeamExerciseInfo> uTeamEI_List, int code) {
		int errcode = 0;
		if (uTeamEI_List == null) {
			Logger.error(logTag, "getUserTeamExerciseInfoByQuitFlag null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getUserTeamExerciseInfoByQuitFlag | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// ext3 is matched against the decimal text of code, and each matching team record is
			// returned with its members attached by readTeamExerciseInfos.
			Cursor cursor = externalHelper.queryByStringValue("table_user_team_exercise_info", "ext3", code+"");
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				readTeamExerciseInfos(uTeamEI_List, cursor);
				cursor.close();
			}
		}

		return errcode;
	}
	
	//设置退队标志位
	public int onSetUserTeamExerciseInfoQuitFlag(UserTeamExerciseInfo info, int quitFlag){
		int result;
		if (info == null) {
			Logger.error(logTag, "onSetUserTeamExerciseInfoQuitFlag null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "onSetUserTeamExerciseInfoQuitFlag | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// Writes the flag as text into ext3 of the row with this tag and returns whatever
			// updateColumnValue reports instead of a fixed 0.
			String where = "tag = " + info.getTag();
			result = externalHelper.updateColumnValue("table_user_team_exercise_info", 
					"ext3", quitFlag +"", where);
		}
		return result;
	}

	public int getUserExerciseByUploadStatus(
			ArrayList<UserExerciseInfo> uExerciseInfo_List, int uploadStatus,long uid) {
		int errcode = 0;
		if (uExerciseInfo_List == null) {
			Logger.error(logTag, "getUserExerciseInfo null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getUserExerciseInfo | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// Selects records with the given upload status whose ext2 is '0'. A positive uid adds
			// tag != uid to leave out one record; for example, uploadStatus 0 and uid 1234 select
			// pending records other than tag 1234.
			String sql="select * from table_user_exercise_info where upload_status = "+uploadStatus + " and ext2 = '0' ";
			if(uid >0){
				sql = "select * from table_user_exercise_info where upload_status = "+uploadStatus + " and ext2 = '0'  and tag != "+uid;
			}
			Cursor cursor = externalHelper.queryRawSql(sql);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				readExerciseInfoList(uExerciseInfo_List, cursor);
				cursor.close();
			}
		}

		return errcode;
	}
	
	//获取本地存储的记录
	public int getUserExerciseBySaveStatus(
			ArrayList<UserExerciseInfo> uExerciseInfo_List) {
		int errcode = 0;
		if (uExerciseInfo_List == null) {
			Logger.error(logTag, "getUserExerciseInfo null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getUserExerciseInfo | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// Returns records whose ext2 is '0', newest row id first, appended to the list.
			Cursor cursor = externalHelper.queryRawSql("select * from table_user_exercise_info" + 
					" where ext2 = '0' order by id DESC");
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				readExerciseInfoList(uExerciseInfo_List, cursor);
				cursor.close();
			}
		}

		return errcode;
	}
	
	//获取本地存储的记录总条数
	public int getExerciseListCount(long uid, long teamTag){
		int count =0;
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getUserExerciseInfo | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// Counts the tags of both tables together with UNION ALL, so every row counts once
			// even when tags repeat. A positive uid leaves one plain record out, and a positive
			// teamTag leaves one team record out, and hidden team rows (hide_flag 1) are never
			// counted. For example, uid 7 and teamTag 0 produce count(1) over the plain tags other
			// than 7 plus all visible team tags.
			String sql1=" select count(1) as count  from (  select tag from  table_user_exercise_info";
			if(uid >0){
				sql1 =" select count(1) as count  from (  select tag from  table_user_exercise_info where tag != "+uid ;
			}
			sql1= sql1 +"  union all  select tag from table_user_team_exercise_info where hide_flag != 1";
			if(teamTag >0){
				sql1 = sql1 +" and tag != "+teamTag ;
			}
			sql1 = sql1 +" ) as t ";
			
			Cursor cursor = externalHelper.queryRawSql(sql1);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int column = cursor.getColumnIndex("count");
				// The count column of the single result row becomes the return value; if the query
				// returns no rows, 0 is returned.
				count = cursor.getInt(column);
				cursor.close();
			}
		}
		return count;
	}
	
	//获取列表信息
	public int getExerciseListInfo(ArrayList<UserExerciseInfo> uExerciseInfo_List, long uid, long teamTag, int pageIndex, int pageCount){
		int errcode = 0;
		if (uExerciseInfo_List == null) {
			Logger.error(logTag, "getUserExerciseInfo null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getUserExerciseInfo | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// The statement comes from ExerciseSqlBuilder, and readExerciseInfos turns each row
			// into a plain or a team object according to its type column, so one page can hold
			// both kinds.
			String sql = ExerciseSqlBuilder.buildExerciseListSql(uid, teamTag, pageIndex, pageCount);
			Cursor cursor = externalHelper.queryRawSql(sql);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				readExerciseInfos(uExerciseInfo_List, cursor);
				cursor.close();
			}
		}
		return errcode;
	}
	
	//按上传状态获取队骑数据
	public int getUserTeamExerciseByUploadStatus(
			ArrayList<UserTeamExerciseInfo> uTeamEI_List, int uploadStatus,long uid) {
		int errcode = 0;
		if (uTeamEI_List == null) {
			Logger.error(logTag, "getUserTeamExerciseInfoByStatus null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getUserTeamExerciseInfoByStatus | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// Like the plain variant, this selects by upload status and ext2 '0', and also skips
			// hidden team rows; a positive uid excludes one tag. Members are loaded per record.
			String sql="select * from table_user_team_exercise_info" + 
					" where upload_status = "+uploadStatus + " and ext2 = '0' and hide_flag !=1 ";
			if(uid >0){
				 sql="select * from table_user_team_exercise_info" + 
						" where upload_status = "+uploadStatus + " and ext2 = '0' and hide_flag !=1  and tag != "+uid;
			}
			Cursor cursor = externalHelper.queryRawSql(sql);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				readTeamExerciseInfos(uTeamEI_List, cursor);
				cursor.close();
			}
		}

		return errcode;
	}
	
	
	//获取本地存储的队骑的数据 ext2 存储状态
	public int getUserTeamExerciseBySaveStatus(
			ArrayList<UserTeamExerciseInfo> uTeamEI_List) {
		int errcode = 0;
		if (uTeamEI_List == null) {
			Logger.error(logTag, "getUserTeamExerciseInfo null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getUserTeamExerciseInfo | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// Unlike the upload-status query, this one does not filter on hide_flag, so hidden
			// team records are returned too, newest row id first.
			Cursor cursor = externalHelper.queryRawSql("select * from table_user_team_exercise_info where ext2 ='0'  order by id DESC");
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				readTeamExerciseInfos(uTeamEI_List, cursor);
				cursor.close();
			}
		}

		return errcode;
	}

	// 获取最新一条未完成(ext2 = 1)的运动记录
	public UserExerciseInfo getPendingUserExerciseInfo() {
		if (!hasExternalHelper()) {
			return null;
		}
		// Stays null when no database is open or no row matches, so a non-null result always
		// carries the data of one stored row.
		UserExerciseInfo info = null;
		synchronized (this) {

			Cursor cursor = externalHelper.queryLatestRow("table_user_exercise_info", "id", "ext2", "1");
			if (cursor != null && cursor.getCount() > 0) {
				info = new UserExerciseInfo();
				cursor.moveToFirst();
				readExerciseInfo(cursor, info);
				cursor.close();
			}
		}
		return info;
	}

	public int setExerciseInfoDisplayCfg(ExerciseInfoDisplayCfg config) {
		if (config == null) {
			Logger.error(logTag, "setExerciseInfoDisplayCfg null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "setExerciseInfoDisplayCfg | mExternalSQLiteHelper null");
			return 10;
		}

		ContentValues cv = new ContentValues();
		// Every display switch is an int. The table is kept at one row by deleting all rows before
		// inserting the new configuration.
		int value = 0;
		value = config.getDistance();
		cv.put("distance", value);
		value = config.getDuriation();
		cv.put("duriation", value);
		value = config.getAvgSpeed();
		cv.put("avg_speed", value);
		value = config.getMaxSpeed();
		cv.put("max_speed", value);

		value = config.getCalorie();
		cv.put("calorie", value);
		value = config.getAvgRunningPace();
		cv.put("running_pace", value);

		value = config.getMaxElevation();
		cv.put("max_ele", value);
		value = config.getUpgradeDistance();
		cv.put("up_distance", value);
		value = config.getDowngradeDistance();
		cv.put("down_distance", value);
		value = config.getAvgCadence();
		cv.put("avg_cadence", value);
		value = config.getStartTime();
		cv.put("start_time", value);
		value = config.getEndTime();
		cv.put("end_time", value);
		synchronized (this) {
			externalHelper.deleteAllRows("table_cycling_data_display_cfg");
			externalHelper.insertRow("table_cycling_data_display_cfg", cv);

		}

		return 0;

	}

	public int getExerciseInfoDisplayCfg(ExerciseInfoDisplayCfg config) {
		int errcode = 0;
		if (config == null) {
			Logger.error(logTag, "getExerciseInfoDisplayCfg null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getExerciseInfoDisplayCfg | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {

			Cursor cursor = externalHelper.queryAllRows("table_cycling_data_display_cfg");
			int column = 0;
			// Reads only the first row; with an empty table the config keeps its prior values and
			// the method still returns 0.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();

				column = cursor.getColumnIndex("distance");
				if (column != -1) {
					config.setDistance(cursor.getInt(column));
				}

				column = cursor.getColumnIndex("duriation");
				if (column != -1) {
					config.setDuriation(cursor.getInt(column));
				}

				column = cursor.getColumnIndex("avg_speed");
				if (column != -1) {
					config.setAvgSpeed(cursor.getInt(column));
				}

				column = cursor.getColumnIndex("max_speed");
				if (column != -1) {
					config.setMaxSpeed(cursor.getInt(column));
				}

				column = cursor.getColumnIndex("max_ele");
				if (column != -1) {
					config.setMaxElevation(cursor.getInt(column));
				}

				column = cursor.getColumnIndex("up_distance");
				if (column != -1) {
					config.setUpgradeDistance(cursor.getInt(column));
				}

				column = cursor.getColumnIndex("down_distance");
				if (column != -1) {
					config.setDowngradeDistance(cursor.getInt(column));
				}

				column = cursor.getColumnIndex("avg_cadence");
				if (column != -1) {
					config.setAvgCadence(cursor.getInt(column));
				}

				column = cursor.getColumnIndex("start_time");
				if (column != -1) {
					config.setStartTime(cursor.getInt(column));
				}

				column = cursor.getColumnIndex("end_time");
				if (column != -1) {
					config.setEndTime(cursor.getInt(column));
				}
				
				column = cursor.getColumnIndex("calorie");
				if (column != -1) {
					config.setCalorie(cursor.getInt(column));
				}
				
				column = cursor.getColumnIndex("running_pace");
				if (column != -1) {
					config.setAvgRunningPace(cursor.getInt(column));
				}

				cursor.close();

			}
		}

		return errcode;
	}

	// 获取历史统计图表数据
	public HistoryStatistics getHistoryStatistics(int count, HistoryStatistics.ChartType chartType,
			HistoryStatistics.StatisticsType statisticsType) {
		if (!hasExternalHelper()) {
			return null;
		}
		synchronized (this) {
			// The returned object always carries the requested chart and statistics types, even
			// when the query yields no rows; only a missing external database makes the result
			// null.
			HistoryStatistics statistics = new HistoryStatistics();
			statistics.setCalcType(statisticsType);
			statistics.setChartType(chartType);
			String sql = ExerciseSqlBuilder.buildChartSql(count, chartType,statisticsType);
			Cursor cursor = externalHelper.queryRawSql(sql);
			Logger.debug(logTag, "sql : " + sql);
			if (cursor != null && cursor.getCount() > 0) {
				int column;
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					// value defaults to 0 when the column is absent, and a row is charted only
					// when its end_time is non-empty, so a row with a blank end time adds nothing
					// to the items.
					double value = 0f;
					column = cursor.getColumnIndex("value");
					if (column != -1) {
						value = cursor.getDouble(column);
					}

					column = cursor.getColumnIndex("end_time");
					if (column != -1) {
						String end_time = cursor.getString(column);
						if (!StringUtils.isEmpty(end_time)) {
							statistics.addItem(end_time, value);
						}
					}
					// avg_speed values are added up across rows, not averaged here. For example,
					// rows with 20.0 and 24.0 leave getTotalAvgSpeed() at 44.0 more than it was.
					column = cursor.getColumnIndex("avg_speed");
					if(column != -1){
						double avg_speed = statistics.getTotalAvgSpeed();
						avg_speed +=  cursor.getDouble(column);
						statistics.setTotalAvgSpeed(avg_speed);
					}
					cursor.moveToNext();
				}
			}
			if (cursor != null)
				cursor.close();
			return statistics;
		}
	}

	//获取一条队骑详情记录
	public int getUserTeamExerciseInfo(UserTeamExerciseInfo uTeamEI, long tag){
		int errcode = 0;

		if (uTeamEI == null) {
			return 7;
		}

		if (!hasExternalHelper()) {
			return 10;
		}

		synchronized (this) {
			// Fills the object from the first row with this tag; unlike readTeamExerciseInfos, no
			// member rows are attached, and a missing tag leaves the object unchanged with 0
			// returned.
			Cursor cursor = externalHelper.queryByLongValue("table_user_team_exercise_info", "tag", tag);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				readTeamExerciseInfo(cursor, uTeamEI);
				cursor.close();
			}
		}
		
		return errcode;
	}
	
	//删除一条队骑记录
	public int delUserTeamExerciseInfoByTag(long tag){
		int errcode = 0;
		if (!hasExternalHelper()) {
			Logger.error(logTag, "delUserTeamExerciseInfoByName | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// Member rows and the team row are deleted only when the team row exists, so member
			// rows stored under a tag with no team row are left alone.
			Cursor cursor = externalHelper.queryByLongValue("table_user_team_exercise_info", "tag", tag);
			if(cursor != null && cursor.getCount() >0){
				cursor.moveToFirst();
				externalHelper.deleteRecords("table_member_cycling_info", "tag", tag+"");
				externalHelper.deleteRecords("table_user_team_exercise_info", "tag", tag +"");
				cursor.close();
			}
		}
		return errcode;
	}
    
	// 将队骑记录的结束时间更新为当前时间
	public int hideTeamExerciseRecord(long tag){
		int result;
		// Tag 0 returns 7 before the helper check. Otherwise only end_time of the matching team
		// row changes, and the helper's update result is returned.
		if(tag == 0){
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "hideTeamExerciseRecord | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			String where = "tag = " + tag;
			// The yyyy-MM-dd HH:mm:ss text, for example 2000-01-02 03:04:05, sorts as a string in
			// time order, matching the text the other end_time values are stored as.
			String timeStamp = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
			result = externalHelper.updateColumnValue("table_user_team_exercise_info", 
					"end_time", timeStamp, where);
		}
		return result;
	}
	
	//获取一个队骑小队成员
	public int getTeamMembersByTag(ArrayList<MemberCyclingInfo> members,long tag){
		int errcode = 0;
		if(members == null){
			Logger.error(logTag, "getTeamMembersByTag null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getTeamMembersByTag | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized(this){
			// Reads every member row stored under this tag and appends them in cursor order; with
			// no rows the list is unchanged.
			String sql ="select * from table_member_cycling_info where tag =  " + tag; 
			Cursor cursor = externalHelper.queryRawSql(sql);
			if(cursor != null && cursor.getCount() >0){
				cursor.moveToFirst();
				for(int i=0; i< cursor.getCount(); i++){
					MemberCyclingInfo mInfo = readMemberCyclingInfo(cursor);
					members.add(mInfo);
					cursor.moveToNext();
				}
				cursor.close();
			}
		}
		return errcode;
		
	}
	
	/**
	 * 设置一条消息的读取状态
	 * @param uId 消息id
	 * @param status 读取状态
	 * @return
	 */
	public int setMessageIsReadByType(long uId, int status){
		if(!hasExternalHelper()){
			Logger.error(logTag, "updateMessageReadStatus | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized(this){
			ContentValues cv = new ContentValues();
			// status is stored as given: readSystemMessage treats 0 as unread and any other value
			// as read, so passing 1 marks the message read. An unknown id updates nothing.
			cv.put("msg_status", status);
			externalHelper.updateByLongKey("table_sys_msg","msg_id", uId, cv);
		}
		return 0;
	}
	
	//按消息类别设置消息的读取状态，type 消息类型
	public int setMessageIsReadByTtype(String type, int status){
		if(!hasExternalHelper()){
			Logger.error(logTag, "setMessageIsReadByTtype | mExternalSQLiteHelper null");
			return 10;
		}
		if(TextUtils.isEmpty(type)){
			Logger.error(logTag, "setMessageIsReadByTtype | params is null");
			return 7;
		}
		synchronized(this){
			ContentValues cv = new ContentValues();
			// Sets the same status on every message of the category in one update; an empty type
			// returns 7 after the helper check.
			cv.put("msg_status", status);
			externalHelper.updateByStringKey("table_sys_msg","msg_category", type, cv);
		}
		
		return 0;
	}

	public int getLatestSysMsg(ArrayList<SystemMessage> sysMsgList){
		int errCode = 0;
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getLatestByTag | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized(this){
			// The statement comes from ExerciseSqlBuilder, and each returned row becomes a
			// SystemMessage appended in cursor order.
			String sql = ExerciseSqlBuilder.buildLatestSysMsgSql();
			Cursor cursor = externalHelper.queryRawSql(sql);
			if(cursor !=null && cursor.getCount() >0){
				cursor.moveToFirst();
				for(int i=0; i < cursor.getCount(); i++){
					SystemMessage msg = new SystemMessage();
					readSystemMessage(cursor, msg);
					sysMsgList.add(msg);
					cursor.moveToNext();
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return errCode;
	}
	
	// 获取广告位基本信息
	public int getAdvertInfo(ArrayList<AdvertOperationInfo> adInfos,
			int post_category) {
		if (adInfos == null) {
			Logger.error(logTag, "getAdvertInfo null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getAdvertInfo | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			// Each advert row of this category becomes an object with only its two URLs set,
			// appended in cursor order.
			Cursor cursor = externalHelper.queryByIntValue("table_advert_info", "post_category", post_category);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					AdvertOperationInfo adInfo = new AdvertOperationInfo();
					readAdvert(cursor, adInfo);
					adInfos.add(adInfo);
					cursor.moveToNext();
				}
			}
			if (cursor != null)
				cursor.close();
		}
		return 0;
	}

	// add into user_friends_list in database
	public int setFriend(FriendInfo friend) {
		int errcode = 0;
		if (!hasUserHelper()) {
			Logger.error(logTag, "addFriend | mDefaultSQLiteHelperForUser null");
			return 10;
		}
		ContentValues cv = new ContentValues();
		// Builds the friend row from the shared user fields plus status and remark, then adds all
		// six statistics columns when the user object is present.
		writeUserInfo(friend.getUserInfo(), cv);
		cv.put("status", friend.getFriendStatus());
		cv.put("remark", friend.getRemark());
		
		UserInfo info = friend.getUserInfo();
		if(info != null){
			cv.put("team_count",info.getTeamCount());
			cv.put("team_distance",info.getTeamDistance());
			cv.put("team_members_count",info.getTeamMembersCount());
			cv.put("cycling_avg_speed",info.getCyclingAvgSpeed());
			cv.put("cycling_distance", info.getCyclingDistance());
			cv.put("cycling_duration", info.getCyclingDuration());
		}
		
		synchronized (this) {
			// The friend's user id is the key: an existing row is updated in place, otherwise a
			// new row is inserted, so one user never has two rows through this path.
			if (!upsertByIntKey(userHelper,"table_friends_list" , "user_id", friend
					.getUserInfo().getId(), cv)) {
				// insert when upsert return false
				userHelper.insertRow("table_friends_list", cv);
			}
		}

		return errcode;
	}
	
	public int updateRemark(int id, String remark) {
		int errcode = 0;
		if (!hasUserHelper()) {
			Logger.error(logTag, "updateFriendRemark | mDefaultSQLiteHelperForUser null");
			return 10;
		}
		
		ContentValues cv = new ContentValues();
		cv.put("remark", remark);
		
		synchronized (this) {
				// Changes only the remark of an existing friend row; a user id with no row is not
				// inserted, and 0 is returned either way.
				userHelper.updateByIntKey("table_friends_list","user_id",id, cv);
			}
		return errcode;
	}
	
	// 删除好友
	public int delFriend(int id) {
		int errcode = 0;

		if (!hasUserHelper()) {
			Logger.error(logTag, "delFriend | mDefaultSQLiteHelperForUser null");
			return 10;
		}
		synchronized (this) {
			// Deletes the friend row with this user id and returns 0 whether or not one existed.
			userHelper.deleteByIntKey("table_friends_list", "user_id", id);
		}
		return errcode;
	}
 
    //清空用户联系人
	public int clearFriend(){
		// No helper check is needed because clearTable returns early for a null helper; the result
		// is 0 in both cases.
		synchronized(this){
			clearTable(userHelper,"table_friends_list");
		}
		return 0;
	}

	// 获取好友列表
	public int getFriend(ArrayList<FriendInfo> friendList, int status) {
		int errcode = 0;
		if (friendList == null) {
			return 7;
		}
		
		if (!hasUserHelper()) {
			Logger.error(logTag, "delFriend | mDefaultSQLiteHelperForUser null");
			return 10;
		}
		
		synchronized (this) {
			// Selects friends with the given status. readUserInfo fills the user fields, including
			// the statistics columns, while status and remark are read by column index directly.
			Cursor cursor = userHelper.queryByIntValue("table_friends_list", "status", status);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					FriendInfo friend = new FriendInfo();
					UserInfo userInfo = new UserInfo();
					readUserInfo(userInfo, cursor);
					friend.setUserInfo(userInfo);
					friend.setFriendStatus(cursor.getInt(cursor
							.getColumnIndex("status")));
					friend.setRemark(cursor.getString(cursor
							.getColumnIndex("remark")));
					friendList.add(friend);
					cursor.moveToNext();
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return errcode;
	}

	// 更新好友列表，添加新的好友，更改好友状态
	public int setFriend(ArrayList<FriendInfo> friendsList) {
		if (friendsList == null || friendsList.size() == 0) {
			Logger.error(logTag, "setFriends list | info: " + friendsList);
			return 7;
		}
		if (!hasUserHelper()) {
			Logger.error(logTag, "setFriends | mDefaultSQLiteHelperForUser null");
			return 10;
		}

		synchronized (this) {
			// Saves the whole list in one transaction; an exception is logged, leaves the
			// transaction unmarked, and rolls back all of this call's writes, while 0 is still
			// returned.
			SQLiteDatabase db = userHelper.getWritableDatabase();
			if (db != null) {
				db.beginTransaction();
				try {
					for (FriendInfo friend : friendsList) {
						ContentValues cv = new ContentValues();

						UserInfo userInfo = friend.getUserInfo();
						// When a converter is available and gives non-empty pinyin for a non-empty
						// nickname, it is written into the caller's UserInfo before writeUserInfo
						// runs, so both the object and the stored pinyin column change.
						PinyinConverter pinyinConverter = PinyinConverter.getInstance();
						if (pinyinConverter != null) {
							String NickName = userInfo.getNickName();
							if (!StringUtils.isEmpty(NickName)) {
								String pinyin = pinyinConverter.toPinyin(NickName);
								if (!StringUtils.isEmpty(pinyin)) {
									userInfo.setPinyin(pinyin);
								}
							}
						}

						writeUserInfo(userInfo, cv);
						cv.put("status", friend.getFriendStatus());
						cv.put("remark", friend.getRemark());
						// Only two of the six statistics columns written by the single-friend
						// setFriend are set here, so on the update path the team counts and
						// cycling duration keep their stored values.
						if(userInfo != null){
							cv.put("cycling_avg_speed",userInfo.getCyclingAvgSpeed());
							cv.put("cycling_distance", userInfo.getCyclingDistance());
						}

						if (!upsertByIntKey(userHelper,
								"table_friends_list", "user_id",
								friend.getUserInfo().getId(), cv)) {
							// insert when upsert return false
							userHelper.insertRow("table_friends_list", cv);
						}
					}
					db.setTransactionSuccessful();
				} catch (Exception e) {
					Logger.error(logTag, "setFriends list | mDefaultSQLiteHelperForUser null");
				} finally {
					db.endTransaction();
				}
			}
		}
		return 0;
	}
	
	// 设置用户配置信息
	public int setUserCfg(UserCfg cfg){
		int errcode = 0;
		// A configuration without an update time is rejected with 7. Otherwise the table is
		// cleared and one row holding only update_time is inserted.
		if (cfg == null || TextUtils.isEmpty(cfg.getUpdateTime())) {
			Logger.error(logTag, "setUserCfg null");
			return 7;
		}
		if (!hasUserHelper()) {
			Logger.error(logTag, "setUserCfg | mDefaultSQLiteHelperForUser null");
			return 10;
		}
		synchronized (this) {
			userHelper.deleteAllRows("table_user_cfg");
			ContentValues cv = new ContentValues();
			cv.put("update_time", cfg.getUpdateTime());
			userHelper.insertRow("table_user_cfg", cv);
		}
		return errcode;
	}

	// 获取用户配置信息
	public int getUserCfg(UserCfg cfg){
		int errcode = 0;
		if (cfg == null) {
			Logger.error(logTag, "getUserCfg null");
			return 7;
		}
		if (!hasUserHelper()) {
			Logger.error(logTag, "getUserCfg | mDefaultSQLiteHelperForUser null");
			return 10;
		}
		
		synchronized(this){
			// Reads update_time from the first row when present; with an empty table cfg keeps its
			// value and 0 is returned.
			Cursor cursor = userHelper.queryAllRows("table_user_cfg");
			if (cursor != null && cursor.getCount() > 0) {
				int column = 0;
				cursor.moveToFirst();
				column = cursor.getColumnIndex("update_time");
				if (column != -1) {
					cfg.setUpdateTime(cursor.getString(column));
				}
			}
			if(cursor != null)
				cursor.close();
		}
		
		return errcode;
	}
	
	//添加或更新路线
	public int setRoutePlanningInfo(RoutePlanningInfo info){
		int errcode = 0;
		if (info == null) {
			Logger.error(logTag, "addRoutePlanning null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "addRoutePlanning | mDefaultSQLiteHelperForUser null");
			return 10;
		}
		ContentValues updateValues = new ContentValues();
		writeRoutePlanning(info, updateValues);
		synchronized (this) {
			// Updates the route with the same tag, or inserts it when none exists; because of
			// writeRoutePlanning's null checks, an update keeps the stored name, time and path
			// when these are null.
			if (!upsertByLongKey(externalHelper, "table_route_planning", "tag", info.getTag(),
					updateValues)) {
				externalHelper.insertRow("table_route_planning", updateValues);
			}
		}
		return errcode;
	}
	
	/**
	 * 获取所有路线
	 * @param infos
	 * @return
	 */
	public int getRoutePlanningInfoS(ArrayList<RoutePlanningInfo> infos){
		int errcode = 0;
		if (infos == null) {
			Logger.error(logTag, "getRoutePlannings list | info: " + infos);
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getRoutePlannings | mExternalSQLiteHelper null");
			return 10;
		}
		
		synchronized (this) {
			// Returns every stored route in the order queryReverseOrder gives for the id column,
			// appended to the list.
			Cursor cursor = externalHelper.queryReverseOrder("table_route_planning", "id");
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					RoutePlanningInfo info = new RoutePlanningInfo();
					readRoutePlanning(cursor, info);
					infos.add(info);
					cursor.moveToNext();
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return errcode;
	}
	
	public int getRoutePlanningInfoS(ArrayList<RoutePlanningInfo> uExerciseInfo_List,
			boolean syn) {
		int errcode = 0;
		if (uExerciseInfo_List == null) {
			Logger.error(logTag, "getUserExerciseInfo null");
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "getUserExerciseInfo | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			String sql="select * from table_route_planning" ;
			// With syn true every route is returned; with syn false only routes whose service_id
			// is still 0 are selected.
			if(!syn){
				 sql="select * from table_route_planning" + " where service_id = 0 " ;
			}
			Cursor cursor = externalHelper.queryRawSql(sql);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					RoutePlanningInfo info = new RoutePlanningInfo();
					readRoutePlanning(cursor, info);
					uExerciseInfo_List.add(info);
					cursor.moveToNext();
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}

		return errcode;
	}
	
	//删除某一条路线
	public int delRoutePlanningByTag(long tag){
		int errcode = 0;
		if (!hasExternalHelper()) {
			Logger.error(logTag, "delRoutePlanningByTag | mDefaultSQLiteHelperForUser null");
			return 10;
		}
		synchronized (this) {
			// Deletes by local tag, not by server id, and returns 0 even when no row matched.
			externalHelper.deleteRecords("table_route_planning", "tag", tag +"");
		}
		return errcode;
	}
	
	/**
	 * 判断指定服务端id的路线是否已存在本地
	 * @param serverId
	 * @return
	 */
	public boolean isHasRoutePlanning(long serverId){
		if (!hasExternalHelper()) {
			Logger.error(logTag, "delRoutePlanningByTag | mDefaultSQLiteHelperForUser null");
			return false;
		}
		boolean isExist = false;
		synchronized (this) {
				// Looks routes up by service_id, the column writeRoutePlanning fills from
				// getRouteId; false is also returned when the external database is not open.
				Cursor cursor = externalHelper.queryByLongValue("table_route_planning", "service_id", serverId);
				if (cursor != null && cursor.getCount() > 0) {
					isExist = true;
					cursor.close();
				}
		}

		return isExist;
	}
	
	
	/**
	 *  根据serverId查找单个数据
	 * @param ServerId
	 * @return
	 */
	public RoutePlanningInfo queryRoutePlanningById(long ServerId){
		if (!hasExternalHelper()) {
			Logger.error(logTag, "delRoutePlanningByTag | mDefaultSQLiteHelperForUser null");
			return null;
		}
		RoutePlanningInfo info = null;
		synchronized (this) {
				// Returns a route built from the first row with this service id, or null when
				// there is no row or no database.
				Cursor cursor = externalHelper.queryByLongValue("table_route_planning", "service_id", ServerId);
                if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
                	info = new RoutePlanningInfo();
                	readRoutePlanning(cursor, info);
                	cursor.close();
                }
		}
		
        return info;
	}

	
	/*读取所有的分享数据
	 * post_category 表示分享的为那种类型
	 */
	private void readSharingInfos(ArrayList<PostInfo> list, Cursor cursor, int post_category) {
		// The caller has already positioned the cursor on the first post row. For each post,
		// praise users and pictures are fetched with two queries filtered by both posts_id and the
		// same post_category that setSharingInfo stored them under.
		for(int i=0;i<cursor.getCount();i++){
			PostInfo pInfo = new PostInfo();
			Post post = new Post();
			readPost(post, cursor);
			pInfo.setPost(post);
			int column = cursor.getColumnIndex("posts_id");
			if(column != -1){
				long posts_id = cursor.getLong(column);
				String sql_praise =" select * from table_shareinfo_user_info"+
						" "+" where posts_id="+posts_id +
						" and post_category="+post_category;
				Cursor cursor_praise = externalHelper.queryRawSql(sql_praise);
				if(cursor_praise != null && cursor_praise.getCount() >0){
					List<UserInfo> praiseList = new ArrayList<UserInfo>();
					cursor_praise.moveToFirst();
					for(int k=0;k<cursor_praise.getCount();k++){
						int user_id =0;
						column = cursor_praise.getColumnIndex("user_id");
						if(column != -1){
							user_id = cursor_praise.getInt(column);
						}
						UserInfo userInfo = new UserInfo();
						// The stored user_id goes into both the user id and the id of each praise
						// entry, since writeBriefUser saved only the one value.
						userInfo.setUserId(user_id);
						userInfo.setId(user_id);
						column = cursor_praise.getColumnIndex("icon");
						if(column != -1){
							userInfo.setIcon(cursor_praise.getString(column));
						}
						column = cursor_praise.getColumnIndex("nick");
						if(column != -1){
							userInfo.setNickName(cursor_praise.getString(column));
						}
						praiseList.add(userInfo);
						cursor_praise.moveToNext();
					}
					pInfo.setPostPraiseList(praiseList);
				}
				if(cursor_praise != null)
					cursor_praise.close();
				
				//读取图片信息
				String sql_pic = " select * from table_shareinfo_pic_info" +
						" where posts_id="+posts_id +
						" and post_category="+post_category;
				Cursor cursor_pic = externalHelper.queryRawSql(sql_pic);
				if(cursor_pic != null && cursor_pic.getCount() >0){
					List<PostImg> imgList = new ArrayList<PostImg>();
					cursor_pic.moveToFirst();
					for(int k=0; k< cursor_pic.getCount();k++){
						PostImg postImg = new PostImg();
						column = cursor_pic.getColumnIndex("pic_width");
						if(column != -1){
							postImg.setWidth(cursor_pic.getInt(column));
						}
						
						column = cursor_pic.getColumnIndex("pic_height");
						if(column != -1){
							postImg.setHeight(cursor_pic.getInt(column));
						}
						column = cursor_pic.getColumnIndex("image_url");
						if(column != -1){
							postImg.setPicUrl(cursor_pic.getString(column));
						}
						column = cursor_pic.getColumnIndex("thumb_pic_url");
						if(column != -1){
							postImg.setPicThumbUrl(cursor_pic.getString(column));
						}
						column = cursor_pic.getColumnIndex("image_scale");
						if(column != -1){
							postImg.setPicScale(cursor_pic.getFloat(column));
						}
						imgList.add(postImg);
						cursor_pic.moveToNext();
					}
					post.setPicList(imgList);
				}
				if(cursor_pic != null)
					cursor_pic.close();
				
		     }
			// parsePost runs only after the post, its praise list and its picture list have been
			// set on pInfo.
			pInfo.parsePost();
			list.add(pInfo);
			cursor.moveToNext();
		 }
	}

	private void readPost(Post post, Cursor cursor) {
		// Reads back the columns writePost stores; post_category is not read, because the caller
		// already knows the category it queried.
		int column = cursor.getColumnIndex("posts_id");
		if (column != -1) {
			post.setPostId(cursor.getLong(column));
		}
		column = cursor.getColumnIndex("owner_id");
		if (column != -1) {
			post.setUserId(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("praise_num");
		if (column != -1) {
			post.setPostPraiseCount(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("praise_status");
		if (column != -1) {
			post.setPraised(cursor.getInt(column));
		}
		column = cursor.getColumnIndex("time");
		if (column != -1) {
			post.setCreateTime(cursor.getString(column));
		}
		column = cursor.getColumnIndex("content");
		if (column != -1) {
			post.setContent(cursor.getString(column));
		}
		column = cursor.getColumnIndex("icon");
		if (column != -1) {
			post.setIcon(cursor.getString(column));
		}
		column = cursor.getColumnIndex("nick");
		if (column != -1) {
			post.setNickName(cursor.getString(column));
		}
		column = cursor.getColumnIndex("city");
		if (column != -1) {
			post.setCity(cursor.getString(column));
		}
		column = cursor.getColumnIndex("province");
		if (column != -1) {
			post.setProvince(cursor.getString(column));
		}
	}
	
	// 隐藏一条队骑记录
    public int hideTeamExercise(long tag){
    	int result;
		// Tag 0 returns 7. Otherwise hide_flag is set to "1", which drops the record from
		// getExerciseListCount and getUserTeamExerciseByUploadStatus but not from
		// getUserTeamExerciseBySaveStatus, and the helper's update result is returned.
		if(tag == 0){
			return 7;
		}
		if (!hasExternalHelper()) {
			Logger.error(logTag, "hideTeamExerciseRecord | mExternalSQLiteHelper null");
			return 10;
		}
		synchronized (this) {
			String where = "tag = " + tag;
			result = externalHelper.updateColumnValue("table_user_team_exercise_info", 
					"hide_flag", "1" , where);
		}
		return result;
    }
}
