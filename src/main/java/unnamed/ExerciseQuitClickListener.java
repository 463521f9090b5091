package unnamed;

import android.view.View;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;

import de.greenrobot.event.EventBus;

/**
 * Click listener of the quit confirm dialog on the exercise detail page.
 */
public class ExerciseQuitClickListener implements View.OnClickListener
{

    /**
     * The owner.
     */
    final ExerciseDetailActivity owner;
    
    /** The dialog. */
    final ConfirmDialog dialog;

    /**
     * Instantiates a new exercise quit click listener.
     *
     * @param exerciseDetailActivity the exercise detail activity
     * @param cfmDlg the confirm dialog
     */
    public ExerciseQuitClickListener(ExerciseDetailActivity exerciseDetailActivity, ConfirmDialog cfmDlg)
    {
        this.owner = exerciseDetailActivity;
        this.dialog = cfmDlg;
    }

    @Override
    public void onClick(View v)
    {
     // 取消对话框显示
        dialog.dismiss();
        
        // Status 1 sends a quit request. Any other status skips the server, notifies the list page
        // and closes the detail page.
        if(owner.getExercise().getStatus() == 1){
            owner.runAction("退出");
            
        }else{
            // 通知列表页面更新
            EventBus.getDefault().post(
                    new ListPageInfo(owner.getExercise().getActivity().getActivityId(), owner.isJoined(), owner
                            .getExercise().getActivity().getStatus()));

            owner.finish();
        }
        
    }

}
