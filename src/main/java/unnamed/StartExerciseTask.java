package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineHistorySelectFragment;
import com.norbenex.client.business.cyclingline.CyclingLineSelectActivity;
import com.norbenex.client.business.cyclingline.metadata.SelectExeRouteInfo;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;

/**
 * 把选中的骑行历史的轨迹文件整理好，作为路书打开预览。
 */
public class StartExerciseTask extends Thread {
    final CyclingLineHistorySelectFragment fragment;
    final UserExerciseInfo info;
    final SelectExeRouteInfo selectInfo;

    public StartExerciseTask(CyclingLineHistorySelectFragment fragment, UserExerciseInfo info,
                             SelectExeRouteInfo selectInfo) {
        this.fragment = fragment;
        this.info = info;
        this.selectInfo = selectInfo;
    }

    /** 轨迹文件是否已经整理完（之后在主线程收尾） */
    private boolean converted = false;
    private boolean success = false;

    @Override
    public void run() {
        if (!converted) {
            String filePath = info.getPath() + File.separator + info.getTag();
            success = TrackPointUtils.convertTrackFile(filePath, filePath);
            if (success) {
                selectInfo.setTrackPath(filePath);
            }
            converted = true;
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(this);
            }
            return;
        }
        fragment.dismissProgressDialog();
        if (success) {
            ((CyclingLineSelectActivity) fragment.getActivity()).openRouteDetail(selectInfo);
        } else {
            fragment.showToast("请重试!");
        }
    }
}
