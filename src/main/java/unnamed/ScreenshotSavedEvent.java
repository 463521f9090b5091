package unnamed;

/**
 * 截图保存完成事件: 图片路径和分享类型
 */
public class ScreenshotSavedEvent {
	private String path;
	private int type;

	public ScreenshotSavedEvent(String path, int type) {
		this.path = path;
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public int getType() {
		return type;
	}
}
