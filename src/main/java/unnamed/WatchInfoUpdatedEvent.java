package unnamed;

/** 绑定码表的资料(累计数据、同步时间等)已更新(EventBus) */
public class WatchInfoUpdatedEvent {
}
