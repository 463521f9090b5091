package unnamed;

import com.norbenex.client.NorbenexActivity;

/**
 * Result callback bound to a NorbenexActivity that compares each incoming object with the string
 * "finish".
 */
public class NorbenexActivityEventListener implements ResultCallback {

    final NorbenexActivity activity;

    public NorbenexActivityEventListener(NorbenexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        if ("finish".equals(obj)) {
        }
    }

}
