package unnamed;

/**
 * 网络状态切换事件 (EventBus), 由NetworkMonitor在连接变化时发出
 */
public class ConnectionState {

	private final boolean connected;
	private final int networkType;

	public ConnectionState(boolean connected, int networkType) {
		this.connected = connected;
		this.networkType = networkType;
	}

	public boolean isConnected() {
		return connected;
	}

	/** ConnectivityManager.TYPE_*, 无网络时为-1 */
	public int getNetworkType() {
		return networkType;
	}
}
