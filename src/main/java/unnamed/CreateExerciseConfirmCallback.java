/*
 * Routes clicks from the exercise detail view on the create-confirm screen to static helpers on
 * CreateExerciseConfirmActivity, passing the held activity to each. A picture tile either opens
 * the image selector or previews that picture. Route clicks open the route selector, route
 * deletion clears the route view, base-info clicks open the editor, and total-count clicks do
 * nothing.
 */
package unnamed;

import com.norbenex.client.business.exercise.CreateExerciseConfirmActivity;
import com.norbenex.client.business.exercise.ExerciseDetailView;
import com.norbenex.client.business.exercise.metadata.MultiPic;

public class CreateExerciseConfirmCallback implements ExerciseDetailView.ActionListener {
    final CreateExerciseConfirmActivity activity;

    public CreateExerciseConfirmCallback(CreateExerciseConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicClick(MultiPic info) {
        // A null tile is ignored rather than routed.
        if (info == null) {
            return;
        }
        if (info.getPicType() == MultiPic.PicType.RESOURES) {
            CreateExerciseConfirmActivity.openImageSelector(activity);
        } else {
            String picPath = info.getPath();
            CreateExerciseConfirmActivity.openPicPreview(activity, picPath);
        }
    }

    @Override
    public void onTotalCountClick() {

    }

    @Override
    public void onDeleteRouteClick() {
        CreateExerciseConfirmActivity.updateRouteView(activity, false);
    }

    @Override
    public void onRouteClick() {
        CreateExerciseConfirmActivity.openRouteSelector(activity);
    }

    @Override
    public void onBaseInfoClick() {
        CreateExerciseConfirmActivity.openBaseInfoEditor(activity);
    }
}
