/*
 * Forwards a long press on an exercise row to the adapter's item listener and returns true, which
 * marks the event consumed so no ordinary click follows it.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.metadata.Exercise;

class ExerciseItemLongClickListener implements View.OnLongClickListener
{

    final ExerciseListAdapter adapter;
    final Exercise exercise;
    
    ExerciseItemLongClickListener(ExerciseListAdapter adapter, Exercise exercise)
    {
        this.adapter = adapter;
        this.exercise = exercise;
    }

    @Override
    public boolean onLongClick(View v)
    {
        adapter.listener.onExerciseLongClick(exercise);
        return true;
    }

}
