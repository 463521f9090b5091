package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 实时上传的骑行数据（realTimeData / uploadUserLocation），短键名即请求 JSON 的键：l 位置[纬度, 经度]，h 海拔，u 用户ID，p 省，c 城市，i 车队ID，j 平均速度，d 距离。
 */
public class ExerciseLiveData implements Serializable {

	private static final long serialVersionUID = 1L;
	private double[] l;
	private double h;
	private int u;
	private String p;
	private String c;
	private long i;
	private float j;
	private double d;

	public double[] getL() {
		return l;
	}
	public void setL(double[] l) {
		this.l = l;
	}
	public double getH() {
		return h;
	}
	public void setH(double h) {
		this.h = h;
	}
	public int getU() {
		return u;
	}
	public void setU(int u) {
		this.u = u;
	}
	public String getP() {
		return p;
	}
	public void setP(String p) {
		this.p = p;
	}
	public String getC() {
		return c;
	}
	public void setC(String c) {
		this.c = c;
	}
	public long getI() {
		return i;
	}
	public void setI(long i) {
		this.i = i;
	}
	public float getJ() {
		return j;
	}
	public void setJ(float j) {
		this.j = j;
	}
	public double getD() {
		return d;
	}
	public void setD(double d) {
		this.d = d;
	}
}
