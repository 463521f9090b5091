package unnamed;

import com.norbenex.client.business.exercise.ExerciseFragment;
import com.norbenex.client.metadata.Exercise;

import de.greenrobot.event.EventBus;

/**
 * Shows the success tip of an exercise action and notifies the list page.
 */
public class ExerciseJoinSuccessRunnable implements Runnable
{

    /**
     * The owner.
     */
    final ExerciseFragment owner;

    /** The action name. */
    final String actionName;

    /** The entity. */
    final Exercise entity;

    /** The now edit. */
    final boolean nowEdit;

    /**
     * Instantiates a new exercise join success runnable.
     *
     * @param exerciseFragment the exercise fragment
     * @param actionName the action name
     * @param entity the entity
     * @param nowEdit the now edit
     */
    public ExerciseJoinSuccessRunnable(ExerciseFragment exerciseFragment, String actionName, Exercise entity, boolean nowEdit)
    {
        this.owner = exerciseFragment;
        this.actionName = actionName;
        this.entity = entity;
        this.nowEdit = nowEdit;
    }

    @Override
    public void run()
    {
        owner.showToast(actionName + "成功");
        // nowEdit goes in the position where the detail pages pass the joined flag. The entity's
        // activity must be non-null.
        EventBus.getDefault().post(
                new ListPageInfo(entity.getActivity().getActivityId(), nowEdit, entity.getActivity().getStatus()));

    }

}
