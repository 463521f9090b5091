/*
 * Keeps the current user's position up to date in memory and uploads it to the server. Baidu fixes
 * arrive through handleLocation, which stores the converted coordinates on the in-memory user and
 * sends a one-off uploadUserLocation request. Separately, a RoleStatusEvent carrying value 2 and
 * STATUS_STARTED starts a Handler loop that calls sendRealTimeData every sendIntervalMs. That
 * method builds a realTimeData request from the latest SportStatic copy received through
 * SportStaticEvent, and skips the send when the rider seems paused. The disband event stops the
 * loop and clears the team, the last sent location and the sport data.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.R;
import com.norbenex.client.cycling.CommonCycling;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.ExerciseLiveData;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

/**
 * 自动定位及上传用户位置管理类；
 *           车队骑行开始后定时上传实时位置。
 */
public class AutoLocationManager {

    private final String tag = "AutoLocation";
    /**
     * Set by the constructor, so it refers to the most recently constructed manager; it is null
     * until one is built.
     */
    private static AutoLocationManager instance = null;
    private SportStatic sportStatic;
    /**
     * 重试间隔(毫秒)
     */
    private final int retryIntervalMs = 5000 * 4;
    /**
     * 最大闲置时长(毫秒)
     */
    private final int idleTimeoutMs = 3 * 60 * 1000;
    /**
     * 数据上传间隔
     */
    int sendIntervalMs = 5000 * 4;

    /**
     * Recorded by isMaybePaused the first time it sees a valid TeamInfo; while it is null, that
     * call records the team instead of judging a pause. It is cleared when the team is disbanded.
     */
    private TeamInfo team = null;
    /**
     * Used to read the server_url resource for every request, and by ToastHandler for its
     * application context.
     */
    Context context;

    /**
     * 若两次移动距离小于此距离且速度为0, 则判定用户已暂停(米)
     */
    private final float minDistanceMeters = 10;

    /**
     * 百度定位监听器
     */
    private LocationCallback baiduCallback = new AutoLocationListener(this);

    /**
     * Position of the last real-time upload that was actually sent. The pause check measures
     * distance from it, and it stays unchanged while sends are skipped.
     */
    private Location lastLocation;
    /**
     * Shared by every request this manager sends; it only logs failures.
     */
    private ResponseCallback sendCallback = new SendResultCallback(this);
    /**
     * The no-arg Handler binds to the Looper of the thread that constructs the manager, so
     * sendTask runs on that thread.
     */
    Handler handler = new Handler();


    /**
     * Posts itself again every sendIntervalMs (5000 * 4 = 20000 ms, i.e. 20 s) until it is removed
     * from handler.
     */
    Runnable sendTask = new PeriodicSendTask(this);

    /**
     * 主线程的Toast Handler
     */
    private Handler toastHandler = new ToastHandler(this);

    /**
     * Registering on EventBus here means the event methods below receive events as soon as the
     * object exists; each construction also replaces the static instance.
     */
    public AutoLocationManager(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        instance = this;
    }

    public static AutoLocationManager getInstance() {
        return instance;
    }

    /**
     * 更新保存在内存中的用户位置经纬度坐标
     */
    private void updateUserPosition(BDLocation location) {
        // When there is no UserManager, or no current user, the fix is simply not stored.
        UserManager manager = UserManager.peekInstance();
        if (manager != null) {
            UserInfo user = manager.getCurrentUser();
            if (user != null) {
                // Fixes arrive in the bd09ll type configured by LocationHelper; MapUtils converts
                // them back before storing, so the user's current coordinates are held in the
                // converted system.
                LatLng originalPos = MapUtils.toOriginalCoordinate(new LatLng(location.getLatitude(),
                        location.getLongitude()));
                user.setCurrentLatitude(originalPos.latitude);
                user.setCurrentLongitude(originalPos.longitude);
                user.setCurrentCity(location.getCity());
                user.setCurrentProvince(location.getProvince());
            }
        }
    }

