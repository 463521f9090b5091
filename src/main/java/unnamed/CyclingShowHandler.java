package unnamed;

import android.os.Handler;
import android.os.Message;

import com.norbenex.client.business.exercise.CyclingShowActivity;

public class CyclingShowHandler extends Handler {
    final CyclingShowActivity activity;

    public CyclingShowHandler(CyclingShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    activity.dismissProgressDialog();
                    break;
                default:
                    break;
            }
        }
    }
}
