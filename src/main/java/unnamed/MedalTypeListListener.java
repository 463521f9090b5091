/*
 * Receives the medal type result and always forwards the code and list to a MedalTypeRunnable on
 * the activity's UI thread, which tells success from failure.
 */
package unnamed;

import com.norbenex.client.business.medal.MedalShowActivity;
import com.norbenex.client.business.medal.model.IMedalTypeList;
import com.norbenex.client.business.medal.model.MedalTypeInfo;

import java.util.List;

public class MedalTypeListListener implements IMedalTypeList {

    MedalShowActivity activity = null;

    public MedalTypeListListener(MedalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMedalType(final int code, final List<MedalTypeInfo> items) {
        activity.runOnUiThread(new MedalTypeRunnable(this, code, items));
    }
}
