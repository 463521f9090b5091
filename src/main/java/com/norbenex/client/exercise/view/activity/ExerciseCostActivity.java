/*
 * Lets the user mark an exercise as free or charged, enter the amount, and return that amount to
 * the caller. initViews reads the incoming cost from the ExerciseCostActivity.cost extra and picks
 * the matching type. The check boxes switch between the two types through selectType. The OK
 * button parses the amount field and sends it back under the same key with RESULT_OK. The back
 * button finishes without setting a result.
 */
package com.norbenex.client.exercise.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.SmoothCheckBox;

/**
 * 设置约骑费用
 *
 */
public class ExerciseCostActivity extends BaseActivity {

    @Bind(R.id.secondary_page_title_text)
    TextView mTitleView;
    @Bind(R.id.secondary_page_title_btn_right)
    TextView mOk;
    @Bind(R.id.cb_exercise_free)
    SmoothCheckBox mFreeCheckBox;
    @Bind(R.id.cb_exercise_charge)
    SmoothCheckBox mChargeCheckBox;
    @Bind(R.id.tv_free_label)
    TextView mFreeLabel;
    @Bind(R.id.tv_charge_label)
    TextView mChargeLabel;
    @Bind(R.id.et_exercise_cost)
    EditText mExerciseCost;
    @Bind(R.id.et_exercise_cost_detail)
    EditText mExerciseCostDetail;
    @Bind(R.id.et_exercise_account_detail)
    EditText mExerciseAccountDetail;

    @BindString(R.string.exercise_cost_setting)
    String mTitleStr;
    @BindString(R.string.ok)
    String mOkStr;

    /**
     * Only holds the incoming cost for initViews; submit computes its own value from the field.
     */
    private double cost;

    public ExerciseCostActivity() {
        // Hotfix class reference; never executes
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @OnClick({R.id.secondary_page_title_back, R.id.cb_exercise_free, R.id.cb_exercise_charge,
                 R.id.secondary_page_title_btn_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                finish();
                break;
            case R.id.cb_exercise_free:
                selectType(0);
                break;
            case R.id.cb_exercise_charge:
                selectType(1);
                break;
            case R.id.secondary_page_title_btn_right:
                submit();
                break;
        }
    }

    /**
     * The extra key here is the same one initViews reads and the returned result uses.
     */
    public static Intent newIntent(Context context, double cost) {
        Intent intent = new Intent(context, ExerciseCostActivity.class);
        intent.putExtra("ExerciseCostActivity.cost", cost);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_cost);
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        mTitleView.setText(mTitleStr);
        mOk.setVisibility(View.VISIBLE);
        mOk.setText(mOkStr);

        cost = getIntent().getDoubleExtra("ExerciseCostActivity.cost", 0);
        // Exactly 0 selects free. Any other value selects charged and fills the field through
        // String.valueOf, so 30 shows as 30.0.
        int type = cost == 0 ? 0 : 1;
        selectType(type);
        if (type == 1) {
            mExerciseCost.setText(String.valueOf(cost));
        }
    }

    /**
     * Each branch runs only if its box is not already checked, so repeat taps change nothing. Free
     * clears and disables the amount field, while charged enables it and keeps any text. Any type
     * other than 0 or 1 does nothing.
     */
    private void selectType(int type) {
        switch (type) {
            case 0:
                if (!mFreeCheckBox.isChecked()) {
                    mChargeCheckBox.setChecked(false);
                    mFreeCheckBox.setChecked(true, true);
                    mExerciseCost.setEnabled(false);
                    mExerciseCost.setText("");
                }
                break;
            case 1:
                if (!mChargeCheckBox.isChecked()) {
                    mFreeCheckBox.setChecked(false);
                    mChargeCheckBox.setChecked(true, true);
                    mExerciseCost.setEnabled(true);
                }
                break;
        }
    }

    private void submit() {
        // An empty field yields 0, so a charged type with no amount returns the same value as
        // free.
        double cost = 0L;
        if (!TextUtils.isEmpty(mExerciseCost.getText().toString())) {
            try {
                cost = Double.parseDouble(mExerciseCost.getText().toString());
            } catch (NumberFormatException e) {
                // Unparsable text such as 1..2 returns without setting a result, leaving the
                // screen open.
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("ExerciseCostActivity.cost", cost);
        // The result must be set before finish so that the caller's onActivityResult receives it.
        setResult(RESULT_OK, intent);
        finish();
    }
}
