package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.exercise.view.activity.CreateExerciseActivity;
import com.norbenex.client.exercise.view.activity.CreateExerciseActivity$$ViewBinder;

/**
 * CreateExerciseActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 onClick
 */
public class BgClickListener extends DebouncingOnClickListener {
    final CreateExerciseActivity$$ViewBinder binder;
    final CreateExerciseActivity target;

    public BgClickListener(CreateExerciseActivity$$ViewBinder binder, CreateExerciseActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
