/*
 * Shows an exercise in a form with two mutually exclusive notification choices, in-app (type 2)
 * and SMS (type 1). The user can edit the name and content there and send through the presenter.
 * createIntent stores the model under "intent_data". onCreate binds views and calls initData,
 * which reads that model back, fills the form, attaches the presenter and applies the default
 * type. click turns taps into type changes, a close or a send. The presenter reads type, id, name
 * and content through the getters and reports progress, messages and closing through the view
 * callbacks.
 */
package com.norbenex.client.exercise.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.SmoothCheckBox;
import com.norbenex.client.exercise.model.ExerciseModel;

import unnamed.ExerciseNotifyPresenter;
import unnamed.ExerciseNotifyView;

/**
 * 运动通知界面
 */
public class SendExerciseNotifyActivity extends BaseActivity implements ExerciseNotifyView {
	/**
	 * Created only once initData has a model; stays null if the screen closes early.
	 */
	private ExerciseNotifyPresenter presenter;
	/**应用内通知*/
	@Bind(R.id.cb_notify_app)  SmoothCheckBox mSelectAppNotify;
	@Bind(R.id.tv_notify_app_label) TextView mAppNotifyLabel;
	@Bind(R.id.tv_notify_app_tip)  TextView mAppNotifyTip;
	/**短信通知*/
	@Bind(R.id.cb_notify_message) SmoothCheckBox mSelectMessageNotify;
	@Bind(R.id.tv_notify_message_label)  TextView mMessageNotifyLabel;
	@Bind(R.id.tv_notify_message_tip)  TextView mMessageNotifyTip;
    /**运动名称*/
    @Bind(R.id.tv_exercise_name)  EditText mExerciseName;
    /**通知内容*/
	@Bind(R.id.tv_exercise_notify_content) EditText mNotifyContent;
	/**标题*/
    @Bind(R.id.secondary_page_title_text) TextView mTitleView;
    /**发送按钮*/
    @Bind(R.id.secondary_page_title_btn_right) TextView mSendBtn;
	/**运动*/
    private ExerciseModel exerciseModel;
	/**默认通知类型（应用内通知）*/
    private final int defaultNotifyType = 2;
    /**通知类型：1 短信通知，2 应用内通知*/
    private int notifyType = defaultNotifyType;

    public SendExerciseNotifyActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * setContentView must precede bind, and bind must precede initData, because initData writes to
     * the bound views.
     */
    @Override protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_exercise_notify);
        ButterKnife.bind(this);
        initData();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Guard for the early-finish path in initData, where no presenter was ever attached.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    //======================== Public method ===================================//

    public static Intent createIntent(Context context, ExerciseModel model) {
        // The key must match the one read in initData, or initData finds no model and closes the
        // screen.
        Intent i = new Intent(context, SendExerciseNotifyActivity.class);
        i.putExtra("intent_data", model);
        return i;
    }

    private void initData() {
        exerciseModel = (ExerciseModel) getIntent().getSerializableExtra("intent_data");
        if (exerciseModel == null) {
            // finish does not stop this method, so the return keeps the views and presenter from
            // being set up for a screen that is closing.
            finish();
            return;
        }
        mExerciseName.setText(exerciseModel.getActivityName());
        //设置标题
        mTitleView.setText(getString(R.string.exercise_notify_label));
        //设置发送按钮
        mSendBtn.setVisibility(View.VISIBLE);
        mSendBtn.setText(getString(R.string.send_label));
        //初始化操作
        presenter = new ExerciseNotifyPresenter();
        presenter.attachView(this);
        //设置初始设置
        selectNotifyType(notifyType);
    }

    /**
     * The stored type changes even for values other than 1 or 2, but only those two restyle the
     * boxes. A type whose box is already checked is left as is, so repeated taps do nothing
     * further.
     */
    private void selectNotifyType(int type) {
        this.notifyType = type;
        switch (notifyType) {
            case 2: //应用内通知
                if (!mSelectAppNotify.isChecked()) {
                    // The other box is unchecked first so that at most one choice appears
                    // selected.
                    mSelectMessageNotify.setChecked(false);
                    mSelectAppNotify.setChecked(true, true);
                    applySelectedStyle(mAppNotifyLabel, mAppNotifyTip);
                    applyUnselectedStyle(mMessageNotifyLabel, mMessageNotifyTip);
                }
                break;
            case 1: //短信通知
                if (!mSelectMessageNotify.isChecked()) {
                    mSelectAppNotify.setChecked(false);
                    mSelectMessageNotify.setChecked(true, true);
                    applySelectedStyle(mMessageNotifyLabel, mMessageNotifyTip);
                    applyUnselectedStyle(mAppNotifyLabel, mAppNotifyTip);
                }
                break;
        }
    }

    private void applySelectedStyle(TextView title, TextView tip) {
        title.setTextColor(getResources().getColor(R.color.skin_color));
        tip.setTextColor(getResources().getColor(R.color.color_666666));
    }

    private void applyUnselectedStyle(TextView title, TextView tip) {
        title.setTextColor(getResources().getColor(R.color.exercise_notify));
        tip.setTextColor(getResources().getColor(R.color.exercise_notify));
    }

    //============================view callback================================//
    @OnClick({R.id.secondary_page_title_back,
              R.id.app_notify_layout, R.id.cb_notify_app,
              R.id.message_notify_layout, R.id.cb_notify_message,
              R.id.secondary_page_title_btn_right
    })
    public void click(View view) {
        // A row layout and its checkbox map to the same type, so tapping either selects it.
        switch (view.getId()) {
            case R.id.secondary_page_title_back://返回
                finish();
                break;
            case R.id.app_notify_layout: //应用内通知
            case R.id.cb_notify_app://应用内通知
                selectNotifyType(2);
                break;
            case R.id.message_notify_layout: //短信通知
            case R.id.cb_notify_message://短信通知
                selectNotifyType(1);
                break;
            case R.id.secondary_page_title_btn_right: //发送
                // The presenter pulls what to send through getNotifyType, getExerciseName and
                // getNotifyContent.
                presenter.sendNotify();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSendingTip() {
        showProgressDialog(getString(R.string.send_label));
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override public void showMessage(String msg) {
        showToast(msg);
    }

    @Override public Context getContext() {
        return this;
    }

    @Override
    public long getExerciseId() {
        // exerciseModel is non-null here once initData has completed without finishing.
        return exerciseModel.getActivityId();
    }

    @Override
    public int getNotifyType() {
        return notifyType;
    }

    @Override
    public String getExerciseName() {
        // Returns the current, possibly edited, text rather than the name stored in the model.
        return mExerciseName.getText().toString();
    }

    @Override
    public String getNotifyContent() {
        return mNotifyContent.getText().toString();
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
