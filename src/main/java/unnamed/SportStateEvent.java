package unnamed;

/**
 * 运动状态变化事件（运动中/未运动）
 */
public class SportStateEvent {

	private boolean active;

	public SportStateEvent(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}
}
