/*
 * Parses a JSON string into a RespAccountList with fastjson, returning null for null or empty
 * input and, after logging the exception, for input that fails to parse.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.metadata.RespAccountList;

public class AccountListParser {

	public static RespAccountList parseAccountList(String jsonData) {
		RespAccountList rList = null;

		if (TextUtils.isEmpty(jsonData)) {
			rList = null;
		} else {
			try {
				rList = JSON.parseObject(jsonData, RespAccountList.class);
			} catch (Exception e) {
				Log.e("parseJson:", e.toString());
				e.printStackTrace();
				rList = null;
			}
		}

		return rList;
	}
}
