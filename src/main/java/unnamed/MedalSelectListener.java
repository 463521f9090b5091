/*
 * Opens MedalDetailActivity for a medal picked on MedalShowActivity, passing the MedalInfo as
 * intent_data and the shown user's id as userId. Nothing happens when the medal or the activity's
 * user is null.
 */
package unnamed;

import android.content.Intent;

import com.norbenex.client.business.medal.MedalDetailActivity;
import com.norbenex.client.business.medal.MedalShowActivity;
import com.norbenex.client.business.medal.model.IMedalSelectListener;
import com.norbenex.client.business.medal.model.MedalInfo;

public class MedalSelectListener implements IMedalSelectListener {
    
    private MedalShowActivity activity = null;

    public MedalSelectListener(MedalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(MedalInfo medalInfo) {
        if(medalInfo != null && MedalShowActivity.getUser(activity) != null) {
			Intent intent = new Intent(activity, MedalDetailActivity.class);
			// This putExtra overload only compiles because MedalInfo is Serializable or
			// Parcelable.
			intent.putExtra("intent_data", medalInfo);
			intent.putExtra("userId", MedalShowActivity.getUser(activity).getUserId());
			activity.startActivity(intent);
        }
    }

}
