package unnamed;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;

import java.util.ArrayList;

/**
 * Applies the detail first and then hands the member result to the activity. The list may be null
 * when resultCode is not 0.
 */
public class ExerciseMemberLoadRunnable implements Runnable
{

    /** The owner. */
    final ExerciseDetailActivity owner;
    
    /** The list. */
    final ArrayList list;
    
    /** The result code. */
    final int resultCode;

    /**
     * Instantiates a new exercise member load runnable.
     *
     * @param exerciseDetailActivity the exercise detail activity
     * @param list the list
     * @param resultCode the result code
     */
    public ExerciseMemberLoadRunnable(ExerciseDetailActivity exerciseDetailActivity, ArrayList list, int resultCode)
    {
        this.owner = exerciseDetailActivity;
        this.list = list;
        this.resultCode = resultCode;
    }

    @Override
    public void run()
    {
        owner.applyDetail();
      
        owner.handleMembers(list, resultCode); 
    }
}
