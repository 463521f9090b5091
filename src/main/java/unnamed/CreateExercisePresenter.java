package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norbenex.client.business.exercise.metadata.ExerciseRoute;
import com.norbenex.client.business.cyclingline.metadata.SelectExeRouteInfo;
import com.norbenex.client.exercise.data.NetHelper;
import com.norbenex.client.exercise.data.entry.ExerciseBaseEntry;
import com.norbenex.client.exercise.data.entry.ExerciseRouteEntry;
import com.norbenex.client.exercise.model.ExerciseModel;

import java.util.Calendar;
import java.util.Date;

/**
 * 创建俱乐部活动(addClubActivity): 把界面填写的内容和选的路书、背景图交给服务器
 */
public class CreateExercisePresenter extends MvpPresenter<ExerciseView<ExerciseModel>> {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** 默认出发时间: 明天 8:00 */
    public String getDefaultStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        return formatTime(calendar.getTime());
    }

    public Date parseTime(String time) {
        Date date = DateUtils.parse(time, TIME_PATTERN);
        return date == null ? new Date() : date;
    }

    public String formatTime(Date date) {
        return DateUtils.format(date, TIME_PATTERN);
    }

    public void createExercise() {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(view.getName())) {
            view.showToast("请输入活动名称");
            return;
        }
        Date startTime = DateUtils.parse(view.getStartTime(), TIME_PATTERN);
        if (startTime == null) {
            view.showToast("请选择出发时间");
            return;
        }

        ExerciseBaseEntry baseInfo = new ExerciseBaseEntry();
        baseInfo.setClubId(view.getDataId());
        baseInfo.setActivityName(view.getName());
        baseInfo.setStartTime(startTime.getTime());
        baseInfo.setConvergence(view.getStartPoint());
        baseInfo.setDescriptions(view.getRule());
        baseInfo.setLevel(view.getDifficulty());
        baseInfo.setBackgroundUrl(view.getBgPicPath());

        ExerciseRouteEntry route = null;
        SelectExeRouteInfo routeInfo = view.getRouteInfo();
        if (routeInfo != null) {
            route = new ExerciseRouteEntry();
            route.setGpxFileUrl(routeInfo.getTrackPath());
            ExerciseRoute detail = routeInfo.getRouteInfo();
            if (detail != null) {
                route.setRouteName(detail.getRouteName());
                route.setDistance((float) detail.getDistance());
                route.setUpgradeDistance((float) detail.getUpgradeDistance());
                route.setAltitude((float) detail.getAltitude());
                route.setLevel(detail.getLevel());
                route.setStartPoint(detail.getStartPoint());
                route.setEndPoint(detail.getEndPoint());
                route.setDescriptions(detail.getDescriptions());
                baseInfo.setDistance((float) detail.getDistance());
            }
        }

        view.showLoading();
        NetHelper helper = new NetHelper();
        helper.setCreateExerciseListener(new NetHelper.CreateExerciseListener() {
            @Override
            public void onCreate(final int code, final String msg, final ExerciseModel entry) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        if (code == 0 && entry != null) {
                            view.onExerciseSaved(entry);
                        } else {
                            view.showToast(msg);
                        }
                    }
                });
            }
        });
        helper.createExercise(baseInfo, route);
    }
}
