/*
 * Holds the two title and value pairs of one statistics row. Every getter returns an empty string
 * in place of null, so callers such as ExerciseInfoAdapter's subtitle check treat an unset field
 * as empty.
 */
package unnamed;

public class RideInfoItem {
	 private String title;//第一个标题
	 private String value;//第一个值
	 private String subTitle;//第二个标题
	 private String subValue;//第二个值
	
	public String getTitle() {
		return title == null ? "":title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getValue() {
		return value == null ? "":value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getSubTitle() {
		return subTitle == null ? "":subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public String getSubValue() {
		return subValue == null ? "":subValue;
	}
	public void setSubValue(String subValue) {
		this.subValue = subValue;
	}
	
	
}
