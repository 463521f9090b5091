package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.bluetooth.model.BleBluetoothDevice;
import com.norbenex.client.LeqiApplication;
import com.norbenex.client.business.cyclowatch.Event.EventConRespParam;
import com.norbenex.client.business.cyclowatch.model.CycloWatchData;
import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetParam;
import com.norbenex.client.business.cyclowatch.model.Firmware;
import com.norbenex.client.metadata.CycloWatch;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 码表管理：用户绑定的码表(存于 norbenex_store)、经 Android 蓝牙(BluetoothAdapter / BluetoothGatt)的搜索与连接状态、
 * 码表的设置参数、已知的各类型固件版本，以及同步/升级中的标记。码表自身的通讯协议不在此处。
 */
public class DeviceManager {

	private static final String TAG = "DeviceManager";

	private static final String KEY_BOUND_WATCH = "bound_cyclowatch";

	/** 连接状态：0-未连接，1-已连接，2-连接中 */
	public static final int STATE_DISCONNECTED = 0;
	public static final int STATE_CONNECTED = 1;
	public static final int STATE_CONNECTING = 2;

	/** 搜索到设备的通知 */
	public interface ScanListener {
		void onDeviceFound(BleBluetoothDevice device);
	}

	/** 连接状态变化的通知(主线程) */
	public interface ConnectListener {
		void onConnectStateChanged(int state);
	}

	private static DeviceManager instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private CycloWatch boundWatch;

	private boolean loaded = false;

	private CycloWatch connectWatch;

	private CycloWatchData watchData;

	private int connectState = STATE_DISCONNECTED;

	private BluetoothGatt gatt;

	private final Map<Integer, Firmware> firmwares = new HashMap<Integer, Firmware>();

	private final List<ConnectListener> connectListeners = new ArrayList<ConnectListener>();

	private ScanListener scanListener;

	private int scanType = -1;

	private boolean syncing = false;

	private int syncType = 0;

	private boolean manualDisconnect = false;

	private CycloWatchParamListener paramListener;

	private boolean upgrading = false;

	private boolean firstAdd = false;

