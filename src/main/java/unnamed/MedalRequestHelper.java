/*
 * Sends medal queries to the server and turns each reply into a call on the caller's listener.
 * Each request first installs a response handler on the helper's single DataHelperImpl, then
 * builds an RqstMsg with a new request id, the server_url string resource and a request type. It
 * puts a request object under the key medalUser, serializes that map into the message and sends
 * it. Both request methods use the same client instance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.business.medal.model.IMedalDetail;
import com.norbenex.client.business.medal.model.IMedalTypeList;
import com.norbenex.client.business.medal.model.ReqMedalDetail;
import com.norbenex.client.business.medal.model.ReqMedalTypeList;
import com.norbenex.client.business.medal.model.RespMedalDetail;
import com.norbenex.client.business.medal.model.RespMedalParam;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: MedalRequestHelper
 * @Description: 勋章服务端请求帮助类
 */
public class MedalRequestHelper {

    /**
     * One client per helper, used by both request methods.
     */
    private DataHelperImpl client = null;

    public MedalRequestHelper() {
        client = new DataHelperImpl();
    }

    public void requestMedalTypes(long userId, IMedalTypeList callback) {
        // The handler is installed before send, so it is already in place when the message goes
        // out.
        client.setConnectionListener(new MedalTypeResponseHandler(callback));
        RqstMsg msg = new RqstMsg();
        // Each message gets a new tag from DataHelperImpl.nextRequestId.
        msg.setTag(DataHelperImpl.nextRequestId());
        msg.setDstAddress(LeqiApplication.getInstance().getString(R.string.server_url));
        msg.setRqstType("queryMedalList");

        Map<String, Object> param = new HashMap<String, Object>();
        ReqMedalTypeList medalTypeList = new ReqMedalTypeList();
        medalTypeList.setUserId(userId);
        param.put("medalUser", medalTypeList);

        // The message serializes the parameter map itself through toServiceString and keeps the
        // result as its data.
        msg.setData(msg.toServiceString(param));
        client.send(msg);
    }
    
    /**
     * userId is an int here but a long in requestMedalTypes; it is passed to
     * ReqMedalDetail.setUserId as is.
     */
    public void requestMedalDetail(int userId, long medalId, IMedalDetail callback) {
        client.setConnectionListener(new MedalDetailResponseHandler(callback));
        RqstMsg msg = new RqstMsg();
        msg.setTag(DataHelperImpl.nextRequestId());
        msg.setDstAddress(LeqiApplication.getInstance().getString(R.string.server_url));
        msg.setRqstType("queryMedalDetail");

        Map<String, Object> param = new HashMap<String, Object>();
        ReqMedalDetail medalDetail = new ReqMedalDetail();
        medalDetail.setUserId(userId);
        medalDetail.setMedalId(medalId);
        param.put("medalUser", medalDetail);

        msg.setData(msg.toServiceString(param));
        client.send(msg);
    }

    /**
     * Maps a medal list reply to IMedalTypeList.onMedalType: code 0 with data gives the parsed
     * type list, code 0 with empty data gives (0, null), any nonzero code is passed on with null,
     * and a null reply gives (-1, null).
     */
    class MedalTypeResponseHandler implements ResponseCallback {

        private IMedalTypeList callback = null;

        public MedalTypeResponseHandler(IMedalTypeList callback) {
            this.callback = callback;
        }

        @Override
        public int onResponse(RespMsg msg) {
            if (msg != null) {
                if (msg.getRespCode() == 0) {
                    String data = msg.getStrData();
                    if (!TextUtils.isEmpty(data)) {
                        // fastjson parses the JSON text into RespMedalParam; if that yields null,
                        // the listener is not called at all.
                        RespMedalParam mp = JSON.parseObject(data, RespMedalParam.class);
                        if (mp != null && callback != null) {
                            callback.onMedalType(msg.getRespCode(), mp.getMedalTypeList());
                        }
                    } else if (callback != null) {
                        callback.onMedalType(msg.getRespCode(), null);
                    }
                } else if (callback != null) {
                    // 返回其他错误
                    callback.onMedalType(msg.getRespCode(), null);
                }
            } else if (callback != null) {
                // 返回空对象
                callback.onMedalType(-1, null);
            }
            // The outcome reaches the caller only through the listener; the return value is always
            // 0.
            return 0;
        }
    }
    
    /**
     * Same decision tree as MedalTypeResponseHandler, but it parses RespMedalDetail and reports
     * its medalUser through IMedalDetail.onMedalDetail; for example, a reply with code 0 and no
     * data yields onMedalDetail(0, null).
     */
    class MedalDetailResponseHandler implements ResponseCallback {
        
        private IMedalDetail callback = null;

        public MedalDetailResponseHandler(IMedalDetail callback) {
            this.callback = callback;
        }

        @Override
        public int onResponse(RespMsg msg) {
            if (msg != null) {
                if (msg.getRespCode() == 0) {
                    String data = msg.getStrData();
                    if (!TextUtils.isEmpty(data)) {
                        RespMedalDetail mp = JSON.parseObject(data, RespMedalDetail.class);
                        if (mp != null && callback != null) {
                            callback.onMedalDetail(msg.getRespCode(), mp.getMedalUser());
                        }
                    } else if (callback != null) {
                        callback.onMedalDetail(msg.getRespCode(), null);
                    }
                } else if (callback != null) {
                    // 返回其他错误
                    callback.onMedalDetail(msg.getRespCode(), null);
                }
            } else if (callback != null) {
                // 返回空对象
                callback.onMedalDetail(-1, null);
            }
            // The outcome reaches the caller only through the listener; the return value is always
            // 0.
            return 0;
        }
        
    }
}
