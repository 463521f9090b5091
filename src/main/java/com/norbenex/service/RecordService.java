/*
 * Runs a bound Android service that records one sport session at a time: GPS fixes reach
 * handleLocation and are fed to a SportStatWorker, which reports back through onSportStatic and
 * onTrackPoint. Those callbacks persist data through RecordStore and pass it to the registered
 * RecordListener callbacks, and also to app-local broadcasts when the lock screen asks for them.
 * Clients use RecordBinder, whose start, resume and stop calls post messages 1, 2 and 3 to the
 * handler instead of acting directly. While a record runs, its id, GPX path and run mode are kept
 * in the record_service_pre preferences, so onCreate can resume an unfinished record after the
 * process restarts. Fields such as status, recording, sportStatic and recordId are shared by
 * binder calls, handler work and the worker callbacks.
 */
package com.norbenex.service;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.map.common.SportRecordModel;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.CyclingStaticSetParam;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.receiver.PhoneCallReceiver;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.FileUtils;
import unnamed.GpsTrackWriter;
import unnamed.Logger;
import unnamed.NotifyCompat;
import unnamed.RecordCommand;
import unnamed.RecordHandler;
import unnamed.RecordListener;
import unnamed.RecordTimerTask;
import unnamed.PhoneStateReceiver;
import unnamed.ScreenStateReceiver;
import unnamed.SportDataListener;
import unnamed.SportStatWorker;
import unnamed.TimeUtils;

/**
 * @description 记录服务处理：后台收集点信息，并计算统计，记录信息写入文件
 */

public class RecordService extends Service implements LocationListener, SportDataListener {
	private String logTag = "RecordService";
	private LocationManager locationManager = null;
	private RecordBinder binder = new RecordBinder();
	private boolean gpsAvailable = false;
	/**
	 * Created anew by every startRecord and resumeRecord and null before the first of them, so
	 * handleLocation drops fixes until one has run.
	 */
	private SportStatWorker sportWorker = null;
	/**
	 * Latest statistics from the worker; resetState sets it to null after a stop, so
	 * getSportStatic can return null between records.
	 */
	private SportStatic sportStatic = new SportStatic();
	private TrackPoint lastTrackPoint = null;
	private SharedPreferences prefs = null; 
	/**
	 * -1 when idle; while recording it holds the start time in milliseconds, which also names the
	 * GPX file under recordDir.
	 */
	private long recordId = -1;
	private String gpxPath = null;
	private boolean recording = false;
	/**
	 * 1 selects the stride parameters in loadSetParam; any other value selects ride.
	 */
	private int runMode = 0;
	private RecordStore recordStore = null;
	private int status = 3;/*1:记录中 3:已停止*/
	private String recordDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/norbenex/record/"; /* 记录文件存放目录 */
	private CyclingStaticSetParam setParam = null;/*跑步数据设置参数*/
	/*TTS语音相关字段*/
	private boolean ttsEnabled = false;
	/**
	 * Split interval used as a divisor in checkDistanceSplit; a value of 0 makes its modulo throw
	 * ArithmeticException.
	 */
	private int ttsDistance = 1;
	/*GPS行进信息上传相关字段*/
	private boolean uploadLocal = false;
	private int uploadInterval = 30 * 1000;
	/*数据上传相关字段*/
	private boolean dataEnabled = true;
	private LinkedList<Location> pendingLocations = new LinkedList<Location>();
	private int userId = 0;
	/*回调管理器*/
	private final ConcurrentHashMap<String, RecordListener> callbacks = new ConcurrentHashMap<String, RecordListener>(3);
	/*消息处理组件*/
	private Handler handler = new RecordHandler(this);
	private int intervalMs = 1 * 1000;/*定时器消息发送间隔*/
	/*定时器线程任务*/
	public Runnable timerTask = new RecordTimerTask(this);
	/**
	 * True only while sportWorker.onLocationChanged runs inside handleLocation; other components
	 * read it through isProcessingLocation.
	 */
	private boolean processingLocation = false;
	private Intent recordIntent = null;
	/*锁屏状态唤醒相关*/
	private KeyguardManager keyguardManager = null;
	/**
	 * Created once by disableKeyguard and released with reenableKeyguard in stopRecord.
	 */
	private KeyguardManager.KeyguardLock keyguardLock = null;
	private BroadcastReceiver screenStateReceiver = new ScreenStateReceiver(this);
	private PhoneCallReceiver phoneCallReceiver;
	private BroadcastReceiver phoneStateReceiver = new PhoneStateReceiver(this);
	
