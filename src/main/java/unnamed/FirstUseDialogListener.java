package unnamed;

import android.view.View;

import com.norbenex.client.business.reward.view.RedPacketFragment;

/**
 * 首次使用红包的提示: 点"我知道了"关闭
 */
public class FirstUseDialogListener implements View.OnClickListener {
    final RedPacketFragment fragment;
    final ConfirmDialog dialog;

    public FirstUseDialogListener(RedPacketFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