	private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					onDeviceFound(device, rssi);
				}
			});
		}
	};

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, final int newState) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (newState == BluetoothProfile.STATE_CONNECTED) {
						onConnected();
					} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
						onDisconnected();
					}
				}
			});
		}
	};

	private DeviceManager() {
	}

	public static synchronized DeviceManager getInstance() {
		if (instance == null) {
			instance = new DeviceManager();
		}
		return instance;
	}

	private Context getContext() {
		return LeqiApplication.appContext;
	}

	private BluetoothAdapter getAdapter() {
		return BluetoothAdapter.getDefaultAdapter();
	}

	/*********************************** 绑定的码表 ***********************************/

	private void loadBoundWatch() {
		if (loaded) {
			return;
		}
		loaded = true;
		ChatGroupIconCache store = ChatGroupIconCache.getInstance();
		if (store == null) {
			return;
		}
		String json = store.getString(KEY_BOUND_WATCH);
		if (!TextUtils.isEmpty(json)) {
			try {
				boundWatch = JSON.parseObject(json, CycloWatch.class);
			} catch (Exception e) {
				Logger.error(TAG, "bound watch unreadable: " + e.getMessage());
			}
		}
	}

	private void saveBoundWatch() {
		ChatGroupIconCache store = ChatGroupIconCache.getInstance();
		if (store == null) {
			return;
		}
		if (boundWatch == null) {
			store.remove(KEY_BOUND_WATCH);
		} else {
			store.putString(KEY_BOUND_WATCH, JSON.toJSONString(boundWatch));
		}
	}

	/** 存下绑定码表的改动(如添加的从设备) */
	public void saveWatch() {
		saveBoundWatch();
	}

	/** 用户绑定的码表，没有时为 null */
	public CycloWatch getBoundWatch() {
		loadBoundWatch();
		return boundWatch;
	}

	/** 当前的码表：正在连接/已连接的，否则为绑定的 */
	public CycloWatch getCycloWatch() {
		return connectWatch != null ? connectWatch : getBoundWatch();
	}

	public int getBoundCount() {
		CycloWatch watch = getBoundWatch();
		if (watch == null) {
			return 0;
		}
		return watch.getSubDevice() == null ? 1 : 2;
	}

	/** 绑定码表(连接成功后)并存下 */
	public void bind(CycloWatch watch) {
		loadBoundWatch();
		firstAdd = boundWatch == null || !boundWatch.equals(watch);
		boundWatch = watch;
		saveBoundWatch();
	}

	/** 解除绑定：断开连接并忘记该码表 */
	public void unbind() {
		disconnect();
		loadBoundWatch();
		boundWatch = null;
		connectWatch = null;
		watchData = null;
		saveBoundWatch();
	}

	/** 解除从设备(W1)的绑定 */
	public void unbindSubDevice() {
		CycloWatch watch = getBoundWatch();
		if (watch != null) {
			watch.removeSubDevice();
			saveBoundWatch();
		}
	}

	public boolean isFirstAdd() {
		return firstAdd;
	}

	/** 码表类型：当前码表的，没有时 -1 */
	public int getDeviceType() {
		CycloWatch watch = getCycloWatch();
		return watch == null ? -1 : watch.getCyclowatchType();
	}

	/** 已连接码表的类型，未连接时 -1 */
	public int getCycloWatchType() {
		return isConnected() && connectWatch != null ? connectWatch.getCyclowatchType() : -1;
	}

	/** 更新硬件ID为 serialId 的码表(或其从设备)的固件版本并存下 */
	public void updateFirmwareVersion(String serialId, int version) {
		CycloWatch watch = getBoundWatch();
		if (watch == null || serialId == null) {
			return;
		}
		if (serialId.equals(watch.getSerialId())) {
			watch.setFirmwareVersion(version);
			if (watchData != null) {
				watchData.setFirmwareVersion(version);
			}
		} else if (watch.getSubDevice() != null && serialId.equals(watch.getSubDevice().getSerialId())) {
			watch.getSubDevice().setFirmwareVersion(version);
		}
		saveBoundWatch();
	}

	/*********************************** 码表数据/设置 ***********************************/

	public CycloWatchData getCycloWatchData() {
		return watchData;
	}

	public CycloWatchData getWatchData() {
		return watchData;
	}

	public CycloWatchData getDeviceInfo() {
		return watchData;
	}

	/** 码表已设置过(轮径已设) */
	public boolean isConfigured() {
		return watchData != null && watchData.getSetParam() != null && watchData.getSetParam().getWheelCircle() > 0;
	}

	/** 码表设置参数变化的监听(旧设置页) */
	public void setParamListener(CycloWatchParamListener listener) {
		this.paramListener = listener;
	}

	private CycloWatchSetParam setParamForWrite() {
		if (!isConnected() || watchData == null) {
			return null;
		}
		if (watchData.getSetParam() == null) {
			watchData.setSetParam(new CycloWatchSetParam());
		}
		return watchData.getSetParam();
	}

	public void setWheelCircle(int wheelCircle) {
		setWheelCircle(wheelCircle, null);
	}

	public void setWheelCircle(int wheelCircle, DeviceCallback callback) {
		CycloWatchSetParam param = setParamForWrite();
		if (param != null) {
			param.setWheelCircle(wheelCircle);
		}
		if (callback != null) {
			callback.onSetWheelCircle(param != null ? 0 : -1);
		}
	}

	public void setLightModel(int lightModel, int lightColor, DeviceCallback callback) {
		CycloWatchSetParam param = setParamForWrite();
		if (param != null) {
			param.setLightModel(lightModel);
			param.setLightColor(lightColor);
		}
		if (callback != null) {
			callback.onSetParam(2, param != null ? 0 : -1);
		}
	}

	public void setSpeedFilter(int speedFilter, DeviceCallback callback) {
		CycloWatchSetParam param = setParamForWrite();
		if (param != null) {
			param.setSpeedFilter(speedFilter);
		}
		if (callback != null) {
			callback.onSetParam(3, param != null ? 0 : -1);
		}
	}

	public void setShowModel(int showModel, DeviceCallback callback) {
		CycloWatchSetParam param = setParamForWrite();
		if (param != null) {
			param.setShowModel(showModel);
		}
		if (callback != null) {
			callback.onSetParam(4, param != null ? 0 : -1);
		}
	}

	public void setAutoPowerDown(int autoPowerDown, DeviceCallback callback) {
		CycloWatchSetParam param = setParamForWrite();
		if (param != null) {
			param.setAutoPowerDown(autoPowerDown);
		}
		if (callback != null) {
			callback.onSetParam(5, param != null ? 0 : -1);
		}
	}

	/*********************************** 固件 ***********************************/

	/** 已知的某类型设备的最新固件，没有时 null */
	public Firmware getFirmware(int deviceType) {
		return firmwares.get(deviceType);
	}

	public void setFirmware(Firmware firmware) {
		if (firmware != null) {
			firmwares.put(firmware.getDeviceType(), firmware);
		}
	}

	public Firmware getLatestFirmware() {
		return getFirmware(getDeviceType());
	}

	public void setLatestFirmware(Firmware firmware) {
		if (firmware != null) {
			firmware.setDeviceType(getDeviceType());
			setFirmware(firmware);
		}
	}

	/** 当前码表的固件版本低于已知的最新版本 */
	public boolean hasNewFirmware(int deviceType) {
		Firmware firmware = getFirmware(deviceType);
		if (firmware == null) {
			return false;
		}
		int current = 0;
		CycloWatch watch = getBoundWatch();
		if (watch != null) {
			if (deviceType == 4) {
				current = watch.getSubDevice() == null ? 0 : watch.getSubDevice().getFirmwareVersion();
			} else {
				current = watch.getFirmwareVersion();
			}
		}
		return current > 0 && current < firmware.getVersion();
	}

	/*********************************** 同步/升级标记 ***********************************/

	/** 最近一次同步的方式：1-自动，2-用户发起 */
	public int getSyncType() {
		return syncType;
	}

	public boolean isSyncing() {
		return syncing;
	}

	public void setSyncing(boolean syncing) {
		this.syncing = syncing;
	}

	public boolean isUpgrading() {
		return upgrading;
	}

	public void setUpgrading(boolean upgrading) {
		this.upgrading = upgrading;
	}

	/** 正在连接、同步或升级 */
	public boolean isBusy() {
		return connectState == STATE_CONNECTING || syncing || upgrading;
	}

	public boolean canUpdateFirmware() {
		return isConnected() && !syncing && !upgrading;
	}

	/*********************************** 同步骑行记录 ***********************************/

	/**
	 * 同步已连接码表的骑行记录(type 1-连上后自动，2-用户发起)。码表的通讯协议不在此处重建：从码表读到的记录
	 * (此处为无)交给 saveRecords。未连接或正在同步时返回 false。
	 */
	public boolean sync(int type) {
		if (!isConnected() || syncing) {
			return false;
		}
		syncing = true;
		syncType = type;
		EventBus.getDefault().post(new SyncEvent(1, 0));
		saveRecords(new ArrayList<CycloWatchExeciseInfo>());
		return true;
	}

	/**
	 * 存下码表的记录：已结束的存入本地骑行记录并计入码表的累计数据，未结束的随完成事件交给界面
	 */
	public void saveRecords(List<CycloWatchExeciseInfo> records) {
		List<CycloWatchExeciseInfo> unfinished = new ArrayList<CycloWatchExeciseInfo>();
		int count = 0;
		CycloWatch watch = getBoundWatch();
		ExerciseDelegate delegate = new ExerciseDelegate();
		if (records != null) {
			for (CycloWatchExeciseInfo info : records) {
				if (info.getEndFlag() != 1) {
					unfinished.add(info);
					continue;
				}
				if (info.getRecordId() == 0) {
					info.setRecordId(IdGenerator.nextId());
				}
				if (watch != null && TextUtils.isEmpty(info.getDeviceSerialId())) {
					info.setDeviceSerialId(watch.getSerialId());
				}
				if (delegate.save(info, false) == 0) {
					count++;
					if (watch != null) {
						watch.setTotalCount(watch.getTotalCount() + 1);
						watch.setTotalDistance(watch.getTotalDistance() + info.getDistance());
						watch.setTotalDuration(watch.getTotalDuration() + info.getTime());
					}
				}
			}
		}
		if (watch != null) {
			watch.setSyncTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
			saveBoundWatch();
		}
		syncing = false;
		SyncEvent event = new SyncEvent(0, 100);
		event.count = count;
		event.unfinishedRecords = unfinished;
		EventBus.getDefault().post(event);
	}

	/** 手机最后所知的位置 */
	public interface OnLastLocationListener {
		void onLastLocation(Location location);
	}

	/** 取手机最后所知的位置(GPS，否则网络定位)，没有时为 null */
	public void getLastLocation(OnLastLocationListener listener) {
		Location location = null;
		Context context = getContext();
		LocationManager manager = context == null ? null
				: (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager != null) {
			try {
				location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location == null) {
					location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			} catch (Exception e) {
				Logger.error(TAG, "last location unavailable: " + e.getMessage());
			}
		}
		if (listener != null) {
			listener.onLastLocation(location);
		}
	}

	/*********************************** 蓝牙 ***********************************/

	public boolean isBleSupported() {
		Context context = getContext();
		return getAdapter() != null && context != null
				&& context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	public boolean isBluetoothEnabled() {
		BluetoothAdapter adapter = getAdapter();
		return adapter != null && adapter.isEnabled();
	}

	public int getConnectState() {
		return connectState;
	}

	public boolean isConnected() {
		return connectState == STATE_CONNECTED;
	}

	public boolean isConnecting() {
		return connectState == STATE_CONNECTING;
	}

	public boolean isDisconnected() {
		return connectState == STATE_DISCONNECTED;
	}

	public void addConnectListener(ConnectListener listener) {
		if (listener != null && !connectListeners.contains(listener)) {
			connectListeners.add(listener);
		}
	}

	public void removeConnectListener(ConnectListener listener) {
		connectListeners.remove(listener);
	}

	/** 开始搜索 type 类型的设备；蓝牙不可用时返回 false */
	public boolean startScan(int type, ScanListener listener) {
		BluetoothAdapter adapter = getAdapter();
		if (adapter == null || !adapter.isEnabled()) {
			return false;
		}
		this.scanType = type;
		this.scanListener = listener;
		return adapter.startLeScan(leScanCallback);
	}

	public void stopScan() {
		scanListener = null;
		BluetoothAdapter adapter = getAdapter();
		if (adapter != null) {
			adapter.stopLeScan(leScanCallback);
		}
	}

	private void onDeviceFound(BluetoothDevice device, int rssi) {
		if (scanListener == null || device == null || TextUtils.isEmpty(device.getName())) {
			return;
		}
		BleBluetoothDevice found = new BleBluetoothDevice(device.getName(), device.getAddress(), rssi);
		found.setDeviceType(scanType);
		scanListener.onDeviceFound(found);
	}

	/** 连接搜索到的设备 */
	public boolean connect(BleBluetoothDevice device) {
		if (device == null) {
			return false;
		}
		CycloWatch watch = new CycloWatch();
		watch.setAddress(device.getAddress());
		watch.setName(device.getName());
		watch.setSerialId(device.getSerialId());
		watch.setFirmwareVersion(device.getFirmwareVersion());
		watch.setCyclowatchType(device.getDeviceType());
		watch.setHardwareVersion(device.getHardwareVersion());
		watch.setChannel(device.getChannel());
		return connect(watch);
	}

	/** 经 BluetoothGatt 连接码表；结果由 ConnectListener 得知 */
	public boolean connect(CycloWatch watch) {
		BluetoothAdapter adapter = getAdapter();
		if (watch == null || TextUtils.isEmpty(watch.getAddress()) || adapter == null || !adapter.isEnabled()
				|| !BluetoothAdapter.checkBluetoothAddress(watch.getAddress())) {
			return false;
		}
		closeGatt();
		manualDisconnect = false;
		connectWatch = watch;
		setConnectState(STATE_CONNECTING);
		BluetoothDevice device = adapter.getRemoteDevice(watch.getAddress());
		gatt = device.connectGatt(getContext(), false, gattCallback);
		if (gatt == null) {
			setConnectState(STATE_DISCONNECTED);
			return false;
		}
		return true;
	}

	/** 上次断开是用户(或本程序)断开的，而非连接断了 */
	public boolean isManualDisconnect() {
		return manualDisconnect;
	}

	public void disconnect() {
		manualDisconnect = true;
		closeGatt();
		if (connectState != STATE_DISCONNECTED) {
			setConnectState(STATE_DISCONNECTED);
		}
	}

	private void closeGatt() {
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
			gatt = null;
		}
	}

	private void onConnected() {
		if (connectWatch == null) {
			return;
		}
		if (watchData == null || !TextUtils.equals(watchData.getCycloWatchUUID(), connectWatch.getSerialId())) {
			watchData = new CycloWatchData();
			watchData.setCycloWatchUUID(connectWatch.getSerialId());
			watchData.setSetParam(new CycloWatchSetParam());
		}
		watchData.setbConnectFlag(true);
		watchData.setFirmwareVersion(connectWatch.getFirmwareVersion());
		connectWatch.setIsLast(true);
		bind(connectWatch);
		setConnectState(STATE_CONNECTED);
	}

	private void onDisconnected() {
		closeGatt();
		if (watchData != null) {
			watchData.setbConnectFlag(false);
		}
		syncing = false;
		setConnectState(STATE_DISCONNECTED);
	}

	private void setConnectState(int state) {
		int old = connectState;
		connectState = state;
		if (state != STATE_CONNECTING) {
			EventConRespParam event = new EventConRespParam();
			event.action = state == STATE_CONNECTED ? "action_service_discover"
					: old == STATE_CONNECTING ? "action_connect_fail" : "action_disconnect";
			event.connectSerialId = connectWatch == null ? null : connectWatch.getSerialId();
			EventBus.getDefault().post(event);
		}
		List<ConnectListener> copy = new ArrayList<ConnectListener>(connectListeners);
		for (ConnectListener listener : copy) {
			listener.onConnectStateChanged(state);
		}
	}
}