	/*分割点距离*/
	private TrackPoint previousPoint = null;
	/**
	 * Point of the last announced split; while it is null, elapsed time is measured from the
	 * record's begin time instead.
	 */
	private TrackPoint previousTimePoint = null;
	/*接受锁屏状态命令的广播receiver，对应的broadcast由锁屏activity进行发送*/
	private CommandReceiver commandReceiver = null;
	/*是否进行在界面上广播运动数据*/
	private boolean broadcastEnabled = false;
	
	/*供消息处理、定时任务及广播接收者调用的入口*/
	public static void accessStartRecord(RecordService service) {
		service.startRecord();
	}

	public static void accessDisableKeyguard(RecordService service, Context context) {
		service.disableKeyguard(context);
	}

	public static void accessHandleLocation(RecordService service, Location location) {
		service.handleLocation(location);
	}

	public static void accessCheckDistanceSplit(RecordService service, TrackPoint point) {
		service.checkDistanceSplit(point);
	}

	public static void accessNotifyGpsStatus(RecordService service, boolean enabled) {
		service.notifyGpsStatus(enabled);
	}

	public static void accessStopRecord(RecordService service) {
		service.stopRecord();
	}

	public static void accessStopGps(RecordService service) {
		service.stopGps();
	}

	public static boolean isGpsAvailable(RecordService service) {
		return service.gpsAvailable;
	}

	public static Handler getHandler(RecordService service) {
		return service.handler;
	}

	public static String getLogTag(RecordService service) {
		return service.logTag;
	}

	public static boolean isProcessingLocation(RecordService service) {
		return service.processingLocation;
	}

	public static int getIntervalMs(RecordService service) {
		return service.intervalMs;
	}

	public static Location accessPollLocation(RecordService service) {
		return service.pollLocation();
	}

	public static boolean isRecording(RecordService service) {
		return service.recording;
	}

	public static Intent getRecordIntent(RecordService service) {
		return service.recordIntent;
	}

	public static PhoneCallReceiver getPhoneCallReceiver(RecordService service) {
		return service.phoneCallReceiver;
	}
	
	/**
	 * @see android.location.LocationListener#onLocationChanged(android.location.Location)
	 */
	@Override
	public void onLocationChanged(Location location) {
		if (location!=null) {
			handleLocation(location);
		}
	}

	/**
	 * @see android.location.LocationListener#onProviderDisabled(java.lang.String)
	 */
	@Override
	public void onProviderDisabled(String provider) {
		
	}

	/**
	 * @see android.location.LocationListener#onProviderEnabled(java.lang.String)
	 */
	@Override
	public void onProviderEnabled(String provider) {
		
	}

	/**
	 * @see android.location.LocationListener#onStatusChanged(java.lang.String, int, android.os.Bundle)
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// AVAILABLE and TEMPORARILY_UNAVAILABLE flip gpsAvailable and post message 5 so the
		// handler sees the change; OUT_OF_SERVICE only logs and leaves the flag as it was.
		switch (status) {
		case LocationProvider.AVAILABLE:
			Logger.info(logTag, "GPS可见");
			gpsAvailable = true;
			if(null!=handler)
			handler.sendEmptyMessage(5);
			break;
        case LocationProvider.OUT_OF_SERVICE:
        	Logger.info(logTag, "GPS服务区外");
            break;
        case LocationProvider.TEMPORARILY_UNAVAILABLE:
        	Logger.info(logTag, "GPS暂停服务");
        	gpsAvailable = false;
			if(null!=handler)
            handler.sendEmptyMessage(5);
            break;
		default:
			break;
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onSportStatic(SportStatic sportStatic) {
		if(null!=sportStatic) {
			// A paused worker still reports statistics, so current speed is forced to 0 before the
			// data is stored and sent to listeners.
			if(sportWorker.isPaused()){
				sportStatic.setCurSpeed(0);
			}
			this.sportStatic = sportStatic;
			// Each update is written to preferences so resumeRecord can reload it after a restart.
			if(null != recordStore) {
				recordStore.saveSportStatic(getBaseContext(), sportStatic);
			}
			notifySportStatic(sportStatic);
		}
	}

	@Override
	public void onTrackPoint(TrackPoint trackPoint) {
		if(null!=trackPoint) {
			lastTrackPoint = trackPoint;
			if(null != recordStore) {
				recordStore.addPoint(trackPoint);
			}
			notifyTrackPoint(trackPoint);
			// Message 4 carries the point to the handler only when speech was switched on through
			// setTtsParam.
			if(ttsEnabled) {
				Message msg = handler.obtainMessage(4);
				msg.obj=trackPoint;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * @see android.content.ContextWrapper#unbindService(android.content.ServiceConnection)
	 */
	@Override
	public void unbindService(ServiceConnection conn) {
		super.unbindService(conn);
	}

