package com.norbenex.client.keyborad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情列表：R.array.smiley_texts 的文字与 EmojiInfo.EMOJI_SMILEY 的图片按顺序配对。
 */
public class EmojiUtils {

	/** 每次返回新的列表，调用方可以在分页上追加(如删除键) */
	public static List<ChatEmojiInfo> getChatEmoji(Context context) {
		String[] texts = context.getResources().getStringArray(SmileyParser.DEFAULT_SMILEY_TEXTS);
		List<ChatEmojiInfo> emojis = new ArrayList<ChatEmojiInfo>(texts.length);
		for (int i = 0; i < texts.length && i < EmojiInfo.EMOJI_SMILEY.length; i++) {
			emojis.add(new ChatEmojiInfo(EmojiInfo.EMOJI_SMILEY[i], texts[i]));
		}
		return emojis;
	}
}
