package unnamed;

import com.norbenex.client.metadata.RespMsg;

/**
 * 请求的应答回调: 请求完成(成功或失败)后在工作线程上调用
 */
public interface ResponseCallback {

	int onResponse(RespMsg respMsg);
}
