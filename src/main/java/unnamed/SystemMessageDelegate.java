package unnamed;

import com.norbenex.client.metadata.SystemMessage;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageDelegate {

	public int saveMessages(ArrayList<SystemMessage> messages, String action, long msgId, int limit){
		return DbDriverHelper.getInstance().saveMessages(messages, action, msgId, limit);
	}

	public int saveMessage(SystemMessage message){
		return DbDriverHelper.getInstance().saveSystemMessage(message);
	}

	public int saveMessageList(List<SystemMessage> messageList){
		return DbDriverHelper.getInstance().updateSystemMessages(messageList);
	}

	public int deleteMessage(long id){
		return DbDriverHelper.getInstance().deleteSystemMessage(id);
	}
	
	public int deleteMessageByKey(String messageKey){
		return DbDriverHelper.getInstance().deleteSystemMessagesByCategory(messageKey);
	}

	public int markRead(long id){
		return DbDriverHelper.getInstance().updateMessageStatus(id, 1);
	}
	
	public int markReadByKey(String messageKey){
		return DbDriverHelper.getInstance().updateMessageStatusByCategory(messageKey, 1);
	}

	public int updateMessages(ArrayList<SystemMessage> messages){
		return DbDriverHelper.getInstance().loadLatestSystemMessages(messages);
	}
}
