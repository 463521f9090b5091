package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.business.cyclowatch.model.TrieWidthInfo;
import com.norbenex.client.business.cyclowatch.model.WheelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选轮胎规格的对话框：列出 assets/wheel.dat 的各轮径、胎宽及周长，选中一项交给回调
 */
public class WheelSelectDialog extends Dialog {

	/** 选中一种轮胎：显示的文字和周长(mm) */
	public interface ICallBack {
		void callBackFinish(String text, int circle);
	}

	private ICallBack callBack;

	private final List<String> labels = new ArrayList<String>();

	private final List<Integer> circles = new ArrayList<Integer>();

	public WheelSelectDialog(Context context, int theme) {
		super(context, theme);
		loadWheels(context);
	}

	public void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}

	private void loadWheels(Context context) {
		String json = FileUtils.readFile(context, "wheel.dat");
		List<WheelInfo> wheels = json == null ? null : JSON.parseArray(json, WheelInfo.class);
		if (wheels == null) {
			return;
		}
		for (WheelInfo wheel : wheels) {
			if (wheel == null || wheel.getValue() == null) {
				continue;
			}
			for (TrieWidthInfo width : wheel.getValue()) {
				labels.add(wheel.getWheelRadiu() + " x " + width.getTireWidth() + " (" + width.getCircumference() + "mm)");
				circles.add(width.getCircumference());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listView = new ListView(getContext());
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, labels));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (callBack != null) {
					callBack.callBackFinish(circles.get(position) + "mm", circles.get(position));
				}
			}
		});
		setContentView(listView);
	}
}
