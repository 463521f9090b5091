package unnamed;

import android.os.Handler;
import android.os.Message;

import com.norbenex.client.business.sport.MapChildFragment;
import com.norbenex.client.map.common.SportStatic;

/**
 * 地图页的消息处理：收到运动数据（what=1）后在主线程刷新骑行信息窗。
 */
public class LocateHandler extends Handler {
    final MapChildFragment fragment;

    public LocateHandler(MapChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && msg.obj instanceof SportStatic) {
            MapChildFragment.updateRecordView(fragment, (SportStatic) msg.obj);
        }
    }
}
