package unnamed;

/**
 * 地区选择结果事件：选中的国家、省份和城市
 */
public class CitySelectedEvent {

	private String country;
	private String province;
	private String city;

	public CitySelectedEvent(String country, String province, String city) {
		this.country = country;
		this.province = province;
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}
}
