package unnamed;

import android.view.View;

import com.norbenex.client.business.exercise.PictureGroupShowActivity;

public class PictureGroupLongClickListener implements View.OnLongClickListener
{

    final PictureGroupShowActivity.PicturePagerAdapter adapter;
    final String path;
    
    public PictureGroupLongClickListener(PictureGroupShowActivity.PicturePagerAdapter adapter, String path)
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
