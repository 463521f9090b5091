package com.norbenex.client.business.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclingsave.CyclingSaveActivity;
import com.norbenex.client.cycling.CommonCycling.CyclingStatus;
import com.norbenex.client.map.view.RoleMapView;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.metadata.ExerciseInfoDisplayCfg;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.service.BackStageService;
import com.norbenex.service.RecordService;

import com.norbenex.client.business.exercise.CyclingLineSelectActivity;
import com.norbenex.client.business.exercise.CyclingShowActivity;
import com.norbenex.client.business.team.TeamMemberDetailActivity;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.TrackPoint;

import unnamed.CyclingManager;
import unnamed.FileUtils;
import unnamed.TrackPointFileWriter;
import unnamed.DataHelperImpl;
import unnamed.DbDriverHelper;
import unnamed.RecordCommand;
import unnamed.UserManager;

/** The sport tab: a ride recorded from the positions (and by RecordService), saved or discarded, a team ride uploaded, a route followed, the stopwatch, the data page. */
@RunWith(RobolectricTestRunner.class)
public class SportTest {

	@Rule
	public AppRule app = new AppRule();

	private long clock = System.currentTimeMillis();
	private double lat = 30.5, lng = 114.3;

	/** Logs in and opens the main screen's sport tab; returns its map page. */
	private MapChildFragment openSportTab() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		NorbenexActivity main = AppRule.openMainScreen("tab_sport").get();
		SportFragment sport = (SportFragment) main.getSupportFragmentManager().findFragmentByTag("tab_sport");
		return SportFragment.getMapFragment(sport);
	}

	private RecordService service;
	private RecordCommand recorder;

	/** Presses start: the countdown screen opens and, when it has run, the ride is started (the system answers its binding with the recording service). */
	private void startRide(MapChildFragment map) throws Exception {
		service = Robolectric.buildService(RecordService.class).create().get();
		recorder = (RecordCommand) service.onBind(null);
		Intent bind = new Intent(RuntimeEnvironment.getApplication(), RecordService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), recorder.asBinder());
		map.getView().findViewById(R.id.start_btn_id).performClick();
		Intent countdown = shadowOf(map.getActivity()).getNextStartedActivity();
		assertEquals(SelfIndicateNumActivity.class.getName(), countdown.getComponent().getClassName());
		SelfIndicateNumActivity numbers = Robolectric.buildActivity(SelfIndicateNumActivity.class, countdown).setup().get();
		AppRule.waitFor(() -> numbers.isFinishing());
		assertEquals(CyclingStatus.STATUS_STARTED, CyclingManager.getInstance().getStatus());
	}

	/** The phone's GPS reports a position some metres north-east of the last one, at the speed (m/s), a second later. */
	private void ride(int seconds, float speed, double altitude) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		for (int i = 0; i < seconds; i++) {
			clock += 1000;
			lat += speed / 111000.0;
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(lat);
			location.setLongitude(lng);
			location.setAltitude(altitude);
			location.setSpeed(speed);
			location.setAccuracy(5);
			location.setTime(clock);
			location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(manager).simulateLocation(location);
			AppRule.idle();
		}
	}

	private static int overlays(RoleMapView view) throws Exception {
		Field field = BaiduMap.class.getDeclaredField("overlays");
		field.setAccessible(true);
		return ((List<?>) field.get(view.getMapView().getMap())).size();
	}

	@Test
	public void aRideRecordsThePositionsShowsItsDataLiveAndDrawsTheTrail() throws Exception {
		MapChildFragment map = openSportTab();
		startRide(map);
		View record = map.getView().findViewById(R.id.myrecord_view_id);
		AppRule.idle();
		assertEquals(1, recorder.getStatus());
		assertNotNull(shadowOf(service).getLastForegroundNotification());
		assertEquals(View.VISIBLE, record.getVisibility());
		assertEquals(View.VISIBLE, map.getView().findViewById(R.id.stop_btn_id).getVisibility());

		ride(60, 5f, 20);
		AppRule.idle();
		float km = CyclingManager.getInstance().getSportStatic().getRidingDistance();
		assertTrue("rode " + km, km > 0.25 && km < 0.35);
		assertTrue(overlays(MapChildFragment.getMapView(map)) > 10);
		assertEquals(String.format("%.2f", km), ((TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) record).getChildAt(0)).getChildAt(0)).getChildAt(0)).getText().toString());
		assertEquals(km, recorder.getSportStatic().getRidingDistance(), 0.01);
		File track = new File(recorder.getGpxPath(), String.valueOf(recorder.getRecordId()));
		assertTrue(track.length() > 1000);

		// standing still pauses the ride by itself; riding on resumes it
		ride(5, 0f, 20);
		assertEquals(CyclingStatus.STATUS_AUTO_PAUSED, CyclingManager.getInstance().getStatus());
		View tip = map.getView().findViewById(R.id.auto_paused_tip);
		assertEquals(View.VISIBLE, tip.getVisibility());
		long time = CyclingManager.getInstance().getSportStatic().getRidingTime();
		ride(10, 5f, 20);
		assertEquals(CyclingStatus.STATUS_STARTED, CyclingManager.getInstance().getStatus());
		assertEquals(View.GONE, tip.getVisibility());
		assertTrue(CyclingManager.getInstance().getSportStatic().getRidingTime() > time);

		// ending the ride ends the service's record and closes its track
		map.getView().findViewById(R.id.stop_btn_id).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_confirm).performClick();
		AppRule.idle();
		assertEquals(3, recorder.getStatus());
		assertTrue(shadowOf(service).isForegroundStopped());
		assertTrue(new String(Files.readAllBytes(track.toPath()), "UTF-8").trim().endsWith("</gpx>"));
	}

	/** The titles and values that the sport tab's data page lists, row by row. */
	private static List<String> shownData(SportDetailChildFragment detail) {
		List<String> shown = new ArrayList<String>();
		ViewGroup list = (ViewGroup) detail.getView().findViewById(R.id.listview);
		for (int i = 0; i < list.getChildCount(); i++) {
			for (int id : new int[] { R.id.tv_title1, R.id.tv_value1, R.id.tv_title2, R.id.tv_value2 }) {
				shown.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
			}
		}
		return shown;
	}

	@Test
	public void theDataPageShowsTheRideLivePerTheStoredChoiceAndAnItemTakenOffStaysOff() throws Exception {
		MapChildFragment map = openSportTab();
		SportFragment sport = (SportFragment) map.getParentFragment();
		SportDetailChildFragment detail = (SportDetailChildFragment) sport.getChildFragmentManager().getFragments().stream()
				.filter(f -> f instanceof SportDetailChildFragment).findFirst().get();
		startRide(map);
		ride(60, 5f, 20);
		String km = String.format("%.2f", CyclingManager.getInstance().getSportStatic().getRidingDistance()) + "km";
		assertEquals(Arrays.asList("骑行距离", km, "骑行时长"), shownData(detail).subList(0, 3));
		assertTrue(shownData(detail).containsAll(Arrays.asList("平均速度", "最高速度", "上坡距离", "下坡距离")));

		// a long press opens the edit mode; an item's button takes it off the page, and the choice is kept
		ViewGroup list = (ViewGroup) detail.getView().findViewById(R.id.listview);
		View maxSpeedButton = list.getChildAt(1).findViewById(R.id.button2);
		assertEquals(View.GONE, maxSpeedButton.getVisibility());
		list.getChildAt(0).findViewById(R.id.layout_1).performLongClick();
		assertEquals(View.VISIBLE, maxSpeedButton.getVisibility());
		maxSpeedButton.performClick();
		ExerciseInfoDisplayCfg stored = new ExerciseInfoDisplayCfg();
		new DataHelperImpl().getDisplayCfgDelegate().updateDisplayCfg(stored);
		assertEquals(0, stored.getMaxSpeed());
		assertEquals(1, stored.getAvgSpeed());
		assertFalse(shownData(detail).contains("最高速度"));
		ride(20, 5f, 20);
		km = String.format("%.2f", CyclingManager.getInstance().getSportStatic().getRidingDistance()) + "km";
		assertEquals(km, shownData(detail).get(1));
	}

	@Test
	public void theStopwatchShowsTheRunningRideAndEndsIt() throws Exception {
		MapChildFragment map = openSportTab();
		startRide(map);
		map.getView().findViewById(R.id.watch_btn_id).performClick();
		Intent next = shadowOf(map.getActivity()).getNextStartedActivity();
		StopWatchChildActivity watch = Robolectric.buildActivity(StopWatchChildActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, watch.findViewById(R.id.stop_btn_id).getVisibility());
		ride(40, 5f, 20);
		assertEquals("18", ((TextView) watch.findViewById(R.id.speed_num)).getText().toString());

		watch.findViewById(R.id.stop_btn_id).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_confirm).performClick();
		Intent save = shadowOf(watch).getNextStartedActivity();
		assertEquals(CyclingSaveActivity.class.getName(), save.getComponent().getClassName());
		assertEquals(0.2f, ((UserExerciseInfo) save.getSerializableExtra("intent_data")).getDistance(), 0.05f);
		assertTrue(watch.isFinishing());
	}

	/** Rides a minute, presses stop and confirms: the save screen opens with the ride. */
	private CyclingSaveActivity rideAndStop(MapChildFragment map) throws Exception {
		startRide(map);
		ride(60, 5f, 20);
		map.getView().findViewById(R.id.stop_btn_id).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_confirm).performClick();
		Intent next = shadowOf(map.getActivity()).getNextStartedActivity();
		assertEquals(CyclingSaveActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(CyclingStatus.STATUS_OVER, CyclingManager.getInstance().getStatus());
		return Robolectric.buildActivity(CyclingSaveActivity.class, next).setup().get();
	}

	/** The rides of the local database that were uploaded (1) or not (0). */
	private static List<UserExerciseInfo> localRides(int uploadStatus) {
		ArrayList<UserExerciseInfo> rides = new ArrayList<UserExerciseInfo>();
		new DataHelperImpl().getExerciseInfoDelegate().updateExerciseList(rides, uploadStatus, -1);
		return rides;
	}

	@Test
	public void savingTheRideKeepsItLocallyAndUploadsIt() throws Exception {
		// the phone's SD card holds the map shots
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MapChildFragment map = openSportTab();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(BackStageService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(BackStageService.class, service).create();

		CyclingSaveActivity save = rideAndStop(map);
		save.findViewById(R.id.btn_save_bottom).performClick();
		AppRule.waitFor(() -> save.isFinishing());
		AppRule.waitFor(() -> localRides(1).size() == 1);
		assertEquals(0.3f, localRides(1).get(0).getDistance(), 0.05f);
		assertEquals(CyclingStatus.STATUS_UNINITED, CyclingManager.getInstance().getStatus());

		int me = app.backend.userId("13900000001");
		JSONObject detail = (JSONObject) app.backend.call(me, "queryUserDetail", JSONObject.parseObject("{\"userId\":" + me + "}"));
		assertEquals(0.3f, detail.getJSONObject("cycling").getFloatValue("cyclingDistance"), 0.05f);
		assertEquals(1, detail.getJSONObject("cycling").getIntValue("cyclingTime"));
	}

	@Test
	public void aRideSavedBeforeTheUploaderRunsIsSentByTheBackgroundService() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MapChildFragment map = openSportTab();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		CyclingSaveActivity save = rideAndStop(map);
		save.findViewById(R.id.btn_save_bottom).performClick();
		AppRule.waitFor(() -> localRides(0).size() == 1);
		int me = app.backend.userId("13900000001");
		JSONObject before = (JSONObject) app.backend.call(me, "queryUserDetail", JSONObject.parseObject("{\"userId\":" + me + "}"));
		assertEquals(0, before.getJSONObject("cycling").getIntValue("cyclingTime"));

		Robolectric.buildService(BackStageService.class, service).create();
		AppRule.waitFor(() -> localRides(1).size() == 1);
		assertEquals(0, localRides(0).size());
		JSONObject after = (JSONObject) app.backend.call(me, "queryUserDetail", JSONObject.parseObject("{\"userId\":" + me + "}"));
		assertEquals(1, after.getJSONObject("cycling").getIntValue("cyclingTime"));
	}

	@Test
	public void aTeamRideSavedIsUploadedAsATeamRecord() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.login("13900000001", "secret1", "骑手甲");
		Robolectric.buildService(BackStageService.class).create();
		// my team, made as the team's confirm step makes it: its ride starts
		AppRule.makeTeam("周末队", 3);
		ride(60, 5f, 20);

		// my team's page ends the team ride; its save screen keeps and uploads it
		TeamMemberDetailActivity team = Robolectric.buildActivity(TeamMemberDetailActivity.class).setup().get();
		team.findViewById(R.id.btn_team_bottom_end).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_confirm).performClick();
		AppRule.waitFor(() -> team.isFinishing());
		Intent next = shadowOf(team).getNextStartedActivity();
		assertEquals(CyclingSaveActivity.class.getName(), next.getComponent().getClassName());
		CyclingSaveActivity save = Robolectric.buildActivity(CyclingSaveActivity.class, next).setup().get();
		save.findViewById(R.id.btn_save_bottom).performClick();
		AppRule.waitFor(() -> save.isFinishing());
		int me = app.backend.userId("13900000001");
		AppRule.waitFor(() -> JSONObject.toJSONString(app.backend.call(me, "queryPointsDetailList", new JSONObject())).contains("组队骑行"));
	}

	@Test
	public void discardingTheRideDeletesIt() throws Exception {
		CyclingSaveActivity save = rideAndStop(openSportTab());
		UserExerciseInfo kept = DbDriverHelper.getInstance().getPendingUserExerciseInfo();
		assertEquals(0.3f, kept.getDistance(), 0.05f);
		assertTrue(new File(kept.getPath(), kept.getTag() + ".trackpoint").length() > 0);
		save.findViewById(R.id.btn_discard_bottom).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_confirm).performClick();
		assertTrue(save.isFinishing());
		assertNull(DbDriverHelper.getInstance().getPendingUserExerciseInfo());
		assertFalse(new File(kept.getPath()).exists());
		assertEquals(CyclingStatus.STATUS_UNINITED, CyclingManager.getInstance().getStatus());
	}

	@Test
	public void theBackKeyOnTheSaveScreenAsksBeforeDiscardingTheRide() throws Exception {
		CyclingSaveActivity save = rideAndStop(openSportTab());
		save.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		save.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(save.isFinishing());
		assertNotNull(DbDriverHelper.getInstance().getPendingUserExerciseInfo());
	}

	/** A local route kept in the app's folder, as the route screens keep one: its track file and its row. */
	private static RoutePlanningInfo keepLocalRoute(String name, double fromLat, double fromLng, int points) {
		RoutePlanningInfo route = new RoutePlanningInfo();
		route.setTag(System.currentTimeMillis());
		route.setPath(FileUtils.getTrackInfoPath() + File.separator + route.getTag());
		route.setRouteName(name);
		route.setDistance(points * 0.1f);
		List<TrackPoint> track = new ArrayList<TrackPoint>();
		for (int i = 0; i < points; i++) {
			TrackPoint point = new TrackPoint();
			point.setLatitude(fromLat + i * 0.0009);
			point.setLongitude(fromLng);
			track.add(point);
		}
		TrackPointFileWriter writer = new TrackPointFileWriter();
		writer.open(route.getPath() + File.separator + route.getTag() + ".trackpoint");
		writer.writePoints(track);
		writer.close();
		new DataHelperImpl().getRoutePlanningDelegate().saveRoutePlan(route);
		return route;
	}

	@Test
	public void aRouteChosenFromTheLocalRoutesDrawsOnTheMapAndTheRideRecordsAlongIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MapChildFragment map = openSportTab();
		keepLocalRoute("东湖绿道", lat, lng, 20);
		SportFragment sport = (SportFragment) map.getParentFragment();

		// the title menu offers to set a route
		sport.getView().findViewById(R.id.front_page_title_btn_menu).performClick();
		AppRule.popupMenu().performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult forResult = shadowOf(map.getActivity()).getNextStartedActivityForResult();
		assertEquals(CyclingLineSelectActivity.class.getName(), forResult.intent.getComponent().getClassName());

		CyclingLineSelectActivity select = Robolectric.buildActivity(CyclingLineSelectActivity.class, forResult.intent).setup().get();
		ListView local = (ListView) select.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listview);
		AppRule.waitFor(() -> local.getAdapter().getCount() > local.getHeaderViewsCount() + local.getFooterViewsCount());
		int first = local.getHeaderViewsCount();
		local.performItemClick(null, first, local.getAdapter().getItemId(first));
		ShadowActivity.IntentForResult detail = shadowOf(select).getNextStartedActivityForResult();
		CyclingShowActivity show = Robolectric.buildActivity(CyclingShowActivity.class, detail.intent).setup().get();
		show.findViewById(R.id.export_gpx_btn_id).performClick();
		AppRule.waitFor(() -> show.isFinishing());
		shadowOf(select).receiveResult(detail.intent, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
		assertTrue(select.isFinishing());
		shadowOf(map.getActivity()).receiveResult(forResult.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		AppRule.waitFor(() -> map.routeLoaded);
		assertEquals("成功设置路书", ShadowToast.getTextOfLatestToast());
		RoleMapView mapView = MapChildFragment.getMapView(map);
		int routeOverlays = overlays(mapView);
		assertTrue(routeOverlays > 0);

		startRide(map);
		ride(60, 5f, 20);
		assertTrue(overlays(mapView) > routeOverlays + 10);
		assertTrue(map.routeLoaded);
	}
}
