/*
 * Wraps a list of MessageInfo records and converts it into SystemMessage objects marked unread,
 * reversing the list's order on the way.
 */
package com.norbenex.client.message.metadata;

import com.norbenex.client.metadata.SystemMessage;

import java.util.ArrayList;
import java.util.List;

public class UnreadMessages {
    
	private List<MessageInfo> messageList;
	
	public List<MessageInfo> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<MessageInfo> messageList) {
		this.messageList = messageList;
	}

	public List<SystemMessage> convertToSystemMessage(){
		// Stays null when there is nothing to convert, so a null or empty list gives callers null
		// rather than an empty list.
		List<SystemMessage> sysMessageList = null;
		
		if(this.messageList!=null && !this.messageList.isEmpty()){
    		sysMessageList = new ArrayList<SystemMessage>();
    		// Walks from the last index down, so input [a, b, c] comes out as [c, b, a].
    		for(int i=messageList.size()-1;i>=0;i--){
    			MessageInfo minfo = messageList.get(i);
    			SystemMessage sysMsg = new SystemMessage();
    			
    			sysMsg.setContent(minfo.getContent());
    			sysMsg.setIcon(minfo.getIcon());
    			sysMsg.setNickName(minfo.getNickName());
    			sysMsg.setTime(minfo.getSendTime());
    			sysMsg.setUnread(true);
    			sysMsg.setUserId(minfo.getSenderUserId());
    			sysMsg.setRelationId(minfo.getRelationId());
    			sysMsg.setSysMsgId(minfo.getMessageId());
    			sysMsg.setType(minfo.getBusiness());
    			// Computed only after every field, including the type taken from business, has
    			// been copied.
    			sysMsg.setCategory(sysMsg.convertCategory());
    			
    			sysMessageList.add(sysMsg);
    		}
    	}
		return sysMessageList;
	}
}
