/*
 * Wraps a Post with its praise list and comment list, and derives picture URL lists from the post.
 * parsePost must run after the Post is set: it fills picUrls, thumbList and thumbUrls from the
 * post's pictures, sets isMultiPic when there is more than one, and copies userId into id for
 * praise users whose id is 0. Until it runs, the three URL getters return null. Equality and
 * hashing delegate to the wrapped Post, so two PostInfo objects match when their posts share a
 * postId.
 */
package com.norbenex.client.business.go.metadata;

import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.metadata.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @desc 动态信息的数据结构
 *
 */
public class PostInfo implements Serializable{

	/**
	 * 对应后台状态的结构
	 */
	private static final long serialVersionUID = 56371858794912756L;
	
	public static final int CATEGORY_ALL 	= 0;	// 全部
	public static final int CATEGORY_CITY 	= 1;	// 同城
	public static final int CATEGORY_FRIEND = 2;	// 好友
	public static final int CATEGORY_SEARCH = 4;	// 查找状态
	public static final int CATEGORY_SEARCH_CITY 	= 5;	// 同城查找
	public static final int CATEGORY_MY_POSTS 	= 6;	// 我的动态
	
	public static final int PRAISED 		= 1;	// 赞
	public static final int NOT_PRAISED 	= 0;	// 没有赞
	
	public static final int CANCEL_PRAISE_WAITING = -2;	//正在取消点赞等待返回结果的...  点赞中(cancel)
	public static final int PRAISE_WAITING = -1;	//正在点赞等待返回结果的...  点赞中
	
	private ArrayList<String> picUrls;
	private List<MultiPic> thumbUrls;
	private ArrayList<String> thumbList;
	/** 动态信息  */
	private Post post;
	/** 赞列表  */
	private List<UserInfo> postPraiseList;
	/** 评论列表  */
	private List<PostComment> postCommentList;
	/**
	 * Only parsePost changes this, and only to true.
	 */
	private boolean isMultiPic = false;
	
	@Override
	public PostInfo clone(){
		PostInfo info = new PostInfo();
		
		// The copied lists are new ArrayLists that hold the same comment and user objects as the
		// original.
		if(postCommentList != null)
			info.setPostCommentList(new ArrayList<PostComment>(postCommentList));

		if(postPraiseList != null)
			info.setPostPraiseList(new ArrayList<UserInfo>(postPraiseList)); 
		
		// Requires post to be set; the copied Post gets its own picture list, from which parsePost
		// rebuilds the URL lists for the copy.
		info.setPost(post.clone());
		// Because the praise list copy shares UserInfo objects, the id fill-in here also changes
		// the original's users.
		info.parsePost();
		return info;
	}
	
	public boolean isMultiPic() {
		return isMultiPic;
	}

	public ArrayList<String> getPicUrls() {
		return picUrls;
	}

	public List<MultiPic> getThumbUrls() {
		return thumbUrls;
	}

	public ArrayList<String> getThumbList() {
		return thumbList;
	}
	
	public void parsePost(){
		// With no pictures the three URL lists keep their previous values, which are null on a
		// fresh instance.
		if (post.getPicList() != null && !post.getPicList().isEmpty()) {
			picUrls = new ArrayList<String>();
			thumbUrls = new ArrayList<MultiPic>();
			thumbList = new ArrayList<String>();
			List<PostImg> lists = post.getPicList();
			// Two pictures set isMultiPic to true; a single picture leaves it false.
			if(lists.size()>1){
				isMultiPic =true;
			}
			// The three lists grow in step, so index i in each refers to the same picture: its
			// thumbnail URL in thumbUrls and thumbList and its full URL in picUrls.
			for (PostImg lp : lists) {
				MultiPic mp = new MultiPic();
				mp.setPath(lp.getPicThumbUrl());
				mp.setPicType(MultiPic.PicType.WEB);
				thumbUrls.add(mp);
				thumbList.add(lp.getPicThumbUrl());
				picUrls.add(lp.getPicUrl());
			}
		}
		
		// 点赞用户缺少id时用userId补上
		if (getPostPraiseList() != null && !getPostPraiseList().isEmpty()) {
			for(UserInfo info:getPostPraiseList()){
				// An id of 0 is treated as missing; a null userId leaves the entry unchanged.
				if(info != null && info.getId()==0 && info.getUserId()!=null){
					info.setId(info.getUserId());
				}
			}
		}
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on post, and Post hashes by its postId.
		result = prime * result + (post == null ? 0 : post.hashCode());
		
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		PostInfo other = (PostInfo) obj;
		if (post == null) {
			if (other.post != null) return false;
		} else if (!post.equals(other.post)) return false;
		return true;
	}

	public Post getPost() {
		return post;
	}

	public void setPost(Post post) {
		this.post = post;
	}

	public List<UserInfo> getPostPraiseList() {
		return postPraiseList;
	}

	public void setPostPraiseList(List<UserInfo> postPraiseList) {
		this.postPraiseList = postPraiseList;
	}

	public List<PostComment> getPostCommentList() {
		return postCommentList;
	}

	public void setPostCommentList(List<PostComment> postCommentList) {
		this.postCommentList = postCommentList;
	}
}
