/*
 * Wraps the team server's operations as request and callback pairs: quitting, joining, creating,
 * modifying and ignoring teams, searching and listing teams and riders, invitations and live
 * member scores. Each request method builds a payload, and all but quitTeam hand it to
 * sendRequest, which serializes it into an RqstMsg aimed at the server_url resource and sends it
 * through a fresh DataHelperImpl. Each request gets its own ResponseCallback. Where data comes
 * back, that callback parses a code-0 response with TeamParser or fastjson and reports the result,
 * or null, together with the code to a caller-supplied listener. Some callbacks also read or
 * change shared state: the current user in UserManager, the cached team in TeamManager and the
 * hot_team entry in ChatGroupIconCache. fillExerciseInfo is a separate synchronous helper that
 * fills an exercise record from a team and ride statistics.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.R;
import com.norbenex.client.business.team.metadata.TeamParser;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.HotTeam;
import com.norbenex.client.metadata.JoinTeam;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.QueryAroundUser;
import com.norbenex.client.metadata.QueryTeamMemberRealTimeScore;
import com.norbenex.client.metadata.QuitTeam;
import com.norbenex.client.metadata.ReqCommonTeam;
import com.norbenex.client.metadata.ReqCommonTeamDetail;
import com.norbenex.client.metadata.ReqFastCreateTeamMsg;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamListApi {
	private static final String TAG = TeamListApi.class.getSimpleName();
	/**
	 * Created lazily on the first getInstance call; it holds no per-request state, so every caller
	 * shares the one object.
	 */
	private static TeamListApi instance;
	private final int TIMEOUT_MS = 5 * 1000;

	private TeamListApi() {
	}

	public static TeamListApi getInstance() {
		if (instance == null) {
			instance = new TeamListApi();
		}
		return instance;
	}

	/**
	 * 退队
	 * 
	 * @param context
	 * @param teamId
	 * @param listener
	 */
	public void quitTeam(Context context, long teamId,
			final QuitTeamListener listener) {
		// quitTeam builds its request inline instead of calling sendRequest, so it sets no version
		// and logs nothing; the other steps are the same.
		RequestSender httpRequest = new DataHelperImpl();
		QuitTeamCallback callback = new QuitTeamCallback(listener);
		// The callback is attached before send so that this sender's response reaches it; each
		// request uses a new sender, so callbacks never share one.
		httpRequest.setConnectionListener(callback);

		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setTag(DataHelperImpl.nextRequestId());
		rqstMsg.setDstAddress(context.getResources().getString(
				R.string.server_url));
		rqstMsg.setRqstType("quitTeam");

		QuitTeam quitTeam = new QuitTeam();
		quitTeam.setTeamId(teamId);

		// The payload is serialized by the RqstMsg itself and has to be stored with setData before
		// send is called.
		String reqStr = rqstMsg.toServiceString(quitTeam);
		rqstMsg.setData(reqStr);
		httpRequest.send(rqstMsg);
	}

	/**
	 * Receives only the server's response code; no response body is parsed for a quit.
	 */
	public static interface QuitTeamListener {
		public void onResult(int code);
	}

	/**
	 * 退队回调
	 * 
	 */
	class QuitTeamCallback implements ResponseCallback {

		private QuitTeamListener listener;

		public QuitTeamCallback(QuitTeamListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			if (listener != null) {
				listener.onResult(respMsg.getRespCode());
			}
			return 0;
		}

	}

	/**
	 * 获取更多用户
	 * 
	 * @param context
	 * @param category
	 * @param id
	 * @param pageSize
	 * @param loc
	 * @param listener
	 */
	public void queryAroundUser(Context context, int category, long id,
			int pageSize, Location loc, final UserAroundListener listener) {
		// Without a location no request is sent: the listener is called at once with a null list,
		// code -1 and removeSelf false.
		if (loc == null) {
			// FIXME: 没有定位完成，不获取同行
			Logger.debug(TAG, "not located yet.");
			if (listener != null) {
				listener.onResult(null, -1, false);
			}
			return;
		}
		QueryAroundUser userCmd = new QueryAroundUser();
		// Coordinates go as a two-element array, latitude first; the radius is fixed at 5000, and
		// sinceId carries the paging cursor.
		userCmd.setLoc(new double[] { loc.getLatitude(), loc.getLongitude() });
		userCmd.setRadius(5000);
		userCmd.setCategory(category);
		userCmd.setPageSize(pageSize);
		userCmd.setSinceId(id);
		userCmd.setProvince(loc.getProvince());
		userCmd.setCity(loc.getCity());
		// The same location is kept in the callback so the parser receives it together with the
		// response.
		sendRequest(context, "queryAroundUser", userCmd,
				new SyncUserAroundCallback(listener, loc));
	}

	public void fastCreateTeam(Context context, ReqFastCreateTeamMsg user,
			CreateTeamListener listener) {
		// A null request is dropped without calling the listener, so a caller waiting on it never
		// gets an answer.
		if (user == null)
		return;

		sendRequest(context, "fastCreateTeam", user,
				new CreateTeamCallback(listener));
	}

	public void joinTeam(Context context, long teamId,
			JoinTeamListener listener) {
		JoinTeam joinTeam = new JoinTeam();
		joinTeam.setTeamId(teamId);
		// City and province come from the current user; with no logged-in user they are left unset
		// in the join request.
		UserManager userManager = UserManager.peekInstance();
		UserInfo currentUser = userManager.getCurrentUser();
		if (currentUser != null) {
			joinTeam.setCity(currentUser.getCurrentCity());
			joinTeam.setProvince(currentUser.getCurrentProvince());
		}
		sendRequest(context, "joinTeam", joinTeam,
				new JoinTeamCallback(listener));
	}

	public void queryHotTeam(Context context, String city, String province,
			HotTeamListener listener) {
		Map<String, String> msg = new HashMap<String, String>();
		msg.put("city", city);
		// Both keys are always put in the map, even when a value is null.
		msg.put("province", province);
		sendRequest(context, "queryHotTeam", msg,
				new HotTeamCallback(listener));
	}

	public void queryTeamMemberRealTimeScore(Context context, long teamId,
			TeamRealTimeScoreListener listener) {
		QueryTeamMemberRealTimeScore msg = new QueryTeamMemberRealTimeScore();
		msg.setTeamId(teamId);
		sendRequest(context, "queryTeamMemberRealTimeScore", msg,
				new TeamRealTimeScoreCallback(listener));		
	}

	public void modifyTeam(Context context, long teamId, int publicStatus,
			ModifyTeamListener listener) {
		Map<String, Object> msg = new HashMap<String, Object>();
		msg.put("teamId", teamId);
		// publicStatus is sent as given; no range check happens here.
		msg.put("publicStatus", publicStatus);
		sendRequest(context, "modifyTeam", msg,
				new ModifyTeamCallback(listener));
	}

	public void queryTeamList(Context context, int category, int start,
			int pageSize, Location loc, TeamListListener listener) {
		Map<String, Object> msg = new HashMap<String, Object>();
		msg.put("category", category);
		msg.put("sinceId", start);
		msg.put("pageSize", pageSize);
		// Only category 3 adds the caller's city and province. For example, category 3 with a
		// location sends five keys, while any other category or a null location sends three.
		if (loc != null && category == 3) {
			msg.put("city", loc.getCity());
			msg.put("province", loc.getProvince());
		}
		sendRequest(context, "queryTeamList", msg,
				new QueryTeamListCallback(listener));
	}

	public void queryRider(Context context, String key, int start,
			int pageSize, Location loc, SearchRideListener listener) {
		Map<String, Object> msg = new HashMap<String, Object>();
		msg.put("keyword", key);
		msg.put("sinceId", start);
		msg.put("pageSize", pageSize);
		// The search is centred on the given location, latitude first, but the callback is given a
		// null location; the current user is still removed from the results.
		msg.put("loc",
				new double[] { loc.getLatitude(), loc.getLongitude() });
		sendRequest(context, "queryRider", msg,
				new SearchRideWithLocationCallback(listener, null));
	}

	public void queryTeam(Context context, String key, int start, int pageSize,
			SearchTeamListener listener) {
		Map<String, Object> msg = new HashMap<String, Object>();
		// The keyword goes under teamName, with the same since-id paging as the other searches.
		msg.put("teamName", key);
		msg.put("sinceId", start);
		msg.put("pageSize", pageSize);
		sendRequest(context, "queryTeam", msg,
				new SearchTeamCallback(listener));
	}

	public void inviteMemberOnTeam(Context context, long teamId,
			String teamName, ArrayList<Integer> riderIds,
			InviteMemberListener listener) {
		Map<String, Object> msg = new HashMap<String, Object>();
		msg.put("teamId", teamId);
		msg.put("teamName", teamName);
		// With null riderIds the invitedIds key is left out; otherwise the list is sent as an
		// Integer array.
		if (riderIds != null)
			msg.put("invitedIds",
					riderIds.toArray(new Integer[0]));
		sendRequest(context, "inviteMemberOnTeam", msg,
				new InviteMemberCallback(listener));
	}

	public static interface InviteMemberListener {
		public void onResult(int code);
	}

	public void queryInvite(Context context, long teamId,
			InviteListListener listener) {
		Map<String, Object> msg = new HashMap<String, Object>();
		msg.put("teamId", teamId);
		sendRequest(context, "queryInvite", msg,
				new InviteListCallback(listener));
	}

	public void queryTeamDetail(Context context, long teamId, TeamDetailListener listener) {
		Map<String, Object> msg = new HashMap<String, Object>();
		msg.put("teamId", teamId);
		sendRequest(context, "queryTeamDetail", msg,
				new TeamDetailCallback(listener));		
	}

	public void ignoreTeam(Context context, long teamId,
			IgnoreTeamListener listener) {
		Map<String, Object> msg = new HashMap<String, Object>();
		msg.put("teamId", teamId);
		sendRequest(context, "ignoreTeam", msg,
				new IgnoreTeamCallback(listener));
	}

	public void queryCommonTeam(Context context, ReqCommonTeam reqObj,
			TeamListListener listener) {
		// Common teams are handled by TeamListCallback, which, unlike QueryTeamListCallback, skips
		// parsing when the response body is empty.
		sendRequest(context, "queryCommonTeam", reqObj,
				new TeamListCallback(listener));
	}

	public void queryCommonTeamDetail(Context context,
			ReqCommonTeamDetail reqObj, SearchRideListener listener) {
		// A null request returns without any callback. Otherwise only its getReqMap form is sent,
		// and results are parsed without a location and keep the current user.
		if (reqObj == null)
			return;

		sendRequest(context, "queryCommonTeamDetail",
				reqObj.getReqMap(), new SearchRideCallback(listener));
	}

	/**
	 * Requests sent through this overload carry version 1.0.0; no method here passes any other
	 * version.
	 */
	private void sendRequest(Context context, String type, Object msg,
			ResponseCallback callback) {
		sendRequest(context, type, msg, "1.0.0", callback);
	}

	/**
	 * Shared send path, in order: a new sender bound to the callback, a new request id as the tag,
	 * the destination from the server_url string resource, then the type and version. The
	 * serialized payload is added last, and the full request string is logged at info level before
	 * sending.
	 */
	private void sendRequest(Context context, String type, Object requestObj,
			String version, ResponseCallback callback) {
		RequestSender httpRequest = new DataHelperImpl();
		httpRequest.setConnectionListener(callback);

		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setTag(DataHelperImpl.nextRequestId());
		rqstMsg.setDstAddress(context.getResources().getString(
				R.string.server_url));
		rqstMsg.setRqstType(type);
		rqstMsg.setVersion(version);
		
		String reqStr = rqstMsg.toServiceString(requestObj);
		rqstMsg.setData(reqStr);
		Logger.info(TAG, "http request type:" + type + ",reqStr:" + reqStr);
		httpRequest.send(rqstMsg);
	}

	/**
	 * removeSelf is true only when the current user was found in the parsed list and taken out of
	 * it.
	 */
	public static interface UserAroundListener {
		public void onResult(ArrayList<TeamMemberInfo> list, int code, boolean removeSelf);
	}

	/**
	 * Shared by queryTeamList and queryCommonTeam; the list is null whenever the request failed or
	 * nothing was parsed.
	 */
	public static interface TeamListListener {
		public void onResult(List<TeamInfo> list, int code);
	}
	
	public static interface InviteListListener {
		public void onResult(List<TeamMemberInfo> list, int code);
	}

	public static interface CreateTeamListener {
		public void onResult(TeamInfo info, int code);
	}

	public static interface JoinTeamListener {
		public void onResult(TeamInfo info, int code);
	}

	public static interface ModifyTeamListener {
		public void onResult(int code);
	}

	public static interface HotTeamListener {
		public void onResult(HotTeam team, int code);
	}

	public static interface TeamRealTimeScoreListener {
		public void onResult(TeamInfo team, int code);
	}
	
	public static interface TeamDetailListener {
		public void onResult(TeamInfo team, int code);
	}

	public static interface SearchRideListener {
		public void onResult(ArrayList<TeamMemberInfo> list, int code);
	}

	public static interface SearchTeamListener {
		public void onResult(ArrayList<TeamInfo> list, int code);
	}

	public static interface IgnoreTeamListener {
		public void onResult(int code);
	}

	/**
	 * Handles queryAroundUser responses: it parses with the request's location and removes the
	 * current user from the list.
	 */
	class SyncUserAroundCallback implements ResponseCallback {

		private UserAroundListener listener;
		private Location loc;

		public SyncUserAroundCallback(UserAroundListener listener, Location loc) {
			this.listener = listener;
			this.loc = loc;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			Logger.info(TAG, "sync user around  " + respMsg.getStrData()
					+ ",code:" + code);
			ArrayList<TeamMemberInfo> users = null;
			boolean removeSelf = false;
			// Only code 0 is parsed; any other code reaches the listener with a null list and
			// removeSelf false.
			if (code == 0) {
				users = TeamParser
						.parseUserAroundResult(respMsg.getStrData(), loc);
				if (users != null) {
					UserManager userManager = UserManager.peekInstance();
					UserInfo userInfo = userManager.getCurrentUser();
					if (userInfo != null) {
						TeamMemberInfo obj = null;
						// Only the first entry whose user id equals the current user's id is
						// removed. For example, ids 7, 12, 9 with current user 12 give 7, 9 and
						// removeSelf true. Removal happens after the loop, because removing inside
						// a for-each over the list would throw ConcurrentModificationException.
						for (TeamMemberInfo user : users) {
							if (user.getUser().getId() == userInfo.getId()) {
								obj = user;
								break;
							}
						}
						if (obj != null) {
							users.remove(obj);
							removeSelf = true;
						}
					}
				}
			}
			if (listener != null)
				listener.onResult(users, code, removeSelf);
			return 0;
		}

	}

	public class JoinTeamCallback implements ResponseCallback {

		private JoinTeamListener listener;

		public JoinTeamCallback(JoinTeamListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			TeamInfo info = null;
			Logger.info(TAG, "Join Team resp:" + respMsg.getStrData()
					+ ",code:" + code);
			// info stays null on any non-zero code, so listeners must check the code before using
			// it.
			if (code == 0) {
				info = TeamParser.parseJoinTeamResult(respMsg.getStrData());
			}
			if (listener != null) {
				listener.onResult(info, code);
			}
			return 0;
		}

	}
	
	class HotTeamCallback implements ResponseCallback {

		private HotTeamListener listener;

		public HotTeamCallback(HotTeamListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			Logger.info(TAG, "QueryHotTeam resp:" + respMsg.getStrData());
			HotTeam dstObj = null;
			if (code == 0) {
				// The parsed object is re-serialized and stored under hot_team in
				// ChatGroupIconCache only when parsing succeeds; a failed request leaves the
				// stored entry as it was.
				dstObj = JSON.parseObject(respMsg.getStrData(), HotTeam.class);
				if (dstObj != null) {
					ChatGroupIconCache.getInstance().putString("hot_team", 
							JSON.toJSONString(dstObj));
				}
			}
			
			if (listener != null) listener.onResult(dstObj, code);
			return 0;
		}

	}

	class TeamRealTimeScoreCallback implements ResponseCallback {

		private TeamRealTimeScoreListener listener;

		public TeamRealTimeScoreCallback(TeamRealTimeScoreListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			TeamInfo team = null;
			if (code == 0) {
				Logger.info(TAG,
						"sync team detail success. " + respMsg.getStrData());
				// An empty body on success still reports code 0, but with a null team and no
				// change to the cached team.
				if (!StringUtils.isEmpty(respMsg.getStrData())) {
					team = TeamParser.parseTeamRealDetail(respMsg.getStrData());
					TeamManager manager = TeamManager.getInstance();
					TeamInfo oldTeam = manager.getTeam();
					// Fields are copied into TeamManager's current team in place, so code holding
					// that object sees the new counts, status, name, description and member and
					// invited lists. The listener gets the freshly parsed object, not the cached
					// one.
					if (team != null && oldTeam != null) {
						oldTeam.setTotalCount(team.getTotalCount());
						oldTeam.setFinishCount(team.getFinishCount());
						oldTeam.setCyclingCount(team.getCyclingCount());
						oldTeam.setPublicStatus(team.getPublicStatus());
						oldTeam.setTeamName(team.getTeamName());
						oldTeam.setDesc(team.getDesc());
						oldTeam.setMemberList(team.getMemberList());
						oldTeam.setInvitedList(team.getInvitedList());
					}
				}
			}
			if (listener != null)
				listener.onResult(team, code);
			return 0;
		}

	}

	class TeamDetailCallback implements ResponseCallback {

		private TeamDetailListener listener;

		public TeamDetailCallback(TeamDetailListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			TeamInfo team = null;
			if (code == 0) {
				Logger.info(TAG,
						"sync team detail success. " + respMsg.getStrData());
				// Unlike the real-time score callback, this one only passes the parsed team on and
				// never touches TeamManager's cached team.
				if (!StringUtils.isEmpty(respMsg.getStrData())) {
					team = TeamParser.parseTeamInfo(respMsg.getStrData());
				}
			}
			if (listener != null)
				listener.onResult(team, code);
			return 0;
		}

	}

	class InviteListCallback implements ResponseCallback {

		private InviteListListener listener;

		public InviteListCallback(InviteListListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			List<TeamMemberInfo> list = null;
			Logger.info(TAG,
					"sync team invite success. " + respMsg.getStrData()
							+ ",code:" + code);
			if (code == 0) {
				if (!StringUtils.isEmpty(respMsg.getStrData())) {
					list = TeamParser.parseInviteResult(respMsg.getStrData());
				}
			}
			if (listener != null)
				listener.onResult(list, code);
			return 0;
		}

	}

	class TeamListCallback implements ResponseCallback {

		private TeamListListener listener = null;

		public TeamListCallback(TeamListListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			// This is the only callback here that checks respMsg for null; a null response returns
			// without calling the listener.
			if (respMsg != null) {
				int code = respMsg.getRespCode();
				ArrayList<TeamInfo> list = null;
				// Parsing needs both code 0 and a non-empty body; otherwise the list passed on is
				// null.
				if (code == 0 && !TextUtils.isEmpty(respMsg.getStrData())) {
					list = TeamParser.parseTeamList(respMsg.getStrData());
				}
				if (listener != null)
					listener.onResult(list, code);
			}
			return 0;
		}

	}

	class SearchRideCallback implements ResponseCallback {

		private SearchRideListener listener;

		public SearchRideCallback(SearchRideListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			ArrayList<TeamMemberInfo> users = null;
			Logger.info(TAG, "Search ride resp:" + respMsg.getStrData());
			if (code == 0) {
				// Parsed with a null location; unlike the other rider callbacks, this one keeps
				// the current user in the list.
				users = TeamParser.parseUserAroundResult(respMsg.getStrData(),
						null);
			}
			if (listener != null)
				listener.onResult(users, code);
			return 0;
		}

	}

	class SearchTeamCallback implements ResponseCallback {

		private SearchTeamListener listener;

		public SearchTeamCallback(SearchTeamListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			ArrayList<TeamInfo> list = null;
			Logger.info(TAG, "search team resp:" + respMsg.getStrData()
					+ ",code:" + code);
			if (code == 0) {
				// Code 0 alone triggers parsing, even for an empty body, unlike TeamListCallback.
				list = TeamParser.parseTeamList(respMsg.getStrData());
			}
			if (listener != null)
				listener.onResult(list, code);
			return 0;
		}
	}

	class SearchRideWithLocationCallback implements ResponseCallback {

		private SearchRideListener listener;
		private Location location;

		public SearchRideWithLocationCallback(SearchRideListener listener,
				Location location) {
			this.listener = listener;
			this.location = location;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			ArrayList<TeamMemberInfo> users = null;
			Logger.info(TAG, "Search ride resp:" + respMsg.getStrData());
			if (code == 0) {
				users = TeamParser.parseUserAroundResult(respMsg.getStrData(),
						location);
				
				if (users != null) {
					UserManager userManager = UserManager.peekInstance();
					UserInfo userInfo = null;
					
					userInfo = userManager.getCurrentUser();
					if (userInfo != null) {
						TeamMemberInfo obj = null;
						for (TeamMemberInfo user : users) {
							// Same removal as in SyncUserAroundCallback, first match by id, but
							// the listener is not told whether a match was removed.
							if (user.getUser().getId() == userInfo.getId()) {
								obj = user;
								break;
							}
						}
						if (obj != null) {
							users.remove(obj);
						}
					}
				}
			}
			if (listener != null)
				listener.onResult(users, code);
			return 0;
		}

	}

	class InviteMemberCallback implements ResponseCallback {

		private InviteMemberListener listener;

		public InviteMemberCallback(InviteMemberListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			Logger.info(TAG, "inviteMemberOnTeam resp:" + respMsg.getStrData()
					+ ",code:" + code);
			if (listener != null)
				listener.onResult(code);
			return 0;
		}

	}

	class QueryTeamListCallback implements ResponseCallback {

		private TeamListListener listener;

		public QueryTeamListCallback(TeamListListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			ArrayList<TeamInfo> list = null;
			Logger.info(TAG, "query team list:" + respMsg.getStrData());
			if (code == 0) {
				// queryTeamList results arrive here, and they are parsed on code 0 even when the
				// body is empty.
				list = TeamParser.parseTeamList(respMsg.getStrData());
			}
			if (listener != null)
				listener.onResult(list, code);
			return 0;
		}

	}

	class ModifyTeamCallback implements ResponseCallback {

		private ModifyTeamListener listener;

		public ModifyTeamCallback(ModifyTeamListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			Logger.info(TAG, "ModifyTeam resp:" + respMsg.getStrData());
			if (listener != null)
				listener.onResult(code);
			return 0;
		}

	}

	class IgnoreTeamCallback implements ResponseCallback {

		private IgnoreTeamListener listener;

		public IgnoreTeamCallback(IgnoreTeamListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			// Reports only the code and, unlike the other code-only callbacks, logs nothing.
			if (listener != null)
				listener.onResult(code);
			return 0;
		}

	}

	/**
	 * 创建车队回调
	 * 
	 */
	class CreateTeamCallback implements ResponseCallback {

		private CreateTeamListener listener;

		public CreateTeamCallback(CreateTeamListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int code = respMsg.getRespCode();
			TeamInfo info = null;
			if (code == 0) {
				Logger.info(TAG,
						"create team success. " + respMsg.getStrData());
				info = TeamParser.parseCreateTeamResult(respMsg.getStrData());
				UserManager manager = UserManager.peekInstance();
				UserInfo leader = manager.getCurrentUser();
				// The current user is attached as leader info. With no logged-in user or a failed
				// parse, info is passed on as it is, possibly null.
				if (leader != null && info != null) {
					info.setLeaderInfo(leader);
				}
			} else {
				// On failure the server's reason is logged, and the listener gets a null team
				// together with the error code.
				Logger.error(TAG,
						"create team failed. reason=" + respMsg.getReason());
			}
			if (listener != null)
				listener.onResult(info, code);
			return 0;
		}

	}

	/**
	 * Fills the given exercise record in place and returns that same object; when any argument is
	 * null it returns null and changes nothing.
	 */
	public UserTeamExerciseInfo fillExerciseInfo(UserTeamExerciseInfo info,
			TeamInfo team, SportStatic sportStatic) {
		if (info == null || team == null || sportStatic == null)
			return null;

		// End time is the current local time in yyyy-MM-dd HH:mm:ss form, stamped at the moment
		// this method is called.
		info.setEndTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		if (team != null) {
			// Type 1 is set, along with the team's leader id, description, name and id;
			// team.getLeaderInfo() must be non-null here.
			info.setType(1);
			info.setLeaderId(team.getLeaderInfo().getId());
			info.setTeamDesc(team.getDesc());
			info.setTeamName(team.getTeamName());
			info.setTeamId(team.getId());
			// City and coordinates come from the current user and are left untouched when no user
			// is logged in.
			if (UserManager.peekInstance() != null
					&& UserManager.peekInstance().getCurrentUser() != null) {
				UserInfo user = UserManager.peekInstance().getCurrentUser();
				info.setCity(user.getCurrentCity());
				info.setLatitude(user.getCurrentLatitude());
				info.setLongitude(user.getCurrentLongitude());
			}
			if (team.getMemberList() != null
					&& team.getMemberList().size() > 0) {
				// Member count and the per-member array are set only for a non-empty member list;
				// otherwise both keep their previous values.
				info.setTotalMember(team.getMemberList().size());

				// One slot per team member, in member-list order.
				MemberCyclingInfo[] member = new MemberCyclingInfo[team.getMemberList().size()];
				UserManager userManager = UserManager.peekInstance();
				UserInfo currentUser = null;
				if (userManager != null) {
					currentUser = userManager.getCurrentUser();
				}
				for (int i = 0; i < member.length; i++) {
					TeamMemberInfo teamMemberInfo = (TeamMemberInfo) team.getMemberList()
							.get(i);
					MemberCyclingInfo info0 = new MemberCyclingInfo();
					// Leaders get isLeader 1; other members keep the MemberCyclingInfo default.
					if (teamMemberInfo.getIsLeader()) {
						info0.setIsLeader(1);
					}
					info0.setAvgSpeed(teamMemberInfo.getAvgSpeed());
					info0.setDistance(teamMemberInfo.getDistance());
					if (!(info0.getAvgSpeed() > 0) && info0.getDistance() > 0) {
					}
					// Profile fields are copied only when the member has a user object.
					UserInfo user = teamMemberInfo.getUser();
					if (user != null) {
						info0.setGender(user.getGender());
						info0.setSign(user.getSign());
						info0.setName(user.getNickName());
						info0.setRank(user.getLevel());
						info0.setIcon(user.getIcon());
						info0.setUserId(user.getId());
					
						// For the current user's own entry, the server's speed and distance are
						// replaced by the local ride statistics. For example, a server average of
						// 18.0 and a local one of 19.5 gives 19.5.
						if (currentUser != null && currentUser.getId() == user.getId() && sportStatic != null) {
	                        // 直接使用本机数据填充
	                        info0.setAvgSpeed(sportStatic.getAverageSpeed());
	                        info0.setDistance(sportStatic.getRidingDistance());
	                    } 
						member[i] = info0;
					}
				}
				info.setMemberCyclinginfo(member);
			}
		}

		// Record-level totals, maxima and the time, distance, speed and elevation tied to each
		// maximum all come from the local statistics, not from the team data.
		if (sportStatic != null) {
			info.setAvgSpeed(sportStatic.getAverageSpeed());
			info.setDistance(sportStatic.getRidingDistance());
			info.setMaxSpeed(sportStatic.getMaxSpeed());
			info.setMaxElevation(sportStatic.getMaxElevation());

			info.setDuration(sportStatic.getRidingTime());
			info.setTimeForMaxSpeed(sportStatic.getTimeForMaxSpeed());
			info.setDistanceForMaxSpeed(sportStatic.getDistanceForMaxSpeed());
			info.setSpeedForMaxElevation(sportStatic.getSpeedForMaxElevation());
			info.setUpgradeDistance(sportStatic.getUpRiddingDistance());
			info.setDowngradeDistance(sportStatic
					.getDownRiddingDistance());
			info.setEleForMaxSpeed(sportStatic.getEleForMaxSpeed());
			info.setTimeForMaxElevation(sportStatic.getTimeForMaxElevation());
		}
		// Both flags are reset to 0 on every fill that gets this far.
		info.setSaveFlag(0);
		info.setManualUploadStatus(0);
		return info;
	}
}
