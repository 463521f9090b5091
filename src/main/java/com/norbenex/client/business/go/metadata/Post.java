/*
 * Serializable model of one timeline post: author id, nickname and avatar, text, time, location,
 * comment and praise counts, praise flag and picture list. Identity is the postId alone: equals
 * and hashCode use only that id, so two instances with different text but the same id are equal
 * and collapse into one entry of a set. clone builds a new Post with every field copied; the
 * picture list becomes a new ArrayList holding the same PostImg objects, so adding or removing
 * pictures on the copy leaves the original's list unchanged.
 */
package com.norbenex.client.business.go.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Post implements Serializable{

	/**
	 * 对应后台时间轴（状态）的结构
	 */
	private static final long serialVersionUID = 7937442556978185436L;

	/** 缩略图  */
	private String thumbIcon;
	
	/** 发布内容  */
	private String content;
	
	/** 发布时间  */
	private String createTime;
	
	/** 用户头像  */
	private String icon;
	
	/** 用户昵称 */
	private String nickName;
	
	/** 状态的评论数量 */
	private int postCommentCount = 0;
	
	/** post的ID  */
	private long postId;
	
	/** 状态的赞数量 */
	private  int postPraiseCount;
 
	/** 0:未赞  1:已赞 */
	private int praised;
	
	/** 用户ID  */
	private int userId;
 
	/** 省份 */
	private String province;
	
	/** 市 */
	private String city;
	
	/** 图片列表  */
	private List<PostImg> picList;
	
	@Override
	public Post clone(){
		// Built with the constructor rather than super.clone, so the class needs no Cloneable
		// marker.
		Post info = new Post();
		
		info.setCity(city);
		info.setContent(content);
		info.setCreateTime(createTime);
		info.setIcon(icon);
		info.setNickName(nickName);
		// A null picture list stays null on the copy rather than turning into an empty list.
		if(picList != null)
			info.setPicList(new ArrayList<PostImg>(picList));
		info.setPostCommentCount(postCommentCount);
		info.setPostId(postId);
		info.setPostPraiseCount(getPostPraiseCount());
		info.setPraised(praised);
		info.setProvince(province);
		info.setThumbIcon(thumbIcon);
		info.setUserId(userId);
		
		return info;
	}
	
	 
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int by XORing its high and low halves; for postId 5 the high
		// half is 0, so the result is 31 + 5 = 36.
		result = prime * result + (int) (postId ^ (postId >>> 32));
		return result;
	}



	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// An exact class match is required, so an instance of a subclass never equals a Post.
		if (getClass() != obj.getClass()) return false;
		Post other = (Post) obj;
		if (postId != other.postId) return false;
		return true;
	}



	public String getThumbIcon() {
		return thumbIcon;
	}

	public void setThumbIcon(String thumbIcon) {
		this.thumbIcon = thumbIcon;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getPostCommentCount() {
		return postCommentCount;
	}

	public void setPostCommentCount(int postCommentCount) {
		this.postCommentCount = postCommentCount;
	}

	public long getPostId() {
		return postId;
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public int getPostPraiseCount() {
		return postPraiseCount;
	}

	public void setPostPraiseCount(int postPraiseCount) {
		this.postPraiseCount = postPraiseCount;
	}

	 

	public int getPraised() {
		return praised;
	}

	/**
	 * No range check: any int is stored, although the field comment lists only 0 and 1.
	 */
	public void setPraised(int praised) {
		this.praised = praised;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	

	public String getProvince() {
		return province;
	}



	public void setProvince(String province) {
		this.province = province;
	}



	public String getCity() {
		return city;
	}



	public void setCity(String city) {
		this.city = city;
	}



	public List<PostImg> getPicList() {
		return picList;
	}

	public void setPicList(List<PostImg> picList) {
		this.picList = picList;
	}
	
	
}
