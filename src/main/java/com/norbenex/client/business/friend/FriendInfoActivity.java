/*
 * Shows another user's profile and drives the friend actions on it. onCreate reads the user from
 * the intent extra "user", fills the header at once and, when the id is positive, asks the server
 * for the full homepage; the reply reaches onHomePageLoaded through the static call* bridges,
 * which updates friendInfo, the cached friend list and the screen. friendInfo and its friend
 * status are the shared state: updateFriendStatusUi reads the status to choose which buttons and
 * menu show, and adding, accepting, deleting, remark edits and FriendItem events all change it.
 * Add and delete requests reuse one sender, so each swaps its listener in just before sending.
 */
package com.norbenex.client.business.friend;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.go.metadata.HomeCyclingData;
import com.norbenex.client.business.go.metadata.HomePageInfo;
import com.norbenex.client.business.go.metadata.PostImg;
import com.norbenex.client.business.homepage.UserPostActivity;
import com.norbenex.client.business.medal.MedalShowActivity;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.ReqAddFriend;
import com.norbenex.client.metadata.ReqHomepage;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfirmDialog;
import unnamed.DefaultPopupMenu;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.DataHelperImpl;
import unnamed.FriendItem;
import unnamed.ToggleState;
import unnamed.UserManager;
import unnamed.FontManager;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.FriendMenuListener;
import unnamed.FriendInfoAddCallback;
import unnamed.AddFriendResultTask;
import unnamed.HomePageSyncCallback;
import unnamed.HomePageShowTask;
import unnamed.FriendInfoClickListener;
import unnamed.FriendInfoRequestCallback;
import unnamed.DeleteFriendTask;
import unnamed.FriendInfoItemClickListener;
import unnamed.PostImageAdapter;
import unnamed.RegionXmlParser;
import unnamed.ViewIconDialog;

public class FriendInfoActivity extends BaseActivity implements View.OnClickListener
{
    private final static String TAG = FriendInfoActivity.class.getSimpleName();
    
    private DisplayImageOptions imageOptions;
    
    private ImageView userIcon;
    
    private TextView nickNameView;
    
    private ImageView genderIcon;
    
    private TextView remarkView;
    
    private Button addFriendButton;
    
    private LinearLayout inviteLayout;
    
    private LinearLayout signLayout;
    
    private TextView signView;
    
    private TextView praisedCountView;

    private TextView inviteView;
    
    private TextView areaView;

    private TextView cyclingDistanceView;
    
    private TextView cyclingTimeView;
    
    private TextView titleView;
    
    private UserInfo friendUser;

    /**
     * Created eagerly so the static getter, onActivityResult and the status checks have an object
     * before any server reply; onCreate puts the intent user in it, and onHomePageLoaded replaces
     * that with the server's copy.
     */
    private FriendInfo friendInfo = new FriendInfo();
    
    private boolean dataLoaded = false;
    
    private ImageButton searchButton;

    private LinearLayout backLayout;

    private LinearLayout menuLayout;

    private DefaultPopupMenu popupMenu;

    private ProgressDialog progressDialog;

    private UserInfo currentUser;
    
    /** 跳转到聊天页面 */
    private Button chatButton;
    
    /** 友谊墙图片组 */
    private GridView shareGrid;

    private PostImageAdapter shareAdapter;

    private LinearLayout morePostLayout = null;
    
    private ImageView moreIcon = null;
    
    private LinearLayout medalLayout = null;
    
    /**
     * Shared by the add and delete requests; each sets its own callback on it just before sending,
     * so a reply goes to whichever callback was set last.
     */
    private RequestSender requestSender;
    
    ResponseCallback addFriendCallback = new FriendInfoAddCallback(this);
    
    /**
     * 请求个人主页后台线程的回调
     */
    private ResponseCallback homepageCallback = new HomePageSyncCallback(this);
    
    /** 删除好友请求回调 */
    ResponseCallback deleteFriendCallback = new FriendInfoRequestCallback(this);
    
    /** 分享图片点击事件监听 */
    private AdapterView.OnItemClickListener shareItemClickListener = new FriendInfoItemClickListener(this);

