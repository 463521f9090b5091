/*
 * Shows a placeholder screen while one cycling record loads, then hands off to the matching detail
 * screen. onCreate reads a PostIntentData extra and asks the presenter to load. The record's tag,
 * user id and cycling type come back out through getTag, getUserId and getCyclingType, which read
 * that extra. On success the presenter's view calls openNewDetail or openCycloWatchDetail, which
 * start the next screen and close this one. On failure onFailed shows an optional toast and closes
 * the screen.
 */
package com.norbenex.client.business.settings.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.domain.mvpframelib.frame.MvpFragmentActivity;
import com.norbenex.client.metadata.PostIntentData;
import com.norbenex.client.metadata.UserExerciseInfo;

import unnamed.CyclingTextUtils;
import unnamed.MvpView;
import unnamed.PostCyclingContract;
import unnamed.PostCyclingPresenter;

public class PostNewCyclingDetailActivity extends
        MvpFragmentActivity<PostCyclingPresenter> implements View.OnClickListener,
        PostCyclingContract.PostCyclingView {
    private final static String TAG = PostNewCyclingDetailActivity.class
            .getSimpleName();
    /**
     * Assigned in onCreate from the "intent_data" extra. The three getters at the bottom
     * dereference it without a null check, so it must be set before anything queries them.
     */
    private PostIntentData intentData = null;

    public PostNewCyclingDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_new_cycling_activity);
        intentData = (PostIntentData) getIntent().getSerializableExtra(
                "intent_data");
        // Runs only after intentData is assigned, so getTag, getUserId and getCyclingType already
        // have data if the load reads them.
        presenter.loadData();
    }

    @Override
    public MvpView getPresenterView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onFailed(String msg) {
        // A null or empty message skips the toast, but the screen still finishes in both cases.
        if (!TextUtils.isEmpty(msg))
            CyclingTextUtils.showToast(getContext(), msg);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void openNewDetail(UserExerciseInfo info, CadenceExerciseInfo cadenceInfo) {
        // With a null record nothing is started and this screen stays open.
        if (info != null) {
            Intent intent = new Intent(this, NewCyclingDetailActivity.class);
            intent.putExtra("intent_cycling", info);
            // Both hand-off methods send the share flag as false and pass the cadence record
            // through, even when it is null.
            intent.putExtra("intent_share_flag", false);
            intent.putExtra("intent_cadence", cadenceInfo);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void openCycloWatchDetail(UserExerciseInfo info, CadenceExerciseInfo cadenceInfo) {
        if (info != null) {
            // The extras are the same as in openNewDetail; only the target activity differs.
            Intent intent = new Intent(this, NewCycloWatchCyclingDetailActivity.class);
            intent.putExtra("intent_cycling", info);
            intent.putExtra("intent_share_flag", false);
            intent.putExtra("intent_cadence", cadenceInfo);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public long getTag() {
        return intentData.getTag();
    }

    @Override
    public int getUserId() {
        return intentData.getUserId();
    }

    @Override
    public int getCyclingType() {
        return intentData.getCyclingType();
    }
}
