/*
 * Holds history statistics for a chart: scalar totals, extremes, averages, the period and chart
 * kind, and the per-row values and labels. Callers fill it through setters and the add methods.
 * The map gathers values by date, while the two lists hold chart rows in insertion order.
 */
package com.norbenex.client.metadata;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class HistoryStatistics implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private double TotalValue;
	private double maxValue;
	private double minValue;
	
	private double avgValue;
	
	
	private StatisticsType calcType;
	
    /**
     * 按时间段统计：每天 每月 每年
     */
	public enum StatisticsType {
		day,month,year
    }
	
	private ChartType chartType;
    /**
     * 里程/时长/速度
     */
    public enum ChartType {
		distance,duration,speed
    }

	/**
	 * 存放临时统计结果
	 */
	private Map<String, Double> tempResult = new HashMap<String, Double>();
	
	/**
	 * 存放每一行的数据值
	 */
	private LinkedList<Double> dataSeries = new LinkedList<Double>();
	
	/**
	 * 存放每一行的数据对应的Key
	 */
	private LinkedList<String> labels = new LinkedList<String>();
	
	/**
	 * Kept separate from avgValue; nothing here computes either of them from the series.
	 */
	private double totalAvgSpeed;

	/**
	 * 统计的运动类型：全部运动/骑行/跑步/码表
	 */
	public enum DataType {
		sport,cycling,run,cyclowatch
	}

	/**
	 * 统计时间段内的总骑行时长(秒)
	 */
	private float totalDuriation;

	public float getTotalDuriation() {
		return totalDuriation;
	}

	public void setTotalDuriation(float totalDuriation) {
		this.totalDuriation = totalDuriation;
	}

	public double getTotalAvgSpeed() {
		return this.totalAvgSpeed;
	}
	
	public void setTotalAvgSpeed(double totalAvgSpeed) {
		this.totalAvgSpeed = totalAvgSpeed;
	}
	
	/**
	 * Returns the live map, not a copy, so callers can add to it or clear it directly.
	 */
	public Map<String, Double> getTempResult() {
		return tempResult;
	}

	public ChartType getChartType() {
		return chartType;
	}
	public void setChartType(ChartType chartType) {
		this.chartType = chartType;
	}
	public StatisticsType getCalcType() {
		return calcType;
	}
	public void setCalcType(StatisticsType calcType) {
		this.calcType = calcType;
	}
	public double getTotalValue() {
		return TotalValue;
	}
	public void setTotalValue(double totalValue) {
		TotalValue = totalValue;
	}
	public double getAvgValue() {
		return avgValue;
	}
	public void setAvgValue(double avgValue) {
		this.avgValue = avgValue;
	}
	public LinkedList<Double> getDataSeries() {
		return dataSeries;
	}
	/**
	 * Replacing the list with null makes a later addDataItem throw NullPointerException.
	 */
	public void setDataSeries(LinkedList<Double> dataSeries) {
		this.dataSeries = dataSeries;
	}
	public LinkedList<String> getLabels() {
		return labels;
	}
	public void setLabels(LinkedList<String> labels) {
		this.labels = labels;
	}
	/**
	 * A repeated date replaces the earlier value instead of adding to it, and the HashMap keeps no
	 * date order.
	 */
	public void addItem(String date, Double value) {
		this.tempResult.put(date, value);
	}
	
	/**
	 * Nothing pairs this with addLabelItem, so callers add a value and its label in step to keep
	 * index i of both lists aligned.
	 */
	public void addDataItem(Double value) {
		dataSeries.add(value);
	}
	
	public void addLabelItem(String label) {
		labels.add(label);
	}


	public double getMaxValue() {
		return maxValue;
	}


	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}


	public double getMinValue() {
		return minValue;
	}


	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}
}
