package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.CycloWatchBottomDialog;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetDlgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 码表设置(旧)的选择框：一行说明，下列各选项(当前值前打勾)，选中一项交给监听
 */
public class SetSelectDialog extends Dialog {

	private String tips;

	private List<CycloWatchSetDlgItem> items = new ArrayList<CycloWatchSetDlgItem>();

	private CycloWatchBottomDialog.SelectionListener listener;

	public SetSelectDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setItems(List<CycloWatchSetDlgItem> items) {
		this.items = items == null ? new ArrayList<CycloWatchSetDlgItem>() : items;
	}

	public void setListener(CycloWatchBottomDialog.SelectionListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tipsView = new TextView(getContext());
		tipsView.setText(tips);
		layout.addView(tipsView);
		List<String> titles = new ArrayList<String>();
		for (CycloWatchSetDlgItem item : items) {
			titles.add((item.isSelected ? "✓ " : "") + item.title);
		}
		ListView listView = new ListView(getContext());
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (listener != null) {
					listener.onItemSelected(items.get(position));
				}
			}
		});
		layout.addView(listView);
		setContentView(layout);
	}
}
