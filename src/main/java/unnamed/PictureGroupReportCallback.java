/*
 * Reacts to the result of reporting a picture: code 0 shows a success toast and closes the
 * activity, and any other code shows a failure toast and keeps it open.
 */
package unnamed;

import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;

public class PictureGroupReportCallback implements PostApi.ReportListener
{

    final PictureGroupShowActivity activity;
    
    public PictureGroupReportCallback(PictureGroupShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPostReported(int reportCode)
    {
        if (reportCode == 0)
        {
            activity.showToast("举报成功!");
            activity.finish();
        }
        else
        {
            activity.showToast("举报失败");
        }
    }

}
