/*
 * Wraps one SelfCyclingEngine and one SelfCyclingRecorder for a ride and relays the engine's
 * listener callbacks to the default EventBus. create builds the engine, registers this object as
 * listener and attaches a recorder tagged with the creation time in milliseconds. restore instead
 * rebuilds both from saved UserExerciseInfo and starts immediately with the stored start time.
 * Lifecycle calls are forwarded only when an engine exists. Sport data and track point events are
 * posted only while the engine reports STATUS_STARTED, while status changes are always posted.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.client.cycling.CommonCycling;
import com.norbenex.client.cycling.CommonCycling.CyclingStatus;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.map.sportStatic.EventTrackPoint;
import com.norbenex.client.metadata.FilePathName;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class SelfCyclingController implements CommonCycling.CyclingListener {
    private final String tag = "SelfCycling";
    private SelfCyclingEngine engine;
    private UserInfo userInfo; //cached user
    /**
     * Not cleared by destroy, so getExerciseInfo still returns the ride's info after the engine is
     * gone.
     */
    private SelfCyclingRecorder recorder;  //data recorder

    public SelfCyclingController(UserInfo currentUser) {
        this.userInfo = currentUser;
    }

    public FilePathName getFilePathName(){
        return engine.getFilePathName();
    }

    public CyclingStatus getStatus() {
        return engine != null ? engine.getCurrentStatus() : CyclingStatus.STATUS_UNINITED;
    }

    public void discard() {
        engine.resetRecord();
    }

    public SportStatic getSportStatic() {
        return engine != null ? engine.getSportData() : null;
    }

    public void create() {
        Logger.info(tag, "onCreate");
        //create engine
        engine = new SelfCyclingEngine(userInfo);
        engine.setListener(this);

        //create recorder
        long tag = new Date().getTime();
        Logger.info(this.tag, "tag:" + tag);
        recorder = new SelfCyclingRecorder(tag);

        // The recorder is attached after the listener, so the engine has both before start is
        // called.
        engine.setRecorder(recorder);
    }

    public void start() {
        Logger.info(tag, "onStart");
        if (engine != null) {
            // Passes null as the start time, whereas restore passes the saved one.
            engine.startCycling(null);
        }
    }

    public void pause() {
        Logger.info(tag, "onPause");
        if (engine != null) {
            engine.pauseCycling();
        }
    }

    public void resume() {
        Logger.info(tag, "onResume");
        if (engine != null) {
            engine.resumeCycling();
        }
    }

    public void end() {
        Logger.info(tag, "onEnd");
        if (engine != null) {
            engine.finishCycling();
        }
    }

    /**
     * With null exeInfo nothing is built and engine keeps its previous value, which is null for a
     * new controller.
     */
    public void restore(UserExerciseInfo exeInfo) {
        if (exeInfo != null) {
            //create engine
            engine = new SelfCyclingEngine(userInfo);
            engine.setListener(this);

            // The rebuilt totals go into both engine and recorder so the resumed ride continues
            // from the saved distance, time and maxima.
            SportStatic sportStatic = buildSportStatic(exeInfo);
            //create recorder
            recorder = new SelfCyclingRecorder(exeInfo.getTag());
            if (sportStatic != null) {
                engine.updateSportData(sportStatic);
                recorder.setSportStatic(sportStatic);
            }
            engine.setRecorder(recorder);

            //start
            engine.startCycling(exeInfo.getStartTime());
        }
    }

    /**
     * Copies saved totals into a fresh SportStatic. The saved distance fills both distance and
     * riding distance. The begin time is set only when the start time is non-empty and parses with
     * the pattern yyyy-MM-dd HH:mm:ss; otherwise it stays unset. Returns null only for null input.
     */
    private SportStatic buildSportStatic(UserExerciseInfo exeInfo) {
        if (exeInfo == null) return null;

        SportStatic sportStatic = new SportStatic();

        sportStatic.setAverageSpeed(exeInfo.getAvgSpeed());
        sportStatic.setDistance(exeInfo.getDistance());
        sportStatic.setRidingDistance(exeInfo.getDistance());
        sportStatic.setRidingTime(exeInfo.getDuration());
        sportStatic.setDistanceForMaxSpeed(exeInfo.getDistanceForMaxSpeed());
        sportStatic.setDownRiddingDistance(exeInfo.getDowngradeDistance());
        sportStatic.setUpRiddingDistance(exeInfo.getUpgradeDistance());
        sportStatic.setEleForMaxSpeed(exeInfo.getEleForMaxSpeed());
        sportStatic.setMaxElevation(exeInfo.getMaxElevation());
        sportStatic.setMaxSpeed(exeInfo.getMaxSpeed());
        sportStatic.setTimeForMaxElevation(exeInfo.getTimeForMaxElevation());
        sportStatic.setTimeForMaxSpeed(exeInfo.getTimeForMaxSpeed());

        if (!TextUtils.isEmpty(exeInfo.getStartTime())) {
            Date date = DateUtils.parse(exeInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            if (date != null) {
                sportStatic.setBeginTime(date.getTime());
            }
        }

        return sportStatic;
    }

    public void saveRecord(String title, String content,String path) {
        Logger.info(tag, "saveRecord");
        if (engine != null) {
            engine.saveRecord(title, content,path);
        }

    }

    /**
     * Clears engine, so status and sport data queries fall back to STATUS_UNINITED and null
     * afterwards.
     */
    public void destroy() {
        Logger.info(tag, "onDestroy");

        if (engine != null) {
            engine.destroy();
        }

        engine = null;
    }

    @Override
    public void onStatusChanged(CyclingStatus status) {
        Logger.info(tag, "onStatusChanged | " + status);

        // Status changes are posted whatever the current status, unlike the two data callbacks
        // below.
        EventBus.getDefault().post(new SportStatusChangedEvent(status));
    }

    @Override
    public void onSportDataUpdated(SportStatic sportStatic, boolean isSpeedZero) {
        // The STATUS_STARTED check keeps updates from a paused, auto-paused or finished engine
        // away from subscribers; they are only logged.
        if (engine != null && engine.getCurrentStatus() == CyclingStatus.STATUS_STARTED) {
            EventBus.getDefault().post(new SportDataEvent(sportStatic, isSpeedZero));
        } else {
            Logger.info(tag, "-- not in cycling status.");
        }
    }

    public UserExerciseInfo getExerciseInfo() {
        return recorder == null ? null : recorder.getExerciseInfo();
    }

    @Override
    public void onTrackPointAdded(TrackPoint trackPoint) {
        if (engine != null && engine.getCurrentStatus() == CyclingStatus.STATUS_STARTED) {
            EventBus.getDefault().post(new EventTrackPoint(trackPoint));
        } else {
            Logger.info(tag, "-- not in cycling status.");
        }
    }
}
