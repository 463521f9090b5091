/*
 * Validates client requests and stamps register, login and logout requests with their type. It
 * then wraps each request in the matching message class and hands it to a RequestSender3 held as a
 * RequestSender2, returning that sender's int, or -1 when validation fails. Downloads instead run
 * on a new thread and report a RespMsg to the connection listener. Listeners should be set before
 * sending, because the connection listener reaches the sender only in setConnectionListener and a
 * download captures it when it starts. The class also hands out static delegate instances shared
 * by every DataHelperImpl, plus a process-wide request id counter.
 */
package unnamed;

import android.util.Log;

import com.norbenex.client.metadata.LoginRqstMsg;
import com.norbenex.client.metadata.DownloadInfo;
import com.norbenex.client.metadata.Logout;
import com.norbenex.client.metadata.MultiUploadFileRqstMsg;
import com.norbenex.client.metadata.RegisterRqstMsg;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.SendDataRqstMsg;
import com.norbenex.client.metadata.UploadFileRqstMsg;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserLogin;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.io.File;
import java.util.Map;

public class DataHelperImpl implements RequestSender{

	/**
	 * Static, so the last setClientListener call on any instance wins; it is also forwarded to
	 * RequestSender3 as a global callback.
	 */
	private static ClientListener clientListener;
	private final String logTag = "DataHelperImpl";
	/**
	 * Created in the constructor; every send path except downloads goes through it.
	 */
	private RequestSender2 requestSender = null;
	/**
	 * Kept here as well because the download path reports to it directly rather than through
	 * requestSender.
	 */
	private ResponseCallback connectionListener;
	/**
	 * The delegates are static and built once at class load, so every DataHelperImpl and every
	 * getter caller share the same instances.
	 */
	private static final UserInfoDelegate userInfoDelegate = new UserInfoDelegate();
	private static final UserCfgDelegate userCfgDelegate = new UserCfgDelegate();
	/**
	 * EmptyDelegate has no members, so this field, memberDelegate and emptyDelegate carry no
	 * behaviour.
	 */
	private static final EmptyDelegate trackDelegate = new EmptyDelegate();
	private static final ExerciseDelegate exerciseInfoDelegate = new ExerciseDelegate();
	private static final DisplayCfgDelegate displayCfgDelegate = new DisplayCfgDelegate();
	private static final TeamExerciseDelegate teamExerciseDelegate = new TeamExerciseDelegate();
	private static final FriendDelegate friendDelegate = new FriendDelegate();
	private static final RoutePlanningDelegate routePlanningDelegate = new RoutePlanningDelegate();
	private static final PostDelegate postDelegate = new PostDelegate();
	private static final SystemMessageDelegate systemMessageDelegate = new SystemMessageDelegate();
	private static final EmptyDelegate memberDelegate = new EmptyDelegate();
	private static final StatisticsDelegate statisticsDelegate = new StatisticsDelegate();
	private static final SystemDelegate systemDelegate = new SystemDelegate();
	private static final AdvertDelegate advertDelegate = new AdvertDelegate();
	
	private static final EmptyDelegate emptyDelegate = new EmptyDelegate();
	/**
	 * Read and incremented only inside nextRequestId, under the class lock.
	 */
	private static int requestCounter = 0;
	
	/**
	 * Pre-increments under the DataHelperImpl class lock, so concurrent callers get distinct ids:
	 * the first call returns 1 and the next returns 2. After Integer.MAX_VALUE calls the counter
	 * wraps to Integer.MIN_VALUE.
	 */
	public static int nextRequestId(){
		synchronized(DataHelperImpl.class){
			return ++requestCounter;
		}
	}
	
	public DataHelperImpl() {
		requestSender = new RequestSender3();
	}
	
