package unnamed;

/** 手机蓝牙打开/关闭(EventBus) */
public class BluetoothStateEvent {

	public boolean enabled;

	public BluetoothStateEvent(boolean enabled) {
		this.enabled = enabled;
	}
}
