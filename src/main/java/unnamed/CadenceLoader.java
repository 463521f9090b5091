package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.common.xml.model.BaseCadenceParam;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取踏频明细文件: 每行一个踏频点(JSON), 读完后在主线程交给回调
 */
public class CadenceLoader {

	public static void load(final String filePath, final CadenceReadCallBack callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<BaseCadenceParam> params = read(filePath);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (params == null) {
							callback.onError();
						} else {
							callback.onReceiveData(params);
							callback.onComplete();
						}
					}
				});
			}
		}).start();
	}

	static List<BaseCadenceParam> read(String filePath) {
		List<BaseCadenceParam> params = new ArrayList<BaseCadenceParam>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(filePath));
			String line;
			while ((line = reader.readLine()) != null) {
				if (!TextUtils.isEmpty(line.trim())) {
					BaseCadenceParam param = JSON.parseObject(line, BaseCadenceParam.class);
					if (param != null) {
						params.add(param);
					}
				}
			}
			return params;
		} catch (Exception e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
