// Stand-in for the EaseMob chat SDK (com.easemob): listener of the chat connection.
package com.easemob;

public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int error);
}
