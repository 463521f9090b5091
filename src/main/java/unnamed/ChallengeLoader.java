package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.business.challenge.model.ChallengeDetailModel;
import com.norbenex.client.business.challenge.model.ChallengeHistoryModel;
import com.norbenex.client.business.challenge.model.ChallengeModel;
import com.norbenex.client.business.challenge.model.ChallengeRankModel;
import com.norbenex.client.business.challenge.model.ReqChallengeDetail;
import com.norbenex.client.business.challenge.model.ReqChallengeRank;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 挑战的服务端请求: 挑战列表、我的挑战、挑战排行、挑战详情、加入挑战
 */
public class ChallengeLoader {

    private final String tag = ChallengeLoader.class.getSimpleName();

    public interface ChallengeListListener {
        void onChallengesLoaded(int code, List<ChallengeModel> list);
    }

    public interface HistoryListener {
        void onHistoryLoaded(int code, List<ChallengeHistoryModel> list);
    }

    public interface RankListener {
        void onRankLoaded(int code, List<ChallengeRankModel> list);
    }

    public interface DetailListener {
        void onDetailLoaded(int code, ChallengeDetailModel detail);
    }

    public interface JoinListener {
        void onJoined(int code);
    }

    /** 挑战列表 */
    public void loadChallenges(long sinceId, int pageSize, final ChallengeListListener listener) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("sinceId", sinceId);
        param.put("pageSize", pageSize);
        send("queryChallengeList", param, new ResponseCallback() {
            @Override
            public int onResponse(RespMsg msg) {
                List<ChallengeModel> list = null;
                int code = codeOf(msg);
                if (code == 0) {
                    list = parseList(msg, "challengeList", ChallengeModel.class);
                }
                if (listener != null) {
                    listener.onChallengesLoaded(code, list);
                }
                return 0;
            }
        });
    }

    /** 我参加过的挑战 */
    public void load(long sinceId, int pageSize, final HistoryListener listener) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("sinceId", sinceId);
        param.put("pageSize", pageSize);
        send("queryMyChallengeList", param, new ResponseCallback() {
            @Override
            public int onResponse(RespMsg msg) {
                List<ChallengeHistoryModel> list = null;
                int code = codeOf(msg);
                if (code == 0) {
                    list = parseList(msg, "challengeList", ChallengeHistoryModel.class);
                }
                if (listener != null) {
                    listener.onHistoryLoaded(code, list);
                }
                return 0;
            }
        });
    }

    /** 挑战加入者的排行 */
    public void load(long challengeId, long sinceId, int pageSize, final RankListener listener) {
        ReqChallengeRank param = new ReqChallengeRank();
        param.setChallengeId(challengeId);
        param.setSinceId(sinceId);
        param.setPageSize(pageSize);
        send("queryChallengeRank", param, new ResponseCallback() {
            @Override
            public int onResponse(RespMsg msg) {
                List<ChallengeRankModel> list = null;
                int code = codeOf(msg);
                if (code == 0) {
                    list = parseList(msg, "rankList", ChallengeRankModel.class);
                }
                if (listener != null) {
                    listener.onRankLoaded(code, list);
                }
                return 0;
            }
        });
    }

    /** 挑战详情(含排行前几名) */
    public void loadDetail(long challengeId, final DetailListener listener) {
        ReqChallengeDetail param = new ReqChallengeDetail();
        param.challengeId = challengeId;
        send("queryChallengeDetail", param, new ResponseCallback() {
            @Override
            public int onResponse(RespMsg msg) {
                ChallengeDetailModel detail = null;
                int code = codeOf(msg);
                if (code == 0 && !TextUtils.isEmpty(msg.getStrData())) {
                    try {
                        detail = JSON.parseObject(msg.getStrData(), ChallengeDetailModel.class);
                    } catch (Exception e) {
                        Logger.error(tag, "parse detail failed: " + e.getMessage());
                    }
                }
                if (listener != null) {
                    listener.onDetailLoaded(code, detail);
                }
                return 0;
            }
        });
    }

    /** 加入挑战 */
    public void joinChallenge(long challengeId, final JoinListener listener) {
        ReqChallengeDetail param = new ReqChallengeDetail();
        param.challengeId = challengeId;
        send("joinChallenge", param, new ResponseCallback() {
            @Override
            public int onResponse(RespMsg msg) {
                if (listener != null) {
                    listener.onJoined(codeOf(msg));
                }
                return 0;
            }
        });
    }

    private int codeOf(RespMsg msg) {
        if (msg == null) {
            return -1;
        }
        if (msg.getRespCode() != 0) {
            Logger.error(tag, msg.getRespCode() + " -- " + msg.getReason());
        }
        return msg.getRespCode();
    }

    private <T> List<T> parseList(RespMsg msg, String key, Class<T> type) {
        if (TextUtils.isEmpty(msg.getStrData())) {
            return null;
        }
        try {
            JSONObject object = JSON.parseObject(msg.getStrData());
            if (object != null && object.containsKey(key)) {
                return JSON.parseArray(object.getString(key), type);
            }
        } catch (Exception e) {
            Logger.error(tag, "parse " + key + " failed: " + e.getMessage());
        }
        return null;
    }

    private void send(String type, Object param, ResponseCallback callback) {
        DataHelperImpl requester = new DataHelperImpl();
        requester.setConnectionListener(callback);
        RqstMsg msg = new RqstMsg();
        msg.setTag(DataHelperImpl.nextRequestId());
        msg.setDstAddress(LeqiApplication.getInstance().getString(R.string.server_url));
        msg.setRqstType(type);
        msg.setData(msg.toServiceString(param));
        requester.send(msg);
    }
}
