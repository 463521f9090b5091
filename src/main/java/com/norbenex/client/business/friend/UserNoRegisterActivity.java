/*
 * Shows the name and phone number of a contact who has no account.
 * QueryUserActivity.openUserNoRegister passes these as the "user_name" and "user_phone" extras.
 * onCreate reads the extras before initViews, which uses them to fill the labels, and the button
 * shares a recommendation text through ShareHelper.
 */
package com.norbenex.client.business.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import unnamed.Logger;
import unnamed.ShareHelper;

public class UserNoRegisterActivity extends BaseActivity implements 
	View.OnClickListener{

    private static final String TAG = UserNoRegisterActivity.class.getSimpleName();
    private LinearLayout backLayout; //返回键
    private TextView titleText; //标题栏
    private Button recommendButton; //推荐给好友按钮
    private TextView nameText; //名称控件
    private TextView phoneText; //手机号控件
    private TextView recommendText; //引导信息控件
    private String userName; //名称
    private String userPhone; //手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Logger.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_no_register);
        // An extra that is missing leaves its field null.
        userName = getIntent().getStringExtra("user_name");
        userPhone = getIntent().getStringExtra("user_phone");
        initViews();

    }

    @Override
    public void onDestroy() {
    	Logger.debug(TAG, "onDestroy");
    	super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.secondary_page_title_back:  //返回
            onBackPressed();
            break;
        case R.id.recommend_friend_btn://推荐好友
            // Shares the same recommend_to_friend string that QueryUserActivity's recommend row
            // uses.
            ShareHelper.getInstance().withContext(this).shareText(getResources().getString(R.string.recommend_to_friend));
            break;
        }
    }

    /**  
     * 方法名: initViews    
     * 描述：初始化视图 
     */     
    private void initViews(){
        backLayout = (LinearLayout)findViewById(R.id.secondary_page_title_back);
        titleText = (TextView)findViewById(R.id.secondary_page_title_text);
        recommendButton = (Button)findViewById(R.id.recommend_friend_btn);
        recommendText = (TextView)findViewById(R.id.recommend_txt);
        nameText = (TextView)findViewById(R.id.user_name);
        phoneText = (TextView)findViewById(R.id.user_phonenum);
        recommendButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        titleText.setText("添加好友");
        nameText.setText(userName);
        phoneText.setText(userPhone);
        // Joins the name with a fixed suffix; for example, the name "Tom" gives "Tom还没开通乐骑".
        recommendText.setText(userName +"还没开通乐骑");
    }

}
