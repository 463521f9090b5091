package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.exercise.view.activity.SendExerciseNotifyActivity;
import com.norbenex.client.exercise.view.activity.SendExerciseNotifyActivity$$ViewBinder;

/**
 * SendExerciseNotifyActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 click
 */
public class BackClickListener2 extends DebouncingOnClickListener {
    final SendExerciseNotifyActivity$$ViewBinder binder;
    final SendExerciseNotifyActivity target;

    public BackClickListener2(SendExerciseNotifyActivity$$ViewBinder binder, SendExerciseNotifyActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.click(v);
    }
}
