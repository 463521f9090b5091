package unnamed;

/**
 * 码表设置参数的变化(paramType 0 为码表报来的)：灯光模式、显示模式、轮径、低速过滤
 */
public abstract class CycloWatchParamListener {

	public void onLightModelChanged(int paramType, int value, int colorIndex) {
	}

	public void onShowModelChanged(int paramType, int value) {
	}

	public void onWheelCircleChanged(int paramType, int value) {
	}

	public void onSpeedFilterChanged(int paramType, int value) {
	}
}
