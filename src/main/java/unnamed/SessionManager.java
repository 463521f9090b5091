package unnamed;

/**
 * 会话的后台任务: 持有请求分发器(由应用启动时设置), 请求任务和其他后台任务都交给它执行
 */
public class SessionManager
{
	private static SessionManager instance;

	private static DataCallback dataCallback;

	private SessionManager()
	{
	}

	public static synchronized SessionManager getInstance()
	{
		if (instance == null)
		{
			instance = new SessionManager();
		}
		return instance;
	}

	public static synchronized void setDataCallback(DataCallback callback)
	{
		dataCallback = callback;
	}

	/** 请求分发器; 未设置时为null, 请求被丢弃 */
	public static synchronized DataCallback getDataCallback()
	{
		return dataCallback;
	}

	public int execute(BaseTask task)
	{
		DataCallback callback = getDataCallback();
		if (callback == null || task == null)
		{
			return -1;
		}
		return callback.dispatch(task);
	}

	/** 退出时停止分发器的线程; 之后的请求被丢弃, 直到重新设置分发器 */
	public void close()
	{
		DataCallback callback;
		synchronized (SessionManager.class)
		{
			callback = dataCallback;
			dataCallback = null;
		}
		if (callback instanceof TaskExecutors)
		{
			((TaskExecutors) callback).shutdown();
		}
	}
}
