package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.greenrobot.event.EventBus;

/**
 * 网络监听: 应用启动时init, 之后可随时查询网络是否可用; 连接变化时发出ConnectionState事件
 */
public class NetworkMonitor extends BroadcastReceiver
{
	private static final String TAG = "NetworkMonitor";

	private static NetworkMonitor instance;

	private Context context;

	private boolean connected = true;

	public static synchronized NetworkMonitor getInstance()
	{
		if (instance == null)
		{
			instance = new NetworkMonitor();
		}
		return instance;
	}

	public void init(Context c)
	{
		if (c == null || context != null)
		{
			return;
		}
		context = c.getApplicationContext();
		connected = readConnected() != null;
		context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** 网络是否可用; 未初始化时不能判断, 按可用处理 */
	public boolean isNetworkAvailable()
	{
		if (context == null)
		{
			return true;
		}
		return readConnected() != null;
	}

	private NetworkInfo readConnected()
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() ? info : null;
	}

	@Override
	public void onReceive(Context c, Intent intent)
	{
		NetworkInfo info = readConnected();
		boolean now = info != null;
		if (now != connected)
		{
			connected = now;
			Logger.info(TAG, "network changed, connected=" + now);
			EventBus.getDefault().post(new ConnectionState(now, now ? info.getType() : -1));
		}
	}
}
