/*
 * Holds the data for one team member row: a first title, value and icon URL, and an optional
 * second set. The adapter shows the second set only when secondTitle is non-empty, and loads an
 * icon only when its URL is non-empty.
 */
package unnamed;

public class TeamMemberItem {
	private String iconUrl;
	private String title;
	private String value;
	private String secondIconUrl;
	/**
	 * Decides whether the row's second area is visible at all.
	 */
	private String secondTitle;
	private String secondValue;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getSecondTitle() {
		return secondTitle;
	}

	public void setSecondTitle(String secondTitle) {
		this.secondTitle = secondTitle;
	}

	public String getSecondValue() {
		return secondValue;
	}

	public void setSecondValue(String secondValue) {
		this.secondValue = secondValue;
	}

	public String getSecondIconUrl() {
		return secondIconUrl;
	}

	public void setSecondIconUrl(String secondIconUrl) {
		this.secondIconUrl = secondIconUrl;
	}
}
