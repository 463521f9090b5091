package com.norbenex.client.metadata;

public class ReqCommonTeam extends ReqPageParam {
	private static final long serialVersionUID = 1L;

}
