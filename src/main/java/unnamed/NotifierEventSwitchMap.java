/*
 * Holds a lookup table from event ordinals to small case numbers, filled once when the class
 * loads.
 */
package unnamed;

import com.easemob.EMNotifierEvent;

/**
 * Maps EMNotifierEvent.Event ordinals to switch case indices.
 */
public class NotifierEventSwitchMap {
	/**
	 * Sized to the enum's length so every ordinal is a valid index; events not set below stay 0.
	 */
	public static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];

	static {
		// Catching NoSuchFieldError lets the class still load if the runtime enum lacks this
		// constant.
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
