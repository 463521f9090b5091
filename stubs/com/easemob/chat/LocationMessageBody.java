// Stand-in for the EaseMob chat SDK (com.easemob.chat): the body of a location message: the address and its
// coordinates.
package com.easemob.chat;

public class LocationMessageBody extends MessageBody {

	private final String address;
	private final double latitude;
	private final double longitude;

	public LocationMessageBody(String address, double latitude, double longitude) {
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public String toString() {
		return "location:" + address + "," + latitude + "," + longitude;
	}
}
