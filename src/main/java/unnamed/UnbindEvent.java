package unnamed;

/** 码表已解除绑定(EventBus) */
public class UnbindEvent {

	public String serialId;

	public UnbindEvent(String serialId) {
		this.serialId = serialId;
	}
}
