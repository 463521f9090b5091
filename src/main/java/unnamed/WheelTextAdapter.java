package unnamed;

import android.content.Context;

/**
 * 滚轮选择器(WheelView)的文字项；itemLayout / textViewId 为各项所用的布局和其中的文字框
 */
public class WheelTextAdapter<T> {

	private final Context context;

	private final T[] items;

	private final int itemLayout;

	private final int textViewId;

	public WheelTextAdapter(Context context, T[] items) {
		this(context, items, 0, 0);
	}

	public WheelTextAdapter(Context context, T[] items, int itemLayout, int textViewId) {
		this.context = context;
		this.items = items;
		this.itemLayout = itemLayout;
		this.textViewId = textViewId;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public CharSequence getItemText(int index) {
		if (items == null || index < 0 || index >= items.length) {
			return null;
		}
		T item = items[index];
		return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
	}
}
