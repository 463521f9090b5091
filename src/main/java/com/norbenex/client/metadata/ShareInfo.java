package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 好友详情中的一条分享(动态)；调用方只保存列表，不读取其字段。
 */
public class ShareInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
