/*
 * Runs on the UI thread with one gift-detail result: code 0 binds the model to the activity, and
 * any other code shows a fixed failure message.
 */
package unnamed;

import com.norbenex.client.business.points.GiftDetailActivity;
import com.norbenex.client.business.points.model.GiftDetailModel;

class GiftDetailRunnable implements Runnable {

    final GiftDetailCallback outer;
    final int resultCode;
    final GiftDetailModel model;

    GiftDetailRunnable(final GiftDetailCallback outer, final int resultCode, final GiftDetailModel model) {
        this.outer = outer;
        this.resultCode = resultCode;
        this.model = model;
    }

    @Override
    public void run() {
        // Code 0 with a null model, as sent for an empty response body, does nothing: it neither
        // binds nor shows the message.
        if (resultCode == 0) {
            if (model != null)
                GiftDetailActivity.bindGiftFrom(this.outer.activity, this.model);
        } else {
            GiftDetailActivity.showMessageFrom(this.outer.activity, "商品详情获取失败");
        }
    }
}
