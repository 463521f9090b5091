package unnamed;

import android.content.Context;

import com.norbenex.client.business.cyclingline.metadata.SelectExeRouteInfo;

/**
 * 创建俱乐部活动的界面: 填写的内容和结果的显示
 */
public interface ExerciseView<T> extends MvpView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    Context getContext();

    void onExerciseSaved(T exercise);

    /** 俱乐部 id */
    long getDataId();

    String getName();

    String getStartTime();

    String getStartPoint();

    String getRule();

    String getBgPicPath();

    SelectExeRouteInfo getRouteInfo();

    int getDifficulty();
}
