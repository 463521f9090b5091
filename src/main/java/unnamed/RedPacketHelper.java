package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.reward.model.RedPacketInfo;
import com.norbenex.client.business.reward.view.RewardView;

/**
 * 弹出红包对话框: 先显示红包, 点开后显示金额, 再点"立即分享"交给 okListener
 */
public class RedPacketHelper {

    public static Dialog showRedPacketDialog(RedPacketInfo info, Activity activity,
            final View.OnClickListener okListener) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        RewardView rewardView = new RewardView(activity);
        rewardView.bindRedPacketInfo(info);
        rewardView.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rewardView.setOnOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        dialog.setContentView(rewardView);
        dialog.show();
        return dialog;
    }

    private RedPacketHelper() {
    }
}
