package unnamed;

import android.content.Intent;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;
import com.norbenex.client.business.exercise.ExerciseDetailView;
import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;
import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.metadata.ExercisePic;

import java.util.ArrayList;

public class ExerciseDetailPicListener implements ExerciseDetailView.ActionListener {
    final ExerciseDetailActivity activity;

    public ExerciseDetailPicListener(ExerciseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicClick(MultiPic info) {
        if (ExerciseDetailActivity.getExercise(activity) == null
                || ExerciseDetailActivity.getExercise(activity).getPicUrlList() == null
                || ExerciseDetailActivity.getExercise(activity).getPicUrlList().isEmpty()) {
            return;
        }
        int position = 0;
        ArrayList<String> picUrlList = new ArrayList<String>();
        for (int i = 0; i < ExerciseDetailActivity.getExercise(activity).getPicUrlList().size(); i++) {
            if (((ExercisePic) ExerciseDetailActivity.getExercise(activity).getPicUrlList().get(i)).getPicThumbUrl()
                    .equals(info.getPath())) {
                position = i;
            }
            picUrlList.add(((ExercisePic) ExerciseDetailActivity.getExercise(activity).getPicUrlList().get(i)).getPicUrl());
        }
        Intent intent = new Intent(activity, PictureGroupShowActivity.class);
        intent.putStringArrayListExtra("intent_data", picUrlList);
        intent.putExtra("page_index", position);
        activity.startActivity(intent);
    }

    @Override
    public void onDeleteRouteClick() {

    }

    @Override
    public void onRouteClick() {
        ExerciseDetailActivity.openRouteMap(activity);
    }

    @Override
    public void onBaseInfoClick() {
        ExerciseDetailActivity.openBaseInfoPage(activity);
    }

    @Override
    public void onTotalCountClick() {
        ExerciseDetailActivity.openMemberListPage(activity);
    }

}
