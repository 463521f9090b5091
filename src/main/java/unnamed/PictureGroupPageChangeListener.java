/*
 * Keeps the page indicator text in step with the pager, updating it only when a page is selected
 * and ignoring scroll events.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.norbenex.client.R;
import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;

public class PictureGroupPageChangeListener implements ViewPager.OnPageChangeListener
{

    final PictureGroupShowActivity activity;
    
    public PictureGroupPageChangeListener(PictureGroupShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0){}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2){}

    @Override
    public void onPageSelected(int arg0)
    {
        // Nothing is updated while the pager adapter is null.
        if (PictureGroupShowActivity.getPagerAdapter(activity) != null)
        {
            // Pages are zero-based, so one is added to the shown number: selecting page 2 of a
            // five-page adapter puts 3 and 5 into the indicator pattern.
            String indicatorStr = String.format(activity.getString(R.string.pager_index_format_str), arg0 + 1, PictureGroupShowActivity.getPagerAdapter(activity).getCount());
            PictureGroupShowActivity.getIndexText(activity).setText(indicatorStr);
        }
    }

}
