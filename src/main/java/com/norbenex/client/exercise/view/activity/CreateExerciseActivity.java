/*
 * Collects the details of a new exercise and acts as the view for a CreateExercisePresenter,
 * exposing each form value through the getters at the bottom. It also implements the showLoading,
 * hideLoading, showToast and onExerciseSaved callbacks. onCreate binds the views, then initViews
 * creates and attaches the presenter, so every presenter use assumes onCreate has run. Cost,
 * background and route are chosen on other screens opened through ChatNavigator with a request
 * code. onActivityResult routes each result into the cost, bgPicPath or routeInfo fields that the
 * getters read. Saving posts an ExerciseCreatedEvent and closes the screen; onDestroy passes
 * bgPicPath to FileUtils.deleteFile and detaches the presenter.
 */
package com.norbenex.client.exercise.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclingline.metadata.SelectExeRouteInfo;
import com.norbenex.client.exercise.model.ExerciseModel;
import com.norbenex.client.exercise.view.dialog.SelectTimeDlg;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import de.greenrobot.event.EventBus;

import unnamed.ChatNavigator;
import unnamed.CreateExercisePresenter;
import unnamed.ExerciseCreatedEvent;
import unnamed.ExerciseView;
import unnamed.FileUtils;
import unnamed.Analytics;
import unnamed.ImagePathUtils;
import unnamed.TimeSelectListener;
import unnamed.StringUtils;

public class CreateExerciseActivity extends BaseActivity implements ExerciseView<ExerciseModel> {

    @Bind(R.id.tv_exercise_cost)
    TextView mExerciseCost;
    @Bind(R.id.tv_exercise_start_time)
    public TextView mExerciseStartTime;
    @Bind(R.id.et_exercise_name)
    EditText mExerciseName;
    @Bind(R.id.tv_exercise_notify)
    TextView mExerciseNotify;
    @Bind(R.id.et_exercise_start_point)
    EditText mExerciseStartPoint;
    @Bind(R.id.et_exercise_rule)
    EditText mExerciseRule;
    @Bind(R.id.btn_exercise_bg)
    ImageView mSelectBg;
    @Bind(R.id.btn_exercise_route)
    ImageView mSelectRoute;
    @Bind(R.id.tv_exercise_bg_label)
    TextView mSelectBgLabel;
    @Bind(R.id.tv_exercise_route_label)
    TextView mSelectRouteLabel;
    @Bind(R.id.exercise_difficult)
    RatingBar mExerciseDifficult;
    @Bind(R.id.btn_create_exercise)
    Button mCreateExercise;

    @Bind(R.id.secondary_page_title_text)
    TextView mTitleView;

    @BindString(R.string.create_exercise)
    String mTitle;

    /**
     * Created in initViews, so it is null until onCreate runs; onDestroy checks for that before
     * detaching.
     */
    private CreateExercisePresenter presenter;
    /**
     * Last cost accepted from the cost screen, where 0 means free; it is sent back to that screen
     * so the screen opens on the current value.
     */
    private double cost;
    /**
     * Request codes let onActivityResult tell which screen returned, so each must differ from the
     * others.
     */
    private final int costRequestCode = 1;
    private final int bgRequestCode = 2;
    private final int routeRequestCode = 3;
    private final int difficultyRequestCode = 4;
    /**
     * Stays null until an image is picked, and getBgPicPath hands that null to the presenter when
     * none was chosen.
     */
    private String bgPicPath = null;
    /**
     * Read from the intent_data extra that newIntent writes; 0 when the extra is absent.
     */
    private long dataId;
    /**
     * Null until the route screen returns a result.
     */
    private SelectExeRouteInfo routeInfo;
    private DisplayImageOptions bgOptions;
    private DisplayImageOptions routeOptions;
    /**
     * A single listener instance built with this activity and shared by every time dialog that
     * showTimePicker opens.
     */
    private SelectTimeDlg.OnTimeSelectListener timeListener = new TimeSelectListener(this);

    public CreateExerciseActivity() {
        // Hotfix class reference; never executes
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Static accessor for the private presenter; returns null if called before initViews.
     */
    public static CreateExercisePresenter getPresenter(CreateExerciseActivity activity){
        return activity.presenter;
    }

    @OnClick({R.id.secondary_page_title_back, R.id.tv_exercise_cost, R.id.tv_exercise_start_time,
                 R.id.btn_exercise_bg, R.id.btn_exercise_route,R.id.btn_create_exercise})
    public void onClick(View v) {
        // Dispatches on the view id; the create button only delegates to the presenter, and no
        // form checks happen here.
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                finish();
                break;
            case R.id.tv_exercise_cost:
                selectCost();
                break;
            case R.id.tv_exercise_start_time:
                showTimePicker();
                break;
            case R.id.btn_exercise_bg:
                selectBg();
                break;
            case R.id.btn_exercise_route:
                selectRoute();
                break;
            case R.id.btn_create_exercise:
                presenter.createExercise();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the ids exist, and binding must come before
        // initViews, which writes to mTitleView and mExerciseStartTime.
        setContentView(R.layout.activity_create_exercise);
        ButterKnife.bind(this);
        Analytics.onEvent(this, "View_YQ07");
        initViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // bgPicPath is still null here if no image was picked.
        FileUtils.deleteFile(bgPicPath);
        if (presenter != null) {
        	presenter.detachView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, leaving the earlier choices in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == costRequestCode) {
                // With no data the cost falls back to 0, which setCost shows as free; the extra
                // key matches the one ExerciseCostActivity.submit writes.
                double cost = 0;
                if (data != null) {
                    cost = data.getDoubleExtra("ExerciseCostActivity.cost", 0);
                }
                setCost(cost);
            } else if (requestCode == bgRequestCode) {
                // Needs both the Intent and its Uri; otherwise the previous image and path stay as
                // they were.
                if(data != null && data.getData() != null)
                    setBgImage(data.getData());
            } else if (requestCode == routeRequestCode) {
                if(data != null){
                    // If the extra is absent, routeInfo becomes null and refreshRoute leaves the
                    // route image as it was.
                    routeInfo = (SelectExeRouteInfo) data.getSerializableExtra("select_route");
                    refreshRoute();
                }

            }
        }
    }

