package unnamed;

/**
 * 本地记录Id: 取当前时间毫秒数, 保证递增不重复
 */
public class IdGenerator {
	private static long lastId = 0;

	public static synchronized long nextId() {
		long id = System.currentTimeMillis();
		if (id <= lastId) {
			id = lastId + 1;
		}
		lastId = id;
		return id;
	}
}
