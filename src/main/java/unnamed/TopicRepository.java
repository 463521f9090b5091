package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.business.go.metadata.Topic;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表：向服务器查询（queryTopicList），应答 {"topicList":[...]}
 */
public class TopicRepository {

	public interface Callback {
		void onTopicsLoaded(int respCode, List<Topic> topics);
	}

	public static void requestTopics(final Callback callback) {
		RqstMsg rqst = new RqstMsg();
		rqst.setTag(DataHelperImpl.nextRequestId());
		rqst.setDstAddress(LeqiApplication.appContext.getString(R.string.server_url));
		rqst.setRqstType("queryTopicList");
		rqst.setData(rqst.toServiceString(""));

		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new ResponseCallback() {
			@Override
			public int onResponse(RespMsg msg) {
				int code = msg.getRespCode();
				List<Topic> topics = new ArrayList<Topic>();
				if (code == 0 && !TextUtils.isEmpty(msg.getStrData())) {
					try {
						JSONObject body = JSONObject.parseObject(msg.getStrData());
						JSONArray list = body == null ? null : body.getJSONArray("topicList");
						if (list != null) {
							topics = JSONArray.parseArray(list.toJSONString(), Topic.class);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (callback != null) {
					callback.onTopicsLoaded(code, topics);
				}
				return 0;
			}
		});
		sender.send(rqst);
	}
}
