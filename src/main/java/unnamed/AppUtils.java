package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 程序环境封装类。
 *
 */
public class AppUtils {
	/**
	 * 获取顶层的ActivityName
	 * @param activity   当前Activity
	 * @return   String（activity类全名）
	 */
	public static String getTopActivityName(Activity activity){
		String ret = null;
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
		if (tasks != null) {
			int my_task_id = activity.getTaskId();
			ActivityManager.RunningTaskInfo task_info = null;
			for (ActivityManager.RunningTaskInfo task : tasks) {
				Logger.debug("AppUtil", "my_task_id=" + my_task_id  
						+ " task_id=" + task.id);
				if (my_task_id == task.id) {
					task_info = task;
				}
	        }
			
			if (task_info != null) {
				Logger.info("AppUtil", "task_activitis=" + task_info.numActivities  
						+  " task_runnings=" + task_info.numRunning);
				
				ComponentName task_top = task_info.topActivity;
				if (task_top != null) {
					ret = task_top.getClassName();
				}
			}
		}
		
		Logger.info("AppUtil", "getTopActivity | ret=" + ret);
		return ret;
	}
	
	/**
	 * 程序包名。
	 * @param context   上下文对象
	 * @return   包名
	 */
	public static String getAppPackageName(Context context) {
		String packageName = null;
		if(context != null) {
			packageName = context.getPackageName();
		}
		return packageName;
	}
}
