/*
 * Builds and sends the three points requests (gift list, points history and gift detail) through
 * one DataHelperImpl, and turns each response into a call on a caller-supplied listener. Each
 * request method first sets a fresh response handler on the shared requester. It then fills an
 * RqstMsg with a new tag, the server URL, a request type and a serialized parameter, and sends it.
 * The handlers map a null response or a nonzero response code to result -1 with null data. A zero
 * code maps to result 0 with the body parsed by fastjson, or with null when the body is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.business.points.model.GiftDetailModel;
import com.norbenex.client.business.points.model.ReqGiftParam;
import com.norbenex.client.business.points.model.RespGiftDetailParam;
import com.norbenex.client.business.points.model.RespGiftListParam;
import com.norbenex.client.business.points.model.RespPointsHistoryParam;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.HashMap;
import java.util.Map;

public class PointsApi {

    /**
     * The simple class name serves as the log tag in the handlers.
     */
    private final String tag = PointsApi.class.getSimpleName();

    /**
     * One requester is shared by all three request methods, and each call sets its connection
     * listener anew before sending.
     */
    private DataHelperImpl requester = null;

    public PointsApi() {
        requester = new DataHelperImpl();
    }


    public void requestGiftList(int userId, long sinceId, int pageSize, GiftListListener listener) {
        // The handler is set before send, so it is in place before the request goes out.
        requester.setConnectionListener(new GiftListResponseHandler(listener));

        RqstMsg msg = new RqstMsg();
        msg.setTag(DataHelperImpl.nextRequestId());
        msg.setDstAddress(LeqiApplication.getInstance().getString(
                R.string.server_url));
        msg.setRqstType("queryPointsGiftList");

        // sinceId and pageSize go to the server as the paging cursor and page size. The adapters'
        // getLastId returns the last loaded id, or 0 when nothing is loaded, which fits this
        // parameter.
        ReqGiftParam param = new ReqGiftParam();
        param.userId = userId;
        param.sinceId = sinceId;
        param.pageSize = pageSize;

        msg.setData(msg.toServiceString(param));

        requester.send(msg);
    }

    public void requestPointsHistory(int userId, long sinceId, int pageSize, PointsHistoryListener listener) {
        requester.setConnectionListener(new PointsHistoryResponseHandler(listener));

        RqstMsg msg = new RqstMsg();
        msg.setTag(DataHelperImpl.nextRequestId());
        msg.setDstAddress(LeqiApplication.getInstance().getString(
                R.string.server_url));
        msg.setRqstType("queryPointsDetailList");

        // History reuses ReqGiftParam with the same three fields; only the request type differs
        // from requestGiftList.
        ReqGiftParam param = new ReqGiftParam();
        param.userId = userId;
        param.sinceId = sinceId;
        param.pageSize = pageSize;

        msg.setData(msg.toServiceString(param));

        requester.send(msg);
    }

    public void requestGiftDetail(long giftId, GiftDetailListener listener) {
        requester.setConnectionListener(new GiftDetailResponseHandler(listener));

        RqstMsg msg = new RqstMsg();
        msg.setTag(DataHelperImpl.nextRequestId());
        msg.setDstAddress(LeqiApplication.getInstance().getString(
                R.string.server_url));
        msg.setRqstType("queryPointsGiftDetail");

        // The detail request sends a single-entry map, so the body carries only the giftId key.
        Map<String, Long> map = new HashMap<String, Long>(1);
        map.put("giftId", giftId);

        msg.setData(msg.toServiceString(map));

        requester.send(msg);
    }

    class GiftListResponseHandler implements ResponseCallback {

        private GiftListListener listener = null;

        public GiftListResponseHandler(GiftListListener li) {
            listener = li;
        }

        /**
         * Every path returns 0, and results reach the caller only through the listener.
         */
        @Override
        public int onResponse(RespMsg msg) {
            if (msg == null) {
                Logger.error(tag, "resp is null ");

                if (listener != null) {
                    listener.onResult(-1, null);
                }
            } else {
                if (msg.getRespCode() == 0) {
                    // A success with an empty body still reports 0, but with null data, so
                    // listeners must null-check on code 0.
                    if (!TextUtils.isEmpty(msg.getStrData())) {
                        RespGiftListParam infoParam = JSON.parseObject(msg.getStrData(), RespGiftListParam.class);

                        if (listener != null) {
                            listener.onResult(0, infoParam);
                        }
                    } else
                        if (listener != null)
                            listener.onResult(0, null);

                } else {
                    // On failure the handler logs the code and reason, then reports -1 without
                    // data.
                    Logger.error(tag, msg.getRespCode() + " -- "
                            + msg.getReason());
                    if (listener != null) {
                        listener.onResult(-1, null);
                    }
                }
            }

            return 0;
        }

    }

    class PointsHistoryResponseHandler implements ResponseCallback {

        private PointsHistoryListener listener;

        public PointsHistoryResponseHandler(PointsHistoryListener listener) {
            this.listener = listener;
        }

        /**
         * Uses the same mapping as the gift-list handler: a null response or nonzero code gives
         * -1, and a zero code gives 0 with the parsed or null body.
         */
        @Override
        public int onResponse(RespMsg msg) {
            if (msg == null) {
                if (listener != null)
                    listener.onResult(-1, null);
            } else {
                if (msg.getRespCode() == 0) {
                    if (!TextUtils.isEmpty(msg.getStrData())) {
                        RespPointsHistoryParam param = JSON.parseObject(msg.getStrData(), RespPointsHistoryParam.class);
                        if (listener != null)
                            listener.onResult(0, param);
                    } else if (listener != null)
                        listener.onResult(0, null);
                } else {
                    Logger.error(tag, msg.getRespCode() + " -- " + msg.getReason());
                    if (listener != null)
                        listener.onResult(-1, null);
                }
            }

            return 0;
        }
    }

    class GiftDetailResponseHandler implements ResponseCallback {

        private GiftDetailListener listener;

        public GiftDetailResponseHandler(GiftDetailListener listener) {
            this.listener = listener;
        }

        @Override
        public int onResponse(RespMsg msg) {
            if (msg == null) {
                if (listener != null)
                    listener.onResult(-1, null);
            } else {
                if (msg.getRespCode() == 0) {
                    if (!TextUtils.isEmpty(msg.getStrData())) {
                        RespGiftDetailParam param = JSON.parseObject(msg.getStrData(), RespGiftDetailParam.class);
                        // Only the nested pointsGift model is passed on; if parsing yields null,
                        // the listener is not called on this path.
                        if (listener != null && param != null)
                            listener.onResult(0, param.pointsGift);
                    } else if (listener != null)
                        listener.onResult(0, null);
                } else {
                    Logger.error(tag, msg.getRespCode() + " -- " + msg.getReason());
                    if (listener != null)
                        listener.onResult(-1, null);
                }
            }

            return 0;
        }
    }

    /**
     * The result codes passed to these listeners are 0 for success and -1 for any failure.
     */
    public interface GiftListListener {
        void onResult(int resultCode, RespGiftListParam param);
    }

    public interface PointsHistoryListener {
        void onResult(int resultCode, RespPointsHistoryParam param);
    }

    public interface GiftDetailListener {
        void onResult(int resultCode, GiftDetailModel model);
    }
}
