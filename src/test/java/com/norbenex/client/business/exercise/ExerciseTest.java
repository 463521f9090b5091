package com.norbenex.client.business.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.R;
import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.cyclingline.CyclingNetRouteShow;
import com.norbenex.client.business.exercise.metadata.ExerciseBaseInfo;
import com.norbenex.client.business.exercise.metadata.ExerciseRoute;
import com.norbenex.client.business.exercise.metadata.SelectExeRouteInfo;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.multi_imge_selector.MultiImageSelectorActivity;
import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;
import com.norbenex.client.team.TeamMemberInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.BitmapUtils;
import unnamed.ConfirmDialog;
import unnamed.ExerciseListAdapter;
import unnamed.TabPagerAdapter;
import unnamed.TeamMemberListAdapter;
import unnamed.UserManager;

/**
 * Group rides from the discovery tab: the list with its tabs and pages and the search; creating one in three steps; the
 * detail with sign-up, members, chat, pictures and route; quitting; republishing with edited base information.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

	@Rule
	public AppRule app = new AppRule();

	/** Logs in through the app; the user is in Wuhan. */
	private UserInfo login(String phone, String nick) throws Exception {
		app.login(phone, "secret1", nick);
		// the login reply's user replaces the one logged in with
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		UserInfo me = UserManager.getInstance().getCurrentUser();
		me.setCurrentCity("武汉市");
		me.setCurrentProvince("湖北省");
		return me;
	}

	/** Another rider's device creates a group ride starting in two days; returns its id. */
	private long rideBy(int userId, String name, String city) {
		JSONObject activity = new JSONObject();
		activity.put("activityName", name);
		activity.put("city", city);
		activity.put("descriptions", name + "，不见不散");
		activity.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2 * 86400000L)));
		activity.put("distance", 30);
		JSONObject body = new JSONObject();
		body.put("activity", activity);
		return ((JSONObject) app.backend.call(userId, "addActivity", body)).getLongValue("activityId");
	}

	private static ExerciseFragment tab(ExerciseActivity activity, int position) throws Exception {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.exercise_pager);
		pager.setCurrentItem(position);
		AppRule.idle();
		return (ExerciseFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(position);
	}

	/** Opens the title menu and picks its entry at the position: 0 create, 1 search. */
	private static Intent pickMenuEntry(ExerciseActivity activity, int position) {
		activity.findViewById(R.id.secondary_page_title_btn_menu).performClick();
		AppRule.popupMenu().performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String nameAt(ExerciseListAdapter adapter, int position) {
		return ((Exercise) adapter.getItem(position)).getActivity().getActivityName();
	}

	@Test
	public void theListShowsTheNewestRidesPageByPageItsTabsFilterAndTheSearchFindsByCity() throws Exception {
		login("13900000001", "骑手甲");
		int other = app.register("13900000002", "secret2", "骑手乙");
		for (int i = 1; i <= 20; i++) {
			rideBy(other, "东湖绿道" + i, "武汉市");
		}
		long inBeijing = rideBy(other, "香山骑行", "北京市");
		app.backend.call(app.backend.userId("13900000001"), "joinActivity", JSONObject.parseObject("{\"activityId\":" + inBeijing + "}"));

		ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
		final ExerciseFragment all = tab(activity, 0);
		final ExerciseListAdapter allRides = ExerciseFragment.getAdapter(all);
		AppRule.waitFor(() -> allRides.getCount() == 20);
		assertEquals("香山骑行", nameAt(allRides, 0));
		XListView list = ExerciseFragment.getListView(all);
		assertTrue("a full page offers the next one", list.isLoadMoreEnabled());
		list.startLoadMore();
		AppRule.waitFor(() -> allRides.getCount() == 21);
		assertEquals("东湖绿道1", nameAt(allRides, 20));
		assertFalse(list.isLoadMoreEnabled());

		final ExerciseListAdapter sameCity = ExerciseFragment.getAdapter(tab(activity, 1));
		AppRule.waitFor(() -> sameCity.getCount() == 20);
		final ExerciseListAdapter joined = ExerciseFragment.getAdapter(tab(activity, 2));
		AppRule.waitFor(() -> joined.getCount() == 1);
		assertEquals("香山骑行", nameAt(joined, 0));

		// the title menu's second entry opens the search
		Intent next = pickMenuEntry(activity, 1);
		assertEquals(SearchExerciseActivity.class.getName(), next.getComponent().getClassName());
		SearchExerciseActivity search = Robolectric.buildActivity(SearchExerciseActivity.class, next).setup().get();
		search.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入城市名称", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.et_query_txt)).setText("北京");
		search.findViewById(R.id.btn_search).performClick();
		final ExerciseListAdapter found = SearchExerciseActivity.getAdapter(search);
		AppRule.waitFor(() -> found.getCount() == 1);
		assertEquals("香山骑行", nameAt(found, 0));
	}

	@Test
	public void aRideCreatedInThreeStepsShowsInTheListAndAmongMyRides() throws Exception {
		login("13900000001", "骑手甲");
		int other = app.register("13900000002", "secret2", "骑手乙");
		rideBy(other, "东湖绿道", "武汉市");
		ExerciseActivity rides = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
		final ExerciseListAdapter all = ExerciseFragment.getAdapter(tab(rides, 0));
		AppRule.waitFor(() -> all.getCount() == 1);

		// 1: the name, with the city's popular names offered
		Intent step = pickMenuEntry(rides, 0);
		assertEquals(CreateExerciseNameActivity.class.getName(), step.getComponent().getClassName());
		CreateExerciseNameActivity name = Robolectric.buildActivity(CreateExerciseNameActivity.class, step).setup().get();
		final ListView hot = (ListView) name.findViewById(R.id.hot_exercise_list);
		AppRule.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 1);
		assertEquals("东湖绿道", hot.getAdapter().getItem(0));
		name.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入活动名称哦...", ShadowToast.getTextOfLatestToast());
		((EditText) name.findViewById(R.id.edit_exercise_name)).setText("木兰山周末骑");
		name.findViewById(R.id.btn_next).performClick();

		// 2: description, start time, distance, meeting place and destination
		step = shadowOf(name).getNextStartedActivity();
		CreateExerciseDescActivity desc = Robolectric.buildActivity(CreateExerciseDescActivity.class, step).setup().get();
		assertEquals("东湖绿道，不见不散", ((TextView) desc.findViewById(R.id.new_exercise_introduction)).getText().toString());
		desc.findViewById(R.id.btn_next).performClick();
		assertEquals("请填写完整的出发时间和里程", ShadowToast.getTextOfLatestToast());
		((EditText) desc.findViewById(R.id.exercise_introduction)).setText("慢骑赏花");
		((EditText) desc.findViewById(R.id.exercise_distance)).setText("60");
		((EditText) desc.findViewById(R.id.starting_place)).setText("汉口江滩");
		((EditText) desc.findViewById(R.id.destination)).setText("木兰山");
		desc.findViewById(R.id.btn_next).performClick();

		// 3: confirm and create
		step = shadowOf(desc).getNextStartedActivity();
		assertEquals(CreateExerciseConfirmActivity.class.getName(), step.getComponent().getClassName());
		final CreateExerciseConfirmActivity confirm = Robolectric.buildActivity(CreateExerciseConfirmActivity.class, step).setup().get();
		confirm.findViewById(R.id.btn_ok).performClick();
		AppRule.waitFor(() -> confirm.isFinishing());
		assertEquals("创建活动成功", ShadowToast.getTextOfLatestToast());
		assertTrue("the earlier steps close", name.isFinishing() && desc.isFinishing());

		assertEquals(2, all.getCount());
		assertEquals("木兰山周末骑", nameAt(all, 0));
		assertEquals(60.0, ((Exercise) all.getItem(0)).getActivity().getDistance(), 0.01);

		MyCreateExerciseActivity mine = Robolectric.buildActivity(MyCreateExerciseActivity.class).setup().get();
		final ExerciseListAdapter created = MyCreateExerciseActivity.getAdapter(mine);
		AppRule.waitFor(() -> created.getCount() == 1);
		Exercise stored = (Exercise) created.getItem(0);
		assertEquals("木兰山周末骑", stored.getActivity().getActivityName());
		assertEquals("汉口江滩", stored.getActivity().getConvergence());
		assertEquals("木兰山", stored.getActivity().getDestination());
		assertEquals("武汉市", stored.getActivity().getCity());
		assertEquals("慢骑赏花", stored.getActivity().getDescriptions());
	}

	/** Taps the list's ride at the position, as the rider does; returns the screen it starts. */
	private static Intent tapRide(ExerciseActivity activity, ExerciseFragment tab, int position, boolean longTap) {
		XListView list = ExerciseFragment.getListView(tab);
		View item = ExerciseFragment.getAdapter(tab).getView(position, null, list).findViewById(R.id.main_layout);
		if (longTap) {
			item.performLongClick();
		} else {
			item.performClick();
		}
		return delivered(shadowOf(activity).getNextStartedActivity());
	}

	/** The intent as the started screen gets it: its extras copied through a parcel, as between processes. */
	private static Intent delivered(Intent intent) {
		if (intent == null) {
			return null;
		}
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return copy;
	}

	@Test
	public void aRidersSignsUpInTheDetailSeesTheMembersAndTheChatAndQuitsFromHisRides() throws Exception {
		login("13900000001", "骑手甲");
		int leader = app.register("13900000002", "secret2", "骑手乙");
		long rideId = rideBy(leader, "东湖绿道", "武汉市");
		ExerciseActivity rides = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
		ExerciseFragment allTab = tab(rides, 0);
		final ExerciseListAdapter all = ExerciseFragment.getAdapter(allTab);
		AppRule.waitFor(() -> all.getCount() == 1);

		Intent open = tapRide(rides, allTab, 0, false);
		assertEquals(ExerciseDetailActivity.class.getName(), open.getComponent().getClassName());
		final ExerciseDetailActivity detail = Robolectric.buildActivity(ExerciseDetailActivity.class, open).setup().get();
		AppRule.waitFor(() -> detail.getMemberAdapter().getCount() == 1);
		assertEquals("骑手乙", ((TeamMemberInfo) detail.getMemberAdapter().getItem(0)).getUser().getNickName());
		assertEquals("没有路书", ((TextView) detail.findViewById(R.id.no_route_tip)).getText().toString());
		assertEquals(View.GONE, detail.findViewById(R.id.chat_btn).getVisibility());
		Button signUp = (Button) detail.findViewById(R.id.btn_ok);
		assertEquals("报名", signUp.getText().toString());

		signUp.performClick();
		AppRule.waitFor(() -> detail.getMemberAdapter().getCount() == 2);
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, signUp.getVisibility());
		assertEquals("活动报名(2人)", ((TextView) detail.findViewById(R.id.exercise_totalcount)).getText().toString());
		assertEquals("the list marks it joined", 2, ((Exercise) all.getItem(0)).getActivity().getTotalCount());

		// the members' page
		detail.findViewById(R.id.exercise_totalcount_layout).performClick();
		Intent members = shadowOf(detail).getNextStartedActivity();
		assertEquals(ExerciseMemberListActivity.class.getName(), members.getComponent().getClassName());
		ExerciseMemberListActivity memberList = Robolectric.buildActivity(ExerciseMemberListActivity.class, members).setup().get();
		final TeamMemberListAdapter riders = ExerciseMemberListActivity.getAdapter(memberList);
		// the page lists the others who signed up (containSelf 0)
		AppRule.waitFor(() -> riders.getCount() == 1);
		assertEquals("骑手乙", ((TeamMemberInfo) riders.getItem(0)).getUser().getNickName());

		// the group chat
		detail.findViewById(R.id.chat_btn).performClick();
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(2, chat.getIntExtra("chatType", 0));
		assertEquals("activity" + rideId, chat.getStringExtra("groupId"));
		Robolectric.buildActivity(ChatActivity.class, chat).setup();

		// quitting from my rides: a long tap offers to cancel the sign-up
		ExerciseFragment mineTab = tab(rides, 2);
		final ExerciseListAdapter mine = ExerciseFragment.getAdapter(mineTab);
		AppRule.waitFor(() -> mine.getCount() == 1);
		tapRide(rides, mineTab, 0, true);
		Dialog options = ShadowDialog.getLatestDialog();
		TextView cancel = (TextView) options.findViewById(R.id.left_btn);
		assertEquals("取消报名", cancel.getText().toString());
		cancel.performClick();
		ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_select_confirm).performClick();
		AppRule.waitFor(() -> mine.getCount() == 0);
		assertEquals("退出活动成功", ShadowToast.getTextOfLatestToast());
		JSONObject body = new JSONObject();
		body.put("activityId", rideId);
		JSONObject stored = (JSONObject) app.backend.call(leader, "queryActivityDetail", body);
		assertEquals(1, stored.getJSONObject("activity").getIntValue("totalCount"));
	}

	@Test
	public void myRideRepublishedWithEditedBaseInformationShowsItInTheDetail() throws Exception {
		login("13900000001", "骑手甲");
		rideBy(app.backend.userId("13900000001"), "东湖绿道", "武汉市");
		ExerciseActivity rides = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
		ExerciseFragment mineTab = tab(rides, 2);
		final ExerciseListAdapter mine = ExerciseFragment.getAdapter(mineTab);
		AppRule.waitFor(() -> mine.getCount() == 1);

		// a long tap on my own ride offers to delete or republish it
		tapRide(rides, mineTab, 0, true);
		Dialog options = ShadowDialog.getLatestDialog();
		TextView republish = (TextView) options.findViewById(R.id.right_btn);
		assertEquals("重新发布", republish.getText().toString());
		republish.performClick();
		Intent step = delivered(shadowOf(rides).getNextStartedActivity());
		assertEquals(CreateExerciseConfirmActivity.class.getName(), step.getComponent().getClassName());
		final CreateExerciseConfirmActivity confirm = Robolectric.buildActivity(CreateExerciseConfirmActivity.class, step).setup().get();

		// the base information opens in its editor, which hands the edits back
		confirm.findViewById(R.id.exercise_base_info_layout).performClick();
		ShadowActivity.IntentForResult edit = shadowOf(confirm).getNextStartedActivityForResult();
		assertEquals(ExerciseBaseInfoUpdrateActivity.class.getName(), edit.intent.getComponent().getClassName());
		ExerciseBaseInfoUpdrateActivity editor = Robolectric.buildActivity(ExerciseBaseInfoUpdrateActivity.class, delivered(edit.intent)).setup().get();
		EditText editedName = (EditText) editor.findViewById(R.id.exercise_name);
		assertEquals("东湖绿道", editedName.getText().toString());
		EditText distance = (EditText) editor.findViewById(R.id.exercise_distance);
		distance.setText("");
		editor.findViewById(R.id.btn_ok).performClick();
		assertEquals("请填写完整的出发时间和里程", ShadowToast.getTextOfLatestToast());
		editedName.setText("东湖绿道夜骑");
		distance.setText("45");
		((EditText) editor.findViewById(R.id.destination)).setText("磨山");
		editor.findViewById(R.id.btn_ok).performClick();
		assertTrue(editor.isFinishing());
		shadowOf(confirm).receiveResult(edit.intent, Activity.RESULT_OK, delivered(shadowOf(editor).getResultIntent()));
		assertEquals("东湖绿道夜骑", ((TextView) confirm.findViewById(R.id.exercise_name)).getText().toString());

		confirm.findViewById(R.id.btn_ok).performClick();
		AppRule.waitFor(() -> confirm.isFinishing());

		// the republished ride's detail shows the edited information
		ExerciseFragment allTab = tab(rides, 0);
		final ExerciseListAdapter all = ExerciseFragment.getAdapter(allTab);
		ExerciseFragment.getListView(allTab).startRefresh();
		AppRule.waitFor(() -> all.getCount() == 2 && "东湖绿道夜骑".equals(nameAt(all, 0)));
		Intent open = tapRide(rides, allTab, 0, false);
		final ExerciseDetailActivity detail = Robolectric.buildActivity(ExerciseDetailActivity.class, open).setup().get();
		AppRule.waitFor(() -> detail.getExercise().getChatGroup() != null);
		assertEquals("东湖绿道夜骑", ((TextView) detail.findViewById(R.id.exercise_name)).getText().toString());
		assertEquals("45.0km", ((TextView) detail.findViewById(R.id.exercise_distance)).getText().toString());
		assertEquals("磨山", ((TextView) detail.findViewById(R.id.destination)).getText().toString());
	}

	@Test
	public void aSignUpRefusedAfterTheLeaderCancelledARideLeftAndAFailedQueryAreTold() throws Exception {
		login("13900000001", "骑手甲");
		int me = app.backend.userId("13900000001");
		int leader = app.register("13900000002", "secret2", "骑手乙");
		long joined = rideBy(leader, "东湖绿道", "武汉市");
		app.backend.call(me, "joinActivity", JSONObject.parseObject("{\"activityId\":" + joined + "}"));
		long open = rideBy(leader, "木兰山", "武汉市");
		ExerciseActivity rides = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
		ExerciseFragment allTab = tab(rides, 0);
		final ExerciseListAdapter all = ExerciseFragment.getAdapter(allTab);
		AppRule.waitFor(() -> all.getCount() == 2);

		// the leader cancels the open ride while its detail is shown: the sign-up is refused
		final ExerciseDetailActivity detail = Robolectric.buildActivity(ExerciseDetailActivity.class, tapRide(rides, allTab, 0, false)).setup().get();
		AppRule.waitFor(() -> detail.getMemberAdapter().getCount() == 1);
		app.backend.call(leader, "quitActivity", JSONObject.parseObject("{\"activityId\":" + open + "}"));
		Button signUp = (Button) detail.findViewById(R.id.btn_ok);
		signUp.performClick();
		AppRule.waitFor(() -> "报名失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, signUp.getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.chat_btn).getVisibility());

		// the leader cancels the ride I signed up for: it says so and I leave it
		app.backend.call(leader, "quitActivity", JSONObject.parseObject("{\"activityId\":" + joined + "}"));
		ExerciseFragment.getListView(allTab).startRefresh();
		AppRule.waitFor(() -> ((Exercise) all.getItem(1)).getActivity().getStatus() == 0);
		assertEquals(null, tapRide(rides, allTab, 1, false));
		ConfirmDialog cancelled = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertEquals("队长已取消活动", ((TextView) cancelled.findViewById(R.id.dialog_content_prefix)).getText().toString());
		cancelled.findViewById(R.id.dialog_select_confirm).performClick();
		AppRule.waitFor(() -> all.getCount() == 1);
		assertEquals("退出活动成功", ShadowToast.getTextOfLatestToast());
		assertEquals("木兰山", nameAt(all, 0));

		// without the server the list says the query failed
		app.backend.stop();
		ExerciseFragment.getListView(allTab).startRefresh();
		final EmptyView empty = ExerciseFragment.getEmptyView(allTab);
		AppRule.waitFor(() -> "查询活动失败".equals(empty.getMessage().getText().toString()));
	}

	@Test
	public void aRideCreatedWithAPictureAndARouteShowsThemInTheDetailWhichOpenThePicturesAndTheRoute() throws Exception {
		login("13900000001", "骑手甲");
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		File photo = new File(dir, "photo.png");
		Files.copy(Paths.get("stubs/backend/data/static/picture.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		File track = new File(dir, "route.gpx");
		Files.write(track.toPath(), ("<?xml version=\"1.0\"?><gpx><trk><trkseg><trkpt lat=\"30.5\" lon=\"114.3\"/>"
				+ "<trkpt lat=\"30.6\" lon=\"114.4\"/></trkseg></trk></gpx>").getBytes("UTF-8"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the map's pictures are kept

		ExerciseBaseInfo info = new ExerciseBaseInfo();
		info.setActivityName("江滩夜骑");
		info.setDistance(20);
		info.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 86400000L)));
		final CreateExerciseConfirmActivity confirm = Robolectric.buildActivity(CreateExerciseConfirmActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CreateExerciseConfirmActivity.class).putExtra("intent_data", info)).setup().get();
		// the photos picked in the album and the route picked among the local routes, as those screens hand them back
		((ViewGroup) confirm.findViewById(R.id.pic_grid_view)).getChildAt(0).performClick();
		ShadowActivity.IntentForResult album = shadowOf(confirm).getNextStartedActivityForResult();
		assertEquals(MultiImageSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
		Intent photos = new Intent();
		photos.putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(photo.getPath())));
		shadowOf(confirm).receiveResult(album.intent, Activity.RESULT_OK, photos);
		confirm.findViewById(R.id.route_layout).performClick();
		ShadowActivity.IntentForResult pickRoute = shadowOf(confirm).getNextStartedActivityForResult();
		assertEquals(CyclingLineSelectActivity.class.getName(), pickRoute.intent.getComponent().getClassName());
		assertEquals(2, pickRoute.intent.getIntExtra("CyclingLineSelectActivity.param", 0));
		CyclingLineSelectActivity routes = Robolectric.buildActivity(CyclingLineSelectActivity.class, pickRoute.intent).setup().get();
		// a local route, as the local routes' list hands it to its screen, is shown on the map
		SelectExeRouteInfo local = new SelectExeRouteInfo();
		local.setTrackPath(track.getPath());
		ExerciseRoute routeInfo = new ExerciseRoute();
		routeInfo.setRouteName("江滩环线");
		routeInfo.setDistance(20);
		local.setRouteInfo(routeInfo);
		routes.openRouteDetail(local);
		ShadowActivity.IntentForResult showRoute = shadowOf(routes).getNextStartedActivityForResult();
		assertEquals(CyclingShowActivity.class.getName(), showRoute.intent.getComponent().getClassName());
		final CyclingShowActivity shownRoute = Robolectric.buildActivity(CyclingShowActivity.class, delivered(showRoute.intent)).setup().get();
		assertTrue(((TextView) shownRoute.findViewById(R.id.cycling_desp_id)).getText().toString().startsWith("线路：江滩环线"));
		// next: the map's picture goes with the route
		shownRoute.findViewById(R.id.export_gpx_btn_id).performClick();
		AppRule.waitFor(() -> shownRoute.isFinishing());
		shadowOf(routes).receiveResult(showRoute.intent, shadowOf(shownRoute).getResultCode(), shadowOf(shownRoute).getResultIntent());
		assertTrue(routes.isFinishing());
		shadowOf(confirm).receiveResult(pickRoute.intent, shadowOf(routes).getResultCode(), delivered(shadowOf(routes).getResultIntent()));
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.route_img).getVisibility());
		confirm.findViewById(R.id.btn_ok).performClick();
		AppRule.waitFor(() -> confirm.isFinishing());

		ExerciseActivity rides = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
		BitmapUtils.getInstance(rides); // the screen's size, measured by StartActivity at the program's start
		ExerciseFragment allTab = tab(rides, 0);
		final ExerciseListAdapter all = ExerciseFragment.getAdapter(allTab);
		AppRule.waitFor(() -> all.getCount() == 1);
		final ExerciseDetailActivity detail = Robolectric.buildActivity(ExerciseDetailActivity.class, tapRide(rides, allTab, 0, false)).setup().get();
		AppRule.waitFor(() -> detail.getExercise().getPicUrlList() != null);
		assertEquals(1, detail.getExercise().getPicUrlList().size());

		ViewGroup grid = (ViewGroup) detail.findViewById(R.id.pic_grid_view);
		assertEquals(1, grid.getChildCount());
		grid.getChildAt(0).performClick();
		Intent pictures = shadowOf(detail).getNextStartedActivity();
		assertEquals(PictureGroupShowActivity.class.getName(), pictures.getComponent().getClassName());
		assertEquals(detail.getExercise().getPicUrlList().get(0).getPicUrl(), pictures.getStringArrayListExtra("intent_data").get(0));
		Robolectric.buildActivity(PictureGroupShowActivity.class, pictures).setup();

		detail.findViewById(R.id.route_layout).performClick();
		Intent routeMap = shadowOf(detail).getNextStartedActivity();
		assertEquals(CyclingNetRouteShow.class.getName(), routeMap.getComponent().getClassName());
		CyclingNetRouteShow shown = Robolectric.buildActivity(CyclingNetRouteShow.class, routeMap).setup().get();
		assertEquals("江滩环线", ((TextView) shown.findViewById(R.id.name_id)).getText().toString());
	}
}
