/*
 * Refreshes the search results on pull-down by setting the search activity's offset to the largest
 * exercise id in the adapter, or 0 when it is empty, and then starting a load.
 */
package unnamed;

import com.norbenex.client.business.exercise.SearchExerciseActivity;
import com.norbenex.client.customview.listview.XListView;

public class SearchExerciseListListener implements XListView.OnXListViewListener
{

    final SearchExerciseActivity activity;
    
    public SearchExerciseListListener(SearchExerciseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        SearchExerciseActivity.setOffset(activity, SearchExerciseActivity.getAdapter(activity).getMaxExerciseId());
        SearchExerciseActivity.loadExercises(activity);
    }

    @Override
    public void onLoadMore(){}

}
