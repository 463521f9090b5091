/*
 * Finishes the adapter's activity on any tap on a photo view, so a single tap anywhere on the
 * picture leaves the viewer; the view and coordinates go unused.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.customview.photoview.PhotoView;
import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;

public class PictureGroupTapListener implements PhotoView.OnViewTapListener
{

    final PictureGroupShowActivity.PictureAdapter adapter;
    
    public PictureGroupTapListener(PictureGroupShowActivity.PictureAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View arg0, float arg1, float arg2)
    {
        adapter.activity.finish();
    }

}
