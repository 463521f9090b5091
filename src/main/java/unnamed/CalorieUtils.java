package unnamed;

/**
 * 骑行消耗的热量(千卡)：按平均速度取代谢当量(MET)，乘体重和骑行小时数。
 */
public class CalorieUtils {

	/** 没有体重资料时按 65 公斤计 */
	private static final double DEFAULT_WEIGHT_KG = 65.0;

	/**
	 * @param type        0-骑行，1-训练
	 * @param ridingTime  骑行时间(秒)
	 * @param averageSpeed 平均速度(km/h)
	 */
	public static double calculateCalorie(int type, long ridingTime, double averageSpeed) {
		if (ridingTime <= 0) {
			return 0;
		}
		double met;
		if (averageSpeed <= 0) {
			met = type == 1 ? 4.0 : 0;
		} else if (averageSpeed < 16) {
			met = 4.0;
		} else if (averageSpeed < 19) {
			met = 6.8;
		} else if (averageSpeed < 22) {
			met = 8.0;
		} else if (averageSpeed < 25) {
			met = 10.0;
		} else if (averageSpeed < 30) {
			met = 12.0;
		} else {
			met = 15.8;
		}
		return met * DEFAULT_WEIGHT_KG * ridingTime / 3600.0;
	}
}
