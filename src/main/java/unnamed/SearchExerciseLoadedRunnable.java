/*
 * Applies a finished search load on the UI thread: the progress dialog is closed, and the refresh
 * indicator is stopped only when the offset is nonzero, as after a refresh over a non-empty list.
 * On success it appends any results and updates the load-more state; on failure it shows an error
 * text.
 */
package unnamed;

import com.norbenex.client.business.exercise.SearchExerciseActivity;

import java.util.List;

class SearchExerciseLoadedRunnable implements Runnable
{

    final SearchExerciseDataCallback owner;
    final int resultCode;
    final List exercises;

    SearchExerciseLoadedRunnable(SearchExerciseDataCallback owner, int resultCode,
            List exercises)
    {
        this.owner = owner;
        this.resultCode = resultCode;
        this.exercises = exercises;
    }

    @Override
    public void run()
    {
        owner.activity.dismissProgressDialog();
        if (SearchExerciseActivity.getOffset(owner.activity) != 0)
            SearchExerciseActivity.getListView(owner.activity).stopRefresh();
        if (resultCode == 0)
        {
            // The empty-view text begins with the current search box text.
            SearchExerciseActivity.getEmptyView(owner.activity).setMessage(
                    SearchExerciseActivity.getSearchEdit(owner.activity).getText().toString() + "当前没有任何活动!");
            // When the offset is 0 and no list came back, the list is still redrawn.
            if (SearchExerciseActivity.getOffset(owner.activity) == 0 && exercises == null)
                SearchExerciseActivity.getAdapter(owner.activity).notifyDataSetChanged();
            if (exercises != null)
            {
                SearchExerciseActivity.getAdapter(owner.activity).appendExercises(exercises);
                SearchExerciseActivity.updateLoadMore(owner.activity, exercises.size());
                SearchExerciseActivity.getAdapter(owner.activity).notifyDataSetChanged();
            }
        }
        else
        {
            // On failure, only a load with offset 0 redraws the list.
            if (SearchExerciseActivity.getOffset(owner.activity) == 0)
                SearchExerciseActivity.getAdapter(owner.activity).notifyDataSetChanged();
            SearchExerciseActivity.getEmptyView(owner.activity).setMessage("查询活动失败");
        }
    }

}
