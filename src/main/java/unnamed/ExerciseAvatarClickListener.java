/*
 * Forwards a click on an exercise row's avatar to the adapter's item listener as a user click,
 * naming the user who owns that exercise.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.metadata.Exercise;

class ExerciseAvatarClickListener implements View.OnClickListener
{

    final ExerciseListAdapter adapter;
    final Exercise exercise;
    
    ExerciseAvatarClickListener(ExerciseListAdapter adapter, Exercise exercise)
    {
        this.adapter = adapter;
        this.exercise = exercise;
    }

    @Override
    public void onClick(View v)
    {
        adapter.listener.onUserClick(exercise.getUser());
    }

}