    /** 用户头像 */
    private String iconUrl;

    /**
     * Static bridges that expose private state and private methods to other classes; each one only
     * forwards to the given activity instance.
     */
    public static FriendInfo getFriendInfo(FriendInfoActivity activity)
    {
        return activity.friendInfo;
    }

    public static UserInfo getFriendUser(FriendInfoActivity activity)
    {
        return activity.friendUser;
    }

    public static void showMessage(FriendInfoActivity activity, String message)
    {
        activity.showToast(message);
    }

    public static void callHideProgress(FriendInfoActivity activity)
    {
        activity.hideProgress();
    }

    public static void callOnAddFriendResponse(FriendInfoActivity activity, RespMsg respMsg)
    {
        activity.onAddFriendResponse(respMsg);
    }

    public static void callOnDeleteFriendResponse(FriendInfoActivity activity, RespMsg respMsg)
    {
        activity.onDeleteFriendResponse(respMsg);
    }

    public static void callSendDeleteFriendRequest(FriendInfoActivity activity)
    {
        activity.sendDeleteFriendRequest();
    }

    public static void callConfirmDeleteFriend(FriendInfoActivity activity)
    {
        activity.confirmDeleteFriend();
    }

    public static void callOpenRemarkEditor(FriendInfoActivity activity)
    {
        activity.openRemarkEditor();
    }

    public static void callOpenUserPosts(FriendInfoActivity activity)
    {
        activity.openUserPosts();
    }

    public static void callOnHomePageLoaded(FriendInfoActivity activity, HomePageInfo homePageInfo)
    {
        activity.onHomePageLoaded(homePageInfo);
    }

    public static void callUpdateHomePageOnUi(FriendInfoActivity activity, int code, HomePageInfo homePageInfo)
    {
        activity.updateHomePageOnUi(code, homePageInfo);
    }
    
    /**
     * 点击事件回调
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.add_friend_btn:
                handleAddFriend();
                break;

            case R.id.secondary_page_title_back:
                onBackPressed();
                break;
                
            case R.id.more_post_group_id:
                openUserPosts();
                break;
                
            case R.id.user_medal_id:
                openMedalPage();
                break;

            case R.id.chat_btn:
                // 聊天按钮点击回调
                startChat();
                break;
                
            case R.id.secondary_page_title_btn_menu:
                // The menu gets this activity as its listener only in the status-2 branch of
                // updateFriendStatusUi, where it is also made visible.
                popupMenu.show(menuLayout);
                break;
                
            case R.id.user_icon:
            	// 显示头像
            	ViewIconDialog dlg = new ViewIconDialog(this, iconUrl);
            	dlg.setCanceledOnTouchOutside(true);
            	dlg.show();
            	break;

            default:
                break;
        }
    }

    /**
     * Opens the chat with this friend, passing the id twice, as text for hx_user_id and as a
     * number for app_user_id, together with chat type 1, icon and nickname.
     */
    private void startChat()
    {
        Intent intent = new Intent(FriendInfoActivity.this,
                ChatActivity.class);
        intent.putExtra("hx_user_id",
                String.valueOf(friendInfo.getUserInfo().getId()));
        intent.putExtra("chatType", 1);
        intent.putExtra("app_user_id", friendInfo.getUserInfo().getId());
        intent.putExtra("user_icon", friendInfo.getUserInfo().getThumbIcon());
        intent.putExtra("user_nick", friendInfo.getUserInfo().getNickName());
        startActivity(intent);
        // finish closes this profile, so leaving the chat does not come back here.
        finish();
    }

    private void openMedalPage()
    {
        if (friendUser != null)
        {
            Intent intent = new Intent(FriendInfoActivity.this,
                    MedalShowActivity.class);
            intent.putExtra("intent_data", friendUser);
            startActivity(intent);

        }

    }
    
