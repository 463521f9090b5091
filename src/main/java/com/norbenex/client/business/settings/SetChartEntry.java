/*
 * Holds a chart choice: a chart type, a statistics period and a point count. It converts between
 * those and list positions 0 to 2. convertPosToSetChartEntry maps two positions to enum values and
 * derives the count from the period, and the position getters map back. Equality looks only at the
 * two types, not the count.
 */
package com.norbenex.client.business.settings;

import com.norbenex.client.metadata.HistoryStatistics.ChartType;
import com.norbenex.client.metadata.HistoryStatistics.StatisticsType;

import java.io.Serializable;

public class SetChartEntry implements Serializable {
	private static final long serialVersionUID = 1L;
	//圖表類型
	private ChartType chartType;
	//統計類型
	private StatisticsType statisticsType;
	//数据个数
	private int num;
	
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public ChartType getChartType() {
		return chartType;
	}
	public void setChartType(ChartType chartType) {
		this.chartType = chartType;
	}
	public StatisticsType getStatisticsType() {
		return statisticsType;
	}
	public void setStatisticsType(StatisticsType statisticsType) {
		this.statisticsType = statisticsType;
	}
	
	/**
	 * Example: positions (2, 1) give speed, month and 28 points.
	 */
	public static SetChartEntry convertPosToSetChartEntry(int chartPos, int statisticPos) {
		SetChartEntry result = new SetChartEntry();
		result.setChartType(chartTypeFromPosition(chartPos)); 
		result.setStatisticsType(statisticsTypeFromPosition(statisticPos));
		result.setNum(daysFor(result.getStatisticsType()));
		return result;
		
	}
	
	private static int daysFor(StatisticsType sType) {
		// day gives 7, month gives 28, and any other value, including year or null, gives 12.
		return sType == StatisticsType.day ? 7 : sType == StatisticsType.month? 28 : 12;
	}
	
	private static StatisticsType statisticsTypeFromPosition(int pos) {
		// Positions outside 0 to 2 fall back to day.
		StatisticsType result =StatisticsType.day;
		switch(pos) {
		case 0:
			result = StatisticsType.day;
			break;
		case 1:
			result = StatisticsType.month;
			break;
		case 2:
			result = StatisticsType.year;
			break;
		default:
			break;
		}
		return result;
	}
	
	private static ChartType chartTypeFromPosition(int pos) {
		// Positions outside 0 to 2 fall back to distance.
		ChartType result = ChartType.distance;
		switch(pos) {
		case 0:
			result = ChartType.distance;
			break;
		case 1:
			result = ChartType.duration;
			break;
		case 2:
			result = ChartType.speed;
			break;
		default:
			break;
		}
		return result;
	}
	
	public int getChartTypePosition() {
		// Anything other than distance or duration, including null, maps to 2. A freshly
		// constructed entry therefore reports 2 for both positions.
		return chartType == ChartType.distance ? 0 : chartType == ChartType.duration ? 1 : 2;
	}
	
	public int getStatisticsTypePosition() {
		return statisticsType == StatisticsType.day ? 0 : 
			statisticsType == StatisticsType.month ? 1 : 2;
	}
	
	public static SetChartEntry getDayDistanceChartEntry() {
		return convertPosToSetChartEntry(0, 0);
	}

	public static SetChartEntry getMonthDistanceChartEntry() {
		return convertPosToSetChartEntry(0, 1);
	}

	public static SetChartEntry getYearDistanceChartEntry() {
		return convertPosToSetChartEntry(0, 2);
	}

	/**
	 * Yields the same values as convertPosToSetChartEntry(0, 0): distance, day and 7.
	 */
	public static SetChartEntry getDefaultSetChartEntry() {
		SetChartEntry entry = new SetChartEntry();
		entry.setChartType(ChartType.distance);
		entry.setStatisticsType(StatisticsType.day);
		entry.setNum(7);
		return entry;
	}
	

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Entries with the same chart type and statistics type are equal even when their num
		// differs.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SetChartEntry other = (SetChartEntry) obj;
		if (this.chartType != other.chartType)
			return false;
		if (this.statisticsType != other.statisticsType)
			return false;
		return true;
	}
}
