/*
 * Holds one row of the team data choose list: name, avatar URL, distance, average speed and time
 * text, plus two flags that decide how the row's check box is drawn.
 */
package unnamed;

public class DataChooseItem {
	private int id;
	private String name;
	private String avatarUrl;
	private float distance;
	private float avgSpeed;
	private String time;
	/**
	 * Flipped by the adapter's toggleChecked, which picks the checked or unchecked box image from
	 * it.
	 */
	private boolean checked;
	/**
	 * When true, the adapter shows a fixed name in place of getName and hides the check box.
	 */
	private boolean self;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public float getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(float avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public String getTime() {
		return time;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isSelf() {
		return self;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}
}
