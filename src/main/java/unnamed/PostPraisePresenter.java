package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.R;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.subscriber.reqparam.ReqPariseListParam;
import com.norbenex.subscriber.respparam.PraiseUserInfo;
import com.norbenex.subscriber.respparam.RespPraiseList;

import java.util.List;

/**
 * 帖子点赞用户列表：按页向服务器查询（queryPostPraiseList），第一页替换、后续页追加
 */
public class PostPraisePresenter extends MvpPresenter<PostPraiseContract.View> {

	private static final int PAGE_SIZE = 20;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/** 重新加载第一页 */
	public void refresh() {
		load(0, true);
	}

	/** 加载下一页 */
	public void loadMore() {
		if (view == null) {
			return;
		}
		load(view.getLastItemId(), false);
	}

	private void load(long sinceId, final boolean first) {
		if (view == null || view.getContext() == null) {
			return;
		}
		view.showLoading();
		ReqPariseListParam param = new ReqPariseListParam();
		param.setPostId(view.getPostId());
		param.setSinceId(sinceId);
		param.setPageSize(PAGE_SIZE);

		RqstMsg rqst = new RqstMsg();
		rqst.setTag(DataHelperImpl.nextRequestId());
		rqst.setDstAddress(view.getContext().getString(R.string.server_url));
		rqst.setRqstType("queryPostPraiseList");
		rqst.setData(rqst.toServiceString(param));

		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new ResponseCallback() {
			@Override
			public int onResponse(RespMsg msg) {
				final int code = msg.getRespCode();
				List<PraiseUserInfo> list = null;
				if (code == 0 && !TextUtils.isEmpty(msg.getStrData())) {
					try {
						RespPraiseList resp = JSONObject.parseObject(msg.getStrData(), RespPraiseList.class);
						if (resp != null) {
							list = resp.getPostPraiseList();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				final List<PraiseUserInfo> users = list;
				handler.post(new Runnable() {
					@Override
					public void run() {
						onLoaded(code, users, first);
					}
				});
				return 0;
			}
		});
		sender.send(rqst);
	}

	private void onLoaded(int code, List<PraiseUserInfo> users, boolean first) {
		if (view == null) {
			return;
		}
		view.hideLoading();
		view.stopLoading();
		if (code != 0) {
			view.showError(ErrorMessages.getMessage(code));
			return;
		}
		if (first) {
			view.showData(users);
		} else {
			view.appendData(users);
		}
		view.setLoadMoreEnabled(users != null && users.size() >= PAGE_SIZE);
	}
}
