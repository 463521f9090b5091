/*
 * Finishes a create-exercise request. Whatever the outcome, it deletes the temporary picture
 * directory and dismisses the progress dialog. On error code 0 it shows a success toast and, when
 * a chat group exists, caches the creator's icon and applies it as the group icon. It then posts
 * ExerciseCreatedNotifier to the UI thread; any other code shows a retry message.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.client.business.exercise.CreateExerciseConfirmActivity;
import com.norbenex.client.business.exercise.metadata.CreateExerciseResult;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.UserInfo;

public class CreateExerciseResultCallback implements ExerciseApi.ActivityCreatedListener {
    final CreateExerciseConfirmActivity activity;

    public CreateExerciseResultCallback(CreateExerciseConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(CreateExerciseResult result, Exercise exercise, int errorCode) {
        // Cleanup runs before the code is checked, so picture files are removed on failure too.
        FileUtils.deleteFile(CreateExerciseConfirmActivity.getPicDirPath(activity));
        activity.dismissProgressDialog();
        if (errorCode == 0) {
            CreateExerciseConfirmActivity.showToast(activity, "创建活动成功");
            if (exercise.getChatGroup() != null) {
                UserInfo userInfo = exercise.getUser();
                // The thumbnail icon is preferred; the full icon is used only when the thumbnail
                // URL is null or empty.
                String iconUrl = userInfo.getThumbIcon();
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = userInfo.getIcon();
                }
                // Both the icon URL and the group id must be non-empty before anything is cached
                // or sent to the chat SDK.
                if (!TextUtils.isEmpty(iconUrl) && exercise.getChatGroup() != null
                        && !TextUtils.isEmpty(exercise.getChatGroup().getGroupId())) {
                    ChatGroupIconCache.getInstance().putString(exercise.getChatGroup().getGroupId(), iconUrl);
                    ChatSdkHelper.getInstance().setGroupIcon(exercise.getChatGroup().getGroupId(), iconUrl);
                }
            }
            activity.runOnUiThread(new ExerciseCreatedNotifier(this, exercise));
        } else {
            CreateExerciseConfirmActivity.showMessage(activity, "创建活动失败,请稍后再试");
        }
    }
}
