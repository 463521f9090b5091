/*
 * Forwards system message storage to the shared DbDriverHelper, one call per method with arguments
 * unchanged, returning that call's int. saveMessage and saveMessageList use the single and list
 * overloads of setSysMsg.
 */
package unnamed;

import com.norbenex.client.metadata.SystemMessage;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageDelegate {

	public int saveMessages(ArrayList<SystemMessage> messages, String action, long msgId, int limit){
		return DbDriverHelper.getInstance().getSysMsgByTypePage(messages, action, msgId, limit);
	}

	public int saveMessage(SystemMessage message){
		return DbDriverHelper.getInstance().setSysMsg(message);
	}

	public int saveMessageList(List<SystemMessage> messageList){
		return DbDriverHelper.getInstance().setSysMsg(messageList);
	}

	public int deleteMessage(long id){
		return DbDriverHelper.getInstance().delSysMsgByID(id);
	}
	
	public int deleteMessageByKey(String messageKey){
		return DbDriverHelper.getInstance().delSysMsgByCategory(messageKey);
	}

	public int markRead(long id){
		// Passes 1 as the read flag for the message with this id.
		return DbDriverHelper.getInstance().setMessageIsReadByType(id, 1);
	}
	
	public int markReadByKey(String messageKey){
		// Same read flag of 1, applied by message key through setMessageIsReadByTtype.
		return DbDriverHelper.getInstance().setMessageIsReadByTtype(messageKey, 1);
	}

	public int updateMessages(ArrayList<SystemMessage> messages){
		return DbDriverHelper.getInstance().getLatestSysMsg(messages);
	}
}
