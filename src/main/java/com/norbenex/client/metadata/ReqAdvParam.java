package com.norbenex.client.metadata;

/**
 * 广告/启动页查询参数：时间轴分类和用户所在省市
 */
public class ReqAdvParam {

	private int category;
	private String province;
	private String city;

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
