package com.norbenex.client.metadata;

import java.util.List;

/**
 * request of friendStatus: the phone numbers of the contacts whose user and friend status is asked.
 */
public class Accouts {
	private List<Account> accounts;

	public List<Account> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<Account> accounts) {
		this.accounts = accounts;
	}

	/** one contact's account (phone number) */
	public class Account {
		private String account;

		public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}
	}
}
