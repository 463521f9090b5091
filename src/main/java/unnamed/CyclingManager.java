/*
 * Coordinates one ride at a time. It holds a single SelfCyclingController and a binding to
 * RecordService. startCycling replaces any earlier controller, starts a new one and binds the
 * service, and setRecordCommand stores the RecordCommand used later to stop recording. endCycling
 * stops recording and unbinds. stopCycling saves or discards the record, then destroys the
 * controller. Status and data queries fall back to STATUS_UNINITED, null or -1 while no controller
 * exists.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.norbenex.client.cycling.CommonCycling.CyclingStatus;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.FilePathName;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.service.RecordService;

public class CyclingManager {

    private final String tag = CyclingManager.class.getSimpleName();
    
    private static CyclingManager instance;
    private SelfCyclingController controller;  //骑乘引擎
    private UserInfo userInfo = null;
    private Context context;
    private RecordServiceConnection recordConnection;  //记录服务的连接
    private RecordCommand recordCommand;

    public CyclingManager(Context context, UserInfo currentUser) {
        this.context = context;
        this.userInfo = currentUser;
    }

    /**
     * Creates the shared manager on first call; later calls ignore their arguments and return that
     * first instance. The no-argument form returns null until this one has run.
     */
    public static CyclingManager getInstance(Context context, UserInfo userInfo) {
        if (instance == null) {
            instance = new CyclingManager(context, userInfo);
        }

        return instance;
    }
    
    public static CyclingManager getInstance(){
        return instance;
    }

    public CyclingStatus getStatus() {
        return controller != null ? controller.getStatus() : CyclingStatus.STATUS_UNINITED;
    }

    /** A ride is going on (started or paused, not yet over). */
    public boolean isCycling() {
        CyclingStatus status = getStatus();
        return status == CyclingStatus.STATUS_STARTED || status == CyclingStatus.STATUS_PAUSED
                || status == CyclingStatus.STATUS_AUTO_PAUSED;
    }

    public final SportStatic getSportStatic() {
        return controller != null ? controller.getSportStatic() : null;
    }

    public void startCycling() {
        if (controller != null) {
            Logger.debug(tag, "startCycling | destroy last cycling.");
            // The previous ride is destroyed without saveRecord or discard, so its record is left
            // as the recorder last wrote it.
            controller.destroy();
        }

        // The order is create, then start: create builds the engine, and start does nothing
        // without an engine.
        controller = new SelfCyclingController(userInfo);
        controller.create();
        controller.start();
        // BIND_AUTO_CREATE starts the service if it is not running. The connection is kept so
        // endCycling can unbind it.
        recordConnection = new RecordServiceConnection(this);
        context.bindService(new Intent(context, RecordService.class), recordConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Static setter that stores the command on the given manager and returns the same command, so
     * a caller can assign and use it in one expression.
     */
    public static RecordCommand setRecordCommand(CyclingManager manager, RecordCommand command) {
        manager.recordCommand = command;
        return command;
    }

    public void pauseCycling() {
        if (controller != null) {
            controller.pause();
        }
    }

    public void resumeCycling() {
        if (controller != null) {
            controller.resume();
        }
    }

    public void endCycling() {
        Logger.info(tag, "endCycling");

        if (controller != null) {
            controller.end();
        }
        // Runs only while a binding exists. A RemoteException from stopRecord is logged and does
        // not prevent the unbind. Both references are cleared, so a second call skips this block.
        if (recordConnection != null) {
            try {
                if (recordCommand != null) {
                    recordCommand.stopRecord();
                }
            } catch (RemoteException e) {
                Logger.error(tag, "endCycling | " + e.toString());
            }
            context.unbindService(recordConnection);
            recordConnection = null;
            recordCommand = null;
        }
    }

    /**
     * Replaces the controller from saved exercise info without destroying the old one or binding
     * RecordService. When exeInfo is null, restore builds nothing, and the new controller reports
     * STATUS_UNINITED.
     */
    public void continueCycling(UserExerciseInfo exeInfo) {
        Logger.info(tag, "conituneCycling");
        controller = new SelfCyclingController(userInfo);
        controller.restore(exeInfo);
    }

    /**
     * isSave picks saveRecord or discard. Either way the controller is destroyed and cleared, so
     * later queries return defaults. The RecordService binding is left to endCycling.
     */
    public void stopCycling(boolean isSave, String title, String content,String path) {
        if (controller != null) {
            if (isSave) {
                controller.saveRecord(title, content,path);
            } else {
                controller.discard();
            }

            controller.destroy();
            controller = null;
        }
    }

    public FilePathName getFilePathName(){
        return controller.getFilePathName();
    }

    public UserExerciseInfo getExerciseInfo() {
        return controller == null ? null : controller.getExerciseInfo();
    }

    public long getExerciseTag() {
        UserExerciseInfo info = getExerciseInfo();
        // -1 stands for "no exercise" when there is no controller or its recorder has no info.
        return info != null ? info.getTag() : -1;
    }
}
