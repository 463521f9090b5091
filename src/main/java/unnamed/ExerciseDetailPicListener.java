/*
 * Action listener for the exercise detail view on the detail screen. A picture click builds the
 * list of full-size URLs for the exercise's pictures and opens a gallery at the clicked one.
 * Route, base-info and total-count clicks open the matching pages, and route deletion does
 * nothing.
 */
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
        // With no exercise or no pictures there is nothing to show, so the click is ignored.
        if (activity.getExercise() == null
                || activity.getExercise().getPicUrlList() == null
                || activity.getExercise().getPicUrlList().isEmpty()) {
            return;
        }
        int position = 0;
        ArrayList<String> picUrlList = new ArrayList<String>();
        // Each thumbnail URL is compared with the clicked tile's path to find the start page,
        // while the full-size URL goes into the gallery list; with thumbnails a, b, c and a click
        // on b, the list holds three URLs and position becomes 1.
        for (int i = 0; i < activity.getExercise().getPicUrlList().size(); i++) {
            if (((ExercisePic) activity.getExercise().getPicUrlList().get(i)).getPicThumbUrl()
                    .equals(info.getPath())) {
                // If no thumbnail matches, position stays 0; if several match, the last one wins.
                position = i;
            }
            picUrlList.add(((ExercisePic) activity.getExercise().getPicUrlList().get(i)).getPicUrl());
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
        activity.openRouteMap();
    }

    @Override
    public void onBaseInfoClick() {
        activity.openBaseInfoPage();
    }

    @Override
    public void onTotalCountClick() {
        activity.openMemberListPage();
    }

}
