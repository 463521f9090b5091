// Stand-in for the EaseMob chat SDK (com.easemob.chat): the body of a chat message.
package com.easemob.chat;

public abstract class MessageBody {
}
