/*
 * Immutable boolean flag, enabled by default unless the constructor argument says otherwise.
 */
package unnamed;

/**
 * Specifies toggle state.
 */
public class ToggleState {
	
	private boolean enabled;
	
	public boolean isEnabled() {
		return enabled;
	}

	public ToggleState() {
		enabled = true;
	}
	
	public ToggleState(boolean enabled) {
		this.enabled = enabled;
	}
	
}
