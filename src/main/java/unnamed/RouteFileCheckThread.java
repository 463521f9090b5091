/*
 * Converts the detail screen's source track file into the route's local file on its own thread,
 * then reports back through the screen's handler. When conversion succeeds and the output file
 * exists, it stores the route planning info in the database and sends message 0. When conversion
 * fails, it sends message 1.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineDetailShow;

import java.io.File;

public class RouteFileCheckThread extends Thread {
    final CyclingLineDetailShow detailShow;

    public RouteFileCheckThread(CyclingLineDetailShow actRef) {
        this.detailShow = actRef;
    }

    @Override
    public void run() {
        String trackFile = CyclingLineDetailShow.getSourcePath(detailShow);
        // The target path is the route planning info's directory, a separator, then its tag.
        String localFile = CyclingLineDetailShow.getRoutePlanningInfo(detailShow).getPath() + File.separator +
                CyclingLineDetailShow.getRoutePlanningInfo(detailShow).getTag();
        boolean hasConverted = TrackPointUtils.convertTrackFile(trackFile, localFile);
        if (hasConverted) {
            // If conversion reports success but the file is absent, nothing is stored and no
            // message is sent.
            if (FileUtils.fileExists(localFile)) {
                // save route planning Info
                DbDriverHelper.getInstance().setRoutePlanningInfo(CyclingLineDetailShow.getRoutePlanningInfo(detailShow));
                if (CyclingLineDetailShow.getHandler(detailShow) != null)
                    CyclingLineDetailShow.getHandler(detailShow).sendEmptyMessage(0);
            }
        } else {
            // With a null handler the failure goes unreported.
            if (CyclingLineDetailShow.getHandler(detailShow) != null)
                CyclingLineDetailShow.getHandler(detailShow).sendEmptyMessage(1);
        }
    }
}
