/*
 * Cancel handler for the GPS prompt: tells the user with a short toast that GPS is off.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 提示GPS未开启
 */
final class GpsNotOpenedClickListener implements View.OnClickListener {
final Context ctx;

GpsNotOpenedClickListener(Context ctx) {
	this.ctx = ctx;
}

@Override
public void onClick(View v) {
	Toast.makeText(ctx, "GPS未开启", Toast.LENGTH_SHORT).show();
}
}