	/**
	 * 注册新用户
	 * @param rqstMsg 请求头
	 * @param info 用户信息
	 */
	@Override
	public int register(RqstMsg rqstMsg, Map info) {
		// Null arguments fail fast; the Integer.valueOf result is unboxed back to the int -1.
		if (rqstMsg == null || info == null) {
			Log.e(logTag, "register | invalid param rqstMsg:" + rqstMsg + ", info:" + info);
			return Integer.valueOf(-1);
		}
		
		// The type is set before isValidRqst runs, so validation sees the register type.
		rqstMsg.setRqstType("register");
		if (!rqstMsg.isValidRqst()) {
			return Integer.valueOf(-1);
		}
		
		RegisterRqstMsg reqMsg = new RegisterRqstMsg(rqstMsg);
		// The icon is attached only when the path names an existing regular file; a missing file
		// or a directory registers without an icon.
		if (rqstMsg.getFile() != null) {
			File f = new File(rqstMsg.getFile());
			if (f.exists() && f.isFile()) {
				reqMsg.setIcon(f);
			}
		}
		
		// The user map is serialised by the request header itself and becomes the message body.
		String data = rqstMsg.toServiceString(info);
		Logger.debug(logTag, "register reqMsg:"+data);
		
		reqMsg.setData(data);
		return requestSender.sendRegister(reqMsg);
	}

	
	/**
	 * 登陆
	 * @param rqstMsg 请求头
	 * @param userLogin 用户信息
	 */
	@Override
	public int login(RqstMsg rqstMsg, UserLogin userLogin) {
		if (rqstMsg == null || userLogin == null) {
			Log.e(logTag, "login | invalid param rqstMsg:" + rqstMsg + ", info:" + userLogin);
			return Integer.valueOf(-1);
		}
		
		// Same order as register: stamp the type, validate, then serialise userLogin as the body.
		rqstMsg.setRqstType("login");
		if (!rqstMsg.isValidRqst()) {
			Log.e(logTag, "login | invalid rqstMsg param");
			return Integer.valueOf(-1);
		}
		
		LoginRqstMsg reqMsg = new LoginRqstMsg(rqstMsg);
		reqMsg.setData(rqstMsg.toServiceString(userLogin));
		
		return requestSender.sendLogin(reqMsg);
	}
	
	@Override
	public int logout(RqstMsg rqstMsg,Logout info) {
		int result = -1;
		if (rqstMsg == null || info == null) {
			Log.e(logTag, "logout | invalid param rqstMsg:" + rqstMsg + ", info:" + info);
			return result;
		}
		
		rqstMsg.setRqstType("logout");
		if (!rqstMsg.isValidRqst()) {
			Log.e(logTag, "logout | invalid rqstMsg param");
			return result;
		}
		
		// Logout goes out as an ordinary data message through sendData.
		SendDataRqstMsg reqMsg = new SendDataRqstMsg(rqstMsg);
		reqMsg.setData(rqstMsg.toServiceString(info));
				
		return requestSender.sendData(reqMsg);
	}
	
	/**
	 * 发送请求
	 */
	@Override
	public int send(RqstMsg rqstMsg) {
		// Unlike register, login and logout, this overload leaves the request type as the caller
		// set it before validating.
		if (rqstMsg == null || !rqstMsg.isValidRqst()) {
			Log.e(logTag, "send | invalid rqstMsg param, rqstMsg:" + rqstMsg);
			return -1;
		}
		
		// Branch choice: a single file wins when its path is non-empty and names a regular file.
		// Otherwise a non-empty multi-file list is uploaded, and failing that the request is sent
		// as plain data. For example, a file path whose file does not exist, with no multi-file
		// list, is sent as plain data rather than failing.
		File mutilFile = null;
		if (!StringUtils.isEmpty(rqstMsg.getFile())) {
			mutilFile = new File(rqstMsg.getFile());
		}
		
		if (mutilFile != null && mutilFile.isFile()) {
			UploadFileRqstMsg reqMsg = new UploadFileRqstMsg(rqstMsg);
			// Single files are sent uncompressed.
			reqMsg.setZip(false);
			return requestSender.sendFile(reqMsg);
		}else if (rqstMsg.getMutilFilePath() != null && !rqstMsg.getMutilFilePath().isEmpty()) {
			MultiUploadFileRqstMsg multiUploadFileRqstMsg = new MultiUploadFileRqstMsg(rqstMsg);
			return requestSender.sendMultiFiles(multiUploadFileRqstMsg);
		} else {
			SendDataRqstMsg reqMsg = new SendDataRqstMsg(rqstMsg);
			return requestSender.sendData(reqMsg);
		}
	}

	/**
	 * 下载文件: 把 rqstMsg 的地址下载到 info 的目录和文件名, 在后台线程完成后回调应答监听器
	 */
	@Override
	public int send(final RqstMsg rqstMsg, final DownloadInfo info) {
		// A download needs a non-empty source address, target directory and file name; anything
		// else returns -1 without starting a thread.
		if (rqstMsg == null || info == null || StringUtils.isEmpty(rqstMsg.getDstAddress())
				|| StringUtils.isEmpty(info.getStorePath()) || StringUtils.isEmpty(info.getName())) {
			Log.e(logTag, "download | invalid param rqstMsg:" + rqstMsg + ", info:" + info);
			return -1;
		}
		// Captured now, so a later setConnectionListener does not redirect this download; if no
		// listener is set, the result is dropped.
		final ResponseCallback callback = connectionListener;
		new Thread() {
			@Override
			public void run() {
				// The target directory is created first, so the file can be written into a path
				// that did not exist yet.
				FileUtils.createDirectory(info.getStorePath());
				// The target is storePath, the platform separator and name joined; for example
				// "maps" and "a.gpx" give "maps/a.gpx".
				boolean ok = FileUtils.downloadFile(rqstMsg.getDstAddress(),
						info.getStorePath() + File.separator + info.getName());
				RespMsg resp = new RespMsg();
				resp.setTag(rqstMsg.getTag());
				resp.setDstAddress(rqstMsg.getDstAddress());
				resp.setRequestType(rqstMsg.getRqstType());
				// Reports 0 for a completed download and -1 otherwise, and the callback runs on
				// this background thread, not the caller's.
				resp.setRespCode(ok ? 0 : -1);
				if (callback != null) {
					callback.onResponse(resp);
				}
			}
		}.start();
		// 0 only means the thread was started; the outcome arrives later through the listener.
		return 0;
	}

