/*
 * Applies a medal type result on the UI thread: code 0 with a non-null list fills
 * MedalShowActivity's medal adapter, and any nonzero code shows a no-medals message.
 */
package unnamed;

import com.norbenex.client.business.medal.MedalShowActivity;

import java.util.List;

class MedalTypeRunnable implements Runnable {
    final int code;
    final MedalTypeListListener outer;
    final List list;

    MedalTypeRunnable(MedalTypeListListener outer, int code, List list) {
        this.outer = outer;
        this.code = code;
        this.list = list;
    }

    @Override
    public void run() {
        if (code == 0) {
            // 设置数据
            if (list != null && MedalShowActivity.getMedalAdapter(outer.activity) != null) {
                MedalShowActivity.getMedalAdapter(outer.activity).setMedalTypes(list);
            }
        } else {
            // Every failure, including -1 for a missing reply, shows this same text; code 0 with a
            // null list shows nothing.
            MedalShowActivity.showMessageFrom(outer.activity, "您还没有得到任何勋章");
        }
    }
}
