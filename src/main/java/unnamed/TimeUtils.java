package unnamed;

/**
 * 轨迹点时间的换算
 */
public class TimeUtils {

	/**
	 * @param date 轨迹点时间，格式 yyyy-MM-dd HH:mm:ss
	 * @return 对应的秒数；无法解析时为0
	 */
	public static long toSeconds(String date) {
		return DateUtils.toMillis(date, "yyyy-MM-dd HH:mm:ss") / 1000;
	}
}
