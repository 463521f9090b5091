package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.history.CyclingHistoryActivity;

/**
 * 运动记录类型选择弹窗: 1全部, 2骑行, 3跑步, 4码表
 */
public class TypePopup {

	public interface OnTypeSelectedListener {
		void onTypeSelected(int type);
	}

	private static final int[] TYPE_TITLES = { R.string.sport_history_title, R.string.cycling_history_title,
			R.string.run_history_title, R.string.cyclowatch_history_title };

	private final CyclingHistoryActivity activity;
	private final PopupWindow popup;
	private final LinearLayout content;
	private int selectedType = 1;
	private OnTypeSelectedListener listener;

	public TypePopup(CyclingHistoryActivity activity) {
		this.activity = activity;
		content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(activity.getResources().getColor(R.color.color_white));
		popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOutsideTouchable(true);
		buildItems();
	}

	private void buildItems() {
		content.removeAllViews();
		for (int i = 0; i < TYPE_TITLES.length; i++) {
			final int type = i + 1;
			TextView item = new TextView(activity);
			item.setText(TYPE_TITLES[i]);
			item.setPadding(40, 20, 40, 20);
			item.setSelected(type == selectedType);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedType = type;
					popup.dismiss();
					if (listener != null) {
						listener.onTypeSelected(type);
					}
				}
			});
			content.addView(item);
		}
	}

	/** 设置当前选中的类型 */
	public void setSelectedType(int type) {
		selectedType = type;
		buildItems();
	}

	/** 设置选择监听 */
	public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
		this.listener = listener;
	}

	/** 在anchor下方显示 */
	public void showBelow(View anchor) {
		buildItems();
		popup.showAsDropDown(anchor);
	}
}
