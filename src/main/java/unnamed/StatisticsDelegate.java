/*
 * Returns the HistoryStatistics that DbDriverHelper produces for the given month count, chart type
 * and statistics type, passing all three through unchanged.
 */
package unnamed;

import com.norbenex.client.metadata.HistoryStatistics;
import com.norbenex.client.metadata.HistoryStatistics.ChartType;
import com.norbenex.client.metadata.HistoryStatistics.StatisticsType;

public class StatisticsDelegate {

	public HistoryStatistics queryStatistics(int months, ChartType chartType, StatisticsType statisticsType){
		return DbDriverHelper.getInstance().getHistoryStatistics(months, chartType, statisticsType);
	}
	
}
