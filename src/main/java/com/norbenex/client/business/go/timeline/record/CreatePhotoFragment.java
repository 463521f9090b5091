/*
 * A fragment that shows a background picture from the app's assets with the start time, distance,
 * average speed and maximum speed of one exercise record laid over it. onCreate reads an image
 * path and a serialized UserExerciseInfo from the arguments Bundle, so getArguments() must not
 * return null. onCreateView reuses the cached root view when BaseFragment supplies one, and it
 * inflates and fills the views only when there is none.
 */
package com.norbenex.client.business.go.timeline.record;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.Date;

import unnamed.BitmapUtil;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.StringUtils;

public class CreatePhotoFragment extends BaseFragment {

    private static final String TAG = RecordListrtFragment.class.getSimpleName();

    private UserExerciseInfo exerciseInfo;
    private RelativeLayout mainLayout;
    private ImageView photoImageView;
    private TextView timeText;
    private TextView distanceText;
    private TextView avgSpeedText;
    private TextView maxSpeedText;
    private Bitmap bitmap;
    private View rootView;
    private String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        Bundle mBundle = getArguments();
        // Both keys must match the ones the caller used when it built the arguments. A missing key
        // gives null, and a null record leaves the four texts unfilled.
        imagePath = mBundle.getString("com.norbenex.client.business.go.timeline.record.mImageView");
        exerciseInfo = (UserExerciseInfo) mBundle.getSerializable("com.norbenex.client.business.go.timeline.record.mUserExerciseInfo");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        rootView = getCachedView();
        // initViews runs only for a freshly inflated view, so a cached view keeps the texts it was
        // filled with before.
        if (rootView == null) {
            rootView = inflateView(inflater,R.layout.fragment_create_photo);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    private void initViews() {
        photoImageView = (ImageView) rootView.findViewById(R.id.imageview);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.mainlayout);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        distanceText = (TextView) rootView.findViewById(R.id.tv_distance);
        avgSpeedText = (TextView) rootView.findViewById(R.id.tv_avg_speed);
        maxSpeedText = (TextView) rootView.findViewById(R.id.tv_max_speed);
        // The asset background is loaded on every fresh inflate, whatever imagePath holds.
        bitmap = BitmapUtil.loadAssetBitmap(getActivity(), "imgs/bg1.jpg");
        photoImageView.setImageBitmap(bitmap);

        if (exerciseInfo != null) {
        	final String startTimeString = exerciseInfo.getStartTime();
        	// The stored start time must follow yyyy-MM-dd HH:mm:ss to be parsed. It is shown
        	// again as the date plus hours and minutes, without the seconds.
        	final Date startTime = DateUtils.parse(startTimeString, "yyyy-MM-dd HH:mm:ss");
        	timeText.setText(DateUtils.format(startTime, "yyyy-MM-dd  HH:mm"));
        	// Distance gets its km suffix outside the number pattern, while both speed patterns
        	// below carry km/h inside the pattern string.
        	distanceText.setText("骑行距离：" + StringUtils.formatNumber(exerciseInfo.getDistance(), "###.##") + "km");
        	avgSpeedText.setText("平均速度：" + StringUtils.formatNumber(exerciseInfo.getAvgSpeed(), "###.##km/h"));
        	maxSpeedText.setText("最快速度：" + StringUtils.formatNumber(exerciseInfo.getMaxSpeed(), "###.##km/h"));
        	
		}
        if (!StringUtils.isEmpty(imagePath)) {
        }
    }

}
