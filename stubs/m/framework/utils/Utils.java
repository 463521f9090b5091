// Stand-in for ShareSDK's helper library (m.framework.utils.Utils): string checks.
package m.framework.utils;

public class Utils {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
