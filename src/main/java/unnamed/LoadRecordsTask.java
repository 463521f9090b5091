/*
 * Loads the next page of exercise records for the record-selection screen. A loading flag keeps
 * two loads from overlapping: it is set before the query and cleared after it, whatever the
 * result. The query is filtered by exercise tags from two managers and starts at the screen's
 * current offset.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.record.RecordSelectActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;

public class LoadRecordsTask implements Runnable {
    final RecordSelectActivity activity;
    public LoadRecordsTask(RecordSelectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
        if(!RecordSelectActivity.isLoading(activity)){
        	RecordSelectActivity.setLoading(activity,true);
            // Each page holds up to 50 records.
            final int pageSize = 50;
            // Each tag stays at -1 when its manager has no instance.
            long tag = -1;
            if( null != CyclingManager.getInstance()){
                tag = CyclingManager.getInstance().getExerciseTag();
            }
            long tag2 = -1;
            if( null != TeamManager.getInstance()){
                tag2 = TeamManager.getInstance().getExerciseTag();
            }
            
            ArrayList<UserExerciseInfo> records = new ArrayList<UserExerciseInfo>();
            // The query fills the records list in place and returns a status, where 0 means
            // success.
            int ret = RecordSelectActivity.getRecordManager(activity).getExerciseInfoDelegate().queryExercises(records,tag,tag2,pageSize,RecordSelectActivity.getRecordOffset(activity));
            RecordSelectActivity.setLoading(activity,false);
            // Records are shown only on success; otherwise the screen is left as it was.
            if( 0 == ret  ){
            	RecordSelectActivity.showRecords(activity,records);
            }   
        }
	}   
}