    /**
     * 处理收到的百度gps坐标
     */
    public void handleLocation(BDLocation location) {
        // Null fixes are ignored; otherwise the in-memory user is updated first and the upload
        // uses the same fix.
        if (location != null) {
            updateUserPosition(location);
            sendUserLocation(location);
        }
    }

    public void stopListening() {
        // getOrCreateInstance builds a LocationHelper when none exists; unregistering the last
        // listener there stops the Baidu client.
        if (LocationHelper.getOrCreateInstance() != null) {
            LocationHelper.getOrCreateInstance().unregisterListener(baiduCallback);
        }
    }

    /**
     * 响应车队状态事件
     */
    public void onEventMainThread(RoleStatusEvent event) {
        // The value from getCount is compared with team status codes: 2 together with
        // STATUS_STARTED starts the upload loop, and 4 ends it.
        int t_status = event.getCount();
        CommonCycling.CyclingStatus c_status = event.getStatus();
        Logger.info(tag, "team status chaged. t_status=" + t_status + " c_status=" + c_status);
        if (t_status == 2 && c_status == CommonCycling.CyclingStatus.STATUS_STARTED) {
            Logger.info(tag, "team cycling started.");
            // Removing the task first keeps at most one pending sendTask, so repeated start events
            // do not multiply the upload rate; post runs the first send on the next turn of the
            // loop.
            handler.removeCallbacks(sendTask);
            handler.post(sendTask);
        } else if (t_status == 4) { // 队伍被解散
            team = null;
            lastLocation = null;
            if (sportStatic != null) {
                sportStatic.reset();
            }
            Logger.info(tag, "team disbanded.");
            handler.removeCallbacks(sendTask);
        }
    }

    /**
     * Delivered on the posting thread, unlike onEventMainThread, which is why the stored snapshot
     * is read and written through synchronized methods.
     */
    public void onEvent(SportStaticEvent event) {
        Logger.debug(tag, "sport data update.");
        if (event != null) {
            // A finished (paused) snapshot leaves the previous copy in place, so uploads keep
            // using the last active data.
            if (event.isFinished()) { // 暂停状态，丢弃数据
                Logger.warn(tag, "pause status, drop data.");
            } else {
                setSportStatic(event.getSportStatic());
            }
        }
    }

    /**
     * 保存运动数据的副本
     */
    private synchronized void setSportStatic(SportStatic data) {
        sportStatic = data.clone();
    }

    private synchronized SportStatic getSportStatic() {
        return sportStatic;
    }

