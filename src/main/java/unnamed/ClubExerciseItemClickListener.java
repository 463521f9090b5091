package unnamed;

import android.view.View;

import com.norbenex.client.exercise.model.ExerciseModel;
import com.norbenex.client.exercise.view.adapter.ExerciseAdapter;

/**
 * 俱乐部活动列表的点击, 交给列表的监听器 onItemClick
 */
public class ClubExerciseItemClickListener implements View.OnClickListener {
    final ExerciseAdapter adapter;
    final ExerciseModel exercise;

    public ClubExerciseItemClickListener(ExerciseAdapter adapter, ExerciseModel exercise) {
        this.adapter = adapter;
        this.exercise = exercise;
    }

    @Override
    public void onClick(View v) {
        if (ExerciseAdapter.getListener(adapter) != null) {
            ExerciseAdapter.getListener(adapter).onItemClick(exercise);
        }
    }
}
