/*
 * Lets the user find people to add as friends. Each edit of the query box filters the phone
 * contacts into a result list, and requestQuery builds and sends a server "queryUser" request.
 * initViews wires the views and listeners once; after that, SearchTextWatcher switches between the
 * user-info panel and the result list as the text changes. Server replies reach a QueryCallback,
 * which passes them to handleResponse; that logs them and runs a QueryUserResultTask on the UI
 * thread. The static methods at the end forward to private members of a given activity, so code
 * outside the class can reach them.
 */
package com.norbenex.client.business.friend;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.QueryUser;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.ConfirmDialog;
import unnamed.ContactsHelper;
import unnamed.DataHelperImpl;
import unnamed.Logger;
import unnamed.QueryUserResultListener;
import unnamed.QueryUserResultTask;
import unnamed.QueryUserSearchClickListener;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.SearchResultAdapter;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.UserManager;

public class QueryUserActivity extends BaseActivity implements 
	View.OnClickListener{

    private static final String TAG = QueryUserActivity.class.getSimpleName();
    private LinearLayout backLayout; //返回键
    private TextView titleText; //标题栏
    private ImageButton searchButton; //搜索键
    private TextView phoneText; //用户手机号
    private EditText queryEditText; //搜索内容
    private RelativeLayout recommendLayout; //推荐给好友
    private ListView resultList; //查询结果
    private SearchResultAdapter userAdapter; //用户查询结果适配器
    private ImageButton clearButton;   //清除按钮
    private LinearLayout userInfoLayout; //用户信息
    private RequestSender httpClient; //网络数据请求
    private ProgressDialog progressDialog; //进度框
    private ConfirmDialog messageDialog; //提示框
    /**
     * Stays null until initViews reads it, and may remain null when no user is loaded; initViews
     * and searchFriends both check for null before using it.
     */
    private UserInfo currentUser = null; //当前用户信息
    private TextView searchContentText; //搜索关键字
    private View headView; //ListView 头部
    /**
     * Written and read only through the static setSelectedFriend and getSelectedFriend; nothing
     * else in this class uses it.
     */
    private FriendInfo selectedFriend; //当前选中的好友
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView, because the framework rejects
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Added to ActivityStack here and removed in onDestroy, so the stack holds this activity
        // only while it is alive.
        ActivityStack.getInstance().add(this);
        setContentView(R.layout.activity_query_user);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在搜索...");
        // The dialog cannot be cancelled, so the back key does not close it; only hideProgress
        // does.
        progressDialog.setCancelable(false);
        messageDialog = new ConfirmDialog(this);
        messageDialog.init();
        // Only an acknowledge button is needed, so cancel is hidden once here, and
        // showUserNotExist reuses this single dialog.
        messageDialog.setCancelButtonVisible(false);
        // Created once per activity and shared by every requestQuery call.
        if(httpClient == null){
        	httpClient = new DataHelperImpl();
        }
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.secondary_page_title_back: //返回键
            onBackPressed();
            break;
        case R.id.btn_clear://清除搜索内容
            // Setting empty text fires SearchTextWatcher, which brings back the user-info panel.
            queryEditText.setText("");
            break;
        case R.id.recommend_layout://推荐给好友
            //发送推荐文字
            ShareHelper.getInstance().withContext(this).shareText(getResources().getString(R.string.recommend_to_friend));
            break;
        }
    }

    @Override
    public void onDestroy() {
    	ActivityStack.getInstance().remove(this);
    	super.onDestroy();
    }
 
    /**  
     * 方法名: initViews    
     * 描述：初始化视图 
     */     
    private void initViews(){
    	// Read before the views are found, so the phone label below can use it.
    	currentUser = UserManager.peekInstance().getCurrentUser();
        userInfoLayout = (LinearLayout)findViewById(R.id.user_info_layout);
        backLayout = (LinearLayout)findViewById(R.id.secondary_page_title_back);
        titleText = (TextView)findViewById(R.id.secondary_page_title_text);
        searchButton = (ImageButton)findViewById(R.id.secondary_page_title_btn_search);
        recommendLayout = (RelativeLayout)findViewById(R.id.recommend_layout);
        phoneText = (TextView)findViewById(R.id.user_phone);
        queryEditText = (EditText)findViewById(R.id.et_query_txt);
        resultList = (ListView)findViewById(R.id.listview);
        clearButton = (ImageButton)findViewById(R.id.btn_clear);
        userAdapter = new SearchResultAdapter(this, 0);
        
        // Example: account "13800000000" shows "我的手机号：13800000000"; a null user or an empty
        // account shows the 暂无 placeholder instead.
        if(currentUser != null && !StringUtils.isEmpty(currentUser.getAccount())){
        	phoneText.setText("我的手机号："+currentUser.getAccount());
        }else {
        	phoneText.setText("我的手机号：暂无");
		}
        headView = LayoutInflater.from(this).inflate(R.layout.query_user_list_head_view, null, false);
        // The header is added before setAdapter, because older Android versions throw if
        // addHeaderView is called after the adapter is set.
        resultList.addHeaderView(headView);
        resultList.setAdapter(userAdapter);
        // The search-keyword label lives inside the header, so it is looked up on headView rather
        // than on the activity layout.
        searchContentText = (TextView)headView.findViewById(R.id.search_content);
        // The list starts hidden, so the user-info panel shows until something is typed.
        resultList.setVisibility(View.GONE);
        titleText.setText("添加好友");
        searchButton.setVisibility(View.GONE);
        backLayout.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        queryEditText.addTextChangedListener(new SearchTextWatcher());
        // Row clicks and header clicks are handled by separate listener objects that are given
        // this activity.
        userAdapter.setListener(new QueryUserResultListener(this));
        headView.setOnClickListener(new QueryUserSearchClickListener(this));
    }

    /**  
     * 方法名: setResultVisible    
     * 描述：设置查询结果是否可见 
     * @param flag
     */     
    private void setResultVisible(boolean flag){
    	// true shows the user-info panel and hides the list; false does the reverse, so after each
    	// call exactly one of the two is visible.
    	if(flag){
    		userInfoLayout.setVisibility(View.VISIBLE);
    		resultList.setVisibility(View.GONE);
    	}else{
    		userInfoLayout.setVisibility(View.GONE);
    		resultList.setVisibility(View.VISIBLE);
    	}
    }

    /**  
     * 方法名: searchFriends    
     * 描述：通过关键字，查找通讯录里的好友
     * @param keywords
     */     
    private void searchFriends(String keywords){
    	// The keywords are passed together with the current account, or null when no user is
    	// loaded.
    	List<FriendInfo> friends = ContactsHelper.peekInstance().searchContacts(keywords,currentUser != null ? currentUser.getAccount() : null);
    	//通讯录搜索到结果
    	if(friends != null && !friends.isEmpty()){
    		//加入通讯录邀请好友
    		FriendInfo info = new FriendInfo();
    		info.setUserInfo(new UserInfo());
    		friends.add(0, info);
    	}
    	// The search type and keyword are set before setFriends, so the adapter already has them
    	// when the new list arrives.
    	userAdapter.setSearchType(0);
    	userAdapter.setKeyword(keywords);
    	userAdapter.setFriends(friends, true);
    }
    
    /**  
     * 方法名: requestQuery    
     * 描述：请求查询用户信息
     * @param content
     */     
    private void requestQuery(String content,int position){
    	String serverUrl = this.getResources().getString(R.string.server_url);
    	// The shared client's listener is replaced on every call, so the new callback carries this
    	// request's position and content back to handleResponse.
    	httpClient.setConnectionListener(new QueryCallback(position,content));
    	RqstMsg msg = new RqstMsg();
    	// Each request is tagged with a fresh id from DataHelperImpl.nextRequestId.
    	msg.setTag(DataHelperImpl.nextRequestId());
    	msg.setDstAddress(serverUrl);
    	msg.setRqstType("queryUser");
    	QueryUser query = new QueryUser();
    	query.setParam(content);
    	// The raw search content becomes the query parameter, and toServiceString serialises it
    	// into the message data.
    	msg.setData(msg.toServiceString(query));
    	// The progress dialog is shown before sending; it is closed later through the static
    	// hideProgress.
    	showProgress();
    	httpClient.send(msg);
    }
    
    /**  
     * 方法名: handleResponse    
     * 描述：处理请求返回结果
     * @param msg
     */     
    private void handleResponse(RespMsg msg,int position,String keyword){
    	Logger.info(TAG, "code:"+msg.getRespCode()+",data:"+msg.getStrData());
    	// runOnUiThread makes QueryUserResultTask run on the main thread, whichever thread
    	// delivered the response; position and keyword are passed through unchanged.
    	runOnUiThread(new QueryUserResultTask(this, msg, position, keyword));
    }
    
    /**  
     * 方法名: openFriendInfo    
     * 描述：打开好友信息界面
     * @param friend
     */     
    private void openFriendInfo(FriendInfo friend){
    	// Nothing opens when the friend or its UserInfo is null; otherwise the whole UserInfo is
    	// passed as the "user" extra.
    	if(friend != null && friend.getUserInfo() != null){
        	Intent intent = new Intent(this,FriendInfoActivity.class);
            intent.putExtra("user", friend.getUserInfo());
        	startActivity(intent);	
        }
    }
    
    /**  
     * 方法名: openUserNoRegister    
     * 描述：打开用户未注册界面
     * @param friend
     */     
    private void openUserNoRegister(FriendInfo friend){
    	// Only the nickname and account are passed on, as the "user_name" and "user_phone" extras
    	// that UserNoRegisterActivity reads in onCreate.
    	if(friend != null && friend.getUserInfo() != null){
    		UserInfo user = friend.getUserInfo();
        	Intent intent = new Intent(this,UserNoRegisterActivity.class);
            intent.putExtra("user_name", user.getNickName());
            intent.putExtra("user_phone", user.getAccount());
        	startActivity(intent);	
        }
    }
    
    /**  
     * 方法名: showUserNotExist    
     * 描述：显示用户不存在
     */     
    private void showUserNotExist(){
    	messageDialog.setMessage("用户不存在");
    	messageDialog.show();
    }
    
    /**  
     * 方法名: showProgress    
     * 描述：显示进度框 
     */     
    private void showProgress(){
    	// The isShowing guards make a repeated show or hide a no-op.
    	if(!progressDialog.isShowing()){
    		progressDialog.show();
    	}
    }
    
    /**  
     * 方法名: hideProgress    
     * 描述：隐藏进度框 
     */     
    private void hideProgress(){
    	if(progressDialog.isShowing()){
    		progressDialog.dismiss();
    	}
    }
    
    /** 
     * 搜索关键字变化监听
     *
     */
    class SearchTextWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
			// Non-empty text shows the list, copies the text into the header and searches
			// contacts. Example: typing "li" puts "li" in the header and lists contacts matching
			// "li". Null or empty text returns to the user-info panel.
			if(s != null && !StringUtils.isEmpty(s.toString())){
            	setResultVisible(false);
            	if(getSearchContentText(QueryUserActivity.this) != null){
            		getSearchContentText(QueryUserActivity.this).setText(s.toString());
            	}
            	searchFriends(s.toString());
            }else {
            	setResultVisible(true);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
    }
    
    /** 
     * 查询结果回调接口
     *
     */
    class QueryCallback implements ResponseCallback{
    
    	/**
    	 * Captured when the request is built, so the reply is handled with that request's values.
    	 */
    	private int position;
    	private String keyword;
    	
    	public QueryCallback(int position,String key){
    		this.position = position;
    		this.keyword = key;
    	}
    	
        @Override
        public int onResponse(RespMsg msg) {
        	handleResponse(msg,position,keyword);
            // Always returns 0 once the message has been handed on.
            return 0;
        }
    }

	/**
	 * @return the userAdapter
	 */
	public static SearchResultAdapter getUserAdapter(QueryUserActivity activity) {
		// This and the static methods below each delegate to the matching private member of the
		// given activity.
		return activity.userAdapter;
	}

	public static void openFriendInfo(QueryUserActivity activity, FriendInfo friend) {
		activity.openFriendInfo(friend);
	}

	public static void requestQuery(QueryUserActivity activity, String content, int position) {
		activity.requestQuery(content, position);
	}

	public static void setResultVisible(QueryUserActivity activity, boolean flag) {
		activity.setResultVisible(flag);
	}

	/**
	 * @return the searchContentText
	 */
	public static TextView getSearchContentText(QueryUserActivity activity) {
		return activity.searchContentText;
	}

	/**
	 * @param selectedFriend the selectedFriend to set
	 */
	public static FriendInfo setSelectedFriend(QueryUserActivity activity, FriendInfo selectedFriend) {
		activity.selectedFriend = selectedFriend;
		// Returns the value it was given, so the caller can use it in the same expression.
		return selectedFriend;
	}

	public static void hideProgress(QueryUserActivity activity) {
		activity.hideProgress();
	}

	public static void openUserNoRegister(QueryUserActivity activity, FriendInfo friend) {
		activity.openUserNoRegister(friend);
	}

	public static void showUserNotExist(QueryUserActivity activity) {
		activity.showUserNotExist();
	}

	/**
	 * @return the selectedFriend
	 */
	public static FriendInfo getSelectedFriend(QueryUserActivity activity) {
		return activity.selectedFriend;
	}
}
