package unnamed;

/**
 * X1 码表设置页：轮径、灯光模式、低速过滤
 */
public interface X1SetView extends W1SetView {

	void setWheelText(String text);

	void setLightText(String text);

	void setSpeedFilterChecked(boolean on);

	void refreshSpeedFilter();

	void showTipDialog(String tip);

	void startParamSetting(int requestCode);

	void showParamDialog(int type, int value);

	void showLightWarning(int value);
}
