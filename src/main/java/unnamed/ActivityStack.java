/*
 * Keeps one shared set of live activities, reached through getInstance, so they can be finished
 * together. Callers register an activity with add and unregister it with remove.
 * finishAllExceptSelf finishes each tracked activity that is not already finishing and is not the
 * kept one, then leaves only the kept one in the set. The mutating methods are synchronized on the
 * instance.
 */
package unnamed;

import android.app.Activity;

import java.util.HashSet;

public class ActivityStack {
	private final String TAG="ActivityHolder";
	private HashSet<Activity> activities=new HashSet<Activity>();
	
	public ActivityStack(){}
	
	public static final ActivityStack getInstance(){
		return SingletonHolder.INSTANCE;
	}
	
	public synchronized void add(Activity activity){
		if(null!=activity){
			activities.add(activity);
		}
	}
	
	public synchronized void remove(Activity activity){
		if(null!=activity){
			while(activities.contains(activity)){
				activities.remove(activity);
			}
		}
	}
	
	public synchronized void finishAll() {
		Logger.debug( TAG, "finishAll");
		finishAllExceptSelf(null);
	}

	/**
	 * With a null self nothing is kept, so the set ends empty; finishAll relies on this.
	 */
	public synchronized void finishAllExceptSelf(Activity self) {
		Logger.debug(TAG, "finishAllExceptSelf | self="+self);
		Logger.info(TAG, "holder size "+(null==activities?0:activities.size()));
		for (Activity activity : activities) {
			if (null!=activity && !activity.isFinishing()) {
				Logger.warn( TAG, "finishAll | activity=" + activity.getClass().getName());
				if(self!=activity){
					activity.finish();
				}
			}
		}
		activities.clear();
		if(null!=self){
			activities.add(self);
		}
	}
	
	static class SingletonHolder {
		private static final ActivityStack INSTANCE = new ActivityStack();
	}
}
