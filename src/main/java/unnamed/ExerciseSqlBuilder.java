/*
 * Builds raw SQLite query text for the history charts, the paged exercise list and the latest
 * system messages. Chart queries combine solo and team exercise rows with UNION ALL over a window
 * reaching from a given number of months ago to the end of today. They then group the rows into
 * day or month buckets using strftime on end_time. All values are concatenated straight into the
 * SQL text, and the date bounds come from the device clock at the moment each method is called.
 */
package unnamed;

import com.norbenex.client.metadata.HistoryStatistics.ChartType;
import com.norbenex.client.metadata.HistoryStatistics.StatisticsType;

import java.util.Calendar;

public class ExerciseSqlBuilder {

	/**
	 * For each msg_category, selects the full row whose msg_id is the largest non-null one, by
	 * joining the table to a subquery of per-category maximum ids.
	 */
	public static final String buildLatestSysMsgSql(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("select t.* from table_sys_msg t ,( ")
			  .append(" select max(msg_id) id from table_sys_msg where msg_id is not null group by msg_category ) t3 where t.msg_id=t3.id ");
		return buffer.toString();
	}

	/**
	 * Returns null when chartType is none of distance, duration or speed, including when it is
	 * null.
	 */
	public static final String buildChartSql(int months, ChartType chartType, StatisticsType statisticsType){
		String sql = null;
		if(chartType == ChartType.distance){
			sql = buildDistanceSql(months, statisticsType);
		}else if(chartType == ChartType.duration){
			sql = buildDurationSql(months, statisticsType);
		}else if(chartType == ChartType.speed){
			sql = buildSpeedSql(months, statisticsType);
		}
		return sql;
	}

	private static String buildDistanceSql(int months, StatisticsType statisticsType) {
		// Day and month statistics both use daily buckets ('%Y-%m-%d'); every other type uses
		// monthly buckets ('%Y-%m'). Example: StatisticsType.month over 3 months yields one row
		// per day that has data.
		if(statisticsType == StatisticsType.day || statisticsType == StatisticsType.month){
			return buildDistanceSqlFormat(months, "distance");
		}else{
			return buildDurationSqlFormat(months, "distance");
		}
	}
	
	/**
	 * The daily-bucket variant, shared by distance and duration charts; the next helper is the
	 * monthly one.
	 */
	private static String buildDistanceSqlFormat(int months, String colum) {
		return buildSumSql(months, colum, "'%Y-%m-%d'"); 
	}
	
	private static String buildDurationSqlFormat(int months, String colum) {
		return buildSumSql(months, colum, "'%Y-%m'");
	}
	
	/**
	 * The window ends today at 23:59:59 and starts on the same day of the month, months earlier,
	 * at 00:00:00. Calendar clamps a missing day, so one month back from the 31st lands on the
	 * last day of the shorter month. The bounds are strict and compared as text, so they order
	 * correctly only when end_time uses the same yyyy-MM-dd HH:mm:ss layout.
	 */
	private static String buildSumSql(int months, String colum, String timeFormat) {
		Calendar calendar = Calendar.getInstance();
		String endTime = DateUtils.format(calendar.getTime(), "yyyy-MM-dd") + " 23:59:59";
		calendar.add(Calendar.MONTH, -1 * months);
		String beginTime = DateUtils.format(calendar.getTime(), "yyyy-MM-dd") + " 00:00:00";
		
		// Team rows with hide_flag 1 are left out, while solo rows get no such filter. The
		// constant 0 avg_speed column gives this query the same three columns as the speed query.
		String sql = "select t.end_time,sum(t."+ colum +") as value , 0 as avg_speed from (" +
							" select strftime(" + timeFormat + ",end_time) as end_time ,"+ colum +" from table_user_team_exercise_info " + 
							" where end_time > '"+ beginTime +"' and end_time <'" + endTime + "' and hide_flag !=1 " + 
							" union all " + 
							" select strftime(" + timeFormat + ",end_time) as end_time ,"+ colum +"  from table_user_exercise_info " +
							" where end_time > '"+ beginTime +"' and end_time <'" + endTime + "'" +
							" ) as t " +
							" group by t.end_time " +
							" order by t.end_time ";
		
		return sql;
	}
	
	private static String buildDurationSql(int months, StatisticsType statisticsType) {
		if(statisticsType == StatisticsType.day || statisticsType == StatisticsType.month){
			// Duration charts sum the column named duriation, spelled as in the tables.
			return buildDistanceSqlFormat(months, "duriation");
		}else{
			return buildDurationSqlFormat(months, "duriation");
		}
	}
	
