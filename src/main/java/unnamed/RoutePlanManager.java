/*
 * Keeps one shared set of route-plan state: the current plan, a map of plans by tag, and the team
 * used for uploads. saveRoutePlan stamps a plan with a time-based tag, a folder and a time text,
 * downloads its route file into that folder, and makes the plan current. saveRoutePlanAsync runs
 * that save on an AsyncTask, stores the plan in the local database on success and reports to a
 * RouteListener. uploadRoutePlan needs setTeamInfo to be called first; it finds a local route file
 * and sends it with the plan to CyclingRouteHelper.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norbenex.client.metadata.ReqAddNewTeamRoutePlan;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.TeamInfo;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RoutePlanManager {
    /**
     * Created lazily by getInstance. The save path always writes to this instance, so a manager
     * made with the public constructor does not see plans saved through it.
     */
    private static RoutePlanManager instance = null;
    private TeamInfo teamInfo = null;
    private RoutePlanningInfo currentPlan = null;
    /**
     * Plans are keyed by tag. The first plan stored for a tag stays in the map, and later plans
     * with the same tag are not put.
     */
    private Map<Long, RoutePlanningInfo> routePlanMap = null;
    /**
     * Holds the most recent async save; starting a new save cancels it.
     */
    private SaveRouteTask saveTask = null;
    /**
     * Replaced on each saveRoutePlanAsync call; the task reads it when its result arrives.
     */
    private RouteListener listener = null;

    public RoutePlanManager() {
        this.routePlanMap = new HashMap<>();
    }

    public static RoutePlanManager getInstance() {
        if (instance == null) {
            instance = new RoutePlanManager();
        }
        return instance;
    }

    public void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public boolean saveRoutePlan(RoutePlanningInfo info) {
        if (info == null) {
            return false;
        }
        // The tag is the current time in milliseconds. For example, tag 1234 gives the folder
        // <track path>/1234 and the file <track path>/1234/1234.
        Date currentTime = new Date();
        info.setTag(currentTime.getTime());
        info.setPath(FileUtils.getTrackInfoPath() + File.separator + info.getTag());
        info.setTime(DateUtils.format(currentTime, "yyyy-MM-dd HH:mm:ss"));
        String filePath = info.getPath() + File.separator + info.getTag();
        // If the download fails, the plan keeps its new tag, path and time, but it is not made
        // current and is not put in the map.
        if (!copyFile(info.getRouteUrl(), filePath)) {
            return false;
        }
        // The shared instance is updated, even when this method runs on another instance.
        getInstance().setCurrentRoutePlan(info);
        return true;
    }

    public boolean copyFile(String srcPath, String destPath) {
        // An empty source or destination returns false before any download is tried.
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        return FileUtils.downloadFile(srcPath, destPath);
    }

    public RoutePlanningInfo getCurrentRoutePlan() {
        return this.currentPlan;
    }

    public void setCurrentRoutePlan(RoutePlanningInfo info) {
        if (info != null) {
            // With a duplicate tag the map entry is kept, but the current plan still switches to
            // the new object.
            if (!this.routePlanMap.containsKey(Long.valueOf(info.getTag()))) {
                this.routePlanMap.put(Long.valueOf(info.getTag()), info);
            }
            this.currentPlan = info;
        }
    }

    public void uploadRoutePlan(Context context, RoutePlanningInfo info) {
        String localPath;
        // Nothing is sent when the plan is null, no team is set, or no usable local file is found.
        if (info != null && this.teamInfo != null) {
            // A route URL that names an existing file is used as is. Otherwise the saved copy at
            // path/tag is tried.
            if (!TextUtils.isEmpty(info.getRouteUrl())) {
                localPath = info.getRouteUrl();
                if (!FileUtils.fileExists(localPath)) {
                    localPath = info.getPath() + File.separator + info.getTag();
                    if (!FileUtils.fileExists(localPath)) {
                        return;
                    }
                }
            } else {
                localPath = info.getPath() + File.separator + info.getTag();
                if (!FileUtils.fileExists(localPath)) {
                    return;
                }
            }
            ReqAddNewTeamRoutePlan plan = new ReqAddNewTeamRoutePlan();
            plan.setTeamId(this.teamInfo.getId());
            plan.setAltitude(info.getAltitude());
            plan.setDescriptions(info.getDescriptions());
            plan.setDistance(info.getDistance());
            plan.setEndPoint(info.getEndPoint());
            plan.setStartPoint(info.getStartPoint());
            plan.setRouteName(info.getRouteName());
            plan.setUpgradeDistance(info.getUpgradeDistance());
            plan.setTime(info.getTime());
            // The reply goes to a RoutePlanListener bound to this manager.
            CyclingRouteHelper.getInstance().addNewTeamRoute(context, plan, localPath, new RoutePlanListener(this));
        }
    }

    public void saveRoutePlanAsync(RoutePlanningInfo info, RouteListener routeListener) {
        if (info == null && routeListener != null) {
            routeListener.onSaveFailed();
        }
        this.listener = routeListener;
        // Cancelling with interruption means the old task's onPostExecute does not run, so only
        // the newest save reports to the listener.
        if (this.saveTask != null) {
            this.saveTask.cancel(true);
        }
        this.saveTask = new SaveRouteTask();
        this.saveTask.execute(info);
    }

    /**
     * Async task for saving routes.
     */
    class SaveRouteTask extends AsyncTask<RoutePlanningInfo, Integer, Boolean> {
        private SaveRouteTask() {
        }

        @Override // android.os.AsyncTask
        protected Boolean doInBackground(RoutePlanningInfo... infos) {
            // Runs off the UI thread, so the download inside saveRoutePlan does not block the UI.
            return save(infos);
        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(Boolean result) {
            onSaveResult(result);
        }

        protected Boolean save(RoutePlanningInfo... infos) {
            // Only the first argument is used. A null plan yields null, which onSaveResult treats
            // as failure.
            RoutePlanningInfo info = infos[0];
            if (info != null) {
                return Boolean.valueOf(RoutePlanManager.getInstance().saveRoutePlan(info));
            }
            return null;
        }

        protected void onSaveResult(Boolean success) {
            super.onPostExecute(success);
            // Both null and false count as failure.
            if (success != null && success == Boolean.TRUE) {
                // Reads the plan that saveRoutePlan has just made current on the shared instance.
                RoutePlanningInfo planInfo = RoutePlanManager.getInstance().getCurrentRoutePlan();
                if (planInfo != null) {
                    DbDriverHelper helper = DbDriverHelper.getInstance();
                    if (helper != null) {
                        helper.setRoutePlanningInfo(planInfo);
                    }
                    // Builds the same path/tag file path that saveRoutePlan downloaded to.
                    String filePath = planInfo.getPath() + File.separator + planInfo.getTag();
                    if (RoutePlanManager.this.listener != null) {
                        RoutePlanManager.this.listener.onSaved(filePath);
                    }
                }
            } else if (RoutePlanManager.this.listener != null) {
                RoutePlanManager.this.listener.onSaveFailed();
            }
        }
    }

    /**
     * Listener interface for route planning events.
     */
    public interface RouteListener {
        void onSaveFailed();

        /**
         * Receives the full path of the saved route file.
         */
        void onSaved(String str);
    }
}
