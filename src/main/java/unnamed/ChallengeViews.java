package unnamed;

import com.norbenex.client.business.challenge.model.ChallengeBaseModel;
import com.norbenex.client.business.challenge.model.ChallengeModel;
import com.norbenex.client.business.challenge.view.ChallengeProgressView;

/**
 * 挑战列表项的进度显示(挑战列表和我的挑战共用)
 */
class ChallengeViews {

    static void bind(ChallengeProgressView view, ChallengeModel item) {
        view.setTitleText(item.getChallengeTitle());
        float percent = 0;
        if (item.getTotal() > 0) {
            percent = Math.min(100f, item.getCurrent() * 100f / item.getTotal());
        }
        view.setProgress(percent);
        view.setProgressText(StringUtils.formatNumber(percent, "###") + "%");
        if (item.getChallengeStatus() == 2) {
            view.setTipText("挑战已结束");
        }
    }

    private ChallengeViews() {
    }
}
