/*
 * JSON model for a watch to activate, holding an id, model type, version, a channel and nested
 * slave watches of the same type. The channel comes from a string or from the short ch code, and
 * ch is kept out of fastjson serialization.
 */
package com.norbenex.client.business.cyclowatch.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import unnamed.ChannelConverter;

public class ActivateWatch {

	private String udid;

	private int modelType;

	private List<ActivateWatch> slaves;

	private int version;

	private String channel;

	@JSONField(serialize = false)
	private short ch;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public List<ActivateWatch> getSlaves() {
		return slaves;
	}

	public void setSlaves(List<ActivateWatch> slaves) {
		this.slaves = slaves;
	}

	public int getModelType() {
		return modelType;
	}

	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	/**
	 * A null or empty channel string falls back to ChannelConverter.toChannel(ch), so a watch set
	 * only with ch still reports a channel.
	 */
	public String getChannel() {
		return !TextUtils.isEmpty(channel) ? channel : ChannelConverter
		        .toChannel(ch);
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public short getCh() {
		return ch;
	}

	public void setCh(short ch) {
		this.ch = ch;
	}
}
