package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.norbenex.client.business.chat.view.customer.ChatEditView;
import com.norbenex.client.keyborad.ChatEmojiInfo;

import java.util.List;

/**
 * 表情面板的点击: 在光标处插入表情, 或删除光标前的一个字符
 */
public class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	final ChatEditView view;
	final List<ChatEmojiInfo> emojis;

	public EmojiItemClickListener(ChatEditView view, List<ChatEmojiInfo> emojis) {
		this.view = view;
		this.emojis = emojis;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		EditText input = ChatEditView.getInputEditText(view);
		String flag = emojis.get(position).getImageFlag();
		if ("delete_expression".equals(flag)) {
			input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
			return;
		}
		int index = Math.max(0, input.getSelectionStart());
		input.getText().insert(index, ChatEditView.getSmileyParser(view).replace(flag));
	}
}
