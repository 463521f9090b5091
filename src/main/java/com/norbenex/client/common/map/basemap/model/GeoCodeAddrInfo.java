/*
 * Serializable holder of province, city, district and street text as public mutable fields.
 */
package com.norbenex.client.common.map.basemap.model;

import java.io.Serializable;

/**
 * 经纬度转换地址结果对象<br>
 * 封装转换后的详细地址信息
 */
public class GeoCodeAddrInfo implements Serializable {
	public String province;
	public String city;
	public String district;
	public String street;
	
	public GeoCodeAddrInfo(){
	
	}
}
