/*
 * Shows one exercise, received as a serialized Exercise, together with its paged member list.
 * onCreate decides whether the current user created the exercise, and initViews renders what the
 * intent already holds. It then asks ExerciseApi for the full detail. Separate callback, listener
 * and runnable classes report back through the public methods here, such as applyDetail,
 * postMembers/handleMembers, onSignedUp and postToast. They read shared state through the
 * accessors at the bottom, and most of them hop to the UI thread with runOnUiThread. The action
 * button's meaning depends on exercise.getStatus(), and loadOffset decides whether a result is a
 * first page or an appended one.
 */
package com.norbenex.client.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.cyclingline.CyclingNetRouteShow;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineDetail;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;
import com.norbenex.client.business.exercise.metadata.ExerciseBaseInfo;
import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.ExercisePic;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.ChatGroupIconCache;
import unnamed.ConfirmDialog;
import unnamed.DateUtils;
import unnamed.ExerciseApi;
import unnamed.ExerciseDetailActionCallback;
import unnamed.ExerciseDetailDialogClickListener;
import unnamed.ExerciseDetailFinishRunnable;
import unnamed.ExerciseDetailInitRunnable;
import unnamed.ExerciseDetailLoadCallback;
import unnamed.ExerciseDetailLoadMoreListener;
import unnamed.ExerciseDetailPicListener;
import unnamed.ExerciseDetailRefreshRunnable;
import unnamed.ExerciseMemberCallback;
import unnamed.ExerciseMemberLoadRunnable;
import unnamed.ExerciseQuitClickListener;
import unnamed.ExerciseSignUpCallback;
import unnamed.ExerciseSignUpSuccessTask;
import unnamed.ImManager2;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.TeamMemberListAdapter;
import unnamed.UserManager;

