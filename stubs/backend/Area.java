// Part of the stand-in for the app's server (see Backend): one area's request types, each a handler on the Store.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Area {

	final Store s;
	final Map<String, Backend.Handler> handlers = new LinkedHashMap<String, Backend.Handler>();

	Area(Store s) {
		this.s = s;
	}

	void on(String rqstType, Backend.Handler handler) {
		handlers.put(rqstType, handler);
	}

	static Backend.Refusal refuse(int code, String msg) {
		return new Backend.Refusal(code, msg);
	}

	static int me(Backend.Req r) {
		return Store.id(r.user);
	}

	static long sinceId(JSONObject body) {
		return body.getLongValue("sinceId");
	}

	static int pageSize(JSONObject body) {
		int n = body.getIntValue("pageSize");
		return n <= 0 ? 20 : n;
	}

	/** A required number field; 100 (非法参数) when it is missing. */
	static long need(JSONObject body, String key) {
		long v = body.getLongValue(key);
		if (v == 0) {
			throw refuse(100, "缺少参数 " + key);
		}
		return v;
	}

	/** A required text field; 100 (非法参数) when it is empty. */
	static String needText(JSONObject body, String key) {
		String v = body.getString(key);
		if (v == null || v.trim().length() == 0) {
			throw refuse(100, "缺少参数 " + key);
		}
		return v.trim();
	}

	static JSONObject obj(JSONObject body, String key) {
		JSONObject o = body.getJSONObject(key);
		return o == null ? new JSONObject() : o;
	}

	static List<Integer> ids(JSONObject body, String key) {
		List<Integer> ids = new ArrayList<Integer>();
		JSONArray a = body.getJSONArray(key);
		if (a != null) {
			for (Object o : a) {
				if (o instanceof JSONObject) {
					ids.add(((JSONObject) o).getIntValue("id"));
				} else if (o != null) {
					ids.add(Integer.valueOf(o.toString()));
				}
			}
		}
		return ids;
	}

	static boolean same(String a, String b) {
		return a != null && b != null && a.length() > 0 && a.equals(b);
	}

	static boolean contains(String text, String keyword) {
		return text != null && keyword != null && keyword.length() > 0 && text.toLowerCase().contains(keyword.toLowerCase());
	}

	/** A picture's url, with its thumbnail (the same file) and size, as the app's picture lists read it. */
	JSONObject pic(String url) {
		JSONObject p = new JSONObject(true);
		p.put("picUrl", url);
		p.put("picThumbUrl", url);
		int w = 0, h = 0;
		try {
			java.io.File f = s.backend.localFile(url);
			java.awt.image.BufferedImage img = f == null ? null : javax.imageio.ImageIO.read(f);
			if (img != null) {
				w = img.getWidth();
				h = img.getHeight();
			}
		} catch (Exception e) {
			// not a picture the JDK reads: no size
		}
		p.put("width", w);
		p.put("height", h);
		p.put("picScale", h == 0 ? 1f : (float) w / h);
		return p;
	}

	/** The uploaded files whose part name starts with prefix, in the order of the names (pic_0, pic_1, ... pic_10). */
	static List<String> filesStarting(Backend.Req r, String prefix) {
		java.util.TreeMap<String, String> sorted = new java.util.TreeMap<String, String>(new java.util.Comparator<String>() {
			public int compare(String a, String b) {
				return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
			}
		});
		for (Map.Entry<String, String> e : r.files.entrySet()) {
			if (e.getKey().startsWith(prefix)) {
				sorted.put(e.getKey(), e.getValue());
			}
		}
		return new ArrayList<String>(sorted.values());
	}
}
