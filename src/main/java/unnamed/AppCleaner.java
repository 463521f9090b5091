package unnamed;

import android.content.Context;

import com.norbenex.client.keyborad.SmileyParser;

/**
 * 进程内随用户会话建立和释放的资源：请求分发器、数据库、用户管理、系统消息、通讯录、表情解析。
 * 启动页调用 init()；退出（或崩溃）时释放，进程仍在而再次启动时 needsReinit() 为 true。
 */
public class AppCleaner {

	private static final String TAG = "AppCleaner";

	private static AppCleaner instance;

	private final Context context;

	private SmileyParser smileyParser;

	private boolean initialized = false;

	private boolean released = false;

	private AppCleaner(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized AppCleaner getInstance(Context context) {
		if (instance == null) {
			instance = new AppCleaner(context);
		}
		return instance;
	}

	public synchronized void init() {
		if (initialized) {
			return;
		}
		initialized = true;
		SessionManager.setDataCallback(TaskExecutors.getInstance());
		DbDriverHelper.getInstance().init(context, null);
		UserManager.getInstance().init(context, "");
		SystemMessageManager.getInstance(context);
		ContactsHelper.getInstance(context);
	}

	public synchronized boolean needsReinit() {
		return released;
	}

	public synchronized void reinit() {
		released = false;
		initialized = false;
		init();
	}

	public synchronized SmileyParser getSmileyParser() {
		if (smileyParser == null) {
			smileyParser = new SmileyParser(context);
		}
		return smileyParser;
	}

	/**
	 * 退出时释放资源。
	 */
	public synchronized void clear() {
		Logger.info(TAG, "release resources.");
		if (SystemMessageManager.getInstance() != null) {
			SystemMessageManager.getInstance().stopPolling();
		}
		if (UserManager.peekInstance() != null) {
			UserManager.peekInstance().onDestroy();
		}
		if (ContactsHelper.peekInstance() != null) {
			ContactsHelper.peekInstance().release();
		}
		new DataHelperImpl().getSystemDelegate().releaseResources();
		initialized = false;
		released = true;
	}

	public void exit() {
		clear();
	}

	public void clean() {
		clear();
	}
}
