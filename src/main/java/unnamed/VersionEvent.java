package unnamed;

/** 码表固件升级后的新版本号(EventBus) */
public class VersionEvent {

	public int version;

	public VersionEvent(int version) {
		this.version = version;
	}
}
