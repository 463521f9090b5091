/*
 * Handles a tap on an exercise record in the record-list fragment. The tapped record becomes the
 * sole selected one and is stamped with the fragment's record type. It is then published on the
 * default EventBus as an ExerciseInfoHolder, and the hosting activity is closed. Any exception
 * thrown along the way is caught and the tap ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.go.timeline.record.RecordListrtFragment;
import com.norbenex.client.metadata.UserExerciseInfo;

import de.greenrobot.event.EventBus;

public class RecordItemClickListener implements AdapterView.OnItemClickListener {

	final RecordListrtFragment fragment;
	public RecordItemClickListener(RecordListrtFragment recordListrtFragment) {
		this.fragment = recordListrtFragment;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try{
            UserExerciseInfo info = (UserExerciseInfo)RecordListrtFragment.getAdapter(fragment).getItem(position);
            if( null != info ){
            	// Clears the fragment's tag to 0 before the selection changes.
            	RecordListrtFragment.setTag(fragment, 0L);
                // The previous selection is unmarked first, so at most one record shows as
                // selected.
                if( null != RecordListrtFragment.getSelectedRecord(fragment)){
                	RecordListrtFragment.getSelectedRecord(fragment).setSelected(false);
                }
                info.setSelected(true);
                RecordListrtFragment.setSelectedRecord(fragment, info);
                // Record types 0 and 1 are copied onto the record; any other type leaves the
                // record's own type unchanged.
                if(RecordListrtFragment.getRecordType(fragment) == 0 ){
                	RecordListrtFragment.getSelectedRecord(fragment).setType(0);
                } else if(RecordListrtFragment.getRecordType(fragment) == 1 ){
                	RecordListrtFragment.getSelectedRecord(fragment).setType(1);
                }                
                RecordListrtFragment.getAdapter(fragment).notifyDataSetChanged();
                
                // The event is posted before the activity finishes.
                EventBus.getDefault().post(new ExerciseInfoHolder(info));
                fragment.getActivity().finish();
            }
        }catch(Exception e){
        }
        
    }

}
