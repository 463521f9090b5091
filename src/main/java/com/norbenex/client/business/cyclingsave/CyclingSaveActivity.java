/*
 * Post-ride screen that shows a finished ride and lets the user save, discard or share it, or open
 * detail pages. The ride (a UserTeamExerciseInfo when getType() is 1) and an optional TeamInfo
 * come from the intent in onCreate. The list header CyclingDetailView is built once, on the first
 * onResume. Save shows a loading message and asks the header for a snapshot, which is handed to
 * CyclingSaveScreenshotListener. The back key, back control and discard button all open a confirm
 * dialog handled by CyclingSaveClickListener. These outside listeners reach private steps through
 * the static bridge methods.
 */
package com.norbenex.client.business.cyclingsave;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclingline.CyclingLineShow;
import com.norbenex.client.business.settings.history.CyclingDetailByChartActivity;
import com.norbenex.client.business.settings.history.CyclingDetailByDataActivity;
import com.norbenex.client.business.settings.history.CyclingDetailView;
import com.norbenex.client.business.settings.history.TeamHistoryDetailByMembersActivity;
import com.norbenex.client.business.team.RecommandFriendActivity;
import com.norbenex.client.metadata.EventShareResp;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.ShareHelper;
import unnamed.CyclingManager;
import unnamed.UserManager;
import unnamed.ShareHelper2;
import unnamed.DateUtils;
import unnamed.FileUtils;
import unnamed.ChatGroupIconCache;
import unnamed.StringUtils;
import unnamed.CyclingSaveScreenshotListener;
import unnamed.CyclingSaveClickListener;
import unnamed.CyclingSaveItemClickListener;
import unnamed.CyclingSaveDetailCallback;
import unnamed.RideDataUtils;
import unnamed.MemberCyclingAdapter;
import unnamed.RecordUploader;

/**
 * 骑行记录保存提示界面
 *
 */
public class CyclingSaveActivity extends BaseActivity implements View.OnClickListener {
    private final String logTag = CyclingSaveActivity.class.getSimpleName();
    private TextView titleText;        //标题文字
    private LinearLayout backButton;        //返回键
    private TextView handlerText;        //“分享”
    private ListView listView;
    private ProgressDialog progressDialog;
    private UserExerciseInfo exerciseInfo;
    private MemberCyclingAdapter adapter;
    private Button saveButton;
    private Button discardButton;
    private CyclingDetailView detailView;

    private TeamInfo teamInfo = null;

    /**
     * Set lazily to the CyclingManager singleton the first time shareTeamRecord or shareRecord
     * runs.
     */
    private CyclingManager shareHelper = null;

    private List<Object> list = new ArrayList<Object>();
    private boolean loaded = false;

    // 供外部监听器调用的访问方法
    public static UserExerciseInfo accessExerciseInfo(CyclingSaveActivity activity) {
        return activity.exerciseInfo;
    }

    /**
     * These static bridges let the listener classes call private steps. Each one only forwards to
     * the method it names, so renaming a private method means updating its bridge.
     */
    public static void accessSaveTeamRecord(CyclingSaveActivity activity) {
        activity.saveTeamRecord();
    }

    public static void accessShareTeamRecord(CyclingSaveActivity activity) {
        activity.shareTeamRecord();
    }

    public static void accessHandleFinish(CyclingSaveActivity activity) {
        activity.handleFinish();
    }

    public static void accessOpenTeamMembers(CyclingSaveActivity activity) {
        activity.openTeamMembers();
    }

    public static void accessOpenLineShow(CyclingSaveActivity activity) {
        activity.openLineShow();
    }

    public static void accessOpenDataDetail(CyclingSaveActivity activity) {
        activity.openDataDetail();
    }

    public static void accessOpenChartDetail(CyclingSaveActivity activity) {
        activity.openChartDetail();
    }

