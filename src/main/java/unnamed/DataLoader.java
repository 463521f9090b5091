package unnamed;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的适配器基类：持有一页页加载来的数据项
 */
public abstract class DataLoader<T> extends BaseAdapter {

	protected List<T> items = new ArrayList<T>();

	/** 选中某一项时的回调 */
	public interface Callback<T> {
		void call(T item);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		if (position < 0 || position >= items.size()) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 第一页：替换全部数据 */
	public void setItems(List<T> list) {
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	/** 下一页：追加到末尾 */
	public void appendItems(List<T> list) {
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	/** 最后一项，用于加载下一页 */
	public T getLastItem() {
		if (items.isEmpty()) {
			return null;
		}
		return items.get(items.size() - 1);
	}
}
