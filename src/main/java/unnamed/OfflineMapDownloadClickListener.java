/*
 * Starts the offline map download for one city when clicked. The city ID is added as a string to
 * the activity's downloading-cities collection, and the offline map is asked to start that city.
 * The progress text is reset to "0%" unless a partial download exists.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.norbenex.client.business.settings.OfflineMapAcitivity;

public class OfflineMapDownloadClickListener implements View.OnClickListener {
	final MKOLSearchRecord record;
	final MKOLUpdateElement element;
	final OfflineMapAcitivity activity;
	final TextView  textView;
	public OfflineMapDownloadClickListener(final OfflineMapAcitivity activity, final MKOLUpdateElement element, final MKOLSearchRecord record, final TextView textView) {
		this.activity = activity;
		this.element = element;
		this.record = record;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		// A ratio strictly between 0 and 100 means a partial download, which is resumed without
		// touching the progress text. A null element, 0, or 100 takes the reset path.
		if (element != null && element.ratio > 0 && element.ratio < 100) {
			OfflineMapAcitivity.getDownloadingCities(activity).add(String.valueOf(record.cityID));
			OfflineMapAcitivity.getOfflineMap(activity).start(record.cityID);
		} else {
			textView.setText("0%");
			OfflineMapAcitivity.getDownloadingCities(activity).add(String.valueOf(record.cityID));
			OfflineMapAcitivity.getOfflineMap(activity).start(record.cityID);
		}
	}
}
