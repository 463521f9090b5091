package com.norbenex.client.business.friend.metadata;

/**
 * 手机联系人：姓名、号码和去掉空格、"+86"、"-"后的号码。
 */
public class ContactInfo {

	private String contactName;
	private String phoneNumber;
	private String trimPhoneNumber;

	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getTrimPhoneNumber() {
		return trimPhoneNumber;
	}
	public void setTrimPhoneNumber(String trimPhoneNumber) {
		this.trimPhoneNumber = trimPhoneNumber;
	}
}
