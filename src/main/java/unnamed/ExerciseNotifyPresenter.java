package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norbenex.client.exercise.data.NetHelper;

/**
 * 发送活动通知(sendClubActivityNotice): 通知方式、活动名称作标题、通知内容
 */
public class ExerciseNotifyPresenter extends MvpPresenter<ExerciseNotifyView> {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void sendNotify() {
        if (view == null) {
            return;
        }
        String content = view.getNotifyContent();
        if (TextUtils.isEmpty(content)) {
            view.showMessage("请输入通知内容");
            return;
        }
        view.showSendingTip();
        NetHelper helper = new NetHelper();
        helper.setSendNotifyListener(new NetHelper.SendNotifyListener() {
            @Override
            public void onSend(final int code, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        if (code == 0) {
                            view.showMessage("通知已发送");
                            view.closeScreen();
                        } else {
                            view.showMessage(msg);
                        }
                    }
                });
            }
        });
        helper.sendNotify(view.getExerciseId(), view.getNotifyType(), view.getExerciseName(), content);
    }
}
