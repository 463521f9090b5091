package unnamed;

import android.content.Intent;
import android.view.View;

import com.norbenex.client.business.cyclingline.CyclingLineActivity;
import com.norbenex.client.business.cyclingline.CyclingLineSelectActivity;

/**
 * 选择路书页的菜单：1 创建路书，2 下载路书（打开路书广场）。
 */
public class MenuItemListener implements OnMenuItemSelectedListener {
    final CyclingLineSelectActivity activity;

    public MenuItemListener(CyclingLineSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, MenuItem menuItem, int i) {
        switch (menuItem.getItemId()) {
            case 1:
                CyclingLineSelectActivity.launchTrackEdit(activity);
                break;
            case 2:
                activity.startActivity(new Intent(activity, CyclingLineActivity.class));
                break;
            default:
                break;
        }
    }
}