	private static String buildSpeedSql(int months, StatisticsType statisticsType) {
		if(statisticsType == StatisticsType.day || statisticsType == StatisticsType.month){
			return buildSpeedSqlDay(months);
		}else{
			return buildSpeedSqlMonth(months);
		}
	}
	
	private static String buildSpeedSqlDay(int months) {
		return buildSpeedSqlFormat(months, "'%Y-%m-%d'"); 
	}
	
	private static String buildSpeedSqlMonth(int months) {
		return buildSpeedSqlFormat(months, "'%Y-%m'");
	}
	
	/**
	 * Uses the same window as the sum query. Each bucket's value is total distance times 1000
	 * divided by total duriation: rows with distances 2 and 3 and duriations 600 and 900 give 5000
	 * / 1500, about 3.33, or 3 if both sums are integers, since SQLite then divides as integers. A
	 * bucket whose duriation sum is 0 gives NULL, and avg_speed is the sum of the rows' avg_speed,
	 * not a mean.
	 */
	private static String buildSpeedSqlFormat(int months, String timeFormat) {
		Calendar calendar = Calendar.getInstance();
		String endTime = DateUtils.format(calendar.getTime(), "yyyy-MM-dd") + " 23:59:59";
		calendar.add(Calendar.MONTH, -1 * months);
		String beginTime = DateUtils.format(calendar.getTime(), "yyyy-MM-dd") + " 00:00:00";
		
		String sql = "select t.end_time,(sum(t.distance) / sum(t.duriation))  as value,sum(avg_speed) as avg_speed  from (" + 
						" select strftime(" + timeFormat + ",end_time) as end_time ,"
								+ "distance *1000 as distance ,duriation ,avg_speed from table_user_team_exercise_info " + 
						" where end_time > '" + beginTime + 
						"' and end_time <'" + endTime + "' "+
							" and hide_flag !=1 " + 
						" union all " + 
						" select strftime(" + timeFormat + ",end_time) as end_time ,"
								+ "distance *1000 as distance ,duriation ,avg_speed from table_user_exercise_info " + 
						" where end_time > '" + beginTime + 
						"' and end_time <'" + endTime + "'"+
						" ) as t " + 
						" group by t.end_time " + 
						" order by t.end_time "; 
		 
		return sql;
	}
	
	/**
	 * Returns one page of solo and team exercises merged into a single column layout and ordered
	 * by end_time, newest first.
	 */
	public static final String buildExerciseListSql(long tag, long userid, int pageCount, int pageIndex){
		// Solo rows get placeholder team_id 0, team_name '' and num_member 0 so they line up with
		// the team table's columns. This string also opens the subquery that is closed after the
		// team part.
		String team = "select type,id,tag,distance,duriation,avg_speed,max_speed,running_pace,max_ele,"
				+ "up_distance,down_distance,avg_torque,avg_cadence,start_time,end_time,time_maxsp,time_maxele,"
				+ "dis_maxsp,speed_maxele,ele_maxsp,track_path,upload_status,title,content,team_id,team_name,"
				+ "num_member,city,longitude,latitude,image_url,ext1,ext3 from ( "
				+ "select type,id,tag,distance,duriation,avg_speed,max_speed,running_pace,max_ele,"
				+ "up_distance,down_distance,avg_torque,avg_cadence,start_time,end_time,time_maxsp,time_maxele,"
				+ "dis_maxsp,speed_maxele,ele_maxsp,track_path,upload_status,title,content, 0 as team_id,'' as team_name,0 as num_member,"
				+ "city,longitude,latitude,image_url,ext1,ext3 from ";
		
		// A tag of -1 keeps every solo row; any other tag drops the solo rows that carry it.
		String sql = (tag==-1?team+"table_user_exercise_info"
							:team+"table_user_exercise_info where tag!="+tag)
						+ " union all  "
						+ "select type,id,tag,distance,duriation,avg_speed,max_speed,running_pace,max_ele,"
						+ "up_distance,down_distance,avg_torque,avg_cadence,start_time,end_time,time_maxsp,time_maxele,"
						+ "dis_maxsp,speed_maxele,ele_maxsp,track_path,upload_status,title,content,team_id,team_name,"
						+ "num_member,city,longitude,latitude,image_url,ext1, ext3 from table_user_team_exercise_info "
						+ "where hide_flag != 1";
		// Appended after the team WHERE clause, so a userid other than -1 drops matching-tag rows
		// from the team table only.
		if(userid != -1){
			sql += " and tag!="+userid;
		}
		sql += " ) as t ";
		sql += " order by end_time desc";
		// pageIndex is used directly as a row offset: pageCount 20 with pageIndex 40 returns rows
		// 41 to 60, while pageIndex 2 skips only two rows.
		sql +=  "   limit " + pageCount + " offset " + pageIndex;
		return sql;
	}
	
	
}
