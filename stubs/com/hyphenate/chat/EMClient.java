// Stand-in for the newer EaseMob chat SDK (com.hyphenate.chat): its entry point. It is a view over the same
// in-process store as the older com.easemob stand-in, so both chat copies see one set of conversations and groups.
package com.hyphenate.chat;

public class EMClient {

	private static final EMClient instance = new EMClient();

	private final EMChatManager chatManager = new EMChatManager();
	private final EMGroupManager groupManager = new EMGroupManager();

	public static EMClient getInstance() {
		return instance;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}

	public EMGroupManager groupManager() {
		return groupManager;
	}
}
