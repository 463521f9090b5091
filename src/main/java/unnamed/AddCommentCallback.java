/*
 * Handles the server reply to an add-comment request made through PostApi. The outcome is
 * forwarded to the PostApi's listener, which is read when the reply arrives.
 */
package unnamed;

import com.norbenex.client.metadata.RespMsg;

class AddCommentCallback implements ResponseCallback {

	
	final PostApi owner;
	AddCommentCallback(PostApi ownerInstance){
		this.owner = ownerInstance;
	}
	@Override
	public int onResponse(RespMsg msg) {
		int respCode = msg.getRespCode();
		if (respCode == 0) {
			// A zero code means success; the new comment id is parsed from the response text and
			// passed on.
			if(owner.listener!=null){
				owner.listener.onCommentAdded(respCode,
						HomePageParser.parseCommentId(msg.getStrData()));
			}
			Logger.info(owner.logTag, "add comment success. " + msg.getStrData());
		} else {
			Logger.error(owner.logTag, "add comment  failed! " + respCode);
			if(owner.listener!=null){
				// On failure the listener still hears the code, with -1 as the comment id.
				owner.listener.onCommentAdded(respCode, -1);
			}
		}

		return 0;
	}

}
