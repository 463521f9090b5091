package com.norbenex.client.business.im.model;

/**
 * 聊天对象的用户信息：环信账号、昵称、头像、应用内的用户 id；以 JSON 存在会话的 extField 中
 */
public class RobotUser {

	private String username;
	private String nick;
	private String icon;
	private int id;

	public RobotUser() {
	}

	public RobotUser(String username, String nick, String icon, int id) {
		this.username = username;
		this.nick = nick;
		this.icon = icon;
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
