package unnamed;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的适配器基类：持有一页页加载来的数据项
 */
public abstract class DataLoader<T> extends BaseAdapter {

	protected List<T> items = new ArrayList<T>();
	private T selectedItem;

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

	/** 同 setItems (俱乐部的列表这样叫) */
	public void setData(List<T> list) {
		setItems(list);
	}

	/** 同 appendItems */
	public void addData(List<T> list) {
		appendItems(list);
	}

	/** 同 appendItems */
	public void appendData(List<T> list) {
		appendItems(list);
	}

	public List<T> getData() {
		return items;
	}

	public void setMembers(List<T> list) {
		setItems(list);
	}

	public void addMembers(List<T> list) {
		appendItems(list);
	}

	/** 移除一项(按 equals) */
	public void removeMember(T item) {
		if (items.remove(item)) {
			notifyDataSetChanged();
		}
	}

	/** 用新的内容替换相同(equals)的一项 */
	public void updateItem(T item) {
		int index = items.indexOf(item);
		if (index >= 0) {
			items.set(index, item);
			notifyDataSetChanged();
		}
	}

	/** 最近选中(点击)的一项 */
	public T getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(T item) {
		selectedItem = item;
	}

	/** 页面销毁时清掉数据 */
	public void release() {
		items.clear();
		selectedItem = null;
	}
}
