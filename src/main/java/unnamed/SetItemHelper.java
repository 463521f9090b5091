package unnamed;

import android.content.Context;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetDlgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 码表设置底部对话框的选项：轮径设置方式、灯光模式、低速过滤、显示模式、自动关机；以及各值的显示文字
 */
public class SetItemHelper {

	private static final int[] LIGHT_MODEL_LABELS = { R.string.cyclowatch_light_model_auto_label,
			R.string.cyclowatch_light_model_manual_label, R.string.cyclowatch_light_model_sport_label };

	private static final int[] SHOW_MODEL_LABELS = { R.string.cyclowatch_show_model_manual_label,
			R.string.cyclowatch_show_model_auto_3s_label, R.string.cyclowatch_show_model_auto_5s_label,
			R.string.cyclowatch_show_model_auto_10s_label };

	private static CycloWatchSetDlgItem item(Context context, int type, int titleId, int value, int selected) {
		CycloWatchSetDlgItem item = new CycloWatchSetDlgItem();
		item.paramType = type;
		item.title = context.getString(titleId);
		item.value = value;
		item.isSelected = value == selected;
		return item;
	}

	/** 轮径的设置方式：1-手动输入周长，2-按轮胎规格选择 */
	public static List<CycloWatchSetDlgItem> getWheelItems(int type, Context context) {
		List<CycloWatchSetDlgItem> items = new ArrayList<CycloWatchSetDlgItem>();
		items.add(item(context, type, R.string.cyclowatch_wheel_set_by_wad, 1, -1));
		items.add(item(context, type, R.string.cyclowatch_wheel_set_by_tire, 2, -1));
		return items;
	}

	/** 灯光模式：0-自动，1-手动，2-运动 */
	public static List<CycloWatchSetDlgItem> getLightModelItems(int type, int value, Context context) {
		List<CycloWatchSetDlgItem> items = new ArrayList<CycloWatchSetDlgItem>();
		for (int i = 0; i < LIGHT_MODEL_LABELS.length; i++) {
			items.add(item(context, type, LIGHT_MODEL_LABELS[i], i, value));
		}
		return items;
	}

	/** 低速过滤：0-关闭，5-5公里/小时 */
	public static List<CycloWatchSetDlgItem> getLightOffItems(int type, int value, Context context) {
		List<CycloWatchSetDlgItem> items = new ArrayList<CycloWatchSetDlgItem>();
		items.add(item(context, type, R.string.cyclowatch_set_colse_speed_filter_label, 0, value));
		items.add(item(context, type, R.string.cyclowatch_set_speed_filter_5_label, 5, value));
		return items;
	}

	/** 显示模式：0-手动切换，1/2/3-自动切换(3/5/10秒) */
	public static List<CycloWatchSetDlgItem> getShowModelItems(int type, int value, Context context) {
		List<CycloWatchSetDlgItem> items = new ArrayList<CycloWatchSetDlgItem>();
		for (int i = 0; i < SHOW_MODEL_LABELS.length; i++) {
			items.add(item(context, type, SHOW_MODEL_LABELS[i], i, value));
		}
		return items;
	}

	/** 自动关机：0-关闭，1-开启 */
	public static List<CycloWatchSetDlgItem> getScreenOffItems(int type, int value, Context context) {
		List<CycloWatchSetDlgItem> items = new ArrayList<CycloWatchSetDlgItem>();
		items.add(item(context, type, R.string.cyclowatch_set_colse_speed_filter_label, 0, value));
		items.add(item(context, type, R.string.cyclowatch_set_power_down_label, 1, value));
		return items;
	}

	public static String getLightModelLabel(int value, Context context) {
		return value >= 0 && value < LIGHT_MODEL_LABELS.length ? context.getString(LIGHT_MODEL_LABELS[value]) : "";
	}

	public static String getShowModelLabel(int value, Context context) {
		return value >= 0 && value < SHOW_MODEL_LABELS.length ? context.getString(SHOW_MODEL_LABELS[value]) : "";
	}

	/** 固件版本号的显示：106 显示为 1.0.6 */
	public static String formatVersion(int version) {
		if (version <= 0) {
			return "";
		}
		String digits = String.valueOf(version);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0) {
				text.append('.');
			}
			text.append(digits.charAt(i));
		}
		return text.toString();
	}
}
