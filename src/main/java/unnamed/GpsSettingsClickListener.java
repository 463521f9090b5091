/*
 * Confirm handler for the GPS prompt: opens the system location-source settings screen with the
 * stored context so the user can turn GPS on there.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 开启GPS
 */
final class GpsSettingsClickListener implements View.OnClickListener {
final Context ctx;

GpsSettingsClickListener(Context ctx) {
	this.ctx = ctx;
}


@Override
public void onClick(View v) {
	Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	ctx.startActivity(i);
}
}