	/**
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Logger.info(logTag, "recordService create");
		
    	// Runs before the command receiver is registered; if an unfinished record is found, GPS
    	// and the foreground notification are restarted here, before any client binds.
    	restorePreferences();
    	
		registerCommandReceiver();
	}
	
	/**
	 * @see android.app.Service#onStart(android.content.Intent, int)
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	/**
	 * @description 读取配置，并恢复尚未完成的记录
	 */
	private void restorePreferences() {
		// MODE_MULTI_PROCESS makes getSharedPreferences reload the file, so values committed by
		// another process are seen.
		prefs = getSharedPreferences("record_service_pre", Context.MODE_MULTI_PROCESS);
		runMode = prefs.getInt("runMode", 0);
		// The default 0 is what clearPreference leaves behind, so a cleanly stopped record is
		// never resumed; only a non-zero id together with a stored path leads to resumeRecord.
		this.recordId = prefs.getLong("id", 0);
		this.gpxPath = prefs.getString("record_path", null);
		Logger.info(logTag, "read preference:recordId=" + this.recordId + ",runmode=" + runMode + ",recordFilePath=" + gpxPath);
		/*读取配置参数*/
		setParam = loadSetParam(runMode);
		Logger.info(logTag,setParam.toString());
		if(0 != this.recordId && null != this.gpxPath) {
			Logger.info(logTag, "恢复尚未完成的骑行");
			resumeRecord();
		}
	}
	
	/**
	 * @description	打开GPS
	 */
	private void openGps() {
		Logger.debug(logTag, "openGps");
		// Exceptions from requestLocationUpdates, such as a SecurityException without location
		// permission, are only logged, and the caller goes on recording without fixes.
		locationManager = (LocationManager)this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		try {
			// Zero minimum time and zero minimum distance ask for every fix the GPS provider
			// produces.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
			Logger.debug(logTag, "gps register success!");
		} catch(Exception e) {
			Logger.info(logTag, "gps register fail");
		}
	}
	
	/**
	 * @description	关闭GPS
	 */
	private void closeGps() {
		Logger.info(logTag, "closeGps");
		// The null check makes repeated calls, as from both stopRecord and stopGps, harmless.
		if(null!=locationManager) {
			locationManager.removeUpdates(this);
			locationManager = null;
		}
	}
	
	/**
	 * @description	开始记录
	 */
	private void startRecord() {
		// The recording flag turns a second start during a running record into a no-op.
		if(!recording) {
			openGps();
			recording = true;
			// Parameters are reloaded here so a runMode set by RecordBinder.startRecord takes
			// effect.
			setParam = loadSetParam(runMode);
			sportWorker = new SportStatWorker(); /*运动计算工具*/
			configureWorker(sportWorker,setParam); /*针对跑步、骑行进行配置*/
			/*获得记录id，并设置记录存放文件名*/
			recordId = new Date().getTime();
			gpxPath = recordDir + recordId;
			/*保存标志文件，系统出现意外中止后可以恢复服务*/
			savePreference(recordId, gpxPath, runMode, 0);
			// The preferences are committed before the store and worker start, so a crash from
			// here on is picked up by restorePreferences; this call always passes routeId 0.
			recordStore = new RecordStore("" + recordId, gpxPath); /*记录存储对象*/
			// Removes statistics left by an earlier record so a later resume cannot load them.
			recordStore.clearSportStatic(getApplicationContext());
			sportWorker.startStatic(); /*开始记录*/
			sportWorker.registerSportListener(this); /*注册运动数据记录监听器*/
			status = 1;
			notifyStatusChanged(1);
			/*使用前台服务方式创建通知栏提示*/
			showForegroundNotification(getString(R.string.app_name), getString(R.string.app_running_tip));
			Logger.info(logTag, "start record " 
					+ " recordId=" + recordId
					+ ", gpsFilePath=" + gpxPath
					+ ",status=" + status);
		}
	}
	
