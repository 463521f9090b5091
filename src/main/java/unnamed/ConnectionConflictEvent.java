package unnamed;

/**
 * 账号在另一台设备上登录（聊天连接冲突或登录推送）的事件。
 */
public class ConnectionConflictEvent {
}
