// Stand-in for the Baidu location SDK (com.baidu.location): how LocationClient locates: coordinates ("bd09ll", else
// GPS), GPS on or off, the interval (ms) and whether to look up the address ("all").
package com.baidu.location;

public class LocationClientOption {
	String coorType;
	LocationMode locationMode = LocationMode.Hight_Accuracy;
	boolean openGps;
	int scanSpan;
	String addrType = "";

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
