package com.norbenex.client.metadata;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 启动页(splash)数据：图片地址；以JSON文本缓存在本地。
 */
public class RespSplashData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String sourceUrl;

	public String getSourceUrl() {
		return sourceUrl;
	}
	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	/** 由缓存的JSON文本还原；文本无效时返回null */
	public RespSplashData setJsonStr(String json) {
		RespSplashData data = JSON.parseObject(json, RespSplashData.class);
		if (data == null) {
			return null;
		}
		sourceUrl = data.getSourceUrl();
		return this;
	}

	/** 缓存用的JSON文本 */
	public String onGetJsonStr() {
		return JSON.toJSONString(this);
	}
}
