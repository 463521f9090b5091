/*
 * Receives a medal detail result and, only when the code is 0 and the medal is non-null, posts a
 * MedalDetailRunnable to the activity's UI thread to show it; every other result is dropped.
 */
package unnamed;

import com.norbenex.client.business.medal.MedalDetailActivity;
import com.norbenex.client.business.medal.model.IMedalDetail;
import com.norbenex.client.business.medal.model.MedalDetailInfo;

public class MedalDetailCallback implements IMedalDetail {
    
    MedalDetailActivity activity = null;

    public MedalDetailCallback(MedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMedalDetail(int code, MedalDetailInfo medal) {
        if (code == 0 && medal != null) {
            activity.runOnUiThread(new MedalDetailRunnable(this, medal));
        }
    }
}
