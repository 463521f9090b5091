/*
 * Shows the ranking of users who joined one challenge, whose id and type come from the intent, in
 * a pull-to-refresh list, with the current user's own rank held in a separate row. Helper listener
 * and callback objects reach this activity's private state and methods through the static access
 * methods, so loading, profile opening and sliding all run back through here. Pages come from one
 * lazily created loader: the first page starts from id 0 and later pages continue from the
 * adapter's last id. The own-rank row is either taken out of a loaded page or built from the
 * logged-in user, and its container slides up or down by a distance set through setSlideDistance.
 */
package com.norbenex.client.business.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.challenge.model.ChallengeRankModel;
import com.norbenex.client.business.challenge.view.ChallengeRankItemView;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.metadata.UserInfo;

import java.util.List;

import unnamed.BackListener;
import unnamed.ChallengeLoader;
import unnamed.ChallengeRankAdapter;
import unnamed.RankAdapterCallback;
import unnamed.RankLayoutListener;
import unnamed.RankListListener;
import unnamed.RankLoadCallback;
import unnamed.RankScrollListener;
import unnamed.UserManager;

/**
 * 挑战加入者的排行榜
 */
public class ChallengeRankActivity extends BaseActivity {
    /**
     * Container around myRankView that slideIn and slideOut move; initView registers a global
     * layout listener on it.
     */
    private LinearLayout rankingContainer;
    private CustomXListView listView = null;
    private EmptyView emptyView;
    private ChallengeRankAdapter adapter = null;
    private ChallengeLoader rankLoader = null;
    /**
     * Number of rows asked for per page; passed to every load and shared with helpers through
     * getPageSize.
     */
    private int pageSize = 15;

    /**
     * Falls back to 0 when the intent has no intent_data extra.
     */
    private long challengeId;// 挑战ID
    /**
     * Distance in pixels for both slide animations; it stays 0, so the animations move nothing,
     * until setSlideDistance is called.
     */
    private int slideDistance;
    private int challengeType = 0;
    /**
     * Current user's row found by extractMyRank; stays null until a loaded page contains a
     * matching user id.
     */
    private ChallengeRankModel myRankModel = null;
    private ChallengeRankItemView myRankView;
    /**
     * Logged-in user, looked up lazily by extractMyRank and reused on later pages.
     */
    private UserInfo currentUser = null;

    public ChallengeRankActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // Accessors used by the listener and callback helpers.
    public static void accessOpenUserProfile(ChallengeRankActivity activity, int userId) {
        activity.openUserProfile(userId);
    }

    public static void accessLoadFirstPage(ChallengeRankActivity activity) {
        activity.loadFirstPage();
    }

    public static void accessLoadNextPage(ChallengeRankActivity activity) {
        activity.loadNextPage();
    }

    public static void accessExtractMyRank(ChallengeRankActivity activity, List<ChallengeRankModel> list) {
        activity.extractMyRank(list);
    }

    public static ChallengeRankModel accessBuildMyRankModel(ChallengeRankActivity activity) {
        return activity.buildMyRankModel();
    }

    public static ChallengeRankModel getMyRankModel(ChallengeRankActivity activity) {
        return activity.myRankModel;
    }

    public static ChallengeRankItemView getMyRankView(ChallengeRankActivity activity) {
        return activity.myRankView;
    }

    public static LinearLayout getRankingContainer(ChallengeRankActivity activity) {
        return activity.rankingContainer;
    }

    /**
     * Stores the distance and returns the same value, so a caller can assign and use it in one
     * expression.
     */
    public static int setSlideDistance(ChallengeRankActivity activity, int distance) {
        activity.slideDistance = distance;
        return distance;
    }

    public static void accessSlideIn(ChallengeRankActivity activity, View view) {
        activity.slideIn(view);
    }

    public static void accessSlideOut(ChallengeRankActivity activity, View view) {
        activity.slideOut(view);
    }

    public static CustomXListView getListView(ChallengeRankActivity activity) {
        return activity.listView;
    }

    public static ChallengeRankAdapter getAdapter(ChallengeRankActivity activity) {
        return activity.adapter;
    }

    public static EmptyView getEmptyView(ChallengeRankActivity activity) {
        return activity.emptyView;
    }

    public static int getPageSize(ChallengeRankActivity activity) {
        return activity.pageSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.challenge_rank_activity);

        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Missing extras fall back to 0 for both the challenge id and the type.
        challengeId = getIntent().getLongExtra("intent_data", 0);
        challengeType= getIntent().getIntExtra("challengeType", 0);

        TextView titleTV = (TextView) findViewById(R.id.secondary_page_title_text);
        titleTV.setText(R.string.challenge_rank_title);

        LinearLayout backLL = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        backLL.setOnClickListener(new BackListener(this));

