package unnamed;

/**
 * 历史记录被删除后发出的事件, 通知其他界面刷新骑行数据
 */
public class RecordDeletedEvent {
}
