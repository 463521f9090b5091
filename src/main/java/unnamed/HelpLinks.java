package unnamed;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;

/** 码表轮径的帮助网页：怎样量轮径、怎样查轮胎规格 */
public class HelpLinks {

	public static String measureWheelPage() {
		return LeqiApplication.appContext.getString(R.string.measure_wheel_url);
	}

	public static String findWheelPage() {
		return LeqiApplication.appContext.getString(R.string.find_wheel_url);
	}
}
