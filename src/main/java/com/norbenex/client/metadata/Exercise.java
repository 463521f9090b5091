/*
 * Groups one exercise record: its id, status, user, base activity, route, witness photos and chat
 * group. Its clone copies some of these parts and shares others.
 */
package com.norbenex.client.metadata;

import com.norbenex.client.business.cyclingline.metadata.CyclingLineBase;
import com.norbenex.client.business.exercise.metadata.ExerciseBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Exercise implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private long id;
    private UserInfo user;
    private ExerciseBaseInfo activity;   
    private CyclingLineBase activityRoute;
    private List<ExercisePic> picUrlList;              //运动见证照片
    private int status=0;//状态
    private ChatGroup chatGroup;
	public ChatGroup getChatGroup() {
		return chatGroup;
	}
	public void setChatGroup(ChatGroup chatGroup) {
		this.chatGroup = chatGroup;
	}
	public CyclingLineBase getActivityRoute() {
		return activityRoute;
	}
	public void setActivityRoute(CyclingLineBase activityRoute) {
		this.activityRoute = activityRoute;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public List<ExercisePic> getPicUrlList() {
		return picUrlList;
	}
	public void setPicUrlList(List<ExercisePic> exerciseUrlList) {
		this.picUrlList = exerciseUrlList;
	}
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	public ExerciseBaseInfo getActivity() {
		return activity;
	}
	public void setActivity(ExerciseBaseInfo activity) {
		this.activity = activity;
	}
	public UserInfo getUser() {
		return user;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}
	
	@Override
	public Exercise clone() {
		
		// User and activity are cloned without a null check, so both must be set before clone is
		// called.
		Exercise newExercise = new Exercise();
		newExercise.setId(this.getId());
		newExercise.setStatus(this.getStatus());
		newExercise.setUser(this.getUser().clone());
		newExercise.setActivity(this.getActivity().clone());		
		// The route is the same object in both instances, so changes to it show through in each.
		newExercise.setActivityRoute(this.getActivityRoute());
		if(  this.getPicUrlList() != null) {
			// A new list holding the same ExercisePic objects: adding or removing pictures affects
			// only one instance, while editing a picture affects both.
			newExercise.setPicUrlList(new ArrayList<ExercisePic>(this.getPicUrlList()));
		}
		// The chat group is optional; when it is absent, the copy's chat group stays null.
		if(  this.getChatGroup() != null) {
			newExercise.setChatGroup(this.getChatGroup().clone());
		}	
		return newExercise;
	}
    
}
