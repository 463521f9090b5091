/*
 * Opens the picture options for one image path when its view is long-pressed, going through the
 * adapter's activity, and returns true so the press is consumed and no click follows.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;

public class PictureGroupLongClickListener implements View.OnLongClickListener
{

    final PictureGroupShowActivity.PictureAdapter adapter;
    final String path;
    
    public PictureGroupLongClickListener(PictureGroupShowActivity.PictureAdapter adapter, String path)
    {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public boolean onLongClick(View view)
    {
        PictureGroupShowActivity.showPictureOptions(adapter.activity, path);
        return true;
    }

}
