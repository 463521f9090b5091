package unnamed;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;

/**
 * The Class ExerciseDetailRefreshRunnable.
 */
public class ExerciseDetailRefreshRunnable implements Runnable
{

    /**
     * The owner.
     */
    final ExerciseDetailActivity owner;

    /**
     * Instantiates a new exercise detail refresh runnable.
     *
     * @param exerciseDetailActivity the exercise detail activity
     */
    public ExerciseDetailRefreshRunnable(ExerciseDetailActivity exerciseDetailActivity)
    {
        this.owner = exerciseDetailActivity;
    }

    @Override
    public void run()
    {
        // Only shows the leader dialog; nothing is reloaded here.
        owner.showLeaderDialog();

    }

}
