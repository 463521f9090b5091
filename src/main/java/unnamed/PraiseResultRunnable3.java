/*
 * Applies a praise or cancel-praise result to a post, then refreshes the UserPostActivity list. On
 * success it sets the praised flag to 1 or 0, shows a message and takes the server's count. On a
 * non-zero code it logs and shows the error text, then rolls the flag and count the other way.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.homepage.UserPostActivity;

public class PraiseResultRunnable3 implements Runnable {
    final int code;
    final PostInfo info;
    final boolean praised;
    final int praiseCount;
    final UserPostActivity activity;

    public PraiseResultRunnable3(UserPostActivity activity, int code, PostInfo info, boolean praised, int praiseCount) {
        this.activity = activity;
        this.code = code;
        this.info = info;
        this.praised = praised;
        this.praiseCount = praiseCount;
    }

    @Override
    public void run() {
        if (code == 0 && info != null) {
            if (praised) {
                info.getPost().setPraised(1);
                UserPostActivity.showMessage(activity, "\u8d5e\u6210\u529f");
            } else {
                info.getPost().setPraised(0);
                UserPostActivity.showError(activity, "\u53d6\u6d88\u8d5e\u6210\u529f");
            }
            info.getPost().setPostPraiseCount(praiseCount);
        } else if (code != 0) {
            Logger.error(activity.tag, ErrorMessages.getMessage(code) + " " + code);
            UserPostActivity.showWarning(activity, ErrorMessages.getMessage(code) + " " + code);

            // Rollback example: a failed praise with count 5 sets praised to 0 and count to 4,
            // while a failed cancel with count 5 sets praised to 1 and count to 6.
            if (praised) {
                info.getPost().setPraised(0);
                info.getPost().setPostPraiseCount((info.getPost().getPostPraiseCount() - 1));
            } else {
                info.getPost().setPraised(1);
                info.getPost().setPostPraiseCount((info.getPost().getPostPraiseCount() + 1));
            }
        }
        UserPostActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
