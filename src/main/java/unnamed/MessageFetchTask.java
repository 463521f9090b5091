/*
 * Fetches the owner's voice message on a background thread, then refreshes the owner's adapter on
 * the UI thread. VoicePlayClickListener starts it when the message status is FAIL.
 */
package unnamed;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class MessageFetchTask extends AsyncTask<Void, Void, Void> {
	
	final VoicePlayClickListener owner;
	
	MessageFetchTask(VoicePlayClickListener owner){
		this.owner = owner;		
	}

	@Override
	protected Void doInBackground(Void... params) {
		EMChatManager.getInstance().asyncFetchMessage(owner.message);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		owner.adapter.notifyDataSetChanged();
	}
}