    /**
     * Matches request code 1 from openRemarkEditor; a result code of 1 with data carries the
     * edited remark in new_remark, which updates both friendInfo and the remark view. Any other
     * result leaves them unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (1 == requestCode
                && 1 == resultCode
                && data != null)
        {
            String remark = data.getStringExtra("new_remark");
            friendInfo.setRemark(remark);
            remarkView.setText(remark);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Must run before any content is set, because Android rejects window features requested
        // after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        
        imageOptions = DisplayImageOptionsFactory.userIconOptions();
        // Copies the shared user-icon options but turns off resetting the view before loading, so
        // the icon from the first load stays visible while the homepage reload runs.
        imageOptions = new DisplayImageOptions.Builder().cloneFrom(imageOptions)
                .resetViewBeforeLoading(false).build();
        
        setContentView(R.layout.activity_friend_info);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在删除好友...");
        progressDialog.setCancelable(false);
        // The user arrives as a Serializable extra named user and may be null, in which case
        // showUserInfo draws nothing and no detail request is sent.
        friendUser = (UserInfo) getIntent().getSerializableExtra("user");
        friendInfo.setUserInfo(friendUser);

        requestSender = new DataHelperImpl();
        currentUser = UserManager.peekInstance().getCurrentUser();

        // initViews has to run first, because showUserInfo writes into the views it looks up.
        initViews();
        showUserInfo(friendUser);
        if (null != friendUser && friendUser.getId() > 0)
        {
            requestUserDetail();
        }
    }
    
    @Override
    public void onDestroy()
    {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * 初始化控件、控件监听
     */
    @SuppressLint("NewApi")
    private void initViews()
    {
        backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        titleView = (TextView) findViewById(R.id.secondary_page_title_text);
        nickNameView = (TextView) findViewById(R.id.tv_nick_name);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        signView = (TextView) findViewById(R.id.tv_sign);
        praisedCountView = (TextView) findViewById(R.id.be_praised_count);
        signLayout = (LinearLayout) findViewById(R.id.sign_layout);
        inviteLayout = (LinearLayout) findViewById(R.id.invite_layout);
        inviteView = (TextView) findViewById(R.id.tv_invite);
        areaView = (TextView) findViewById(R.id.tv_user_area);
        genderIcon = (ImageView) findViewById(R.id.tv_user_gender);
        cyclingDistanceView = (TextView) findViewById(R.id.homepage_user_cycling_distance);
        cyclingTimeView = (TextView) findViewById(R.id.homepage_user_cycling_time);

        FontManager.getCachedInstance()
                .applyRegularFont(cyclingDistanceView);
        FontManager.getCachedInstance().applyRegularFont(cyclingTimeView);

        userIcon = (ImageView) findViewById(R.id.user_icon);
        userIcon.setOnClickListener(this);

        addFriendButton = (Button) findViewById(R.id.add_friend_btn);
        chatButton = (Button) findViewById(R.id.chat_btn);

        searchButton = (ImageButton) findViewById(R.id.secondary_page_title_btn_search);
        menuLayout = (LinearLayout) findViewById(R.id.secondary_page_title_btn_menu);
        titleView.setText("详细资料");

        chatButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        addFriendButton.setOnClickListener(this);
        
        // Item ids 1 and 3 label the edit-remark and delete entries; FriendMenuListener is built
        // with this activity to act on the choice.
        popupMenu = new DefaultPopupMenu(this);
        popupMenu.addItem(Color.WHITE, "修改备注", 1);
        popupMenu.addItem(Color.WHITE, "删除", 3);
        popupMenu.setListener(new FriendMenuListener(this));
        
        shareGrid = (GridView) findViewById(R.id.friend_share_grid);
        
        shareGrid.setOnItemClickListener(shareItemClickListener);
        
        shareAdapter = new PostImageAdapter(this);
        shareGrid.setAdapter(shareAdapter);
        
        morePostLayout = (LinearLayout) findViewById(R.id.more_post_group_id);
        morePostLayout.setOnClickListener(this);
        moreIcon = (ImageView) findViewById(R.id.more_icon_id);
        
        medalLayout = (LinearLayout)findViewById(R.id.user_medal_id);
        medalLayout.setOnClickListener(this);
    }

