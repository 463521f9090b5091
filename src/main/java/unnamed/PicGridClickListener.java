/*
 * Opens the picture viewer for a tapped grid thumbnail on the route detail screen. It collects
 * every full-size picture URL of the loaded detail and finds which one the tapped thumbnail
 * belongs to. It then starts PictureGroupShowActivity with that list and that starting page.
 */
package unnamed;

import android.content.Intent;

import com.norbenex.client.business.cyclingline.CyclingRouteDetailActivity;
import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;
import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.customview.MultiImageGridView;
import com.norbenex.client.metadata.ExercisePic;

import java.util.ArrayList;

public class PicGridClickListener implements MultiImageGridView.OnPicClickListener {

	final CyclingRouteDetailActivity activity;

	public PicGridClickListener(CyclingRouteDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPicClick(MultiPic pic, int position) {
		// Taps before the detail has loaded are ignored.
		if(pic == null || CyclingRouteDetailActivity.getDetail(activity) == null) {
			return;
		}
		
		ArrayList<String> urls = new ArrayList<String>();
		int index = 0;
		for(int i=0; i<CyclingRouteDetailActivity.getDetail(activity).getPicUrlList().size(); i++) {
			// Thumbnail URLs are compared with the tapped picture's path. The loop keeps going
			// after a match, so among duplicates the last match wins, and with no match the viewer
			// opens at page 0. Example: thumbs a, b, c with b tapped give index 1.
			if(((ExercisePic) CyclingRouteDetailActivity.getDetail(activity).getPicUrlList().get(i)).getPicThumbUrl(
					).equals(pic.getPath())) {
				index = i;
			}
			urls.add(((ExercisePic) CyclingRouteDetailActivity.getDetail(activity).getPicUrlList().get(i)).getPicUrl());
		}
		
		Intent intent = new Intent(activity.getBaseContext(), PictureGroupShowActivity.class);
		intent.putStringArrayListExtra("intent_data", urls);
		intent.putExtra("page_index", index);
		activity.startActivity(intent);
	}

}