	/**
	 * 上传运动信息
	 * @param rqstMsg 请求信息
	 * @param info  运动信息
	 */
	@Override
	public int uploadExerciseInfo(RqstMsg rqstMsg, UserExerciseInfo info) {
		if (rqstMsg == null || info == null) {
			Log.e(logTag, "uploadZipFile | invalid param rqstMsg:" + rqstMsg + ", info:" + info);
			return -1;
		}
		
		if (!rqstMsg.isValidRqst()) {
			Log.e(logTag, "uploadZipFile | invalid rqstMsg param");
			return -1;
		}
		
		// Path and name are joined below into the file to upload, so both must be non-empty.
		if (StringUtils.isEmpty(info.getPath()) || StringUtils.isEmpty(info.getName())) {
			Log.e(logTag, "uploadZipFile | invalid path:" + info.getPath() + ",name:" + info.getName());
			return -1;
		}
	
		String filePath = info.getPath() + File.separator + info.getName();
		File f = new File(filePath);
		// A missing file gets the distinct code 2 rather than -1.
		if (!f.exists() || !f.isFile()) {
			return 2;
		}
		
		// The path is cleared on this new object rather than on info, so the caller's record keeps
		// its path. The team branch builds a UserTeamExerciseInfo, so the body is serialised from
		// the team type.
		UserExerciseInfo object = new UserExerciseInfo(info);
		if (info instanceof UserTeamExerciseInfo) {			
			object = new UserTeamExerciseInfo((UserTeamExerciseInfo)info);
		}
		object.setPath("");
		
		UploadFileRqstMsg reqMsg = new UploadFileRqstMsg(rqstMsg);
		// The file travels as the upload payload, while the serialised record, with its path
		// emptied, goes as the body.
		reqMsg.setFile(filePath);
		reqMsg.setZip(false);
		
		String data = rqstMsg.toServiceString(object);
		Logger.debug(logTag, "upload exerciseinfo :"+data);
		reqMsg.setData(data);
		
		return requestSender.sendFile(reqMsg);
	}
	
	
	@Override
	public int setConnectionListener(ResponseCallback callback) {
		// Stored for the download path and passed on to the sender for all other responses.
		this.connectionListener = callback;
		this.requestSender.setListener(callback);
		return 0;
	}
	
	@Override
	public int setClientListener(ClientListener listener){
		// Stored statically and also set globally on RequestSender3, so it applies across all
		// instances.
		DataHelperImpl.clientListener = listener;
		RequestSender3.setGlobalCallback(listener);
		return 0;
	}	
	
	@Override
	public UserInfoDelegate getUserInfoDelegate(){
		return userInfoDelegate;
	}
	
	@Override
	public UserCfgDelegate getUserCfgDelegate(){
		return userCfgDelegate;
	}
	
	@Override
	public ExerciseDelegate getExerciseInfoDelegate(){
		return exerciseInfoDelegate;
	}

	@Override
	public TeamExerciseDelegate getTeamExerciseDelegate(){
		return this.teamExerciseDelegate;
	}
	
	@Override
	public FriendDelegate getFriendDelegate(){
		return this.friendDelegate;
	}
	
	@Override
	public RoutePlanningDelegate getRoutePlanningDelegate(){
		return routePlanningDelegate;
	}

	@Override
	public DisplayCfgDelegate getDisplayCfgDelegate() {
		return displayCfgDelegate;
	}
	
	@Override
	public SystemMessageDelegate getSystemMessageDelegate(){
		return systemMessageDelegate;
	}
	
	@Override
	public StatisticsDelegate getStatisticsDelegate(){
		return statisticsDelegate;
	}
	
	@Override
	public SystemDelegate getSystemDelegate(){
		return systemDelegate;
	}
	
	public PostDelegate getMemberDelegate(){
		return postDelegate;
	}
	
	public AdvertDelegate getAdvertDelegate(){
		return advertDelegate;
	}
}
