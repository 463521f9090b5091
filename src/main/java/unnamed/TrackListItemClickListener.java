/*
 * Handles a tap on a track list row in one of two ways, chosen by the activity's tagged flag. When
 * the flag is set, it shows a loading message and requests the route for the row's item, using the
 * item's path joined to its tag. Otherwise it opens TrackDetailActivity and passes the item as the
 * edit_route_planning extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.track.TrackDetailActivity;
import com.norbenex.client.business.track.TrackListActivity;
import com.norbenex.client.metadata.RoutePlanningInfo;

import java.io.File;

public class TrackListItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * activity
     */
    private final TrackListActivity activity;

    /**
     * constructure
     * @param activity instance of TrackListActivity
     */
    public TrackListItemClickListener(TrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (TrackListActivity.isTagged(activity)) {
            // The item is looked up by the row id cast to int, not by position, so the adapter's
            // ids must match its item indexes.
            RoutePlanningInfo item = (RoutePlanningInfo) TrackListActivity.getAdapter(activity).getItem((int) id);
            if (item != null) {
                activity.showLoading("努力加载中，请稍后……");
                // Example: path a/b with tag c gives a/b/c where the file separator is /.
                TrackListActivity.requestRoute(activity, item, item.getPath() + File.separator + item.getTag());
            }
        } else {
            Intent intent = new Intent(activity.getApplication(), TrackDetailActivity.class);
            Bundle bundle = new Bundle();
            // The name extra is set to the fixed string 26 for every row.
            bundle.putString("name", "26");
            intent.putExtras(bundle);
            intent.putExtra("edit_route_planning", (RoutePlanningInfo) TrackListActivity.getAdapter(activity).getItem((int) id));
            activity.startActivity(intent);
        }
    }
}