	/**
	 * @description	恢复当尚未结束后，恢复服务时执行
	 */
	private void resumeRecord() {
		// Reuses the id and path read by restorePreferences, so the writer targets the same file
		// path; setParam was also loaded there and is not reloaded.
		recordStore = new RecordStore("" + recordId,gpxPath); /*记录存储对象*/
		sportStatic = recordStore.loadSportStatic(this);
		if(null == sportStatic) {/*当恢复的数据为null，则构造一个空对象*/
			sportStatic = new SportStatic();
			// recordId is the record's start time in milliseconds, so it stands in as the begin
			// time when no statistics were saved.
			sportStatic.setBeginTime(recordId);
			Log.e(logTag, "恢复的数据为null," + recordId);
		}
		openGps();
		recording = true;
		showForegroundNotification(getString(R.string.app_name), getString(R.string.app_running_tip));
		status = 1; 
		sportWorker = new SportStatWorker(sportStatic); /*运动计算工具*/
		configureWorker(sportWorker,setParam); /*针对跑步、骑行进行配置*/
		sportWorker.startStatic(); /*开始记录*/
		sportWorker.registerSportListener(this);/*注册运动数据记录监听器*/
		notifyStatusChanged(1);
		
		Logger.info(logTag, "resume record "
				+ " recordId=" + recordId
				+ ", gpsFilePath=" + gpxPath
				+ ",status=" + status);
		if(null!=sportStatic)
			Logger.info(logTag, "curentData:" + sportStatic.toString());
	}
	
	/**
	 * @description	取出一个待处理的位置，没有则返回null
	 */
	private Location pollLocation() {
		Location location = null;
		if (pendingLocations.isEmpty()) return null;
		location = pendingLocations.poll();
		return location;
	}
	
	/**
	 * The worker's results come back through onSportStatic and onTrackPoint, which this service
	 * receives as its registered SportDataListener.
	 */
	private void handleLocation(Location location) {
		if(null!=location) {
			if(null == sportWorker) {
				Logger.info(logTag, "sportworker is null");
			} else {
				processingLocation = true;
				sportWorker.onLocationChanged(location);
				processingLocation = false;
			}
		}
	}
	
	/**
	 * @description	结束记录
	 */
	private void stopRecord() {
		// Order matters: the writer is finished and listeners get onStopSave while sportStatic,
		// gpxPath and recordId still describe the record, because buildRecordModel reads them;
		// resetState wipes them only afterwards, and callbacks are cleared last so the stop status
		// still reaches them.
		stopForegroundService();
		recording = false;	
		if(null!=recordStore) {
			recordStore.finishWriter(); /*保存记录信息并关闭文件*/
			// Stored statistics are removed so a later start or resume does not pick up this
			// record.
			recordStore.clearSportStatic(getApplicationContext());
		}
		notifyStopSave();
		if(null!=sportWorker) {
			sportWorker.endStatic();/*结束记录*/
			sportWorker.unRegisterSportListener(this);
		}
		status = 3; /*设置为停止状态*/
		notifyStatusChanged(status);/*通知服务停止*/
		// With the resume keys gone, the next onCreate reads id 0 and does not resume.
		clearPreference();/*清除配置重新设置的参数*/
		
		Logger.info(logTag, "stop record "
				+ " recordId=" + recordId
				+ ", gpsFilePath=" + gpxPath
				+ ",status=" + status);
		if (null != sportStatic) {
			Logger.info(logTag, "currentData:" + sportStatic.toString());
		}
		closeGps();
		// Turns the lock screen back on if disableKeyguard switched it off during this record.
		if(null!=keyguardLock) {
			keyguardLock.reenableKeyguard();
			keyguardLock = null;
		}
		resetState();
		callbacks.clear();
	}
	
	/**
	 * @description	恢复状态量到默认值
	 */
	private void resetState() {
		// RecordBinder.startRecord also calls this before a new record, so the getters return null
		// or -1 until startRecord has run.
		sportStatic = null;
		lastTrackPoint = null;
		recording = false;	
		recordId = -1;
		runMode = 0;
		gpxPath = null;
		
		Logger.debug(logTag, "reset all data");
	}
	
	/**
	 * @description	停止GPS
	 */
	private void stopGps() {
		closeGps();
	}
	
