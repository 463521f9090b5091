package unnamed;

/**
 * 速度/海拔图表的数据范围: 最高海拔, 最低海拔, 最高速度
 */
public class ChartDataHolder {
	private double maxElevation;
	private double minElevation;
	private float maxSpeed;

	public void init(double maxElevation, double minElevation, float maxSpeed) {
		this.maxElevation = maxElevation;
		this.minElevation = minElevation;
		this.maxSpeed = maxSpeed;
	}

	public double getMaxElevation() {
		return maxElevation;
	}

	public double getMinElevation() {
		return minElevation;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}
}
