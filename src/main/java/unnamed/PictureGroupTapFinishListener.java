/*
 * Closes the picture viewer when its photo view is tapped, finishing the activity reached through
 * the adapter; the tap coordinates are ignored.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.customview.photoview.PhotoView;
import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;

public class PictureGroupTapFinishListener implements PhotoView.OnViewTapListener
{

    final PictureGroupShowActivity.PictureAdapter adapter;
    
    public PictureGroupTapFinishListener(PictureGroupShowActivity.PictureAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View arg0, float arg1, float arg2)
    {
        adapter.activity.finish();
    }

}
