/*
 * Shows one challenge's detail, rank preview, join button and reward button. initView reads the
 * challenge id and title from the intent, binds the views and listeners, and starts an async
 * detail load. DetailLoadCallback and the other helper callbacks return results through the static
 * access methods into showDetail, showRank, showRedPacket and onJoinSuccess. showDetail stores the
 * model in detail, and the rank page, reward request, join result and reward button all depend on
 * that field. Joining and claiming a reward each go through a loader or requester whose callback
 * comes back into this class.
 */
package com.norbenex.client.business.challenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.challenge.model.ChallengeDespOfChallengeModel;
import com.norbenex.client.business.challenge.model.ChallengeRankModel;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.reward.model.RedPacketInfo;
import com.norbenex.client.business.reward.view.FancyButton;
import com.norbenex.client.customview.CircleImageView;
import com.norbenex.client.customview.listview.ListViewFitScrollView;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.RedPacketHelper;
import unnamed.RewardRequester;
import unnamed.UserManager;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.Analytics;
import unnamed.RankItemClickListener;
import unnamed.DetailLoadCallback;
import unnamed.BackgroundImageCallback;
import unnamed.RewardCallback;
import unnamed.RedPacketDialogCallback;
import unnamed.ContinueCallback;
import unnamed.ChallengeLoader;
import unnamed.ChallengeDetailRankAdapter;

