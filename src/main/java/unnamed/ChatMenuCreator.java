package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.norbenex.client.business.chat.ChatHomeActivity;
import com.norbenex.client.customview.swipelistview.SwipeMenuListView;

/**
 * 聊天首页列表项的侧滑菜单: 删除
 */
public class ChatMenuCreator implements SwipeMenuListView.SwipeMenuCreator {
	final ChatHomeActivity activity;

	public ChatMenuCreator(ChatHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(BitmapUtils.getInstance(activity).dpToPx(90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
