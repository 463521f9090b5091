package com.norbenex.client.business.friend.metadata;

import com.norbenex.client.metadata.UserInfo;

/**
 * @ClassName: JCommonResult
 * @Description: 好友接口返回的用户公共信息
 *
 */
public class JCommonResult {

	private int id;
	private String account;
	private String nickName;
	private String pinyin;
	private String icon;
	private String sign;
	private String gender;
	private int age;
	private String country;
	private String province;
	private String city;

	public void setId(int id) {
		this.id = id;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 填入标准用户信息
	 */
	public void convertToUserInfo(UserInfo userInfo) {
		userInfo.setId(id);
		userInfo.setUserId(id);
		userInfo.setAccount(account);
		userInfo.setNickName(nickName);
		userInfo.setPinyin(pinyin);
		userInfo.setIcon(icon);
		userInfo.setSign(sign);
		userInfo.setGender(gender);
		userInfo.setAge(age);
		userInfo.setCountry(country);
		userInfo.setProvince(province);
		userInfo.setCity(city);
	}
}