public class ChallengeDetailActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Header container; helpers reach it through getHeadView.
     */
    private RelativeLayout headView = null;
    private CircleImageView userIcon = null;
    private TextView userInfo = null;
    private TextView titleText = null;
    private TextView ruleText = null;
    private FancyButton continueButton = null;
    private FancyButton rewardButton = null;

    private TextView shareButton = null;
    private LinearLayout titleBackView = null;

    private TextView rankMoreButton = null;
    private ListViewFitScrollView rankList = null;
    private ChallengeDetailRankAdapter rankAdapter = null;

    private ChallengeLoader loader = null;

    /**
     * Stays 0 when the intent has no "intent_data" long extra. It is used for the detail load, the
     * join, the reward request and the rank page.
     */
    private long challengeId = 0L;
    private String title = null;

    /**
     * Null until showDetail receives a model; the rank page and reward request do nothing while it
     * is null.
     */
    private ChallengeDespOfChallengeModel detail = null;

    /**
     * Created on the first reward request and reused afterwards.
     */
    private RewardRequester rewardRequester = null;

    /**
     * Hidden only when a non-empty rank list arrives.
     */
    private TextView noRankLabel = null;

    public ChallengeDetailActivity() {
        // never true; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // Accessors used by the listener and callback helpers.
    public static void accessOpenUserProfile(ChallengeDetailActivity activity, int userId) {
        activity.openUserProfile(userId);
    }

    public static void accessShowDetail(ChallengeDetailActivity activity, ChallengeDespOfChallengeModel obj) {
        activity.showDetail(obj);
    }

    public static void accessShowRank(ChallengeDetailActivity activity, List<ChallengeRankModel> items) {
        activity.showRank(items);
    }

    public static void accessShowRedPacket(ChallengeDetailActivity activity, RedPacketInfo info) {
        activity.showRedPacket(info);
    }

    public static void accessOnJoinSuccess(ChallengeDetailActivity activity, boolean isSuccess) {
        activity.onJoinSuccess(isSuccess);
    }

    /**
     * Passes the current detail field; updateRewardButton does nothing while it is null.
     */
    public static void accessUpdateRewardButton(ChallengeDetailActivity activity) {
        activity.updateRewardButton(activity.detail);
    }

    public static ChallengeDespOfChallengeModel getDetail(ChallengeDetailActivity activity) {
        return activity.detail;
    }

    public static FancyButton getRewardButton(ChallengeDetailActivity activity) {
        return activity.rewardButton;
    }

    public static RelativeLayout getHeadView(ChallengeDetailActivity activity) {
        return activity.headView;
    }

    public static long getChallengeId(ChallengeDetailActivity activity) {
        return activity.challengeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_detail);

        initView();
        Analytics.onEvent(ChallengeDetailActivity.this, "View_FX12");
    }

    private void initView() {
        if (getIntent() != null) {
            // ChallengeActivity stores the challenge id under this key; a missing extra yields 0.
            challengeId = getIntent().getLongExtra("intent_data", 0L);
            title = getIntent().getStringExtra("intent_title");
        }

        titleBackView = (LinearLayout) this
                .findViewById(R.id.secondary_page_title_back);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        shareButton = (TextView) findViewById(R.id.share_btn_id);

        // The intent title is shown only when non-empty; showDetail may later replace it with the
        // server's title.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        headView = (RelativeLayout) findViewById(R.id.challenge_head_view_id);
        userIcon = (CircleImageView) findViewById(R.id.user_icon_id);
        userInfo = (TextView) findViewById(R.id.user_info_id);
        continueButton = (FancyButton) findViewById(R.id.continue_challenge_btn_id);

        rewardButton = (FancyButton) findViewById(R.id.reward_btn_id);
        // Hidden until updateRewardButton finds that the user has joined.
        rewardButton.setVisibility(View.GONE);

        noRankLabel = (TextView) findViewById(R.id.no_rank_label_id);
        rankMoreButton = (TextView) findViewById(R.id.challenge_rank_more_btn_id);
        rankList = (ListViewFitScrollView) findViewById(R.id.listview_id);
        rankAdapter = new ChallengeDetailRankAdapter(this);
        rankList.setAdapter(rankAdapter);

        ruleText = (TextView) findViewById(R.id.challenge_rule_txt_id);

        // The avatar is shown only when both the user manager and a current user exist.
        if (UserManager.getInstance() != null) {
            UserInfo currentUser = UserManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                ImageLoader.getInstance().displayImage(currentUser.getIcon(), userIcon);
            }
        }

        // bindListeners must run after the views and rankAdapter above are assigned, because it
        // dereferences each of them.
        bindListeners();
        // async load list data
        loadDetail();
    }

    private void bindListeners() {
        titleBackView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        rewardButton.setOnClickListener(this);
        rankMoreButton.setOnClickListener(this);
        rankAdapter.setItemClickListener(new RankItemClickListener(this));
    }

    private void openUserProfile(int userId) {
        // The profile carries only the id, set as both userId and id, and is passed to
        // FriendInfoActivity as the "user" extra.
        UserInfo userProfile = new UserInfo();
        userProfile.setUserId(userId);
        userProfile.setId(userId);
        // go to detail on click
        Intent intent = new Intent(this, FriendInfoActivity.class);
        intent.putExtra("user", userProfile);
        startActivity(intent);
    }

    private void loadDetail() {
        if (loader == null) {
            loader = new ChallengeLoader();
        }

        // The result returns through DetailLoadCallback, which holds this activity.
        loader.loadDetail(challengeId, new DetailLoadCallback(this));
    }

    private void showDetail(ChallengeDespOfChallengeModel obj) {
        // A null model or adapter leaves the screen and the detail field unchanged.
        if (obj != null && rankAdapter != null) {
            detail = obj;
            rankAdapter.setChallengeType(detail.getChallengeType());
            if (!TextUtils.isEmpty(obj.getChallengeTitle())) {
                titleText.setText(obj.getChallengeTitle());
            }

            if (!TextUtils.isEmpty(obj.getChallengeRule())) {
                // The rule text is rendered as HTML.
                ruleText.setText(Html.fromHtml(obj.getChallengeRule()));
            }

            if (!TextUtils.isEmpty(obj.getChallengeDesp())) {
                userInfo.setText(obj.getChallengeDesp());
            }

            // Status 2 shows a disabled gray finished button only to users who have not joined;
            // for joined users the views are left as they are. Otherwise, when joining is needed,
            // joined users see the description and others see the button. When joining is not
            // needed, the description is shown.
            if (obj.getChallengeStatus() == 2) {
                if (obj.getJoinStatus() != 1) {
                    continueButton.setVisibility(View.VISIBLE);
                    continueButton.setEnabled(false);
                    continueButton.setBackgroundColor(getResources().getColor(
                            R.color.color_gray_normal));
                    continueButton.setText(getResources().getString(
                            R.string.challenge_is_finish));
                }

            } else {
                if (obj.getIsNeedJoin() == 1) {
                    if (obj.getJoinStatus() == 1) {
                        continueButton.setVisibility(View.GONE);
                        userInfo.setVisibility(View.VISIBLE);
                    } else {
                        continueButton.setVisibility(View.VISIBLE);
                        userInfo.setVisibility(View.GONE);
                    }
                } else {
                    continueButton.setVisibility(View.GONE);
                    userInfo.setVisibility(View.VISIBLE);
                }
            }

            // The background image loads asynchronously; BackgroundImageCallback receives this
            // activity.
            if( !TextUtils.isEmpty( obj.getBackgroundUrl() ) ){
                ImageLoader.getInstance().loadImage( obj.getBackgroundUrl(), new BackgroundImageCallback( this ));
            }
            
            // The reward button is derived last, from the freshly stored detail.
            updateRewardButton(detail);
        }
    }

    private String formatMoney(float f) {
        // StringUtils formats the amount with the pattern "###.##".
        return StringUtils.formatNumber(f, "###.##");
    }

    private void showRank(List<ChallengeRankModel> items) {
        if (items != null && rankAdapter != null) {
            // An empty list leaves the no-rank label as it is, but the adapter still receives the
            // data.
            if( items.size() > 0 ){
                noRankLabel.setVisibility( View.GONE );
            }
            
            rankAdapter.setData(items);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rankAdapter != null) {
            rankAdapter.release();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        case R.id.continue_challenge_btn_id:
            continueChallenge();
            break;
        case R.id.reward_btn_id:
            // The request uses config type 2 and this challenge's id; RewardCallback gets the same
            // type.
            requestReward(2, challengeId);
            break;
        case R.id.challenge_rank_more_btn_id:
            if (detail != null) {
                intent = new Intent(this, ChallengeRankActivity.class);
                intent.putExtra("intent_data", challengeId);
                intent.putExtra("challengeType", detail.getChallengeType());
                startActivity(intent);
            }
            break;
        case R.id.secondary_page_title_back:
            finish();
            break;
        case R.id.share_btn_id:
            // Shares a fixed string resource through the ShareHelper singleton.
            ShareHelper.getInstance().withContext((Activity) this)
                    .shareText(getString(R.string.recommend_to_friend));
            break;
        }
    }

    private void requestReward(int confType, long objId) {
        if (detail != null) {
            if (rewardRequester == null) {
                rewardRequester = new RewardRequester();
            }

            // The button is disabled before the request; only updateRewardButton's status-0 branch
            // enables it again.
            rewardButton.setEnabled(false);
            rewardRequester.requestReward(confType, objId, new RewardCallback(this,
                    confType));
        }
    }

    private void showRedPacket(RedPacketInfo info) {
        // The red packet dialog is skipped once the activity is finishing.
        if (!isFinishing()) {
            RedPacketHelper.showRedPacketDialog(info, this,
                    new RedPacketDialogCallback(this, info));
        }
    }

    private void continueChallenge() {
        if (loader == null) {
            loader = new ChallengeLoader();
        }

        // The join result returns through ContinueCallback, which holds this activity.
        loader.joinChallenge(challengeId, new ContinueCallback(this));
    }

    private void onJoinSuccess(boolean isSuccess) {
        // A successful join marks the stored detail as joined locally instead of reloading it,
        // then recomputes the reward button.
        if (isSuccess) {
            continueButton.setVisibility(View.GONE);
            userInfo.setVisibility(View.VISIBLE);
            detail.setJoinStatus(1);

            updateRewardButton(detail);
        }
    }

    private void updateRewardButton(
            ChallengeDespOfChallengeModel detail) {
        // Users who have not joined get a hidden button. Joined users who reach the target get:
        // status 0, enabled orange claim; 1, disabled with the amount; 2, disabled expired; 3,
        // disabled no-money. Other statuses change nothing. Below the target the button is
        // disabled and gray, and its text changes only for status 3. For example, current 8, total
        // 10, status 0 gives a visible, disabled button with unchanged text.
        if (detail != null) {
            if (detail.getJoinStatus() == 1) {
                if (detail.getCurrent() >= detail.getTotal()) {
                    if (detail.getRewardStatus() == 0) {
                        rewardButton.setEnabled(true);
                        rewardButton.setBackgroundColor(getResources()
                                .getColor(R.color.reward_org_color));
                        rewardButton
                                .setText(getString(R.string.challenge_reward_btn_label));
                    } else if (detail.getRewardStatus() == 2
                            || detail.getRewardStatus() == 1) {
                        rewardButton.setEnabled(false);
                        rewardButton.setBackgroundColor(getResources()
                                .getColor(R.color.color_gray_normal));

                        // expired
                        if (detail.getRewardStatus() == 2) {
                            rewardButton.setText(getString(R.string.challenge_repacket_expired_label));
                        } else {
                            // The formatted amount fills the placeholder in the rewarded-label
                            // string resource.
                            rewardButton
                                    .setText(String
                                            .format(getString(R.string.challenge_redpacket_rewarded_label),
                                                    formatMoney(detail
                                                            .getMoney())));
                        }
                    } else if (detail.getRewardStatus() == 3) {
                        rewardButton.setEnabled(false);
                        rewardButton.setBackgroundColor(getResources()
                                .getColor(R.color.color_gray_normal));
                        rewardButton.setText(getString(R.string.challenge_repacket_nomoney_label));
                    }
                } else {
                    rewardButton.setEnabled(false);
                    rewardButton.setBackgroundColor(getResources().getColor(
                            R.color.color_gray_normal));

                    if (detail.getRewardStatus() == 3) {
                        rewardButton.setText(getString(R.string.challenge_repacket_nomoney_label));
                    }
                }

                setRewardVisible(true);
            } else {
                setRewardVisible(false);
            }
        }
    }

    /**
     * GONE, unlike INVISIBLE, also frees the button's layout space.
     */
    private void setRewardVisible(boolean isVisible) {
        if (isVisible) {
            rewardButton.setVisibility(View.VISIBLE);
        } else {
            rewardButton.setVisibility(View.GONE);
        }
    }

}
