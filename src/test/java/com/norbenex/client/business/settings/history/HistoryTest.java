package com.norbenex.client.business.settings.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.norbenex.client.business.cyclingline.CyclingLineShow;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import com.norbenex.client.AppRule;
import com.norbenex.client.R;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import unnamed.ConfirmDialog;
import unnamed.DataHelperImpl;
import unnamed.HistoryRecordMenuDialog;
import unnamed.ShareHelper2;
import unnamed.ExerciseListAdapter2;
import unnamed.FileUtils;
import unnamed.TrackPointFileWriter;
import unnamed.UserManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

/** The ride history from the me tab: the list with its totals and chart, one ride's detail, delete, upload and share. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	@Rule
	public AppRule app = new AppRule();

	private static String time(int daysAgo, int hour) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
	}

	/** Saves a finished ride as SelfCyclingRecorder does: its track file path/tag.trackpoint (one JSON point a line) and its row. */
	private static UserExerciseInfo ride(long tag, int daysAgo, float km, long seconds) {
		UserExerciseInfo info = new UserExerciseInfo();
		info.setTag(tag);
		info.setType(0);
		info.setPath(FileUtils.getTrackInfoPath() + File.separator + tag);
		info.setStartTime(time(daysAgo, 8));
		info.setEndTime(time(daysAgo, 10));
		info.setDistance(km);
		info.setDuration(seconds);
		info.setAvgSpeed(km * 3600 / seconds);
		info.setMaxSpeed(30f);
		info.setCity("武汉市");
		info.setSaveFlag(1);
		info.setManualUploadStatus(0);
		TrackPointFileWriter writer = new TrackPointFileWriter();
		writer.open(info.getPath() + File.separator + info.getName() + ".trackpoint");
		List<TrackPoint> points = new ArrayList<TrackPoint>();
		for (int i = 0; i < 12; i++) {
			TrackPoint p = new TrackPoint();
			p.setLatitude(30.5 + i * 0.01);
			p.setLongitude(114.3 + i * 0.01);
			p.setSpeed(15 + i);
			p.setElevation(20 + i * 2);
			p.setDistance(km * i / 11);
			p.setDate(time(daysAgo, 8).substring(0, 14) + (10 + i * 4) + ":00");
			points.add(p);
		}
		writer.writePoints(points);
		writer.close();
		assertEquals(0, new DataHelperImpl().getExerciseInfoDelegate().saveExercise(info));
		return info;
	}

	/** Logs in through the app and waits for the login reply's user, whose id opens the user's database. */
	private void login(String phone, String nick) throws Exception {
		app.login(phone, "secret1", nick);
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
	}

	private static HistoryDataActivity openHistory(int rides) throws Exception {
		final HistoryDataActivity history = Robolectric.buildActivity(HistoryDataActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HistoryDataActivity.class)).setup().get();
		AppRule.waitFor(() -> HistoryDataActivity.getAdapter(history).getCount() == rides);
		return history;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theListShowsTheRidesWithTheirTotalsAndTheChartByWeekMonthOrYear() throws Exception {
		login("13500000001", "骑手甲");
		ride(1001, 0, 12.5f, 3600);
		ride(1002, 1, 7.5f, 1800);
		ride(1003, 60, 30f, 7200);

		HistoryDataActivity history = openHistory(3);
		AppRule.waitFor(() -> "20".equals(text(history, R.id.total_value)));
		assertEquals("周总里程", text(history, R.id.total_value_title));

		history.findViewById(R.id.chart_layout).performClick();
		Intent next = shadowOf(history).getNextStartedActivity();
		assertEquals(SetChartTypeActivity.class.getName(), next.getComponent().getClassName());
		SetChartTypeActivity chooser = Robolectric.buildActivity(SetChartTypeActivity.class, next).setup().get();
		chooser.findViewById(R.id.btn_by_year_layout).performClick();
		chooser.findViewById(R.id.btn_ok).performClick();
		assertTrue(chooser.isFinishing());
		shadowOf(history).receiveResult(next, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

		AppRule.waitFor(() -> "50".equals(text(history, R.id.total_value)));
		assertEquals("年总里程", text(history, R.id.total_value_title));
	}

	/** Saves a finished team ride as TeamCyclingDetailActivity does, with the members' results. */
	private static UserTeamExerciseInfo teamRide(long tag, float km, String... names) {
		UserTeamExerciseInfo info = new UserTeamExerciseInfo();
		UserExerciseInfo solo = ride(tag, 0, km, 3600);
		new DataHelperImpl().getExerciseInfoDelegate().deleteExercise(tag);
		info.setTag(tag);
		info.setType(1);
		info.setPath(solo.getPath());
		info.setStartTime(solo.getStartTime());
		info.setEndTime(solo.getEndTime());
		info.setDistance(km);
		info.setDuration(3600);
		info.setAvgSpeed(km);
		info.setCity("武汉市");
		info.setTeamId(77);
		info.setTeamName("东湖车队");
		info.setTotalMember(names.length);
		MemberCyclingInfo[] members = new MemberCyclingInfo[names.length];
		for (int i = 0; i < names.length; i++) {
			members[i] = new MemberCyclingInfo();
			members[i].setUserId(i + 1);
			members[i].setName(names[i]);
			members[i].setDistance(km - 3 * i);
			members[i].setAvgSpeed(20);
			members[i].setDuriation(3600);
		}
		info.setMemberCyclinginfo(members);
		assertEquals(0, new DataHelperImpl().getTeamExerciseDelegate().saveTeamExercise(info));
		return info;
	}

	private static void clickItem(HistoryDataActivity history, int position) {
		ListView list = HistoryDataActivity.getListView(history);
		HistoryDataActivity.getAdapter(history).getView(position, null, list).performClick();
	}

	@SuppressWarnings("unchecked")
	private static int overlays(Object owner, String field) throws Exception {
		Field f = owner.getClass().getDeclaredField(field);
		f.setAccessible(true);
		BaiduMap map = ((RoleMapView) f.get(owner)).getMapView().getMap();
		Field o = BaiduMap.class.getDeclaredField("overlays");
		o.setAccessible(true);
		return ((List<Object>) o.get(map)).size();
	}

	@Test
	public void oneRideShowsItsDataItsTrailOnTheMapItsChartAndATeamRideItsMembers() throws Exception {
		login("13500000002", "骑手乙");
		ride(2001, 1, 12.5f, 3600);
		teamRide(2002, 20f, "骑手乙", "队友丙", "队友丁");

		HistoryDataActivity history = openHistory(2);
		int solo = ((UserExerciseInfo) HistoryDataActivity.getAdapter(history).getItem(0)).getType() == 0 ? 0 : 1;
		clickItem(history, solo);
		Intent next = shadowOf(history).getNextStartedActivity();
		assertEquals(CyclingDetailActivity.class.getName(), next.getComponent().getClassName());
		CyclingDetailActivity detail = Robolectric.buildActivity(CyclingDetailActivity.class, next).setup().get();
		assertEquals("12.5", text(detail, R.id.history_data_distance));
		assertEquals("12.5", text(detail, R.id.history_data_avg_speed));
		AppRule.waitFor(() -> detail.findViewById(R.id.cycling_route_img) != null && !detailView(detail).isLoading());
		assertEquals(12, detailView(detail).getTrackPoints().size());

		// the trail on the map
		detail.findViewById(R.id.cycling_route_img).performClick();
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(CyclingLineShow.class.getName(), map.getComponent().getClassName());
		CyclingLineShow line = Robolectric.buildActivity(CyclingLineShow.class, map).setup().get();
		AppRule.waitFor(() -> overlays(line, "mapView") > 0);

		// the speed chart
		detail.findViewById(R.id.chart_layout).performClick();
		Intent chart = shadowOf(detail).getNextStartedActivity();
		assertEquals(CyclingDetailByChartActivity.class.getName(), chart.getComponent().getClassName());
		CyclingDetailByChartActivity speed = Robolectric.buildActivity(CyclingDetailByChartActivity.class, chart).setup().get();
		AppRule.idle();
		assertEquals(View.GONE, speed.findViewById(R.id.no_distance_tip).getVisibility());

		// the data
		detail.findViewById(R.id.data_layout).performClick();
		Intent data = shadowOf(detail).getNextStartedActivity();
		CyclingDetailByDataActivity numbers = Robolectric.buildActivity(CyclingDetailByDataActivity.class, data).setup().get();
		assertEquals("12.5", text(numbers, R.id.history_data_distance));

		// a team ride: its members, me first, then by distance
		clickItem(history, 1 - solo);
		CyclingDetailActivity team = Robolectric.buildActivity(CyclingDetailActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
		assertEquals("东湖车队", text(team, R.id.history_data_title));
		ListView members = (ListView) team.findViewById(R.id.listview);
		assertEquals(1 + 3, members.getAdapter().getCount());
		members.performItemClick(null, 2, 2);
		Intent byMembers = shadowOf(team).getNextStartedActivity();
		assertEquals(TeamHistoryDetailByMembersActivity.class.getName(), byMembers.getComponent().getClassName());
		TeamHistoryDetailByMembersActivity results = Robolectric.buildActivity(TeamHistoryDetailByMembersActivity.class, byMembers).setup().get();
		ListView list = (ListView) results.findViewById(R.id.listview);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("我", ((MemberCyclingInfo) list.getAdapter().getItem(0)).getName());
		assertEquals("队友丙", ((MemberCyclingInfo) list.getAdapter().getItem(1)).getName());
	}

	private static List<UserExerciseInfo> stored() {
		ArrayList<UserExerciseInfo> rides = new ArrayList<UserExerciseInfo>();
		new DataHelperImpl().getExerciseInfoDelegate().queryExercises(rides, -1, -1, 50, 0);
		return rides;
	}

	private static UserExerciseInfo storedRide(long tag) {
		for (UserExerciseInfo r : stored()) {
			if (r.getTag() == tag) {
				return r;
			}
		}
		return null;
	}

	private static HistoryRecordMenuDialog longClickItem(HistoryDataActivity history, long tag) {
		ExerciseListAdapter2 adapter = HistoryDataActivity.getAdapter(history);
		for (int i = 0; i < adapter.getCount(); i++) {
			if (((UserExerciseInfo) adapter.getItem(i)).getTag() == tag) {
				adapter.getView(i, null, HistoryDataActivity.getListView(history)).performLongClick();
			}
		}
		return (HistoryRecordMenuDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void aRideNotSentIsUploadedAndARideIsDeletedAfterTheConfirmation() throws Exception {
		login("13500000003", "骑手丙");
		int me = UserManager.getInstance().getCurrentUser().getId();
		ride(3001, 0, 12.5f, 3600);
		ride(3002, 1, 7.5f, 1800);
		teamRide(3003, 20f, "骑手丙", "队友甲");
		HistoryDataActivity history = openHistory(3);

		// upload: the GPX file is made from the recorded points and sent; the ride is marked sent
		HistoryRecordMenuDialog menu = longClickItem(history, 3001);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.upload_btn).getVisibility());
		menu.findViewById(R.id.upload_btn).performClick();
		AppRule.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, storedRide(3001).getManualUploadStatus());
		assertEquals(0, storedRide(3002).getManualUploadStatus());
		JSONObject query = new JSONObject();
		query.put("userId", me);
		JSONObject points = (JSONObject) app.backend.call(me, "queryPointsDetailList", query);
		assertEquals("骑行12.5公里", points.getJSONArray("pointsDetailList").getJSONObject(0).getJSONObject("pointsDetail").getString("pointsName"));
		// a team ride goes as a team record
		longClickItem(history, 3003).findViewById(R.id.upload_btn).performClick();
		AppRule.waitFor(() -> storedRide(3003).getManualUploadStatus() == 1);
		points = (JSONObject) app.backend.call(me, "queryPointsDetailList", query);
		assertEquals("组队骑行", points.getJSONArray("pointsDetailList").getJSONObject(0).getJSONObject("pointsDetail").getString("pointsName"));
		// a ride that was sent offers no upload
		assertEquals(View.GONE, longClickItem(history, 3001).findViewById(R.id.upload_btn).getVisibility());

		// delete: asks first, then the ride leaves the list and the database
		longClickItem(history, 3002).findViewById(R.id.delete_btn).performClick();
		ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_select_confirm).performClick();
		AppRule.idle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, HistoryDataActivity.getAdapter(history).getCount());
		assertEquals(2, stored().size());
		assertNull(storedRide(3002));
	}

	@Test
	public void sharingARideMakesItsPictureAndThePlatformReportsTheOutcome() throws Exception {
		login("13500000004", "骑手丁");
		ShareSDK.setAccount(QQ.NAME, "qq-openid-9", "Q骑手");
		ShareSDK.setAccount(SinaWeibo.NAME, null, null);
		ride(4001, 0, 12.5f, 3600);
		HistoryDataActivity history = openHistory(1);
		clickItem(history, 0);
		CyclingDetailActivity detail = Robolectric.buildActivity(CyclingDetailActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();

		detail.findViewById(R.id.tv_handler).performClick();
		// the progress shows while the picture is sent, then the chooser
		AppRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		File picture = new File(ShareHelper2.getScreenShotDir(detail), "screen_shot.jpeg");
		assertTrue(picture.length() > 0);
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(5, chooser.getListView().getAdapter().getCount());
		assertEquals("QQ", chooser.getListView().getAdapter().getItem(2));
		shadowOf(chooser).clickOnItem(2);
		AppRule.idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		// a platform without an account on this phone reports a failure
		shadowOf(chooser).clickOnItem(4);
		AppRule.idle();
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

		// without the server the picture is not sent: the share fails
		app.backend.stop();
		ShadowToast.reset();
		detail.findViewById(R.id.tv_handler).performClick();
		AppRule.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
		app.backend = Backend.start(8080);
	}

	@Test
	public void aRideWithoutItsTrackIsNotSentAndAFailedUploadKeepsItUnsent() throws Exception {
		login("13500000005", "骑手戊");
		UserExerciseInfo noTrack = ride(5001, 0, 0.1f, 60);
		new File(noTrack.getPath(), noTrack.getName() + ".trackpoint").delete();
		ride(5002, 1, 7.5f, 1800);
		HistoryDataActivity history = openHistory(2);

		longClickItem(history, 5001).findViewById(R.id.upload_btn).performClick();
		AppRule.waitFor(() -> "骑行距离太短,不能上传哦".equals(ShadowToast.getTextOfLatestToast()));

		app.backend.stop();
		longClickItem(history, 5002).findViewById(R.id.upload_btn).performClick();
		AppRule.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, storedRide(5002).getManualUploadStatus());
		app.backend = Backend.start(8080);
	}

	private static CyclingDetailView detailView(CyclingDetailActivity detail) throws Exception {
		Field f = CyclingDetailActivity.class.getDeclaredField("detailView");
		f.setAccessible(true);
		return (CyclingDetailView) f.get(detail);
	}
}
