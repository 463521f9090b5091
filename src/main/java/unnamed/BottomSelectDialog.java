package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 从底部弹出的单选列表：选中一项后回调并关闭
 */
public class BottomSelectDialog extends Dialog implements AdapterView.OnItemClickListener {

	public interface OnItemSelectListener {
		void onItemSelected(int position, String item);
	}

	private final ListView listView;
	private String[] items = new String[0];
	private OnItemSelectListener listener;

	public BottomSelectDialog(Context context, int theme) {
		super(context, theme);
		listView = new ListView(context);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(this);
		setContentView(listView);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(params);
		}
	}

	public void setItems(String[] items) {
		this.items = items == null ? new String[0] : items;
		listView.setAdapter(new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_list_item_single_choice, this.items));
	}

	public void setSelection(int position) {
		if (position >= 0 && position < items.length) {
			listView.setItemChecked(position, true);
		}
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onItemSelected(position, items[position]);
		}
		dismiss();
	}
}
