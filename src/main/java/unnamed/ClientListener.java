package unnamed;

import com.norbenex.client.metadata.RespMsg;

/**
 * 全局监听: 每个失败的请求(网络错误或服务端返回码非0)的应答都会交给它
 */
public interface ClientListener {

	int onResponse(RespMsg respMsg);
}
