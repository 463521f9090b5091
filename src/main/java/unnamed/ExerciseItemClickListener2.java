/*
 * Forwards a row tap to the adapter's item listener with the record captured when the row was
 * bound; the listener field is read at tap time.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.metadata.UserExerciseInfo;

class ExerciseItemClickListener2 implements View.OnClickListener {
    final ExerciseListAdapter2 adapter;
    final UserExerciseInfo info;

    ExerciseItemClickListener2(ExerciseListAdapter2 adapter, UserExerciseInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(info);
    }
}