        emptyView = createEmptyView();
        myRankView = (ChallengeRankItemView) findViewById(R.id.my_challenge_rank_id);
        rankingContainer =(LinearLayout) findViewById(R.id.my_ranking_container);
        listView = (CustomXListView) findViewById(R.id.listview_id);
        // The empty view must be added to the list's parent layout before setEmptyView, so the
        // list has a view in the hierarchy to show when it has no rows.
        if (emptyView != null) {
            ((ViewGroup) listView.getParent()).addView(emptyView);
            listView.setEmptyView(emptyView);
        }
        adapter = new ChallengeRankAdapter(this);
        // The same type is given to the list adapter and to the own-rank row, so both display rows
        // the same way.
        adapter.setChallengeType(challengeType);
        myRankView.setDisplayMode(challengeType);
        listView.setAdapter(adapter);
        // Loading more by pulling up starts disabled.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new RankListListener(this));
        adapter.setCallback(new RankAdapterCallback(this));
        rankingContainer.getViewTreeObserver().addOnGlobalLayoutListener(new RankLayoutListener(this));
        listView.setOnScrollListener(new RankScrollListener(this));
        // Starts the refresh only as the last step, after the adapter, callback and every listener
        // are in place.
        listView.startRefresh();
    }

    /**
     * 打开用户资料页面
     * 
     * @param userId
     */
    private void openUserProfile(int userId) {
        // Only the user id is filled in; the profile screen gets this partial UserInfo under the
        // key user.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);
        Intent intent = new Intent(this, FriendInfoActivity.class);
        intent.putExtra("user", userInfo);
        this.startActivity(intent);
    }

    /**
     * 加载第一页排行
     */
    private void loadFirstPage() {
        loadRankPage(0, true);
    }

    /**
     * 加载下一页排行
     */
    private void loadNextPage() {
        // The adapter's last id is the cursor, so the next page continues after the rows already
        // shown.
        loadRankPage(adapter.getLastId(), false);
    }

    private void loadRankPage(long lastId, boolean refresh) {
        // One loader is built on first use and reused for every later page.
        if (null == rankLoader) {
            rankLoader = new ChallengeLoader();
        }
        // The callback is told through refresh whether the request came from loadFirstPage (true)
        // or loadNextPage (false).
        rankLoader.load(challengeId, lastId, pageSize, new RankLoadCallback(this,refresh));
    }

    /**
     * 构建我自己的排行信息
     * 
     * @return 未登录时返回未填充用户信息的排行项
     */
    private ChallengeRankModel buildMyRankModel() {
        ChallengeRankModel model = new ChallengeRankModel();
        UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        // With nobody logged in, the model comes back with no user fields set.
        if (userInfo != null) {
            model.setCity(userInfo.getCity());
            model.setGender(userInfo.getGender());
            model.setIcon(userInfo.getIcon());
            model.setUserId(userInfo.getUserId());
            model.setNickName(userInfo.getNickName());
            // Rank, progress and distance are set to 0 rather than taken from the user.
            model.setRank(0);
            model.setCurrent(0);
            model.setDistance(0);
        }
        return model;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released only if initView got far enough to create it.
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * 从排行列表中提取我的排行
     * 
     * @param list
     */
    private void extractMyRank(List<ChallengeRankModel> list) {
        // Returns with nothing found for a null or empty page, or when no user is logged in.
        if (list == null || list.isEmpty())
            return;
        if (currentUser == null) {
            currentUser = UserManager.getInstance().getCurrentUser();
        }
        if (currentUser == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ChallengeRankModel model = list.get(i);
            if (model == null)
                continue;
            // A row matching the current user is kept in myRankModel and removed from the passed
            // list in place; for a page [A, me, B], myRankModel becomes me and the list becomes
            // [A, B].
            if (model.getUserId() == currentUser.getId()) {
                myRankModel = model;
                list.remove(i);
            }
        }
    }

    /**
     * 将排行榜向上划走
     */
    private void slideOut(View view) {
        // Only a visible view is animated, so calling again while it is gone does nothing.
        if (view.getVisibility() == View.VISIBLE) {
            // Moves the view from its place upward by slideDistance pixels over 500 ms; with
            // slideDistance 120 it ends 120 pixels above where it started.
            Animation outAnimation = new TranslateAnimation(0, 0, 0, -slideDistance);
            outAnimation.setDuration(500);
            view.startAnimation(outAnimation);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 将排行榜向下划出
     */
    private void slideIn(View view) {
        // Only a hidden view is animated, so repeated calls while it is shown do nothing.
        if (view.getVisibility() != View.VISIBLE) {
            // Starts slideDistance pixels above the view's place and moves down onto it over 500
            // ms.
            Animation outAnimation = new TranslateAnimation(0, 0, -slideDistance, 0);
            outAnimation.setDuration(500);
            view.startAnimation(outAnimation);
            view.setVisibility(View.VISIBLE);
        }
    }
}