    /**
     * Status 0 opens SendInviteActivity with friendInfo and, when known, the current user's
     * nickname; status 3 sends the accept request straight away. Any other status does nothing
     * here.
     */
    private void handleAddFriend()
    {
        if (0 == friendInfo.getFriendStatus())
        {
            Intent intent = new Intent(FriendInfoActivity.this,
                    SendInviteActivity.class);
            intent.putExtra("invite_user", friendInfo);
            if (null != currentUser)
            {
                intent.putExtra("request_user_nick",
                        currentUser.getNickName());
            }
            startActivity(intent);
        }
        else if (3 == friendInfo.getFriendStatus())
        {
            // 发送接受交友请求
            sendAddFriendRequest();
        }
    }
    
    /**
     * Request code 1 is what onActivityResult checks to pick up the edited remark.
     */
    private void openRemarkEditor()
    {
        Intent intent = new Intent(FriendInfoActivity.this,
                ModifyRemarkActivity.class);
        intent.putExtra("friend", friendInfo);
        startActivityForResult(intent, 1);
    }
    
    /**
     * 更新界面的显示
     */
    private void updateFriendStatusUi()
    {
        // Search and menu are hidden first, and only status 2 shows the menu again. The add button
        // is hidden for 2 and for your own profile, and is shown with a label for 0, 1 and 3, with
        // 1 not clickable and 3 clickable; any other value leaves the buttons as they were.
        searchButton.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        
        int friendStatus = friendInfo.getFriendStatus();
        // 好友
        if (2 == friendStatus)
        {
            menuLayout.setVisibility(View.VISIBLE);
            menuLayout.setOnClickListener(this);
            hideFriendActions();
            
        }
        // 互相不是好友
        else if (0 == friendStatus)
        {
            // Viewing your own profile with status 0 hides the add button, so you are not offered
            // yourself as a friend.
            if (currentUser.getId() == friendUser.getId())
            {
                addFriendButton.setVisibility(View.GONE);
            }
            else
            {
                showAddFriendButton();
                addFriendButton.setText("加好友");
            }
            inviteLayout.setVisibility(View.GONE);

        }
        // 等待对方确认
        else if (1 == friendStatus)
        {
            addFriendButton.setText("等验证");
            addFriendButton.setClickable(false);
            addFriendButton.setBackgroundResource(R.drawable.btn_bg_light_green);
            showAddFriendButton();

        }
        // 等待我确认
        else if (3 == friendStatus)
        {
            // Only status 3 shows the invite row; its text comes from the homepage user's content
            // or from a FriendItem label.
            inviteLayout.setVisibility(View.VISIBLE);
            addFriendButton.setText("通过");
            addFriendButton.setClickable(true);
            addFriendButton.setBackgroundResource(R.drawable.btn_bg_green);
            showAddFriendButton();
        }
        
        // 显示聊天按钮
        if (null != friendInfo.getUserInfo()
                && friendInfo.getUserInfo().getId() != 0)
        {
            // Here the chat button is only ever made visible, for a user with a non-zero id who is
            // not the current user; this method never hides it again.
            if (null != currentUser
                    && currentUser.getId() != friendInfo.getUserInfo()
                            .getId())
            {
                // 对方不是自己时才显示
                chatButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showAddFriendButton()
    {
        addFriendButton.setVisibility(View.VISIBLE);
    }

    private void hideFriendActions()
    {
        addFriendButton.setVisibility(View.GONE);
        inviteLayout.setVisibility(View.GONE);
    }

    /**
     * Quick header fill from the intent user before the server reply: the nickname (null shown as
     * empty), the gender icon only when gender is set, and the thumbnail, or the full icon when
     * there is no thumbnail.
     */
    private void showUserInfo(UserInfo user)
    {
        if (null != user)
        {
            nickNameView.setText(StringUtils.nullToEmpty(user.getNickName()));
            if (!StringUtils.isEmpty(user.getGender()))
            {
                // Gender "1" picks woman_icon; any other non-empty value picks man_icon.
                int res = "1".equals(user.getGender()) ? R.drawable.woman_icon
                        : R.drawable.man_icon;
                genderIcon.setImageResource(res);
            }
            String iconUrl = user.getThumbIcon();
            if (TextUtils.isEmpty(iconUrl))
            {
                iconUrl = user.getIcon();
            }
            // iconUrl keeps the full icon, not the thumbnail, for the view-icon dialog in onClick.
            this.iconUrl = user.getIcon();
            ImageLoader.getInstance().displayImage(iconUrl, userIcon,
                    imageOptions);
        }
    }
    
    /**
     * Draws the loaded homepage from friendInfo's user, which onHomePageLoaded has just replaced
     * with the server's copy; returns early if either one is null.
     */
    private void showHomePage(HomePageInfo homepage)
    {
        if (friendInfo == null || friendInfo.getUserInfo() == null)
        {
            return;
        }

        UserInfo user = friendInfo.getUserInfo();

        nickNameView.setText(user.getNickName());

        if (StringUtils.isEmpty(user.getSign()))
        {
            signLayout.setVisibility(View.GONE);
        }
        else
        {
            signLayout.setVisibility(View.VISIBLE);
            signView.setText(user.getSign());
        }

        praisedCountView.setText(String.valueOf(user.getPostPraiseCount()));

        HomeCyclingData cycling = homepage.getCycling();
        if (null != cycling)
        {
            // Distance and time add personal and team totals. For example, 12.5 own plus 3.0 team
            // gives 15.5, which is formatted with the pattern ###.##; the summed time is cast to
            // long before it is formatted.
            cyclingDistanceView.setText(StringUtils.formatNumber(
                    cycling.getCyclingDistance() + cycling.getTeamDistance(),
                    "###.##"));
            cyclingTimeView.setText(StringUtils.formatDuration(
                    (long) (cycling.getCyclingTotalTime() + cycling
                            .getTeamTotalTime())));
        }
        
        
        // The area line is set only for a non-empty country, with province and city falling back
        // to empty strings when null; otherwise the view keeps its earlier text.
        if(null != user.getCountry() && !user.getCountry().equals(""))
        {
            String country = user.getCountry() == null ? "" : user.getCountry();
            String province = user.getProvince() == null ? ""
            : user.getProvince();
            String city = user.getCity() == null ? "" : user.getCity();
            areaView.setText(RegionXmlParser.formatArea(country, province, city));
        }
        
        // Unlike showUserInfo, a missing gender here falls through to man_icon, since only "1"
        // picks woman_icon.
        int resGender = "1".equals(user.getGender()) ? R.drawable.woman_icon :
            R.drawable.man_icon;
        inviteView.setText(homepage.getUser().getContent());
        
        genderIcon.setImageResource(resGender);

        // The status UI is refreshed here because onHomePageLoaded has just stored the server's
        // relationship value as the friend status.
        updateFriendStatusUi();
        remarkView.setText(friendInfo.getRemark());

        String iconUrl = user.getThumbIcon();
        if (TextUtils.isEmpty(iconUrl))
        {
            iconUrl = user.getIcon();
        }
        this.iconUrl = user.getIcon();
        ImageLoader.getInstance().displayImage(iconUrl, userIcon,
                imageOptions);
    }

    /**
     * 请求个人主页回调
     * 
     * @param homePageInfo
     */
    private void onHomePageLoaded(HomePageInfo homePageInfo)
    {
        // A null page or page user leaves everything unchanged. Otherwise the method copies the
        // praise count, remark and relationship into friendInfo, replaces friendInfo's user,
        // refreshes the image grid, syncs the cached friend list and finally redraws.
        if (homePageInfo != null && homePageInfo.getUser() != null)
        {
            UserInfo user = homePageInfo.getUser();
            // When the server fills userId but leaves id at 0, id takes the userId value, so the
            // chat button check and startChat see the real id.
            if (user.getId() == 0 && user.getUserId() != null)
            {
                user.setId(user.getUserId());
            }
            friendInfo.setBePraisedCount(user.getPostPraiseCount());
            friendInfo.setRemark(homePageInfo.getUser().getRemark());
            friendInfo.setFriendStatus(homePageInfo.getUser()
                    .getRelationship());

            // Writes the server userId back into the intent user, which requestUserDetail and
            // openUserPosts prefer over id.
            friendUser.setUserId(user.getUserId());

            if (null != user)
            {
                // The stored cycling distance is personal plus team distance, the same sum that
                // showHomePage displays.
                HomeCyclingData cycling = homePageInfo.getCycling();
                if (null != cycling)
                {
                    user.setCyclingAvgSpeed(cycling.getCyclingAvgSpeed());
                    user.setCyclingDistance(cycling.getCyclingDistance()
                            + cycling.getTeamDistance());
                }
            }

            friendInfo.setUserInfo(user);

            List<PostImg> imgs = homePageInfo.getPicList();
            // A null or empty picture list leaves the grid's current images in place rather than
            // clearing them.
            if (!(null == imgs || imgs.isEmpty()))
            {
                shareAdapter.setImages(imgs);
                shareAdapter.notifyDataSetChanged();
            }
            // syncFriendCache reads the new status and showHomePage reads the new user, so both
            // must come after the updates above.
            syncFriendCache(friendInfo);
            showHomePage(homePageInfo);
        }
    }
    
    /**
     * Keeps UserManager's friend list in step with the status. Any status other than 2 removes
     * this person and posts ToggleState; status 2 updates the entry only if the list already
     * contains it, and posts ToggleState in that case. The status and removal use the field and
     * the list check uses the parameter; the caller passes the field, so both are the same object.
     */
    private void syncFriendCache(FriendInfo friendInfo)
    {
        // 不是好友
        if (this.friendInfo.getFriendStatus() != 2)
        {
            UserManager.peekInstance().removeFriend(this.friendInfo);
            EventBus.getDefault().post(new ToggleState());
        }
        else
        {
   
            UserManager userManager = UserManager.peekInstance();
            if(null!=userManager)
            {
                List<FriendInfo> friendList = userManager.getFriendList();
                if(null!=friendList&& !friendList.isEmpty())
                {
                    if(friendList.contains(friendInfo))
                    {
                        userManager.updateFriend(friendInfo,"-1");   
                        EventBus.getDefault().post(new ToggleState()); 
                    }
                }
            }
        }
    }

    /**
     * Updates the text even when the dialog is already up, and shows it only if it is hidden, so
     * back-to-back calls reuse one dialog.
     */
    private void showProgress(String msg)
    {
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that is showing, so a call when nothing is shown does nothing.
     */
    private void hideProgress()
    {
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * 发送添加好友请求
     */
    private void sendAddFriendRequest()
    {
        String serverUrl = getResources().getString(R.string.server_url);
        // The listener is set on the shared sender before sending, so the reply goes to
        // addFriendCallback and not to a delete callback set earlier.
        requestSender.setConnectionListener(addFriendCallback);
        RqstMsg rqstMsg = new RqstMsg();

        // The delete request uses the same fixed tag 345.
        rqstMsg.setTag(345);
        rqstMsg.setDstAddress(serverUrl);
        rqstMsg.setRqstType("addFriend");
        ReqAddFriend addReq = new ReqAddFriend();
        addReq.setId(friendInfo.getUserInfo().getId());

        // toServiceString serialises the body, which holds only the friend's id, and the result
        // becomes the message data.
        String reqStrAccept = rqstMsg.toServiceString(addReq);
        Logger.info(TAG, "reqStrAccept:" + reqStrAccept);
        rqstMsg.setData(reqStrAccept);
        // The progress dialog opens before the send; hideProgress, reachable through
        // callHideProgress, closes it.
        showProgress("正在添加...");
        requestSender.send(rqstMsg);
    }

    /**
     * 发送添加好友的响应
     * 
     * @param respMsg
     */
    private void onAddFriendResponse(RespMsg respMsg)
    {
        Logger.info(TAG, "code:" + respMsg.getRespCode() + ",onAccept,data:"
                + respMsg.getStrData());
        // runOnUiThread runs AddFriendResultTask at once if already on the UI thread and otherwise
        // queues it there, so the task can touch views.
        runOnUiThread(new AddFriendResultTask(this,respMsg));
    }

    /**
     * 请求用户明细
     */
    private void requestUserDetail()
    {
        if (null != friendUser)
        {
            // A fresh sender is used here, so homepageCallback does not replace the listener on
            // the shared requestSender used by add and delete. The tag comes from
            // DataHelperImpl.nextRequestId rather than a fixed value.
            RequestSender requestSender = new DataHelperImpl();
            requestSender.setConnectionListener(homepageCallback);
            RqstMsg requestMsg = new RqstMsg();
            requestMsg.setTag(DataHelperImpl.nextRequestId());
            final String dstAddress = getResources().getString(
                    R.string.server_url);
            requestMsg.setDstAddress(dstAddress);
            requestMsg.setRqstType("queryUserDetail");

            ReqHomepage request = new ReqHomepage();
            // A non-null userId wins over id, the same choice openUserPosts makes.
            if (friendUser.getUserId() != null)
            {
                request.setUserId(friendUser.getUserId());
            }
            else
            {
                request.setUserId(friendUser.getId());
            }
            requestMsg.setData(requestMsg.toServiceString(request));
            requestSender.send(requestMsg);
        }
    }

    /**
     * 更新界面信息
     * 
     * @param code
     * @param homePageInfo
     */
    private void updateHomePageOnUi(int code, HomePageInfo homePageInfo)
    {
        // Moves the homepage result, with its code, onto the UI thread inside HomePageShowTask.
        runOnUiThread(new HomePageShowTask(this,code,homePageInfo));
    }
    
    /** 弹出删除好友对话框 */
    private void confirmDeleteFriend()
    {
        // The confirmation cannot be cancelled; FriendInfoClickListener, built with this activity,
        // handles the confirm.
        final ConfirmDialog confirmDialog = new ConfirmDialog(
                FriendInfoActivity.this);
        confirmDialog.setMessage("确认删除好友?");
        confirmDialog.hideButtons();
        confirmDialog.setCancelable(false);
        confirmDialog
                .setOnConfirmListener(new FriendInfoClickListener(this));
        confirmDialog.show();
    }
    
    private void sendDeleteFriendRequest()
    {
        // Same pattern as the add request: swap in deleteFriendCallback, send a map with the
        // intent user's id under the key id, and show the progress dialog first.
        String serverUrl = getResources().getString(R.string.server_url);
        requestSender.setConnectionListener(deleteFriendCallback);
        RqstMsg rqstMsg = new RqstMsg();

        rqstMsg.setTag(345);
        rqstMsg.setDstAddress(serverUrl);
        rqstMsg.setRqstType("delFriend");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", friendUser.getId());

        String reqStr = rqstMsg.toServiceString(map);
        rqstMsg.setData(reqStr);
        showProgress("正在删除好友...");
        requestSender.send(rqstMsg);
    }

    private void onDeleteFriendResponse(RespMsg respMsg)
    {
        Logger.info(TAG, "del friend detail code:" + respMsg.getRespCode()
                + ",data:" + respMsg.getStrData());
        // The UI work for the delete reply runs in DeleteFriendTask on the UI thread.
        runOnUiThread(new DeleteFriendTask(this,respMsg));
    }

    /**
     * 打开用户微运动界面
     */
    private void openUserPosts()
    {
        // Does nothing without an intent user; the userId extra holds userId when it is set and id
        // otherwise.
        if (friendUser != null)
        {
            Intent intent = new Intent(this, UserPostActivity.class);
            if (friendUser.getUserId() != null)
            {
                intent.putExtra("userId", friendUser.getUserId());
            }
            else
            {
                intent.putExtra("userId", friendUser.getId());
            }
            startActivity(intent);
        }
    }

    /**
     * EventBus delivers FriendItem events here on the main thread because of the onEventMainThread
     * naming rule. The item's status replaces the friend status, status 3 also shows the item
     * label as the invite text, and the buttons are then redrawn.
     */
    public void onEventMainThread(FriendItem item)
    {
        int status = item.getStatus();
        friendInfo.setFriendStatus(status);
        if (3 == status)
        {
            inviteView.setText(item.getLabel());
        }
        updateFriendStatusUi();
    }
}