    private void initViews() {
        dataId = getIntent().getLongExtra("intent_data", 0);
        presenter = new CreateExercisePresenter();
        presenter.attachView(this);

        bgOptions = DisplayImageOptionsFactory.placeholderOptions(
                R.color.color_gray_light, R.color.color_gray_light, -1);

        routeOptions = DisplayImageOptionsFactory.placeholderOptions(
                R.color.color_gray_light, -1, -1);

        mTitleView.setText(mTitle);
        // Needs the presenter created above; this default text later seeds showTimePicker and is
        // what getStartTime returns until changed.
        mExerciseStartTime.setText(presenter.getDefaultStartTime());
    }

    /**
     * Callers launch the screen with this so that dataId lands under the key initViews reads.
     */
    public static Intent newIntent(Context context, long dataId){
        Intent intent = new Intent(context,CreateExerciseActivity.class);
        intent.putExtra("intent_data",dataId);
        return intent;
    }

    private void selectCost() {
        // Passes the current cost so the cost screen can show it; the result comes back under
        // costRequestCode.
        ChatNavigator.openExerciseCost(this, this.cost, costRequestCode);
    }

    private void setCost(double cost) {
        this.cost = cost;
        // Compares against exact zero. 0 shows the exercise_free text in skin_color. Any other
        // value, negatives included, is formatted with the pattern ###.# into
        // exercise_settings_cost and shown in the cost color.
        if (cost == 0) {
            mExerciseCost.setText(getString(R.string.exercise_free));
            mExerciseCost.setTextColor(getResources().getColor(R.color.skin_color));
        } else {
            mExerciseCost.setTextColor(getResources().getColor(R.color.exercise_cost_txt_color));
            mExerciseCost.setText(String.format(getString(R.string.exercise_settings_cost),
                    StringUtils.formatNumber(cost, "###.#")));
        }
    }

    private void selectBg() {
        ChatNavigator.pickImage(this, bgRequestCode);
    }

    private void setBgImage(Uri uri) {
        mSelectBgLabel.setVisibility(View.GONE);
        bgPicPath = ImagePathUtils.getPath(this, uri);
        String url = ImageDownloader.Scheme.FILE.wrap(bgPicPath);
        ImageLoader.getInstance().displayImage(url, mSelectBg, bgOptions);
    }

    private void selectRoute() {
        ChatNavigator.openRouteSelection(this, 2, routeRequestCode);
    }

    private void refreshRoute(){
        // Does nothing unless a route with a non-empty picture path arrived; only then is the
        // picture shown and the label hidden.
        if(routeInfo!=null && !StringUtils.isEmpty(routeInfo.getPicPath())){
            String url = ImageDownloader.Scheme.FILE.wrap(routeInfo.getPicPath());
            ImageLoader.getInstance().displayImage(url,mSelectRoute,routeOptions);
            mSelectRouteLabel.setVisibility(View.GONE);
        }
    }

    private void showTimePicker(){
        // The dialog starts at the time the presenter parses from the field's current text, so it
        // opens on whatever the field shows.
        SelectTimeDlg dlg = new SelectTimeDlg(this,R.style.CustomDialog,
                presenter.parseTime(mExerciseStartTime.getText().toString()));
        dlg.setOnTimeSelectListener(timeListener);
        dlg.show();
    }

    @Override
    public void showLoading() {
        showProgressDialog(getString(R.string.create_exercise));
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity, so it outlives the screen.
        return this.getApplicationContext();
    }

    @Override
    public void onExerciseSaved(ExerciseModel exerciseModel) {
        ExerciseCreatedEvent event = new ExerciseCreatedEvent(exerciseModel);
        // The event is posted before finish, carrying the saved model to any EventBus subscribers.
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public long getDataId() {
        return dataId;
    }

    @Override
    public String getName() {
        return mExerciseName.getText().toString();
    }

    @Override
    public String getStartTime() {
        return mExerciseStartTime.getText().toString();
    }

    @Override
    public String getStartPoint() {
        return mExerciseStartPoint.getText().toString();
    }

    @Override
    public String getRule() {
        return mExerciseRule.getText().toString();
    }

    @Override
    public String getBgPicPath() {
        return bgPicPath;
    }

    @Override
    public SelectExeRouteInfo getRouteInfo() {
        return routeInfo;
    }

    @Override
    public int getDifficulty() {
        // The float rating is truncated toward zero: 3.5 stars gives 3, and 0.5 gives 0.
        return Float.valueOf(mExerciseDifficult.getRating()).intValue();
    }
}