	/**
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the command receiver is released here; GPS, the keyguard lock and the foreground
		// notification are released by stopRecord.
		unregisterCommandReceiver();
		Logger.info(logTag, "recordService destroy, status=" + status);
	}

	/**
	 * @description	存储服务状态配置
	 */
	private void savePreference(long id, String path, int runMode,long routeId) {
		SharedPreferences prefs = getSharedPreferences(
				"record_service_pre", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("id", id);
		editor.putInt("runMode", runMode);
		editor.putString("record_path", path);
		editor.putLong("route_id", routeId);
		// commit writes synchronously, so the resume data is on disk before startRecord goes on.
		editor.commit();
		Logger.debug(logTag, "save preference:"
				+"recordId=" +id+","
				+"runmode="+runMode+","
				+"recordFilePath="+path);
	}
	
	/**
	 * @description	清除服务状态配置
	 */
	private void clearPreference() {
		SharedPreferences prefs = getSharedPreferences(
				"record_service_pre", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("id");
		editor.remove("runMode");
		editor.remove("record_path");
		editor.remove("route_id");
		editor.commit();
		// After the known keys are removed, clear() and a second commit drop any other keys in
		// record_service_pre as well.
		editor.clear();
		editor.commit();
		Logger.debug(logTag, "clear preference:");
	}
	
	/**
	 * @description	广播运动数据，通知给监听的界面
	 */
	private void broadcastSportStatic(SportStatic sportStatic) {
		if(null!=sportStatic) {
			Intent intent = new Intent();
			intent.putExtra("record_data", sportStatic);
			intent.setAction("com.norbenex.client.record.activity");
			// setPackage limits delivery to receivers inside this app.
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
		}
	}
	
	/**
	 * @description	广播服务状态
	 */
	private void broadcastStatus(int status) {
		Intent intent = new Intent();
		intent.putExtra("status", status);
		intent.setAction("com.norbenex.client.record.status");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
	
	private void notifyStatusChanged(int status) {
		broadcastStatus(status);
		// The status broadcast goes out even when no listener is registered; a listener whose
		// process died throws DeadObjectException and is removed, while other RemoteExceptions are
		// only logged.
		if(null!=callbacks&&!callbacks.isEmpty()) {
			// synchronizedMap wraps callbacks itself rather than copying it; removing entries
			// inside the loop works because ConcurrentHashMap iterators tolerate concurrent
			// changes.
			Map<String, RecordListener> clone = Collections.synchronizedMap(callbacks);
			for ( String k : clone.keySet()) {
				RecordListener v = clone.get(k);
				if(null!=v) {
					try {
						v.onStatusChanged(status);
					} catch (DeadObjectException e) {
						callbacks.remove(k);
					} catch (RemoteException e) {
						e.printStackTrace();
						Logger.info(logTag, "record status = "+k.hashCode() + " - " + status);
					}
				}
			}
		}
	}
	
	private void notifyStopSave() {
		if(null!=callbacks&&!callbacks.isEmpty()) {
			Map<String, RecordListener> clone = Collections.synchronizedMap(callbacks);
			for ( String k : clone.keySet()) {
				RecordListener v = clone.get(k);
				if(null!=v) {
					try {
						// A separate model is built for each listener, each holding the same
						// sportStatic reference, path and id.
						v.onStopSave(buildRecordModel());
						Logger.info(logTag, "send stop save callback to "+k);
					} catch (DeadObjectException e) {
						callbacks.remove(k);
					} catch (RemoteException e) {
						e.printStackTrace();
						Logger.info(logTag, "send stop save callback fail");
					}
				}
			}
		}
	}
	
	/**
	 * Called from stopRecord before resetState; after resetState it would carry a null statistic,
	 * a null path and id -1.
	 */
	private SportRecordModel buildRecordModel() {
		SportRecordModel model = new SportRecordModel();
		model.setSportRecord(sportStatic);
		model.setRecordGpxPath(gpxPath);
		model.setRecordId(recordId);
		if(null!=sportStatic)
			sportStatic.print();
		return model;
	}
	
	private void notifyGpsStatus(boolean enabled) {
		if(null!=callbacks&&!callbacks.isEmpty()) {
			Map<String, RecordListener> clone = Collections.synchronizedMap(callbacks);
			for ( String k : clone.keySet()) {
				RecordListener v = clone.get(k);
				if(null!=v) {
					try {
						v.onGpsStatus(enabled);
					} catch (DeadObjectException e) {
						callbacks.remove(k);
					} catch (RemoteException e) {
						e.printStackTrace();
						Logger.info(logTag, "gps status = " + " + " + enabled);
					}
				}
			}
		}
	}
	
	/**
	 * @description	向注册监听的位置发送运动数据
	 */
	private void notifySportStatic(SportStatic sportStatic) {
		if(null!=sportStatic) {
			// Broadcasting stays off until the lock screen sends command 4097, and command 4098
			// turns it off again.
			if(this.broadcastEnabled)
				broadcastSportStatic(sportStatic);
			if(null!=callbacks&&!callbacks.isEmpty()) {
				Map<String, RecordListener> clone = Collections.synchronizedMap(callbacks);
				// The outer catch keeps any other exception from a listener from propagating back
				// into the worker's callback, but it also ends the loop, so the remaining
				// listeners miss this update.
				try {
					for ( String k : clone.keySet()) {
						RecordListener v = clone.get(k);
						if(null!=v) {
							try {
								v.onSportStatic(sportStatic);
							} catch (DeadObjectException e) {
								callbacks.remove(k);
							} catch (RemoteException e) {
								e.printStackTrace();
								Logger.info(logTag, "notify sportstatic error");
							}
						}
					}
				} catch (Exception e) {
					/*忽略遍历监听器时的其他异常*/
				}
			}
		}
	}
	
	private void notifyTrackPoint(TrackPoint trackPoint) {
		if(null!=trackPoint) {
			// Unlike sport statistics, track points are never broadcast; they reach only
			// registered listeners.
			if(null!=callbacks&&!callbacks.isEmpty()) {
				Map<String, RecordListener> clone = Collections.synchronizedMap(callbacks);
				for ( String k : clone.keySet()) {
					RecordListener v = clone.get(k);
					if(null!=v) {
						try {
							v.onTrackPoint(trackPoint);
						} catch (DeadObjectException e) {
							callbacks.remove(k);
						} catch (RemoteException e) {
							e.printStackTrace();
							Logger.info(logTag, "send trackpoint error");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Implements RecordCommand and is returned from onBind; the getters read service fields
	 * directly without locking, and the three control calls only post messages 1 (start), 2
	 * (resume) and 3 (stop) to the handler.
	 */
	class RecordBinder extends RecordCommand.Stub {
		@Override
		public int getStatus() {
			return status;
		}

		@Override
		public void startRecord(int runMode) {
			// resetState sets runMode to 0, so the requested mode has to be assigned after it, not
			// before.
			resetState();
			RecordService.this.runMode = runMode;
			if(null!=handler)
			handler.sendEmptyMessage(1);
		}

		@Override
		public void resumeRecord() {
			if(null!=handler)
			handler.sendEmptyMessage(2);
		}

		@Override
		public void stopRecord() {
			if(null!=handler)
			handler.sendEmptyMessage(3);
		}

		@Override
		public SportStatic getSportStatic() {
			return sportStatic;
		}

		@Override
		public TrackPoint getLastTrackPoint() {
			return lastTrackPoint;
		}

		@Override
		public long getRecordId() {
			return recordId;
		}

		@Override
		public String getGpxPath() {
			return gpxPath;
		}

		@Override
		public void setTtsParam(int nDis, boolean flag) {
			ttsEnabled = flag;
			ttsDistance = nDis;
			Logger.debug(logTag, "setTtsParam:" + " nDis = "+nDis
					+", flag=" + flag);
		}

		@Override
		public void setUploadParam(int nIntervalTime, boolean flag) {
			uploadInterval = nIntervalTime;
			uploadLocal = flag;
			Logger.debug(logTag, "setU\u3001ploadLocalFlag:" + " nIntervalTime = "+nIntervalTime
					+", flag=" + flag);
		}
		
		@Override
		public void setUserId(int userId) {
			RecordService.this.userId = userId;
			Logger.debug(logTag, "set userId :"+userId);
		}

		@Override
		public void registerListener(final RecordListener listener,String listenerId) {
			if(null!=listener) {
				// A repeated listenerId replaces the earlier listener; a null listener is ignored,
				// while a null id makes ConcurrentHashMap.put throw NullPointerException.
				callbacks.put(listenerId, listener);
				Logger.debug(logTag, "register recordListener = " + listenerId + ", listener size = " + callbacks.size());
			}
		}

		@Override
		public void unregisterListener(final RecordListener listener,String listenerId) {
			if(null!=callbacks&&!callbacks.isEmpty()) {
				// Removal goes by id only; the listener argument is not consulted.
				callbacks.remove(listenerId);
				Logger.debug(logTag, "remove register recordListener = " + listenerId + ", listener size = " + callbacks.size());
			}
		}

		@Override
		public int getRunMode() {
			return runMode;
		}	
	}
	
	/**
	 * @description	根据运动类型加载配置参数
	 */
	private CyclingStaticSetParam loadSetParam(int runMode) {
		/*读取配置参数*/
		String setString = FileUtils.readFile(getApplicationContext(), "cyclingstatic.dat");
		JSONObject jsonObj = JSON.parseObject(setString);
		String cylingParam = null;
		// runMode 1 reads the stride section of the JSON file and every other mode reads the ride
		// section; that section string is then parsed into CyclingStaticSetParam.
		if(runMode==1) {
			cylingParam = jsonObj.getString("stride");			
		} else {
			cylingParam = jsonObj.getString("ride");
		}
		return (CyclingStaticSetParam) JSON.parseObject(cylingParam, CyclingStaticSetParam.class);
	}
	
	/**
	 * @description	根据SportWorker和配置参数进行参数配置
	 */
	private void configureWorker(SportStatWorker worker,CyclingStaticSetParam param) {
		// A null worker or null parameters leave the worker with its own defaults.
		if(null==worker||null==param) return;
		Logger.debug(logTag, "runmode=" + runMode);
		Logger.debug(logTag,param.toString());
		// The same valid speed sets both the minimum speed and the stop speed.
		worker.setMinSpeed(param.getValidSpeed());
		worker.setStopSpeed(param.getValidSpeed());
		worker.setMinDistance(param.getTrackDistance());
		worker.setMinRideSpeed(param.getTrackValidSpeed());
	}
	
	/**
	 * @description	解除系统锁屏
	 */
	private void disableKeyguard(Context context) {
		if(null==context) return;
		keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// The lock is created once and reused, so repeated calls do not pile up locks.
		if(null==keyguardLock)
			keyguardLock= keyguardManager.newKeyguardLock("myLock");
		keyguardLock.disableKeyguard();
	}
	
	/**
	 * @description	展示一个前台服务通知
	 */
	@SuppressWarnings("deprecation")
	private void showForegroundNotification(String title,String contentText) {
		/*使用前台服务方式创建通知栏提示*/
		Intent notificationIntent = new Intent(getApplicationContext(), NorbenexActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a non-activity
		// context.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT updates the extras of an existing matching PendingIntent instead of
		// creating a new one.
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),0,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		NotifyCompat.Builder builder = new NotifyCompat.Builder(this);
		builder.setWhen(System.currentTimeMillis())
		.setOngoing(true)
		.setTicker(getString(R.string.app_name))
		.setContentTitle(title)
		.setContentText(contentText)
		.setContentIntent(pendingIntent);
		// API 21 and later get the coloured title logo as the small icon; older releases get the
		// plain icon.
		if (Build.VERSION.SDK_INT >= 21) {
			builder.setColor(Color.parseColor("#ff07bc08")).setSmallIcon(R.drawable.title_logo);
		} else {
			builder.setSmallIcon(R.drawable.icon);
		}
		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		// Assigning defaults replaces any defaults the builder set, leaving lights only.
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// Notification id 2 is posted here for both start and resume; stopForeground(true) in
		// stopRecord removes it.
		startForeground(2, notification);
	}
	
	/**
	 * @description	停止前台服务
	 */
	private void stopForegroundService() {
		stopForeground(true);
	}
	
	/**
	 * @description	根据TrackPoint计算是否有分割点产生
	 */
	private void checkDistanceSplit(TrackPoint point) {
		if(null!=point) {
			if(null==previousPoint) {
				previousPoint = point;
				return;
			}else {
				// A split is detected when the distance crosses a whole number: previous 2.7 gives
				// ceil 3 and current 3.1 gives floor 3, so 3 is a split; a step from 2.7 straight
				// to 4.2 compares 3 with 4 and yields none.
				if(Math.ceil(previousPoint.getDistance())==Math.floor(point.getDistance())) {/*产生了分割点*/
					int distance = (int)Math.floor(point.getDistance());
					/*达到指定距离，进行相关操作，TTS播报、上传路程*/
					int minutes = 0;
					int seconds = 0;
					// Only every ttsDistance-th whole unit counts; with ttsDistance 2, splits 2, 4
					// and 6 pass and 3 does not.
					if((distance%ttsDistance)==0) {
						long nSeconds = 0;
						if(null==previousTimePoint) {
							previousTimePoint = point;
							// The first counted split measures time from the record's begin time,
							// converted from milliseconds to seconds; later ones measure from the
							// previous counted split.
							if(null!=sportStatic)
								nSeconds = (TimeUtils.toSeconds(point.getDate()) - (sportStatic.getBeginTime() / 1000));
						} else {
							nSeconds = TimeUtils.toSeconds(point.getDate()) - TimeUtils.toSeconds(previousTimePoint.getDate());
							previousTimePoint = point;
						}
						// For example, 125 seconds gives minutes 2 and seconds 5.
						minutes = (int) nSeconds/60;
						seconds = (int) nSeconds%60;
						String tip = String.format(getString(R.string.tts_distance_format),distance,minutes,seconds);
					}
				} 
				// Updated on every point, so the next call compares neighbouring points.
				previousPoint = point;
			}
		}
	}
	
	/**
	 * @description	注册接受锁屏相关命令的广播接受者
	 */
	private void registerCommandReceiver() {
		// Called once from onCreate and undone by unregisterCommandReceiver in onDestroy.
		if(null==commandReceiver) {
			commandReceiver = new CommandReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norbenex.client.service.action");
		registerReceiver(commandReceiver, filter);
	}
	
	/**
	 * @description	解注册命令接受广播
	 */
	private void unregisterCommandReceiver() {
		if(null!=commandReceiver) {
			unregisterReceiver(commandReceiver);
		}
	}
	
	/**
	 * @description	处理锁屏界面发来的命令：4097开启运动数据广播，4098关闭
	 * @param command
	 */
	private void handleLockCommand(int command) {
		switch (command) {
		case 4097:
			broadcastEnabled = true;
			// The current run mode is broadcast whenever broadcasting is switched on.
			sendRunMode();
			break;
		case 4098:
			broadcastEnabled = false;
			break;

		default:
			break;
		}
	}
	
	/**
	 * @description 发送当前的运动模式
	 */
	private void sendRunMode() {
		Intent intent = new Intent();
		intent.setAction("com.norbenex.client.record.runMode");
		intent.putExtra("runMode", runMode);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
	
	class CommandReceiver extends BroadcastReceiver {
		/**
		 * @see android.content.BroadcastReceiver#onReceive(android.content.Context,
		 *      android.content.Intent)
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (null != intent
					&& TextUtils.equals(intent.getAction(),
							"com.norbenex.client.service.action")) {
				// -1 when the extra is missing, which handleLockCommand ignores as an unknown
				// command.
				int command = intent.getIntExtra("command", -1);
				Logger.debug(logTag,
						"receive lockscreen command:" + command);
				handleLockCommand(command);
			}
		}
	}
	
	/**
	 * @description 记录存储管理类
	 */
	static final class RecordStore { 
		private String logTag = "SportRecord";
		private String gpsFilePath = null;
		private String recordId = null;
		private GpsTrackWriter writer = null;
		/**
		 * A preferences file separate from record_service_pre that holds only the recordData JSON
		 * of the current record's statistics.
		 */
		private String prefsName = "sport_record";
		
		public RecordStore(String recordId,String gpsFilePath) {
			this.recordId = recordId;
			this.gpsFilePath = gpsFilePath;
			initWriter();
		}
		
		/**
		 * No writer is built when the id or path is empty, so both must be set before points are
		 * added or the writer is finished.
		 */
		private void initWriter() {
			if(TextUtils.isEmpty(recordId)||TextUtils.isEmpty(gpsFilePath))
				return;
			writer = new GpsTrackWriter(gpsFilePath,recordId);
		}
		
		public int addPoint(TrackPoint point) {
			if(null!=point)
				writer.writePoint(point);
			return 0;
		}
		
		public boolean finishWriter() {
			return writer.finish();
		}
		
		public void saveSportStatic(Context context,SportStatic ss) {
			if(null==ss||null==context) return;
			SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
			if(null==sp) return;
			SharedPreferences.Editor editor = sp.edit();
			if(null==editor) return;
			// Statistics are stored as fastjson text and read back with JSON.parseObject in
			// loadSportStatic, so SportStatic has to round-trip through fastjson.
			String sJson = JSON.toJSONString(ss);
			Logger.debug(logTag, "write record json ="+sJson);
			editor.putString("recordData",sJson);
			editor.commit();
		}
		
		public SportStatic loadSportStatic(Context context)
		{
			if(null==context) return null;
			SportStatic ss = null;
			SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
			if(null==sp) return null;
			String sJson = sp.getString("recordData", null);
			Logger.debug(logTag, "read record json ="+sJson);
			// Missing or empty stored JSON yields null, which resumeRecord replaces with a fresh
			// SportStatic.
			if(!TextUtils.isEmpty(sJson))
				ss = JSON.parseObject(sJson, SportStatic.class);
			return ss;
		}
		
		public void clearSportStatic(Context context)
		{
			if(null==context) return;
			SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
			if(null==sp) return;
			SharedPreferences.Editor editor = sp.edit();
			if(null==editor) return;
			editor.remove("recordData");
			editor.commit();
			// clear() and the second commit also drop every other key in sport_record.
			editor.clear();
			editor.commit();
		}
	}
}