    /**
     * Called by PeriodicSendTask on handler's thread. Without sport data it falls back to
     * sendLocationWithoutSport. With data it needs a logged-in user, and it may skip the send when
     * isMaybePaused judges the rider idle.
     */
    final void sendRealTimeData() {
        Logger.info(tag, "sendLocation");
        // 读取最近的运动数据
        SportStatic data = getSportStatic();
        if (data == null) {
            Logger.info(tag, "SportStatic is null");
            sendLocationWithoutSport();
        } else {
            // When the user is not logged in, nothing is sent and lastLocation is left unchanged.
            if (UserManager.peekInstance().isLoggedIn()) {
                UserInfo user = UserManager.peekInstance().getCurrentUser();
                TeamInfo teamInfo = TeamManager.getInstance().getTeam();

                ExerciseLiveData exerciseLiveData = new ExerciseLiveData();
                // 位置
                double[] location = new double[2];
                // Falls back to the user's stored current coordinates when the sport snapshot has
                // no valid position.
                if (MapUtils.areValidCoordinates(data.getLatitude(), data.getLongitude())) {
                    location[0] = data.getLatitude();
                    location[1] = data.getLongitude();
                } else {
                    location[0] = user.getCurrentLatitude();
                    location[1] = user.getCurrentLongitude();
                }
                exerciseLiveData.setL(location);
                exerciseLiveData.setH(data.getElevation());
                // 用户标识
                if (user != null) {
                    exerciseLiveData.setU(user.getId());
                    if (!TextUtils.isEmpty(user.getCurrentProvince())) {
                        exerciseLiveData.setP(user.getCurrentProvince());
                    }
                    if (!TextUtils.isEmpty(user.getCurrentCity())) {
                        exerciseLiveData.setC(user.getCurrentCity());
                    }
                }

                // The value from getMemberCount is compared with 2 here and is passed to
                // isMaybePaused as the team status.
                int curStatus = TeamManager.getInstance().getMemberCount();
                float speed = 0f;
                float averageSpeed = 0f;
                if (data != null) {
                    speed = data.getCurSpeed();
                    // The average speed is formatted with the pattern ####.## and parsed back to a
                    // float before it is sent.
                    averageSpeed = Float.parseFloat(StringUtils.formatNumber(data.getAverageSpeed(), "####.##"));
                }

                // Team id, average speed and distance are attached only when the value is 2 and a
                // team exists; otherwise the message carries just position, elevation and user
                // fields.
                if (curStatus == 2 && teamInfo != null) {
                    Logger.info(tag, "team is not null teamId:" + teamInfo.getId());
                    exerciseLiveData.setI(teamInfo.getId());

                    double distance = 0d;
                    if (data != null) {
                        distance = data.getRidingDistance();
                    }

                    // 车队状态正常才上传里程
                    exerciseLiveData.setJ(averageSpeed);
                    exerciseLiveData.setD(distance);
                }
                // 是否闲置
                if (lastLocation != null && isMaybePaused(
                        MapUtils.haversineDistance(data.getLatitude(), data.getLongitude(),
                                lastLocation.getLatitude(), lastLocation.getLongitude()), speed, curStatus, teamInfo)) {
                    // Skipped sends keep lastLocation at the last sent point, so the distance
                    // grows from there. Example: sent at A; the next tick is 6 m away with speed 0
                    // and status 2, so it is skipped; the tick after is 12 m from A, so it is
                    // sent.
                    Logger.error(tag, "Maybe user paused, do not send location.");
                } else { // 非闲置
                    // 记录本次位置并发送
                    lastLocation = new Location("gps");
                    lastLocation.setLatitude(data.getLatitude());
                    lastLocation.setLongitude(data.getLongitude());
                    lastLocation.setAltitude(data.getElevation());

                    // A new DataHelperImpl is made for each request; each message gets a fresh id
                    // from nextRequestId and is addressed to the server_url string resource.
                    RequestSender dataStore = new DataHelperImpl();
                    dataStore.setConnectionListener(sendCallback);
                    RqstMsg msg = new RqstMsg();
                    msg.setTag(DataHelperImpl.nextRequestId());
                    msg.setRqstType("realTimeData");
                    msg.setDstAddress(context.getResources().getString(R.string.server_url));
                    msg.setData(msg.toServiceString(exerciseLiveData));
                    dataStore.send(msg);
                }
            } else {
                Logger.warn(tag, "sendLocation | user not login, do not send.");
            }
        }
    }

