package unnamed;

/**
 * 用户已注销的事件。
 */
public class LogoutEvent {
}
