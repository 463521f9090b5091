/*
 * Starts the update-download service when a view is clicked, passing the current version info and
 * binding through the activity's shared service connection.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;

public class DownloadApkClickListener implements View.OnClickListener
{

    final NorbenexActivity activity;
    
    public DownloadApkClickListener(NorbenexActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, DownloadApkService.class);
        intent.putExtra("versionInfo", NorbenexActivity.getVersionInfo(activity));
        // BIND_AUTO_CREATE creates the service if it is not already running, and the activity's
        // serviceConnection receives the binding.
        activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
    }

}