    /**
     * 盛放部落基本信息和骑行基本信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling_save);

        // The ride may be null. setupDetailView and saveRecord then do nothing.
        exerciseInfo = (UserExerciseInfo) this.getIntent().getSerializableExtra("intent_data");
        // 带上部落信息，以便推荐好友时使用；
        teamInfo = (TeamInfo) getIntent().getSerializableExtra("intent_teamInfo");

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on every return to this screen. Without this flag, addHeaderView would
        // stack a duplicate header each time.
        if (!loaded) {
            setupDetailView();

            loaded = true;
        }
    }

    /**
     * 事件处理入口
     *
     * @param view 当前处理的视图
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Up按钮通常情况下和返回键相同
            case R.id.secondary_page_title_back:
                showDiscardDialog();
                break;

            case R.id.tv_handler:
                openShareOptions();
                break;

            case R.id.btn_save_bottom:
                saveRecord();
                break;

            case R.id.btn_discard_bottom:
                showDiscardDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 返回键按下，弹出放弃保存提示
     *
     * @param keyCode 按键代码
     * @param event   键盘事件
     * @return 是否已经处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not close directly and the
        // user must go through the confirm dialog. Other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDiscardDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void saveRecord() {
        // The listener is set before takeSnapshot so the capture has a receiver. detailView exists
        // only after setupDetailView ran with a non-null ride, which is the same condition checked
        // here.
        if (exerciseInfo != null) {
            showLoading("\u6b63\u5728\u4fdd\u5b58...");
            detailView.setSnapshotListener(new CyclingSaveScreenshotListener(this));
            //截图
            detailView.takeSnapshot();
        }
    }

    private void showDiscardDialog() {
        // 放弃保存提示框
        ConfirmDialog pDialog = new ConfirmDialog(this);
        // The dialog cannot be cancelled and shows no cancel button, so only its confirm action
        // remains.
        pDialog.setCancelable(false);
        pDialog.setCancelButtonVisible(false);
        pDialog.setMessage("\u6b64\u6b21\u9a91\u884c\u6570\u636e\u5c06\u4e0d\u88ab\u4fdd\u5b58\uff0c\u786e\u5b9a");
        pDialog.setOnConfirmListener(new CyclingSaveClickListener(this));
        pDialog.show();
    }

    private void handleFinish() {
        // Type 1 marks a team ride, whose record is deleted. Any other type stops cycling through
        // CyclingManager without sharing. A null ride does nothing, and the screen stays open.
        if (exerciseInfo != null) {
            //部落骑行记录
            if (exerciseInfo.getType() == 1) {
                deleteRecord();
            } else {
                shareRecord();
            }
        }
    }

    private void shareTeamRecord() {
        if (shareHelper == null) {
            shareHelper = CyclingManager.getInstance();
        }

        String title = buildShareTitle();
        String content = buildShareContent();

        // Unlike shareRecord, this passes true together with the built title and body. The screen
        // then closes whatever the call did.
        shareHelper.stopCycling(true, title, content, exerciseInfo.getScreenShotImgPath());
        //关闭当前界面
        this.finish();
    }

    private void shareRecord() {
        if (shareHelper == null) {
            shareHelper = CyclingManager.getInstance();
        }

        // Passes false with empty title and content, which is the non-sharing counterpart of
        // shareTeamRecord. The activity closes right after.
        shareHelper.stopCycling(false, "", "", exerciseInfo.getScreenShotImgPath());

        this.finish();
    }

    private void saveTeamRecord() {
        UserTeamExerciseInfo teamExerciseInfo = null;
        teamExerciseInfo = (UserTeamExerciseInfo) exerciseInfo;
        // 记录结束时间
        if (StringUtils.isEmpty(teamExerciseInfo.getEndTime())) {
            // The end time is filled only when missing, so an end time recorded earlier is kept.
            teamExerciseInfo.setEndTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        }
        int result = new DataHelperImpl().getTeamExerciseDelegate().saveTeamExercise(teamExerciseInfo);
        // Only zero counts as success. Any other value skips the upload and friend recommendations
        // and leaves the screen open.
        if (result == 0) {
            // 上传记录
            RecordUploader recordUploader = RecordUploader.getExistingInstance();
            if (recordUploader != null) {
                recordUploader.uploadRecord(teamExerciseInfo);
            }

            // 推荐好友
            recommendFriends();

            // This finish runs after recommendFriends has started its activity, so the
            // recommendation screen opens while this one closes.
            finish();
        }
    }

    private void deleteRecord() {
        // The ride's file is deleted before any database result is known, so it is gone even if
        // the later update fails.
        FileUtils.deleteFile(exerciseInfo.getPath());

        RequestSender dataStore = new DataHelperImpl();
        int result = -1;
        //如果是部落骑行，且中途取消掉了骑行，则需要更新
        if (exerciseInfo.getTeamQuitFlag() == 1) {
            UserTeamExerciseInfo teamExerciseInfo = (UserTeamExerciseInfo) exerciseInfo;
            teamExerciseInfo.setCancleFlag(1);
            // 记录结束时间
            if (StringUtils.isEmpty(teamExerciseInfo.getEndTime())) {
                teamExerciseInfo.setEndTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            }
            result = new DataHelperImpl().getTeamExerciseDelegate().saveTeamExercise(teamExerciseInfo);
        } else {
            result = dataStore.getTeamExerciseDelegate().deleteTeamExercise(exerciseInfo.getTag());
        }

        // Only a zero result closes the screen. On failure the user stays here, and the dialog is
        // already gone.
        if (result == 0) {
            finish();
        }
    }

    /**
     * 骑行结束后，向用户推荐部落中尚未成为好友的成员
     */
    private void recommendFriends() {
        // 推荐好友开关是否开启
        if (ChatGroupIconCache.getInstance() != null
                && ChatGroupIconCache.getInstance().getBoolean(
                "show_recommand_friend", true) && teamInfo != null) {
            // Reached only when the cache instance exists, its "show_recommand_friend" flag is
            // true (with true passed as the fallback), and a team was passed in.
            ArrayList<TeamMemberInfo> members = teamInfo.getMemberList();
            if (members != null) {

                UserInfo userInfo = UserManager.peekInstance()
                        .getCurrentUser();
                List<TeamMemberInfo> recommendList = new ArrayList<TeamMemberInfo>();
                // 获取非好友且非自己的成员信息
                for (TeamMemberInfo memberInfo : members) {
                    // Null members are skipped. A member qualifies when its relationship is 0 and
                    // its user exists with an id different from the current user's. For example,
                    // [self, friend with relationship 1, stranger with 0] yields only the
                    // stranger.
                    if (memberInfo == null) {
                        continue;
                    }
                    // 非好友
                    if (memberInfo.getRelationship() == 0) {
                        UserInfo user = memberInfo.getUser();
                        // 非自己
                        if (user != null && user.getId() != userInfo.getId()) {
                            recommendList.add(memberInfo);
                        }
                    }
                }

                // 启动对话框显示
                if (!recommendList.isEmpty()) {
                    // The list is an ArrayList, which is Serializable, so the cast for the extra
                    // holds.
                    Intent recommendFriends = new Intent(this,
                            RecommandFriendActivity.class); // 捎带上数据
                    recommendFriends.putExtra("intent_data",
                            (Serializable) recommendList);
                    startActivity(recommendFriends);
                }
            }
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        // 获取标题文字和返回按钮
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        handlerText = (TextView) findViewById(R.id.tv_handler);
        listView = (ListView) findViewById(R.id.listview);
        saveButton = (Button) findViewById(R.id.btn_save_bottom);
        discardButton = (Button) findViewById(R.id.btn_discard_bottom);
        // 添加监听事件
        saveButton.setOnClickListener(this);
        discardButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        titleText.setText("\u8be6\u7ec6");
        // 加载提示
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d...");
        // The adapter starts empty; setupDetailView adds members for team rides.
        adapter = new MemberCyclingAdapter(this);
        listView.setOnItemClickListener(new CyclingSaveItemClickListener(this));
    }

    private void openTeamMembers() {
        Intent intent = new Intent(this, TeamHistoryDetailByMembersActivity.class);
        intent.putExtra("TeamHistoryDetailByMembersActivity.cycling.data", exerciseInfo);
        startActivity(intent);
    }

    /**
     * 加载骑行数据
     */
    private void setupDetailView() {
        if (exerciseInfo != null) {
            // The detail view becomes the list header. Older Android versions require headers to
            // be added before setAdapter, hence this order.
            detailView = new CyclingDetailView(this, CyclingDetailView.ViewType.SAVE);
            detailView.setExerciseInfo(exerciseInfo);
            listView.addHeaderView(detailView);
            listView.setAdapter(adapter);

            // For team rides, bindMemberInfo is called before the adapter receives the member
            // array.
            if (exerciseInfo.getType() == 1) {
                bindMemberInfo();
                // 部落骑行详情
                MemberCyclingInfo[] members = ((UserTeamExerciseInfo) exerciseInfo).getMemberCyclinginfo();
                if (members != null) {
                    // 为部落成员资料赋值
                    adapter.setMembers(Arrays.asList(members));
                }
            }

            detailView.setDetailListener(new CyclingSaveDetailCallback(this));
        }
    }

    private void openLineShow() {
        Intent cyclingLineShow = new Intent(CyclingSaveActivity.this, CyclingLineShow.class);
        cyclingLineShow.putExtra("intent_data", exerciseInfo);
        startActivity(cyclingLineShow);
    }

    private void openChartDetail() {
        Intent intent = new Intent(this, CyclingDetailByChartActivity.class);
        intent.putExtra("CyclingDetailByChartActivity.cycling.data", exerciseInfo);
        startActivity(intent);
    }

    private void openDataDetail() {
        Intent intent = new Intent(this, CyclingDetailByDataActivity.class);
        intent.putExtra("CyclingDetailByDataActivity.cycling.data", exerciseInfo);
        startActivity(intent);
    }

    private void openShareOptions() {
        // The loading message is dismissed in onEventMainThread when the share event arrives.
        showLoading("\u6b63\u5728\u52a0\u8f7d");
        ShareHelper2.startShare(this, 0, null);
    }

    /**
     * Named after the event-bus main-thread convention. It always dismisses the loading dialog
     * first. For type 0 with code 0 it shares the returned local image and URL; for a nonzero code
     * it logs the code and shows a toast. Other types are ignored.
     */
    public void onEventMainThread(EventShareResp event) {
        dismissProgressDialog();
        if (event != null) {
            switch (event.getType()) {
                case 0:
                    if (event.getnCode() == 0) {
                        String imagePath = event.getLocalPath();
                        String urlString = event.getUrlString();
                        // 分享
                        ShareHelper helper = ShareHelper.getInstance().withContext(CyclingSaveActivity.this);
                        helper.shareWithUrls(imagePath, getString(R.string.recommend_to_friend), urlString);
                    } else {
                        Log.i(logTag, "share error: " + event.getnCode());
                        showToast("\u5206\u4eab\u5931\u8d25");
                    }

                    break;

                default:
                    break;
            }
        }
    }

    private void bindMemberInfo() {
        // 部落骑行详情
        MemberCyclingInfo[] members = ((UserTeamExerciseInfo) exerciseInfo).getMemberCyclinginfo();

        // Sorting needs the current user, so it is skipped when there is no user manager instance.
        if (members != null && UserManager.peekInstance() != null) {
            UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
            RideDataUtils.sortMembersByRank(members, userInfo);
        }
    }

    // 构造一个显示在分享标题上的文案
    private String buildShareTitle() {
        // The current date as yyyy-MM-dd, followed by fixed suffix text.
        return DateUtils.format(new Date(), "yyyy-MM-dd") + "\u7684\u9a91\u884c";
    }

    // 构造一个分享的内容字符串
    private String buildShareContent() {
        // Returns an empty string when there is no ride.
        StringBuffer descripSB = new StringBuffer();
        if (exerciseInfo != null) {
            float distance = exerciseInfo.getDistance();

            long duration = exerciseInfo.getDuration();
            String disString = StringUtils.formatNumber(distance, "###.##") + "km";

            // 最大速度
            String maxSpeedString = StringUtils.formatNumber(exerciseInfo.getMaxSpeed(), "###.##") + "km/h";

            // 平均速度
            String avgSpeedString = StringUtils.formatNumber(exerciseInfo.getAvgSpeed(), "###.##") + "km/h";

            // The end time is parsed with the same pattern that saveTeamRecord and deleteRecord
            // use to write it, so these must stay in step.
            Date endDate = DateUtils.parse(
                    exerciseInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");

            descripSB.append("\u6211\u4e8e").append(DateUtils.format(endDate, "MM\u6708dd\u65e5 a HH:mm")).append("\u5b8c\u6210\u4e86\u9a91\u884c\uff0c");
            descripSB.append("\u9a91\u884c\u8ddd\u79bb" + disString);
            descripSB.append("\u9a91\u884c\u65f6\u957f" + StringUtils.formatDuration(duration) + "\uff0c");
            descripSB.append("\u6700\u9ad8\u901f\u5ea6" + maxSpeedString + "\uff0c");
            descripSB.append("\u5e73\u5747\u901f\u5ea6" + avgSpeedString);

        }

        return descripSB.toString();
    }

}
