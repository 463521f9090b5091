/*
 * Cadence exercise record that adds circle count, maximum, average and summed cadence, a detail
 * file path and a server URL to the base exercise fields.
 */
package com.norbenex.client.business.cyclowatch.model;

public class CadenceExerciseInfo extends AIDeviceExercise {

	private int circle;

	private int maxCadence;

	private int avgCadence;

	private String detailFilePath;

	private int sumCadence;

	private String serverUrl;

	public CadenceExerciseInfo() {

	}

	/**
	 * Builds a new instance through setters instead of Object.clone, so no Cloneable is needed.
	 * The base fields come from copyBaseProperty, and the String fields are shared references,
	 * which strings being immutable allows.
	 */
	public CadenceExerciseInfo clone() {
		CadenceExerciseInfo info = new CadenceExerciseInfo();
		super.copyBaseProperty(info);
		info.setCircle(circle);
		info.setMaxCadence(maxCadence);
		info.setAvgCadence(avgCadence);
		info.setDetailFilePath(detailFilePath);
		info.setSumCadence(sumCadence);
		info.setServerUrl(serverUrl);
		return info;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public int getSumCadence() {
		return sumCadence;
	}

	public void setSumCadence(int sumCadence) {
		this.sumCadence = sumCadence;
	}

	public String getDetailFilePath() {
		return detailFilePath;
	}

	public void setDetailFilePath(String detailFilePath) {
		this.detailFilePath = detailFilePath;
	}

	public int getAvgCadence() {
		return avgCadence;
	}

	public void setAvgCadence(int avgCadence) {
		this.avgCadence = avgCadence;
	}

	public int getCircle() {
		return circle;
	}

	public void setCircle(int circle) {
		this.circle = circle;
	}

	public int getMaxCadence() {
		return maxCadence;
	}

	public void setMaxCadence(int maxCadence) {
		this.maxCadence = maxCadence;
	}

}
