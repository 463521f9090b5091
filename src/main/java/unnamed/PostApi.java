/*
 * Builds and sends every post-related request: posting, deleting, praising, commenting, reporting,
 * and the post, praise, comment and advert list queries. Each public method packs its arguments
 * into nested maps and hands them to sendRequest. sendRequest wraps them in a message, sets the
 * server address, version and timeout, and sends it through a new DataHelperImpl. Replies come
 * back through an inner or separate handler class, which parses the text with HomePageParser and
 * calls the matching listener. Handlers for comments, deletion and praise read this object's
 * listener and praiseListener fields when the reply arrives, not when the request is made.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.norbenex.client.R;
import com.norbenex.client.business.go.metadata.AdvertOperationInfo;
import com.norbenex.client.business.go.metadata.Post;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.metadata.ReqAddComment;
import com.norbenex.client.metadata.ReqCommentList;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RespPraseListOfPost;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostApi {

	/**
	 * Tag used for all log lines written here and by the handlers that read it.
	 */
	String logTag = this.getClass().getSimpleName();
	/**
	 * Receives delete, comment and praise results; set only by the PostOperationListener
	 * constructor.
	 */
	PostOperationListener listener = null;
	/**
	 * Used by praisePost, addComment, queryCommentList, deletePost and deletePostComment to find
	 * the server address, so those methods need a constructor that sets it.
	 */
	private Context context;	
	/**
	 * Receives praise results; set only by the PraiseSyncListener constructor.
	 */
	private PraiseSyncListener praiseListener;

	public PostApi(){
		
	}
	
	public PostApi(Context context, PostOperationListener listener){
		this.context = context;
		this.listener = listener;
	}
	
	public PostApi(Context context, PraiseSyncListener listener) {
		this.context = context;
		this.praiseListener = listener;
	}

	/**
	 * Sends the post's id under "postPraise"; a null post sends nothing. A new PraiseCallback per
	 * call remembers which post and praise state the reply belongs to.
	 */
	public void praisePost(PostInfo post, boolean praised){
		if( post != null){
			Map<String, Object> reqMap = new HashMap<String, Object>();
			Map<String, Object> reqPraise = new HashMap<String, Object>();
			reqPraise.put("postId", post.getPost().getPostId());
			reqMap.put("postPraise", reqPraise);
			sendRequest(this.context, "addPostPraise", reqMap, null,
					new PraiseCallback(post, praised));
		}
	}

	/**
	 * Created when the object is built and shared by every addComment call; it reads the listener
	 * field at reply time, so the listener assigned later in the constructor is seen.
	 */
	private ResponseCallback addCommentHandler = new AddCommentCallback(this);

	/**
	 * The request object goes under "postComment" as given; a null request sends nothing.
	 */
	public void addComment(ReqAddComment reqAddComment){
		if( reqAddComment != null){
			Map<String, Object> reqMap = new HashMap<String, Object>();
			reqMap.put("postComment", reqAddComment);
			sendRequest(this.context, "addPostComment", reqMap, null,
					addCommentHandler);
		}
	}

	private ResponseCallback queryCommentHandler = new CommentListCallback(this);

	/**
	 * The request object itself is the request body, with no wrapping map.
	 */
	public void queryCommentList(ReqCommentList reqComment){
		sendRequest(this.context, "queryPostCommentList", reqComment, null,
				queryCommentHandler);
	}
	/**
	 * Sends {"post": {"postId": id}}; DeleteCallback is told the action name so the reply reaches
	 * onPostDeleted.
	 */
	public void deletePost(long postId){
		Map<String, Object> reqMap = new HashMap<String, Object>();
		Map<String, Object> reqDelete = new HashMap<String, Object>();
		reqDelete.put("postId", postId);
		reqMap.put("post", reqDelete);
		sendRequest(this.context, "deletePost", reqMap, null,
				new DeleteCallback("deletePost", postId));
	}
	/**
	 * The same action string is used as the request type and to route the reply, so the two must
	 * stay equal to the literal that DeleteCallback checks.
	 */
	public void deletePostComment(long commentId){
		String reqPostCommentDeleteType = "deletePostComment";
		Map<String, Object> reqMap = new HashMap<String, Object>();
		Map<String, Object> reqDeleteComment = new HashMap<String, Object>();
		reqDeleteComment.put("postCommentId", commentId);
		reqMap.put("postComment", reqDeleteComment);
		sendRequest(this.context, reqPostCommentDeleteType, reqMap, null,
				new DeleteCallback(reqPostCommentDeleteType, commentId));
	}
	
	/**
	 * Uses the context argument, not the stored field. Province and city are added only when a
	 * current user exists. Each local picture path becomes an upload entry keyed "pic_" plus its
	 * index; for two paths the keys are pic_0 and pic_1.
	 */
	public void addPost(Context context, String txt, List<String> localPics, AddPostListener listener) {
		String reqType = "addPost";

		Map<String, Object> reqMap = new HashMap<String, Object>();
		Map<String, Object> reqPost = new HashMap<String, Object>();
		reqPost.put("content", txt);
		
		UserInfo user = null;
		if (UserManager.peekInstance() != null
				&& UserManager.peekInstance().getCurrentUser() != null){
			user = UserManager.peekInstance().getCurrentUser();
			reqPost.put("province", user.getCurrentProvince());
			reqPost.put("city", user.getCurrentCity());
		}
		
		Map<String, String> files = null;
		// A null or empty list leaves files null, so no upload entries are attached.
		if (localPics != null && !localPics.isEmpty()) {
			files = new HashMap<String, String>();
			for (int i = 0; i < localPics.size(); i++) {
				String key = "pic_" + i;
				files.put(key, localPics.get(i));
			}
		}
		reqMap.put("post", reqPost);
		
		// The text is kept in the handler so the added post can be given the same content.
		sendRequest(context, reqType, reqMap, files, new AddPostCallback(listener,txt));
	}

	/**
	 * Pages by sinceId and pageSize for one user; the parameters sit at the top level, not under a
	 * nested key.
	 */
	public void queryUserPostList(Context context, int uid, long sinceId,
			int pageSize, PostListListener listener) {
		String reqType = "queryUserPostList";
		Map<String, Object> part = new HashMap<String, Object>();
		part.put("userId", uid);
		part.put("sinceId", sinceId);
		part.put("pageSize", pageSize);
		sendRequest(context, reqType, part, null, new PostListCallback(listener));
	}

	public void queryPostList(Context context, String city, int sortType, long sinceId,
			int pageSize, PostListListener listener) {
		String reqType = "queryPostList";
		UserInfo user = null;
		Map<String, Object> part = new HashMap<String, Object>();
		part.put("category", sortType);
		part.put("sinceId", sinceId);
		part.put("pageSize", pageSize);
		// A non-empty city argument is sent alone. Otherwise the current user's province and city
		// are used. With neither, no location is sent.
		if (!TextUtils.isEmpty(city)) {
			part.put("city", city);
		} else if (UserManager.peekInstance() != null
				&& UserManager.peekInstance().getCurrentUser() != null) {
			user = UserManager.peekInstance().getCurrentUser();
			part.put("province", user.getCurrentProvince());
			part.put("city", user.getCurrentCity());
		}
		sendRequest(context, reqType, part, null, new PostListCallback(listener));
	}

	/**
	 * The reply is routed to the listener only on a successful, non-empty, parsable response.
	 */
	public void queryPostPraiseList(Context context, long postId, PraiseListListener listener){
		String reqType = "queryPostPraiseList";
		Map<String, Object> post = new HashMap<String, Object>();
		Map<String, Object> req = new HashMap<String, Object>();
		post.put("postId", postId);
		req.put("post", post);
		sendRequest(context, reqType, req, null, new PraiseListCallback(listener));
	}
	
	/**
	 * Keyword search, paged like the other list queries.
	 */
	public void queryPost(Context context, String keyword, long sinceId, int pageSize, PostListListener listener) {
		String reqType = "queryPost";
		Map<String, Object> part = new HashMap<String, Object>();
		part.put("keyword", keyword);
		part.put("sinceId", sinceId);
		part.put("pageSize", pageSize);
		sendRequest(context, reqType, part, null, new PostListCallback(listener));
	}

	public void reportPost(Context context, long postId, ReportListener listener) {
		String reqType = "reportPost";
		Map<String, Object> req = new HashMap<String, Object>();
		Map<String, Object> postReq = new HashMap<String, Object>();
		postReq.put("postId", postId);
		req.put("post", postReq);
		sendRequest(context, reqType, req, null, new ReportPostCallback(listener));
	}
	
	/**
	 * pageSize sits beside the nested post map, not inside it.
	 */
	public void queryPostDetail(Context context, long postId, int pageSize, PostDetailListener listener) {
		String reqType = "queryPostDetail";
		Map<String, Object> req = new HashMap<String, Object>();
		Map<String, Object> postReq = new HashMap<String, Object>();
		postReq.put("postId", postId);
		req.put("post", postReq);
		req.put("pageSize", pageSize);
		sendRequest(context, reqType, req, null, new PostDetailCallback(listener));
	}
	
	/**
	 * 查询广告列表
	 * @param context
	 * @param params
	 * @param listener
	 */
	public void queryAdvertList(Context context, Object params, AdvertListListener listener){
		String requestType = "queryAdvertList";
		String version = "1.1.0";
		// Sent with version "1.1.0" instead of the default; null params become an empty string
		// before serialization.
		sendRequest(context, requestType,
				params == null ? "" : params, null, version, new AdvertListCallback(listener));
	}

	/**
	 * Default entry point; uses version "1.0.0".
	 */
	private void sendRequest(Context context,
			String requestType, Object reqPart, Map<String, String> files,
			ResponseCallback callback) {
		sendRequest(context, requestType, reqPart, files, "1.0.0", callback);
	}

	
	private void sendRequest(Context context,
			String requestType, Object reqPart, Map<String, String> files,String version,
			ResponseCallback callback) {

		// A new sender is made for each request, and the handler is attached before sending.
		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(callback);

		RqstMsg requestMsg = new RqstMsg();
		// Each message gets a fresh id from DataHelperImpl.
		requestMsg.setTag(DataHelperImpl.nextRequestId());
		requestMsg.setDstAddress(context.getResources().getString(R.string.server_url));
		requestMsg.setRqstType(requestType);
		requestMsg.setVersion(version);
		// Timeout value passed to the message is 60000.
		requestMsg.setTimeOut(60000);
		// Upload paths are attached only when at least one is present.
		if (files != null && !files.isEmpty()) {
			requestMsg.setMutilFilePath(files);
		}
		// The body is serialized only after the message fields are set, then stored as the message
		// data and logged.
		String reqStr = requestMsg.toServiceString(reqPart);
		requestMsg.setData(reqStr);
		Logger.info(logTag, "http request type:" + requestType + ",reqStr:"
				+ reqStr);
		sender.send(requestMsg);
	}
	
	/**
	 * Listener interfaces for each request kind; respCode 0 means success throughout.
	 */
	public interface PostListListener {
		void onPostListLoaded(int respCode, ArrayList<PostInfo> postList);
	}

	public interface PraiseListListener{
		void onPraiseListLoaded(int respCode, List<UserInfo> praiseUsers);
	}

	public interface PraiseSyncListener {
		void onPraiseSynced(int respCode, PostInfo post, int latestCount, boolean praised);
	}
	public interface AdvertListListener{
		void onAdvertListLoaded(int respCode, ArrayList<AdvertOperationInfo> adList);
	}
	/**
	 * Extends PraiseSyncListener, so one object can take every result that the comment, delete and
	 * praise handlers send.
	 */
	public interface PostOperationListener extends PraiseSyncListener{
		void onPostDeleted(int respCode);
		void onPostCommentDeleted(int respCode, long commentId);
		void onCommentAdded(int respCode, long commentId);
		void onCommentListLoaded(int respCode, List<PostComment> commentList);
	}

	public interface AddPostListener {
		void onPostAdded(int respCode, PostInfo post);
	}
	
	public interface PostDetailListener {
		void onPostDetailLoaded(int respCode, PostInfo post);
	}
	
	public interface ReportListener {
		void onPostReported(int respCode);
	}


	/**
	 * Starts from an empty list, so on failure or empty response text the listener receives an
	 * empty list and the code, not null.
	 */
	class PostListCallback implements ResponseCallback {
		private PostListListener listener = null;

		public PostListCallback(PostListListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg msg) {
			int respCode = msg.getRespCode();
			ArrayList<PostInfo> postList = new ArrayList<PostInfo>();
			if (respCode == 0 && !TextUtils.isEmpty(msg.getStrData())) {
				postList = HomePageParser.parsePostList(msg.getStrData());
			}
			if (listener != null) {
				listener.onPostListLoaded(respCode, postList);
			}
			return 0;
		}
	}
	
	/**
	 * Unlike the post list, a failed or empty reply gives the listener a null advert list.
	 */
	class AdvertListCallback implements ResponseCallback{
		private AdvertListListener listener = null;
		
		public AdvertListCallback(AdvertListListener listener){
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg msg) {
			int respCode = msg.getRespCode();
			ArrayList<AdvertOperationInfo> adList = null;
			if(respCode == 0 && !TextUtils.isEmpty(msg.getStrData())){
				adList = HomePageParser.parseAdvertList(msg.getStrData());
			}
			
			if(listener != null){
				listener.onAdvertListLoaded(respCode, adList);
			}
			return 0;
		}
		
	}

	class PraiseListCallback implements ResponseCallback{
		private PraiseListListener listener = null;

		public PraiseListCallback(PraiseListListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg msg) {
			// A null message returns -1 without notifying. Failed, empty or unparsable replies
			// return 0 and also do not notify the listener.
			if(msg==null){
				return -1;
			}
			int respCode = msg.getRespCode();
			if(respCode==0&&!TextUtils.isEmpty(msg.getStrData())){
				RespPraseListOfPost respPraseListOfPost = HomePageParser.parsePraiseList(msg.getStrData());
				if (respPraseListOfPost!=null){
					if(listener != null){
						listener.onPraiseListLoaded(respCode, respPraseListOfPost.getPostPraiseList());
					}
				}
			}
			return 0;
		}

	}

	/**
	 * Forwards only the response code; the response text is not read.
	 */
	class ReportPostCallback implements ResponseCallback {
		private ReportListener listener = null;

		public ReportPostCallback(ReportListener listener) {
			this.listener = listener;
		}
		
		@Override
		public int onResponse(RespMsg msg) {
			int respCode = msg.getRespCode();
			if (listener != null) {
				listener.onPostReported(respCode);
			}
			return 0;
		}
		
	}

	/**
	 * The post stays null unless the reply is successful and non-empty.
	 */
	class PostDetailCallback implements ResponseCallback {
		
		private PostDetailListener listener = null;
		
		public PostDetailCallback(PostDetailListener listener) {
			this.listener = listener;
		}

		@Override
		public int onResponse(RespMsg msg) {
			int respCode = msg.getRespCode();
			PostInfo post = null;
			if (respCode == 0 && !TextUtils.isEmpty(msg.getStrData())) {
				post = HomePageParser.parsePostDetail(msg.getStrData());
			}
			if (listener != null) {
				listener.onPostDetailLoaded(respCode, post);
			}
			return 0;
		}
		
	}
	
	/**
	 * On success the parsed post gets the current user's location, icons, nickname and id, plus
	 * the text that was sent. Then parsePost runs on it. When no current user exists, the fields
	 * are left as parsed but parsePost still runs.
	 */
	class AddPostCallback implements ResponseCallback {
		private AddPostListener listener = null;

		private String content;
		
		public AddPostCallback(AddPostListener listener, String content) {
			this.listener = listener;
			this.content = content;
		}

		@Override
		public int onResponse(RespMsg msg) {
			int respCode = msg.getRespCode();
			PostInfo post = null;
			if (respCode == 0 && !TextUtils.isEmpty(msg.getStrData())) {
				post = HomePageParser.parseAddedPost(msg.getStrData());
				
				UserInfo user = null;
				if (UserManager.peekInstance() != null
						&& UserManager.peekInstance().getCurrentUser() != null 
						&& post != null){
					user = UserManager.peekInstance().getCurrentUser();
					Post p = post.getPost();
					p.setCity(user.getCurrentCity());
					p.setProvince(user.getCurrentProvince());
					p.setIcon(user.getIcon());
					p.setNickName(user.getNickName());
					p.setUserId(user.getUserId());
					p.setThumbIcon(user.getThumbIcon());
					p.setContent(content);
				}
				if (post != null) {
					post.parsePost();
				}
			}

			if (listener != null) {
				listener.onPostAdded(respCode, post);
			}
			return 0;
		}
	}

	/**
	 * Picks onPostDeleted or onPostCommentDeleted from the action string. Success and failure make
	 * the same listener call with the code and differ only in what is logged. An unknown action
	 * notifies nobody. It reads the outer listener field.
	 */
	class DeleteCallback implements ResponseCallback{
		private String action = null;
		private long recordId;
		public DeleteCallback(String action, long recordId) {
			super();
			this.action = action;
			this.recordId = recordId;
		}
		@Override
		public int onResponse(RespMsg msg) {
			int respCode = msg.getRespCode();
			// For comment deletion the stored id is passed back, so the caller can tell which
			// comment the reply concerns.
			if(respCode == 0){
				Logger.info(logTag, "delete success. " + msg.getStrData());
				if(listener!=null){
					if(TextUtils.equals(action, "deletePost")){
						listener.onPostDeleted(respCode);
					}else if(TextUtils.equals(action, "deletePostComment")){
						listener.onPostCommentDeleted(respCode, recordId);
					}
				}
			}else{
				Logger.error(logTag, "delete  failed! " + respCode);
				if(listener!=null){
					if(TextUtils.equals(action, "deletePost")){
						listener.onPostDeleted(respCode);
					}else if(TextUtils.equals(action, "deletePostComment")){
						listener.onPostCommentDeleted(respCode, recordId);
					}
				}
			}
		
			return 0;
		}
		
	}
	
	/**
	 * Reports the praise outcome to both outer listeners, whichever are set.
	 */
	class PraiseCallback implements ResponseCallback{
		private PostInfo post;
		private boolean praised;
		public PraiseCallback(PostInfo post, boolean praised) {
			this.post = post;
			this.praised = praised;
		}
		@Override
		public int onResponse(RespMsg msg) {
			int respCode = msg.getRespCode();
			if(respCode == 0){
				Logger.info(logTag, "sync praise success. " + msg.getStrData());
				// On success the latest count comes from the response text.
				int latestPraiseCount = HomePageParser.parsePraiseCount(msg.getStrData());
				if(praiseListener!=null){
					praiseListener.onPraiseSynced(respCode, post, latestPraiseCount, praised);
				}
				if(listener!=null){
					listener.onPraiseSynced(respCode, post, latestPraiseCount, praised);
				}
				
			}else{
				Logger.error(logTag, "sync praise failed! " + respCode);
				if(praiseListener!=null){
					// On failure the praise listener gets the post's stored praise count, while
					// the operation listener gets 0.
					praiseListener.onPraiseSynced(respCode, post, post.getPost().getPostPraiseCount(), praised);
				}
				if(listener!=null){
					listener.onPraiseSynced(respCode, post, 0, praised);
				}
			}
		
			return 0;
		}
		
	}
}
