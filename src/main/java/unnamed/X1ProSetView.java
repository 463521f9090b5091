package unnamed;

/**
 * X1 Pro 码表设置页：另有显示模式、自动关机和从设备 W1
 */
public interface X1ProSetView extends X1SetView {

	void setShowModelText(String text);

	void setW1Text(String text);

	void setPowerDownChecked(boolean on);

	void refreshPowerDownItem();

	void startW1Setting();

	void showPowerDownItem();

	void promptAddW1();

	void setW1Visible(boolean isShow);
}
