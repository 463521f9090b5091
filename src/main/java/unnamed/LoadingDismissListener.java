package unnamed;

import android.content.DialogInterface;

import com.norbenex.client.business.go.timeline.NewSharingActivity;

public class LoadingDismissListener implements DialogInterface.OnDismissListener {

    final NewSharingActivity activity;

    public LoadingDismissListener(NewSharingActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

}
