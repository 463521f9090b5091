/*
 * Lets the user pick a publish option from a radio group and returns it to the caller. The
 * starting code arrives as the int extra "intent_data" and is mapped to a radio button id to
 * preselect it. Later changes are written back through setPublishType by PublishCheckedListener.
 * The right title button sends the code back under the same key with RESULT_OK, while the back
 * button finishes without setting a result.
 */
package com.norbenex.client.club.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import unnamed.PublishCheckedListener;

public class ClubCompetenceActivity extends BaseActivity{
    @Bind(R.id.readio_group_id)
    RadioGroup mPulishGroup;

    @Bind(R.id.secondary_page_title_text)
    TextView mTitleView;

    @Bind(R.id.secondary_page_title_btn_right)
    TextView mOkBtn;

    /**
     * Option code: 0 by default, and 1 or 2 for the other choices. Any other value is kept and
     * returned unchanged, but it is shown as the all option.
     */
    private int publishType = 0;

    public ClubCompetenceActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // Used by the checked-change listener to store the selected option.
    public static int setPublishType(ClubCompetenceActivity activity, int publishType) {
        // Writes the private field directly and returns the same value it was given.
        activity.publishType = publishType;
        return publishType;
    }

    @OnClick(R.id.secondary_page_title_back)
    public void onBack(){
        finish();
    }

    @OnClick(R.id.secondary_page_title_btn_right)
    public void onOK(){
        returnResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_competence_activity);
        // Must follow setContentView so the views exist, and precede initViews, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        if (getIntent() != null) {
            // A missing extra reads as 0, which preselects publish_all_id.
            publishType = getIntent().getIntExtra("intent_data", 0);
        }

        // The button is checked before the listener is attached, so this preselection does not go
        // through setPublishType.
        checkPublishOption();

        mOkBtn.setText(R.string.finish);
        mOkBtn.setVisibility(View.VISIBLE);
        mTitleView.setText(R.string.publish_title);
        mPulishGroup.setOnCheckedChangeListener(new PublishCheckedListener(this));
    }

    private void checkPublishOption() {
        mPulishGroup.check(getPublishCheckedId());
    }

    /**
     * Maps 1 to publish_none_id and 2 to publish_friend_id. Any other code, for example 0 or 7,
     * falls through to publish_all_id.
     */
    private int getPublishCheckedId(){
        int id = R.id.publish_all_id;
        switch (publishType) {
            case 1:
                id =  R.id.publish_none_id;
                break;
            case 2:
                id =  R.id.publish_friend_id;
                break;
            default:
                break;
        }
        return id;
    }

    private void returnResult() {
        Intent intent = new Intent();
        // Sends back the current code, which is the intent value unless the listener has changed
        // it.
        intent.putExtra("intent_data", publishType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view references once the activity has been torn down.
        ButterKnife.unbind(this);
    }
}
