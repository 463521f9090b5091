package unnamed;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;

/**
 * The Class ExerciseDetailInitRunnable.
 */
public class ExerciseDetailInitRunnable implements Runnable
{

    /**
     * The owner.
     */
    final ExerciseDetailActivity owner;

    /**
     * Instantiates a new exercise detail init runnable.
     *
     * @param exerciseDetailActivity the exercise detail activity
     */
    public ExerciseDetailInitRunnable(ExerciseDetailActivity exerciseDetailActivity)
    {
        this.owner = exerciseDetailActivity;
    }
    
    @Override
    public void run()
    {
        // addSelfToMembers runs before applyDetail. Keep this order when changing either step.
        owner.addSelfToMembers();
        owner.applyDetail();
        
    }

}
