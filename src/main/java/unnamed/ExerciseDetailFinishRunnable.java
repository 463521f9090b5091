package unnamed;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;

import de.greenrobot.event.EventBus;

/**
 * The Class ExerciseDetailFinishRunnable.
 */
public class ExerciseDetailFinishRunnable implements Runnable
{

    /**
     * The owner.
     */
    final ExerciseDetailActivity owner;
    
    /** The action name. */
    final String actionName;

    /**
     * Instantiates a new exercise detail finish runnable.
     *
     * @param exerciseDetailActivity the exercise detail activity
     * @param actionName the action name
     */
    public ExerciseDetailFinishRunnable(ExerciseDetailActivity exerciseDetailActivity, String actionName)
    {
        this.owner = exerciseDetailActivity;
        this.actionName = actionName;
    }

    @Override
    public void run()
    {
        // The order is: show the "<action>成功" toast, post the activity id, joined flag and status
        // to the list page, then finish. The owner's exercise and activity must be non-null.
        owner.showToast(actionName+"成功");
        // 通知列表页面更新
        EventBus.getDefault().post(
                new ListPageInfo(owner.getExercise().getActivity().getActivityId(), owner.isJoined(), owner
                        .getExercise().getActivity().getStatus()));
        owner.finish();
        
    }

}
