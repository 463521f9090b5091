package unnamed;

import android.view.View;

import com.norbenex.client.business.exercise.PictureGroupShowActivity;

public class PictureGroupTapFinishListener implements PhotoAttacher.OnViewTapListener
{

    final PictureGroupShowActivity.PicturePagerAdapter adapter;
    
    public PictureGroupTapFinishListener(PictureGroupShowActivity.PicturePagerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View arg0, float arg1, float arg2)
    {
        adapter.activity.finish();
    }

}
