/*
 * Edits the signature (update type 12) or the nickname (13), choosing the field from the intent's
 * updateType extra and the starting values from its userInfo extra. Save writes the edited text
 * into that UserInfo and posts it over EventBus as a UserInfoHolder2, which
 * PersonalInformationActivity turns into a server request. The screen stays open until a
 * CitySaveResultEvent for type 12 or 13 arrives: code 0 closes it, and any other code shows the
 * matching error message.
 */
package com.norbenex.client.business.settings.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

import unnamed.ActivityStack;
import unnamed.CitySaveResultEvent;
import unnamed.ErrorMessages;
import unnamed.Logger;
import unnamed.MaxLengthTextWatcher;
import unnamed.StringUtils;
import unnamed.UserInfoHolder2;

public class PersonalInformationUpdateActivity extends BaseActivity implements View.OnClickListener {

    private final String logTag = PersonalInformationUpdateActivity.class.getSimpleName();
    private LinearLayout backButton;
    private Button saveButton;
    private TextView titleText;
    private EditText nicknameEdit;
    private EditText signatureEdit;
    private LinearLayout signatureLayout;
    private LinearLayout nicknameLayout;
    private TextView nicknameCountText;
    private TextView signatureCountText;

    private UserInfo userInfo;
    private int updateType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(logTag, "onCreate");

        // Android requires requestWindowFeature to be called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().add(this);
        setContentView(R.layout.activity_personal_update);

        // This empty object is replaced on the next lines by the profile passed in the intent,
        // which must carry extras.
        userInfo = new UserInfo();
        Intent intent = getIntent();
        userInfo =(UserInfo)intent.getExtras().get("userInfo");
        updateType =intent.getExtras().getInt("updateType");

        signatureLayout = (LinearLayout) findViewById(R.id.layout_update_signature);
        nicknameLayout = (LinearLayout)findViewById(R.id.layout_update_nickname);
        initViews();
    }



    private void initViews(){
        titleText = (TextView)findViewById(R.id.title_with_text_btn_text);
        signatureEdit = (EditText) findViewById(R.id.edit_signature);
        signatureCountText = (TextView)findViewById(R.id.tv_signature_size);
        // The signature is capped at 50 characters and the nickname at 20, each with its own
        // counter view.
        signatureEdit.addTextChangedListener(new MaxLengthTextWatcher(50, signatureEdit, signatureCountText));
        nicknameEdit = (EditText) findViewById(R.id.edit_nickname);
        nicknameCountText = (TextView)findViewById(R.id.tv_nickname_size);
        nicknameEdit.addTextChangedListener(new MaxLengthTextWatcher(20, nicknameEdit, nicknameCountText));

        // Only types 12 and 13 pick a layout; any other value leaves both layouts as inflated and
        // the title unset. The cursor is placed after any existing text.
        if(updateType == 12){
            titleText.setText("个性签名");
            signatureEdit.setText(userInfo.getSign());
            signatureLayout.setVisibility(View.VISIBLE);
            nicknameLayout.setVisibility(View.GONE);
            if(userInfo != null && !StringUtils.isEmpty(userInfo.getSign())){
                signatureEdit.setSelection(userInfo.getSign().length());
            }
        }else if(updateType == 13){
            titleText.setText("昵称");
            nicknameEdit.setText(userInfo.getNickName());
            nicknameLayout.setVisibility(View.VISIBLE);
            signatureLayout.setVisibility(View.GONE);
            if(userInfo != null && !StringUtils.isEmpty(userInfo.getNickName())){
                nicknameEdit.setSelection(userInfo.getNickName().length());
            }
        }
        backButton = (LinearLayout) findViewById(R.id.title_with_text_btn_back);
        saveButton = (Button)findViewById(R.id.title_with_text_btn_opreation);
        saveButton.setText("保存");

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }


    @Override
    public void onDestroy(){
        Logger.debug(logTag, "onDestroy");

        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.title_with_text_btn_back:
                finish();
                break;
            case R.id.title_with_text_btn_opreation:
                // Only the nickname must be non-empty; an empty signature is saved as is.
                if(updateType == 13){
                    if(nicknameEdit.getText().toString().length()<=0){
                        showToast("昵称不能为空！");
                        return;
                    }
                }
                saveField(updateType);
                break;
        }
    }

    /**
     * Changes the shared UserInfo and posts it, but does not close the screen; closing waits for
     * the result event. Types other than 12 and 13 post nothing.
     */
    private void saveField(int updateType){
        if(updateType == 12){
            userInfo.setSign(signatureEdit.getText().toString());
            EventBus.getDefault().post(new UserInfoHolder2(userInfo,updateType));
        }
        if(updateType == 13){
            userInfo.setNickName(nicknameEdit.getText().toString());
            EventBus.getDefault().post(new UserInfoHolder2(userInfo,updateType));
        }
    }

    public void onEventMainThread(CitySaveResultEvent citySaveResultEvent) {
        // Filtering on types 12 and 13 keeps results for other updates, such as area (15), from
        // closing this screen.
        if (citySaveResultEvent != null && (citySaveResultEvent.getUpdateType()==12 || citySaveResultEvent.getUpdateType()==13)) {
            if(citySaveResultEvent.getCode() == 0){
                Logger.info(logTag, citySaveResultEvent.getUserInfo().getSign() + "-----------"+  citySaveResultEvent.getUserInfo().getNickName());
                finish();
            }else{
                showToast(ErrorMessages.getMessage(citySaveResultEvent.getCode()));
            }
        }
    }


}
