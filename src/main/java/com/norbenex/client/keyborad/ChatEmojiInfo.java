package com.norbenex.client.keyborad;

/**
 * 一个表情：图片资源和它在文字里的写法(如 [微笑])。
 */
public class ChatEmojiInfo {

	private int resId;
	private String imageFlag;

	public ChatEmojiInfo(int resId, String imageFlag) {
		this.resId = resId;
		this.imageFlag = imageFlag;
	}

	public int getResId() {
		return resId;
	}

	public String getImageFlag() {
		return imageFlag;
	}
}
