package unnamed;

import com.norbenex.client.business.exercise.PictureGroupShowActivity;

public class PictureGroupReportCallback implements ReportManager.ReportListener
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
            PictureGroupShowActivity.showReportSuccessMessage(activity, "举报成功!");
            activity.finish();
        }
        else
        {
            PictureGroupShowActivity.showReportFailedMessage(activity, "举报失败");
        }
    }

}
