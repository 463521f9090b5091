/*
 * Wraps fastjson for service payloads nested as a "service" object that holds "head" and "body"
 * strings. fillHeader parses the head into a ServiceRespHeader and passes it to copy on the
 * caller's header, and extractBody returns the body text. toObject and toJson convert between JSON
 * text and Java objects.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.metadata.ServiceRespHeader;

public class JsonUtil {

	
	public static void fillHeader(String serviceJsonStr, ServiceRespHeader header){
		JSONObject jsonObj = JSONObject.parseObject(serviceJsonStr);
		String headStr = jsonObj.getJSONObject("service").getString("head");
		header.copy(JSON.parseObject(headStr, ServiceRespHeader.class));
	}
	
	public static Object toObject(String bodyJsonStr, Class classt){
		JSONObject bodyJson = JSON.parseObject(bodyJsonStr);
		return JSON.toJavaObject(bodyJson, classt);
	}
	
	public static String extractBody(String serviceJsonStr){
		JSONObject jsonObj = JSONObject.parseObject(serviceJsonStr);
		String bodyStr = jsonObj.getJSONObject("service").getString("body");
		return bodyStr;
	}
	
	public static String toJson(Object object){
		return JSON.toJSONString(object);
	}
}
