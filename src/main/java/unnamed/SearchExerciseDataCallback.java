/*
 * Receives a loaded list of search results with its error number and hands both to
 * SearchExerciseLoadedRunnable on the UI thread, since Android views may only be changed there.
 */
package unnamed;

import com.norbenex.client.business.exercise.SearchExerciseActivity;
import com.norbenex.client.metadata.Exercise;

import java.util.List;

public class SearchExerciseDataCallback implements ExerciseApi.ExerciseListListener
{

    final SearchExerciseActivity activity;
    
    public SearchExerciseDataCallback(SearchExerciseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onExerciseListLoaded(List<Exercise> exercises, int errorNo)
    {
        activity.runOnUiThread(new SearchExerciseLoadedRunnable(this, errorNo, exercises));
    }

}
