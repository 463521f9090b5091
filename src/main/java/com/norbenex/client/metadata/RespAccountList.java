package com.norbenex.client.metadata;

import java.io.Serializable;
import java.util.List;

/**
 * 关联账户列表的应答。
 */
public class RespAccountList implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<AccountInfo> relationUserList;

	public List<AccountInfo> getRelationUserList() {
		return relationUserList;
	}
	public void setRelationUserList(List<AccountInfo> relationUserList) {
		this.relationUserList = relationUserList;
	}
}
