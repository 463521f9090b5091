package unnamed;

import android.content.Context;

/**
 * 发送活动通知的界面
 */
public interface ExerciseNotifyView extends MvpView {

    void showSendingTip();

    void hideProgress();

    void showMessage(String msg);

    Context getContext();

    long getExerciseId();

    /** 1 短信通知, 2 应用内通知 */
    int getNotifyType();

    String getExerciseName();

    String getNotifyContent();

    void closeScreen();
}
