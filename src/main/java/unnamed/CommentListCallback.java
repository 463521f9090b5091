/*
 * Handles the reply to a comment-list query. The parsed comments go to the PostApi's listener,
 * which is read when the reply arrives.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.RespCommentList;
import com.norbenex.client.metadata.RespMsg;

class CommentListCallback implements ResponseCallback{
	final PostApi owner;
	CommentListCallback(PostApi ownerInstance){
		owner = ownerInstance;
	}
	@Override
	public int onResponse(RespMsg msg) {
		int respCode = msg.getRespCode();
		if (respCode == 0) {
			Logger.info(owner.logTag, "query commentList success. " + msg.getStrData());
			RespCommentList commentList = HomePageParser.parseCommentList(msg.getStrData());
			// If parsing yields null, the listener is not called even though the request
			// succeeded.
			if(commentList!=null&&owner.listener!=null){
				owner.listener.onCommentListLoaded(respCode, commentList.getPostCommentList());
			}
		} else {
			Logger.error(owner.logTag, "query commentList  failed! " + respCode);
			if(owner.listener!=null){
				// On failure the listener gets the code and a null list.
				owner.listener.onCommentListLoaded(respCode, null);
			}
		}
		return 0;
	}
	
}
