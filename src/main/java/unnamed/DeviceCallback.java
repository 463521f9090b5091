package unnamed;

/**
 * 码表操作的结果回调(设置轮径、灯光、显示模式、速度过滤等)：code 0 为成功，其它为失败
 */
public abstract class DeviceCallback {

	public void onSetWheelCircle(int code) {
	}

	public void onSetParam(int type, int code) {
	}
}
