package unnamed;

import com.norbenex.client.business.friend.NewFriendActivity;

/**
 * reads the phone's contacts off the main thread and asks the server which of them are users and friends (the first page).
 */
public class ContactLoadThread extends Thread {

	final NewFriendActivity activity;

	public ContactLoadThread(NewFriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		synchronized (NewFriendActivity.class) {
			NewFriendActivity.requestContactPage(activity);
		}
	}
}
