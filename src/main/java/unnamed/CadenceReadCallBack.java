package unnamed;

import com.norbenex.client.common.xml.model.BaseCadenceParam;

import java.util.List;

/**
 * 读取踏频明细文件的回调(在主线程)
 */
public interface CadenceReadCallBack {
	void onReceiveData(List<BaseCadenceParam> params);

	void onError();

	void onComplete();
}
