package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.R;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.Map;

/**
 * 俱乐部模块向服务器发请求：参数转成请求数据，应答在主线程上交给 listener
 */
public class ClubRequest {

	private static final Handler handler = new Handler(Looper.getMainLooper());

	/** code 为 0 时 data 是应答的内容，否则 reason 是服务器给的原因 */
	public interface Listener {
		void onResponse(int code, String reason, String data);
	}

	public static void send(Context context, String rqstType, Object param, final Listener listener) {
		send(context, rqstType, param, null, listener);
	}

	/** files：上传的文件(表单字段名 -> 本地路径) */
	public static void send(Context context, String rqstType, Object param, Map<String, String> files,
			final Listener listener) {
		RqstMsg rqst = new RqstMsg();
		if (files != null && !files.isEmpty()) {
			rqst.setMutilFilePath(files);
		}
		rqst.setTag(DataHelperImpl.nextRequestId());
		rqst.setDstAddress(context.getString(R.string.server_url));
		rqst.setRqstType(rqstType);
		rqst.setData(rqst.toServiceString(param));

		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new ResponseCallback() {
			@Override
			public int onResponse(RespMsg msg) {
				final int code = msg.getRespCode();
				final String reason = TextUtils.isEmpty(msg.getReason()) ? ErrorMessages.getMessage(code) : msg.getReason();
				final String data = msg.getStrData();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onResponse(code, reason, data);
						}
					}
				});
				return 0;
			}
		});
		sender.send(rqst);
	}

	public static <T> T parse(String data, Class<T> clazz) {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		try {
			return JSON.parseObject(data, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
