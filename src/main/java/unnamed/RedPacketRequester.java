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
import java.util.List;
import java.util.Map;

/**
 * 红包列表(queryRedPacketList): 用户的奖金余额和领到的红包
 */
public class RedPacketRequester {

    private final String tag = RedPacketRequester.class.getSimpleName();

    public interface RedPacketListener {
        void onRedPacketsLoaded(int code, float money, List<RedPacketInfo> list);
    }

    public void requestRedPackets(long sinceId, int pageSize, final RedPacketListener listener) {
        DataHelperImpl requester = new DataHelperImpl();
        requester.setConnectionListener(new ResponseCallback() {
            @Override
            public int onResponse(RespMsg msg) {
                int code = msg == null ? -1 : msg.getRespCode();
                float money = 0;
                List<RedPacketInfo> list = null;
                if (code == 0 && !TextUtils.isEmpty(msg.getStrData())) {
                    try {
                        JSONObject object = JSON.parseObject(msg.getStrData());
                        money = object.getFloatValue("money");
                        if (object.containsKey("rewardList")) {
                            list = JSON.parseArray(object.getString("rewardList"), RedPacketInfo.class);
                        }
                    } catch (Exception e) {
                        Logger.error(tag, "parse red packets failed: " + e.getMessage());
                    }
                }
                if (listener != null) {
                    listener.onRedPacketsLoaded(code, money, list);
                }
                return 0;
            }
        });
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("sinceId", sinceId);
        param.put("pageSize", pageSize);
        RqstMsg msg = new RqstMsg();
        msg.setTag(DataHelperImpl.nextRequestId());
        msg.setDstAddress(LeqiApplication.getInstance().getString(R.string.server_url));
        msg.setRqstType("queryRedPacketList");
        msg.setData(msg.toServiceString(param));
        requester.send(msg);
    }
}
