package unnamed;

/** 固件升级结束(EventBus)：success 是否成功 */
public class UpgradeEvent {

	public boolean success;

	public UpgradeEvent(boolean success) {
		this.success = success;
	}
}