    /**
     * 没有运动数据时，使用用户当前位置上传实时数据
     */
    private void sendLocationWithoutSport() {
        // Uses the same login rule as sendRealTimeData, but has no pause check and no lastLocation
        // update, so it sends on every tick while there is no sport data.
        if (UserManager.peekInstance().isLoggedIn()) {
            UserInfo user = UserManager.peekInstance().getCurrentUser();
            TeamInfo teamInfo = TeamManager.getInstance().getTeam();

            ExerciseLiveData exerciseLiveData = new ExerciseLiveData();
            // 位置
            double[] location = new double[2];
            // 用户标识
            if (user != null) {
                exerciseLiveData.setU(user.getId());
                // Uses the user's profile province and city, not the current ones set from Baidu
                // fixes.
                if (!TextUtils.isEmpty(user.getProvince())) {
                    exerciseLiveData.setP(user.getProvince());
                }
                if (!TextUtils.isEmpty(user.getCity())) {
                    exerciseLiveData.setC(user.getCity());
                }
                // The position is set only when the user exists; otherwise the message carries no
                // location.
                location[0] = user.getCurrentLatitude();
                location[1] = user.getCurrentLongitude();
                exerciseLiveData.setL(location);
            }

            // Attaches only the team id, with no speed or distance, under the same rule of
            // member-count value 2.
            if (TeamManager.getInstance().getMemberCount() == 2 && teamInfo != null) {
                Logger.info(tag, "team is not null teamId:" + teamInfo.getId());
                exerciseLiveData.setI(teamInfo.getId());
            }

            RequestSender dataStore = new DataHelperImpl();
            dataStore.setConnectionListener(sendCallback);
            RqstMsg msg = new RqstMsg();
            msg.setTag(DataHelperImpl.nextRequestId());
            msg.setRqstType("realTimeData");
            msg.setDstAddress(context.getResources().getString(R.string.server_url));
            msg.setData(msg.toServiceString(exerciseLiveData));
            dataStore.send(msg);
        } else {
            Logger.warn(tag, "sendLocation | user not login, do not send.");
        }
    }

    /**
     * Sends a one-off uploadUserLocation request with the converted coordinates and the province
     * and city taken from the fix. Unlike the real-time path, it needs no team or sport data.
     */
    public void sendUserLocation(BDLocation mLocation) {
        Logger.info(tag, "send UserLoaction");
        if (mLocation == null) {
            Logger.info(tag, "location is null");
        } else {
            if (UserManager.peekInstance().isLoggedIn()) {
                if (mLocation != null) {
                    UserInfo user = UserManager.peekInstance().getCurrentUser();

                    ExerciseLiveData exerciseLiveData = new ExerciseLiveData();
                    // 位置
                    double[] location = new double[2];

                    LatLng originalPos = MapUtils
                            .toOriginalCoordinate(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));

                    location[0] = originalPos.latitude;
                    location[1] = originalPos.longitude;
                    exerciseLiveData.setL(location);
                    exerciseLiveData.setP(mLocation.getProvince());
                    exerciseLiveData.setC(mLocation.getCity());
                    // 用户标识
                    if (user != null) {
                        exerciseLiveData.setU(user.getId());
                    }

                    RequestSender dataStore = new DataHelperImpl();
                    dataStore.setConnectionListener(sendCallback);
                    RqstMsg msg = new RqstMsg();
                    msg.setTag(DataHelperImpl.nextRequestId());
                    msg.setRqstType("uploadUserLocation");
                    msg.setDstAddress(context.getResources().getString(R.string.server_url));
                    msg.setData(msg.toServiceString(exerciseLiveData));
                    dataStore.send(msg);
                }
            } else {
                Logger.warn(tag, "sendLocation | user not login, do not send.");
            }
        }
    }

    /**
     * 判断用户是否可能已暂停：两次位置距离不超过10米，且车队骑行中速度为0或不在车队骑行状态。
     * 首次得到有效车队信息时只记录车队，不判定为暂停。
     */
    private boolean isMaybePaused(float meters, float speed, int team_status, TeamInfo teamInfo) {
        boolean result = false;
        // The team is recorded only on a call that finds team null and a TeamInfo with nonzero id
        // and member id; that call returns false. Whenever team is already set, or teamInfo is
        // missing or has a zero id, the distance test decides.
        if (team == null && (teamInfo != null) && (teamInfo.getId() != 0) && (teamInfo.getTeamMemberId() != 0)) {
            if (team == null && teamInfo != null) {
                team = new TeamInfo();
                team.setId(teamInfo.getId());
            }
        } else if (meters <= minDistanceMeters && (team_status == 2 && speed == 0.0 || team_status != 2)) {
            result = true;
        }
        return result;
    }
}
