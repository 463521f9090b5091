package unnamed;

/**
 * One entry of a popup menu (PopupMenuBase / MenuAdapter): its id, text and icon (0: none).
 */
public class MenuItem {

	private final int itemId;
	private final String content;
	private final int icon;

	public MenuItem(int itemId, String content, int icon) {
		this.itemId = itemId;
		this.content = content;
		this.icon = icon;
	}

	public int getItemId() {
		return itemId;
	}

	public String getContent() {
		return content;
	}

	public int getIcon() {
		return icon;
	}
}
