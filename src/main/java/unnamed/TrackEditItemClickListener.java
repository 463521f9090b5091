/*
 * Geocodes the address picked from the edit screen's search result list on the activity's map
 * controller.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.track.TrackEditActivity;

public class TrackEditItemClickListener implements AdapterView.OnItemClickListener {
    final TrackEditActivity activity;

    public TrackEditItemClickListener(TrackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 is the clicked position, and it is used only when a search result with an item list
        // exists and the position lies inside that list; any other click does nothing.
        if (TrackEditActivity.getAddressSearchResult(activity) != null && TrackEditActivity.getAddressSearchResult(activity).getItems() != null
                && arg2 < TrackEditActivity.getAddressSearchResult(activity).getItems().size()) {
            // The item is cast to KeyValueItem and passed whole to the geocoder.
            KeyValueItem item = (KeyValueItem) TrackEditActivity.getAddressSearchResult(activity).getItems().get(arg2);
            TrackEditActivity.getMapController(activity).geocodeAddress(item);
        }
    }
}
