package com.norbenex.client.keyborad;

import com.norbenex.client.R;

/**
 * 表情图片，与 R.array.smiley_texts 的表情文字一一对应(顺序和个数相同)。
 */
public class EmojiInfo {

	public static final int[] EMOJI_SMILEY = {
		R.drawable.emoji_smile,		// [微笑]
		R.drawable.emoji_laugh,		// [大笑]
		R.drawable.emoji_shy,		// [害羞]
		R.drawable.emoji_tears,		// [流泪]
		R.drawable.emoji_angry,		// [生气]
		R.drawable.emoji_surprised,	// [惊讶]
		R.drawable.emoji_cool,		// [酷]
		R.drawable.emoji_thumbs_up	// [赞]
	};
}
