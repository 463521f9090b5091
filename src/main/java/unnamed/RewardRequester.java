package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.business.reward.model.RedPacketInfo;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * 领取奖励(receiveReward): confType 奖励的来源类型(2: 挑战), objId 来源的ID
 */
public class RewardRequester {

    private final String tag = RewardRequester.class.getSimpleName();

    public interface RewardListener {
        void onReward(int code, RedPacketInfo info);
    }

    public void requestReward(int confType, long objId, final RewardListener listener) {
        DataHelperImpl requester = new DataHelperImpl();
        requester.setConnectionListener(new ResponseCallback() {
            @Override
            public int onResponse(RespMsg msg) {
                int code = msg == null ? -1 : msg.getRespCode();
                RedPacketInfo info = null;
                if (code == 0 && !TextUtils.isEmpty(msg.getStrData())) {
                    try {
                        JSONObject object = JSON.parseObject(msg.getStrData());
                        info = JSON.parseObject(object.getString("reward"), RedPacketInfo.class);
                    } catch (Exception e) {
                        Logger.error(tag, "parse reward failed: " + e.getMessage());
                    }
                }
                if (listener != null) {
                    listener.onReward(code, info);
                }
                return 0;
            }
        });
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("confType", confType);
        param.put("objId", objId);
        RqstMsg msg = new RqstMsg();
        msg.setTag(DataHelperImpl.nextRequestId());
        msg.setDstAddress(LeqiApplication.getInstance().getString(R.string.server_url));
        msg.setRqstType("receiveReward");
        msg.setData(msg.toServiceString(param));
        requester.send(msg);
    }
}
