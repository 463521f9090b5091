package unnamed;

import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.challenge.ChallengeDetailActivity;
import com.norbenex.client.business.reward.model.RedPacketInfo;

/**
 * 红包打开后点"立即分享": 分享得到的奖励
 */
public class RedPacketDialogCallback implements View.OnClickListener {
    final ChallengeDetailActivity activity;
    final RedPacketInfo info;

    public RedPacketDialogCallback(ChallengeDetailActivity activity, RedPacketInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        String text = activity.getString(R.string.recommend_to_friend);
        if (info != null) {
            text = String.format(activity.getString(R.string.redpacket_dlg_money_format_str),
                    String.format("%.2f", info.getMoney())) + " " + text;
        }
        ShareHelper.getInstance().withContext(activity).shareText(text);
    }
}
