package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.exercise.view.activity.ExerciseCostActivity;
import com.norbenex.client.exercise.view.activity.ExerciseCostActivity$$ViewBinder;

/**
 * ExerciseCostActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 onClick
 */
public class CostOkClickListener extends DebouncingOnClickListener {
    final ExerciseCostActivity$$ViewBinder binder;
    final ExerciseCostActivity target;

    public CostOkClickListener(ExerciseCostActivity$$ViewBinder binder, ExerciseCostActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