public class ExerciseDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = ExerciseDetailActivity.class
			.getSimpleName();
	private TextView titleText;
	private LinearLayout backLayout;
	private XListView listView;

    // ******* underlying data or control *******
	private TextView routeText;
    private boolean joined = false; // current user created this activity

    // ******* sub views *******
	private ExerciseDetailView detailView;
	private Button okButton;
    private Button chatButton;
    private TextView handlerText;
    
    // ******* member list related *******
	private long loadOffset = 0;
	/**
	 * Page size sent to the server; a page shorter than this turns off pull-to-load-more.
	 */
	private int pageSize = 15;

    // ******* adapter *******
	private TeamMemberListAdapter memberAdapter;

    // ******* model data *******
	private UserInfo currentUser;
	private Exercise exercise;
	private DisplayImageOptions displayOptions;
	private ExerciseBaseInfo baseInfo; 

    // ******* configuration *******
	private int defaultMaxMembers = 11;
	/**
	 * Becomes "删除活动" once showQuitDialog finds the current user is the creator; it is read back by
	 * getQuitLabel.
	 */
	private String quitLabel = "退出活动";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_detail);
		displayOptions = DisplayImageOptionsFactory.placeholderOptions(
				R.color.color_gray_light, R.color.color_gray_light,
				R.color.color_gray_light);

        Intent intent = getIntent();
		exercise = (Exercise) intent
				.getSerializableExtra("ExerciseDetailActivity.exercise");

        // Without a logged-in user, joined stays false and currentUser stays null, so the member
        // loading and position updates that depend on it are skipped.
        if (null != UserManager.peekInstance() && null != UserManager.peekInstance().getCurrentUser()) {
            currentUser = UserManager.peekInstance().getCurrentUser();
            if (currentUser.getId() == exercise.getUser().getId()) {
                joined = true;
            }
        }

		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
        case R.id.tv_handler:
            shareExercise();
            break;
        case R.id.btn_ok:
            handleActionClick();
            break;
        case R.id.chat_btn:
            openChat();
            break;
		}
	}

    /**
     * Status 0 signs up and status 1 asks to quit. Status 2 sends the creator to the confirm page
     * and signs up anyone else. Any other status does nothing.
     */
    private void handleActionClick() {
        if (exercise.getStatus() == 0) {
            signUp();
        } else if (exercise.getStatus() == 1) {
            showQuitDialog();
        } else if (exercise.getStatus() == 2 && joined) {
            openCreateConfirm();
        } else if (exercise.getStatus() == 2) {
            signUp();
        }
    }

    private void openChat() {
        // Opens nothing unless the exercise has a chat group with a non-empty id.
        if(null == exercise || null == exercise.getChatGroup() ||
                TextUtils.isEmpty(exercise.getChatGroup().getGroupId())) {
            return;
        }

        Intent intent = new Intent(this, ChatActivity.class);
        // The value 2 is passed unchanged as the chat type expected by ChatActivity.
        intent.putExtra("chatType", 2);
        intent.putExtra("groupId", exercise.getChatGroup().getGroupId());
        startActivity(intent);
    }

    private void initViews() {
        handlerText = (TextView) findViewById(R.id.tv_handler);
		listView = (XListView) findViewById(R.id.listview);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		okButton = (Button) findViewById(R.id.btn_ok);
        chatButton = (Button) findViewById(R.id.chat_btn);

		// Both pull gestures start off; updateLoadMore enables load-more only after a full page
		// arrives.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		detailView = new ExerciseDetailView(this);

		routeText = detailView.getNoRouteTip();
        routeText.setText("");

        // render base info
		baseInfo = buildBaseInfo();
        detailView.bindBaseInfo(baseInfo);

		listView.addHeaderView(detailView);

		memberAdapter = new TeamMemberListAdapter(this);
		memberAdapter.setCheckEnabled(false);
		memberAdapter.setNickNameLength(16);
		memberAdapter.setShowDistance(false);

		titleText.setText("活动详情");
        handlerText.setText("分享");
        handlerText.setVisibility(View.VISIBLE);
        handlerText.setOnClickListener(this);

        // ******* render data *******
        updateSignButton();
        updateHostName();
        updateHeaderCount();

		backLayout.setOnClickListener(this);
        chatButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		listView.setAdapter(memberAdapter);

		// The button stays unclickable until applyDetail runs for the first detail load.
		okButton.setClickable(false);

        loadCoverImage();

		detailView.setListener(new ExerciseDetailPicListener(this));
		listView.setXListViewListener(new ExerciseDetailLoadMoreListener(this));
	}

	private void openCreateConfirm() {

        // The creator is sent to the confirmation page with baseInfo, updated with their current
        // city and province when known, and this screen closes.
        Intent intent = new Intent(this, CreateExerciseConfirmActivity.class);

        // update current position
        if(null != currentUser) {
            baseInfo.setCity(currentUser.getCurrentCity());
            baseInfo.setProvince(currentUser.getCurrentProvince());
        }

        // ******* put data to intent *******
		intent.putExtra("intent_data", baseInfo);
		super.startActivity(intent);

        // ******* finish this activity *******
		finish();
	}

    private void shareExercise() {
        String url = getString(R.string.post_share_activity_line_url);
        String message = getString(R.string.post_share_activity_line_label);
        if(null != exercise) {
            // The string resources are format templates; without an exercise the raw templates are
            // shared as they are.
            url = String.format(url, String.valueOf(exercise.getActivity().getActivityId()));
            message = String.format(message, exercise.getUser().getNickName(), exercise.getActivity().getActivityName());
        }
        ShareHelper.getInstance().withContext(this)
                .shareDefault(message, url);
    }

	public void openRouteMap() {
		if (null == exercise || exercise.getActivityRoute() == null || StringUtils
                .isEmpty(exercise.getActivityRoute().getGpxFileUrl())) {
			return;
		}

        // ******* start route detail activity and pass arguments *******
		Intent intent = new Intent(this, CyclingNetRouteShow.class);

        // The route and its owner are wrapped in the detail structure that CyclingNetRouteShow
        // reads from "intent_data".
        CyclingLineDetail detail = new CyclingLineDetail();
        CyclingLineRoute route = new CyclingLineRoute();
        route.setRoute(exercise.getActivityRoute());
        route.setUser(exercise.getUser());
        detail.setRoute(route);

		intent.putExtra("intent_data", detail);
		super.startActivity(intent);
	}

	public void openBaseInfoPage() {
        Intent intent = new Intent(this, ExerciseBaseInfoActivity.class);
        intent.putExtra("intent_data", baseInfo);
        startActivity(intent);
    }

    public void openMemberListPage() {
        Intent intent = new Intent(this, ExerciseMemberListActivity.class);
        intent.putExtra("intent_data", exercise);
        startActivity(intent);
    }

    public void updateSignButton() {
      // "报名" is shown only when the activity status is not 2, the user is not the creator, and the
      // user's own status is not 1. Otherwise the button is hidden.
      if(exercise.getActivity().getStatus() != 2 && !joined && exercise.getStatus() != 1) {
		okButton.setText("报名");
      } else {
		okButton.setVisibility(View.GONE);
      }
    }

	private void updateHostName() {
        if (null != exercise && null != exercise.getUser()) {
            detailView.setCaptain(exercise.getUser().getNickName());
        }
	}

	public void updateHeaderCount() {
		if(null != exercise && null != exercise.getActivity()) {
			detailView.setTotalCount("活动报名(" + exercise.getActivity().getTotalCount() + "人)");
		}
	}

	/**
	 * Returns null when the exercise or its activity is missing. The start time is reparsed
	 * without seconds, so "yyyy-MM-dd 10:30:00" becomes "yyyy-MM-dd 10:30". That is the shape
	 * ExerciseBaseInfoUpdrateActivity splits into month, day and hour.
	 */
	private ExerciseBaseInfo buildBaseInfo() {
		ExerciseBaseInfo info = null;
		if(null != exercise && null != exercise.getActivity()) {

			info = new ExerciseBaseInfo();
			info.setActivityName(exercise.getActivity().getActivityName());
			info.setDistance(exercise.getActivity().getDistance());

			// set start time
			String datestr = exercise.getActivity().getStartTime();
			Date startDate = DateUtils.parse(datestr, "yyyy-MM-dd HH:mm:ss");
			String newDate = DateUtils.format(startDate, "yyyy-MM-dd HH:mm");
			info.setStartTime(newDate);

			info.setDescriptions(exercise.getActivity().getDescriptions());
			info.setConvergence(exercise.getActivity().getConvergence());
			info.setDestination(exercise.getActivity().getDestination());
			info.setLevel(exercise.getActivity().getLevel());
		} 

		return info;
    }

    private void loadCoverImage() {
        dismissProgressDialog();

        // ******* query activity detail from remote server *******
        int mapwidth = detailView.getPicCount();
        if (mapwidth == 0) {
            mapwidth = getResources().getDimensionPixelOffset(R.dimen.default_grid_pic_width);
        }
        int width = BitmapUtils.getScreenWidth();
        int height = getResources().getDimensionPixelOffset(R.dimen.exercise_route_img_height);

        // The request carries the screen width, the route image height and that size twice.
        // ExerciseDetailLoadCallback receives the result.
        ExerciseApi.getInstance().queryActivityDetail(this, exercise.getActivity().getActivityId(),
                width, height, mapwidth, mapwidth, new ExerciseDetailLoadCallback(this));
    }

    public void refreshOnUi() {
        runOnUiThread(new ExerciseDetailRefreshRunnable(this));
    }

    public void showLeaderDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelable(false);
        dialog.init();
        dialog.setMessage("队长已取消退伍");
        // The confirm text is "退出" only when the user is signed up (status 1).
        if (exercise.getStatus() == 1) {
            dialog.setConfirmText("退出");
        } else {
            dialog.setConfirmText("确定");
        }
        dialog.setOnConfirmListener(new ExerciseQuitClickListener(this, dialog));
        dialog.show();
    }

	public void notifyListChanged() {
		runOnUiThread(new ExerciseDetailInitRunnable(this));
	}

	public void addSelfToMembers() {
		if(null != currentUser) {
			TeamMemberInfo self = new TeamMemberInfo();
			// A clone is added so the adapter entry does not share the current user object.
			// Passing true clears the list, as handleMembers does for the first page.
			self.setUser(currentUser.clone());

			ArrayList<TeamMemberInfo> members = new ArrayList<TeamMemberInfo>();
			members.add(self);

			memberAdapter.updateMembers(members, true);
		}
	}

	public void loadNearbyMembers() {
		if(null != currentUser) {
			Location location = new Location();
			// The user's current position is sent with the member query.
			location.setLatitude(currentUser.getCurrentLatitude());
			location.setLongitude(currentUser.getCurrentLongitude());

			ExerciseApi.getInstance().queryActivityMemberList(this,
					exercise.getActivity().getActivityId(), loadOffset,
					pageSize, location, 0,
					new ExerciseMemberCallback(this));
		}
	}

	public void postMembers(final ArrayList<TeamMemberInfo> members, final int length) {
		runOnUiThread(new ExerciseMemberLoadRunnable(this, members, length));
	}

	public void handleMembers(ArrayList<TeamMemberInfo> members, int length) {
		// stopLoadMore runs on every response, so the loading footer is reset even when the page
		// is rejected.
		listView.stopLoadMore();

		// Members are applied only when length is 0 and the list is present. A result at offset 0
		// replaces the adapter contents; later ones are appended.
		if(0 == length && null != members) {
			boolean clear = (loadOffset == 0);
			updateLoadMore(members.size());
			memberAdapter.updateMembers(members, clear);
		}
	}

	public void applyDetail() {
		// Only the first load renders the detail: the chat entry, base info, route thumbnail or
		// "没有路书" tip, and pictures. It also enables the action button.
		if(loadOffset == 0) {
			refreshChatEntry();

			okButton.setClickable(true);

            detailView.bindBaseInfo(baseInfo);

			if(null != exercise) {
				// render image
				if(exercise.getActivityRoute() == null || StringUtils.isEmpty(
						exercise.getActivityRoute().getGpxFileUrl())) {
					routeText.setText("没有路书");
				} else {
					ImageLoader.getInstance().displayImage(
							exercise.getActivityRoute().getGpxPicThumbUrl(),
							detailView.getRouteImage(), displayOptions);
				}

				// render pic
				List<MultiPic> pics = buildPicList();
				detailView.bindPics(pics);
			}
		}
	}

	/**
	 * Returns null when the exercise has no picture list; otherwise each thumbnail URL becomes a
	 * web-type MultiPic.
	 */
	private List<MultiPic> buildPicList() {
		List<MultiPic> list = null;
		List<ExercisePic> picList = exercise.getPicUrlList();
		if(picList != null) {
			list = new ArrayList<MultiPic>();
			for(ExercisePic exercisePic: picList) {
				MultiPic multiPic = new MultiPic();
				multiPic.setPath(exercisePic.getPicThumbUrl());
				multiPic.setPicType(MultiPic.PicType.WEB);
				list.add(multiPic);
			}
		}
		return list;
	}

	private void updateLoadMore(int size) {
		// With the page size of 15, a page of 14 turns load-more off and a page of 15 leaves it
		// on.
		if(size < pageSize) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
	}

	private void signUp() {
        showLoading("正在报名...");
		ExerciseApi.getInstance().joinActivity(this,
				exercise.getActivity().getActivityId(),
				new ExerciseSignUpCallback(this));
	}

	public void onSignedUp() {
        // The local state is updated to signed up with one more member before
        // ExerciseSignUpSuccessTask refreshes the UI.
        exercise.setStatus(1);
        exercise.getActivity().setTotalCount(exercise.getActivity().getTotalCount() + 1);

		runOnUiThread(new ExerciseSignUpSuccessTask(this));
	}

	private void showQuitDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);

        // When the current user is the creator, the label switches to deleting the activity and
        // keeps that value afterwards.
        if (currentUser.getId() == exercise.getUser().getId()) {
            quitLabel = "删除活动";
        }

		dialog.setCancelable(false);
		// The answer is handled by ExerciseDetailDialogClickListener.
		dialog.hideButtons();
		dialog.setMessage("确定" + quitLabel);
		dialog.setOnConfirmListener(new ExerciseDetailDialogClickListener(this, dialog));
		dialog.show();
	}
	
	public void runAction(String action) {
		showLoading("正在" + action + "...");
		// The label only changes the loading text; every action calls quitActivity, and
		// ExerciseDetailActionCallback receives the label.
		ExerciseApi.getInstance().quitActivity(this, exercise.getActivity().getActivityId(), 
				new ExerciseDetailActionCallback(this, action));
	}

	public void postToast(String message) {
		runOnUiThread(new ExerciseDetailFinishRunnable(this, message));
	}

    public void refreshChatEntry() {
        // The chat button appears only for a signed-up user (status 1) when the exercise has a
        // chat group with an id.
        if (exercise.getStatus() == 1 && exercise.getChatGroup() != null &&
                !TextUtils.isEmpty(exercise.getChatGroup().getGroupId())) {
            chatButton.setVisibility(View.VISIBLE);

            UserInfo user = exercise.getUser();
            String icon = user.getThumbIcon();
            // The creator's thumbnail is preferred, with the full icon as fallback.
            if (TextUtils.isEmpty(icon))
                icon = user.getIcon();

            // The group icon is stored in the cache and in ImManager2 only when the cache holds
            // nothing for that group yet, so an existing entry is never overwritten.
            if (ChatGroupIconCache.getInstance() != null &&
                    !TextUtils.isEmpty(exercise.getChatGroup().getGroupId()) &&
                    TextUtils.isEmpty(ChatGroupIconCache.getInstance()
                            .getString(exercise.getChatGroup().getGroupId()))) {
                ChatGroupIconCache.getInstance().putString(
                        exercise.getChatGroup().getGroupId(),
                        icon);
                ImManager2.getInstance().setGroupIcon(exercise.getChatGroup().getGroupId(),
                        icon);
            }
        }
    }

    // ******* accessors for the callbacks and listeners *******

    public void setLoadOffset(long offset) {
        // Set by the member-paging callbacks; a non-zero value makes the next handleMembers result
        // append rather than replace.
        loadOffset = offset;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public TeamMemberListAdapter getMemberAdapter() {
        return memberAdapter;
    }

    public boolean isJoined() {
        return joined;
    }

    public ExerciseBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public UserInfo getCurrentUser() {
        return currentUser;
    }

    public String getQuitLabel() {
        return quitLabel;
    }
}
