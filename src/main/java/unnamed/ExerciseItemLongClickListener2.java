/*
 * Forwards a row long press to the adapter's item listener with the record captured when the row
 * was bound.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.metadata.UserExerciseInfo;

class ExerciseItemLongClickListener2 implements View.OnLongClickListener {
    final ExerciseListAdapter2 adapter;
    final UserExerciseInfo info;

    ExerciseItemLongClickListener2(ExerciseListAdapter2 adapter, UserExerciseInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(info);
        // Returning true consumes the long press, so the row's normal click handler does not also
        // fire.
        return true;
    }
}
