// Stand-in for the EaseMob chat SDK (com.easemob): listener of the chat manager's events.
package com.easemob;

public interface EMEventListener {

	void onEvent(EMNotifierEvent event);
}
