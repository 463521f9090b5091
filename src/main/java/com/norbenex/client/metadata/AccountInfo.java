/*
 * Holds one account's authorization id, name, numeric id and type; two accounts count as equal
 * when their type and authorization id match, whatever their id or name.
 */
package com.norbenex.client.metadata;

import java.io.Serializable;

public class AccountInfo implements Serializable {

	private static final long serialVersionUID = -6128256997126193311L;
	//授权ID
	private String authId;
	//账户名
	private String name;
	//账号ID
	private long id;
	//账号类型
	private int accountType;
	
	public String getAuthId() {
		return authId;
	}
	public void setAuthId(String authId) {
		this.authId = authId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getAccountType() {
		return accountType;
	}
	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	@Override
	public AccountInfo clone() {
		// Builds a fresh instance field by field instead of calling Object.clone; the copy refers
		// to the same String objects.
		AccountInfo info = new AccountInfo();
		info.setAccountType(accountType);
		info.setAuthId(authId);
		info.setId(id);
		info.setName(name);
		return info;
	}

	@Override
	public int hashCode()
	{
		 final int prime = 31;
		 int result = 1;
		 // Uses the same two fields as equals; for example, type 2 with a null authId gives 31 *
		 // (31 + 2) = 1023.
		 result = prime * result + accountType;
		 result = prime * result + ((authId == null) ? 0 : authId.hashCode());
		 
		 return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		// Requires the exact same class, so a subclass instance never equals an AccountInfo.
		if (getClass() != obj.getClass()) return false;
		
		AccountInfo other = (AccountInfo) obj;
		if (accountType != other.accountType) {
			return false;
		}
		if (authId == null) {
			if (other.authId != null) {
				return false;
			}
		} else if (!authId.equals(other.authId)) {
			return false;
		}
		return true;	
	}
}
