package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.norbenex.client.business.cyclingline.CyclingLineSelectActivity;
import com.norbenex.client.exercise.view.activity.ExerciseCostActivity;

/**
 * 打开其他界面并等待结果(创建俱乐部活动时用)
 */
public class ChatNavigator {

    /** 设置活动费用 */
    public static void openExerciseCost(Activity activity, double cost, int requestCode) {
        activity.startActivityForResult(ExerciseCostActivity.newIntent(activity, cost), requestCode);
    }

    /** 从相册选一张图片 */
    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** 选择路书, mode 为 CyclingLineSelectActivity 的选择方式 */
    public static void openRouteSelection(Activity activity, int mode, int requestCode) {
        Intent intent = new Intent(activity, CyclingLineSelectActivity.class);
        intent.putExtra("CyclingLineSelectActivity.param", mode);
        activity.startActivityForResult(intent, requestCode);
    }
}
