package com.norbenex.client.business.cyclingline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.business.track.TrackDetailActivity;
import com.norbenex.client.business.track.TrackListActivity;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.AppRule;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;
import com.norbenex.client.metadata.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.location.Address;
import android.location.Geocoder;
import com.norbenex.client.business.settings.history.CyclingDetailActivity;
import com.norbenex.client.business.settings.history.HistoryDataActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.metadata.TeamInfo;
import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.business.track.TrackEditActivity;
import com.norbenex.client.map.view.RoleMapView;
import unnamed.DataHelperImpl;
import unnamed.DbDriverHelper;
import unnamed.RouteListAdapter2;

import unnamed.RouteListAdapter;
import unnamed.SqliteDbHelper;
import unnamed.UserManager;

/** Routes: the public routes of the route home, one route's detail. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

	@Rule
	public AppRule app = new AppRule();

	/** Another rider's device publishes a route; returns its id. */
	private long publishedBy(int userId, String name, String from, String to) {
		JSONObject route = new JSONObject();
		route.put("routeName", name);
		route.put("startPoint", from);
		route.put("endPoint", to);
		route.put("distance", 28.5);
		route.put("descriptions", name + "，风景好");
		route.put("city", "武汉市");
		return ((JSONObject) app.backend.call(userId, "addRoutePlan", route,
				Collections.singletonMap("gpx", ("<gpx>" + name + "</gpx>").getBytes(StandardCharsets.UTF_8)))).getLongValue("routeId");
	}

	private int downloads(int userId, long routeId) {
		JSONObject req = new JSONObject();
		req.put("routeId", routeId);
		return ((JSONObject) app.backend.call(userId, "queryRoutePlanDetail", req)).getJSONObject("route").getIntValue("totalDownloads");
	}

	private static ArrayList<RoutePlanningInfo> localRoutes() {
		ArrayList<RoutePlanningInfo> list = new ArrayList<RoutePlanningInfo>();
		new DataHelperImpl().getRoutePlanningDelegate().updateRoutePlans(list, true);
		return list;
	}

	/** Searches the public routes on the search screen and opens the first found; downloads it from its detail. */
	private CyclingRouteDetailActivity searchAndDownload(String keyword) throws Exception {
		CyclingLineSearchActivity search = Robolectric.buildActivity(CyclingLineSearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.et_query_txt)).setText(keyword);
		search.findViewById(R.id.btn_search).performClick();
		RouteListAdapter found = CyclingLineSearchActivity.getAdapter(search);
		AppRule.waitFor(() -> found.getCount() == 1);
		ListView list = (ListView) search.findViewById(R.id.listview);
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(CyclingRouteDetailActivity.class.getName(), next.getComponent().getClassName());
		CyclingRouteDetailActivity detail = Robolectric.buildActivity(CyclingRouteDetailActivity.class, next).setup().get();
		AppRule.waitFor(() -> CyclingRouteDetailActivity.getDetail(detail) != null);
		detail.findViewById(R.id.ok_btn_id).performClick();
		AppRule.waitFor(() -> localRoutes().size() == 1);
		return detail;
	}

	@Test
	public void aSearchedRouteIsDownloadedToTheLocalRoutesAndCounted() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		int other = app.register("13900000002", "secret2", "骑手乙");
		publishedBy(other, "东湖绿道", "磨山", "听涛");
		long night = publishedBy(other, "汉江夜骑", "江汉关", "月湖");

		CyclingRouteDetailActivity detail = searchAndDownload("夜骑");
		RoutePlanningInfo local = localRoutes().get(0);
		assertEquals("汉江夜骑", local.getRouteName());
		assertEquals(night, local.getRouteId());
		assertEquals("<gpx>汉江夜骑</gpx>", new String(java.nio.file.Files.readAllBytes(
				new File(local.getPath(), String.valueOf(local.getTag())).toPath()), StandardCharsets.UTF_8));
		AppRule.waitFor(() -> downloads(other, night) == 1);
		assertEquals(true, DbDriverHelper.getInstance().isHasRoutePlanning(night));
		// a second download is refused on the phone
		detail.findViewById(R.id.ok_btn_id).performClick();
		assertEquals("您已经下载该路书", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(1, localRoutes().size());
	}

	@Test
	public void theLocalRoutesAreListedAndOneIsDeletedFromItsDetail() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		int other = app.register("13900000002", "secret2", "骑手乙");
		publishedBy(other, "东湖绿道", "磨山", "听涛");
		searchAndDownload("东湖");
		RoutePlanningInfo local = localRoutes().get(0);

		TrackListActivity tracks = Robolectric.buildActivity(TrackListActivity.class).setup().get();
		RouteListAdapter2 adapter = TrackListActivity.getAdapter(tracks);
		AppRule.waitFor(() -> adapter.getCount() == 1);
		ListView list = (ListView) tracks.findViewById(R.id.listview);
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(first, null, list), first, list.getAdapter().getItemId(first));
		Intent next = shadowOf(tracks).getNextStartedActivity();
		assertEquals(TrackDetailActivity.class.getName(), next.getComponent().getClassName());

		TrackDetailActivity detail = Robolectric.buildActivity(TrackDetailActivity.class, next).setup().get();
		detail.findViewById(R.id.title_track_detail_btn_delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRule.idle();
		assertEquals(0, localRoutes().size());
		assertEquals(false, new File(local.getPath()).exists());
		assertEquals(true, detail.isFinishing());
	}

	@Test
	public void thePublicRoutesAreListedAndOneOpensWithItsDetail() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		UserInfo me = UserManager.getInstance().getCurrentUser();
		me.setCurrentCity("武汉市");
		int other = app.register("13900000002", "secret2", "骑手乙");
		publishedBy(other, "东湖绿道", "磨山", "听涛");
		publishedBy(other, "汉江夜骑", "江汉关", "月湖");

		CyclingLineActivity home = Robolectric.buildActivity(CyclingLineActivity.class).setup().get();
		CyclingLineFragment routes = (CyclingLineFragment) home.getSupportFragmentManager().findFragmentById(R.id.cyclingline_fragment_container);
		RouteListAdapter adapter = CyclingLineFragment.getAdapter(routes);
		AppRule.waitFor(() -> adapter.getCount() == 2);

		ListView list = (ListView) routes.getView().findViewById(R.id.listview);
		int first = list.getHeaderViewsCount();
		list.getAdapter().getView(first, null, list).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(CyclingRouteDetailActivity.class.getName(), next.getComponent().getClassName());
		CyclingRouteDetailActivity detail = Robolectric.buildActivity(CyclingRouteDetailActivity.class, next).setup().get();
		TextView name = (TextView) detail.findViewById(R.id.name_id);
		TextView publisher = (TextView) detail.findViewById(R.id.public_name_id);
		AppRule.waitFor(() -> "骑手乙".equals(publisher.getText().toString()));
		assertEquals(((CyclingLineRoute) adapter.getItem(0)).getRoute().getRouteName(), name.getText().toString());
	}

	@Test
	public void theSearchFindsPublicRoutesByNameOrPlace() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		int other = app.register("13900000002", "secret2", "骑手乙");
		publishedBy(other, "东湖绿道", "磨山", "听涛");
		publishedBy(other, "汉江夜骑", "江汉关", "月湖");

		CyclingLineSearchActivity search = Robolectric.buildActivity(CyclingLineSearchActivity.class).setup().get();
		RouteListAdapter found = CyclingLineSearchActivity.getAdapter(search);
		((EditText) search.findViewById(R.id.et_query_txt)).setText("江汉关");
		search.findViewById(R.id.btn_search).performClick();
		AppRule.waitFor(() -> found.getCount() == 1);
		assertEquals("汉江夜骑", ((CyclingLineRoute) found.getItem(0)).getRoute().getRouteName());

		((EditText) search.findViewById(R.id.et_query_txt)).setText("没有的路");
		search.findViewById(R.id.btn_search).performClick();
		AppRule.waitFor(() -> found.getCount() == 0);
	}

	/** A route the rider made earlier on this phone (not downloaded): its file and its row in the local routes. */
	private static RoutePlanningInfo madeLocally(String name) throws Exception {
		RoutePlanningInfo info = new RoutePlanningInfo();
		info.setTag(System.currentTimeMillis());
		info.setPath(unnamed.FileUtils.getTrackInfoPath() + File.separator + info.getTag());
		info.setRouteName(name);
		info.setDistance(12.5f);
		info.setStartPoint("磨山");
		info.setEndPoint("听涛");
		new File(info.getPath()).mkdirs();
		StringBuilder gpx = new StringBuilder("<gpx>");
		for (int i = 0; i < 12; i++) {
			gpx.append("<trkpt lat=\"").append(30.5 + i * 0.01).append("\" lon=\"").append(114.3 + i * 0.01).append("\"/>");
		}
		java.nio.file.Files.write(new File(info.getPath(), String.valueOf(info.getTag())).toPath(), gpx.append("</gpx>").toString().getBytes(StandardCharsets.UTF_8));
		DbDriverHelper.getInstance().setRoutePlanningInfo(info);
		return info;
	}

	@Test
	@Config(shadows = Places.class)
	public void theLeaderSetsTheTeamsRouteWhichTheMembersSeeAndRemovesIt() throws Exception {
		app.login("13800000001", "secret1", "队长");
		int rider = app.register("13900000002", "secret2", "骑友");
		madeLocally("东湖一圈");

		// my team, made as the confirm step makes it, which a rider joins
		TeamInfo team = AppRule.makeTeam("周末骑行", 3);
		JSONObject join = new JSONObject();
		join.put("teamId", team.getId());
		app.backend.call(rider, "joinTeam", join);

		// the team tab's menu: set the route; a local route is chosen and previewed (no SD card: its picture is kept in the app's files)
		NorbenexActivity main = AppRule.openMainScreen("tab_team").get();
		TeamFragment tab = (TeamFragment) main.getSupportFragmentManager().findFragmentByTag("tab_team");
		tab.getView().findViewById(R.id.front_page_title_btn_menu).performClick();
		AppRule.popupMenu().performItemClick(null, 0, 0);
		Intent select = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(CyclingLineSelectActivity.class.getName(), select.getComponent().getClassName());
		CyclingLineSelectActivity chooser = Robolectric.buildActivity(CyclingLineSelectActivity.class, select).setup().get();
		CyclingLineLocalSelectFragment local = (CyclingLineLocalSelectFragment) chooser.getSupportFragmentManager().getFragments().get(0);
		AppRule.waitFor(() -> CyclingLineLocalSelectFragment.getAdapter(local).getCount() == 1);
		ListView list = (ListView) local.getView().findViewById(R.id.listview);
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(first, null, list), first, list.getAdapter().getItemId(first));
		Intent previewStep = shadowOf(chooser).getNextStartedActivityForResult().intent;
		assertEquals(CyclingShowActivity.class.getName(), previewStep.getComponent().getClassName());
		CyclingShowActivity preview = Robolectric.buildActivity(CyclingShowActivity.class, previewStep).setup().get();
		AppRule.waitFor(() -> CyclingShowActivity.getAddress(preview) != null);
		preview.findViewById(R.id.export_gpx_btn_id).performClick();
		AppRule.waitFor(() -> preview.isFinishing());
		assertEquals(true, new File(shadowOf(preview).getResultIntent().getStringExtra("file_path")).isFile());
		shadowOf(chooser).receiveResult(previewStep, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		assertEquals(true, chooser.isFinishing());
		shadowOf(main).receiveResult(select, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

		JSONObject q = new JSONObject();
		q.put("teamId", team.getId());
		AppRule.waitFor(() -> ((JSONObject) app.backend.call(rider, "queryTeamMemberRealTimeScore", q)).getJSONObject("teamRoute") != null);
		JSONObject seen = ((JSONObject) app.backend.call(rider, "queryTeamMemberRealTimeScore", q)).getJSONObject("teamRoute");
		assertEquals("东湖一圈", seen.getString("routeName"));
		assertEquals("队长", seen.getString("userName"));

		TeamFragment.invokeRemoveRoutePlan(tab);
		AppRule.waitFor(() -> ((JSONObject) app.backend.call(rider, "queryTeamMemberRealTimeScore", q)).getJSONObject("teamRoute") == null);
	}

	private static RoleMapView mapOf(View v) {
		if (v instanceof RoleMapView) {
			return (RoleMapView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				RoleMapView m = mapOf(g.getChildAt(i));
				if (m != null) {
					return m;
				}
			}
		}
		return null;
	}

	@Test
	public void aRoutePlannedBetweenPointsOnTheMapIsKeptAsALocalRoute() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		CyclingLineSelectActivity chooser = Robolectric.buildActivity(CyclingLineSelectActivity.class).setup().get();
		// the chooser's menu: new route
		CyclingLineSelectActivity.launchTrackEdit(chooser);
		Intent edit = shadowOf(chooser).getNextStartedActivityForResult().intent;
		assertEquals(TrackEditActivity.class.getName(), edit.getComponent().getClassName());
		TrackEditActivity planner = Robolectric.buildActivity(TrackEditActivity.class, edit).setup().get();
		AppRule.idle();
		RoleMapView map = mapOf(planner.getWindow().getDecorView());
		map.moveTo(new LatLng(30.55, 114.40));
		AppRule.idle();
		planner.findViewById(R.id.track_start).performClick();
		map.moveTo(new LatLng(30.56, 114.42));
		AppRule.idle();
		planner.findViewById(R.id.track_path).performClick();
		map.moveTo(new LatLng(30.58, 114.45));
		AppRule.idle();
		planner.findViewById(R.id.track_end).performClick();
		AppRule.idle();
		AppRule.waitFor(() -> TrackEditActivity.getMapController(planner).getRoutePoints().size() >= 3);
		planner.findViewById(R.id.track_map_save).performClick();
		AppRule.waitFor(() -> planner.isFinishing());

		RoutePlanningInfo kept = (RoutePlanningInfo) shadowOf(planner).getResultIntent().getSerializableExtra("intent_data");
		assertEquals(1, localRoutes().size());
		assertEquals(kept.getTag(), localRoutes().get(0).getTag());
		assertEquals(true, new File(kept.getPath(), String.valueOf(kept.getTag())).isFile());
		assertEquals(3.324f, kept.getDistance(), 0.0005f); // the planner's 3324 m, with its decimal
	}

	/** The phone's geocoder (Robolectric's ShadowGeocoder keeps its addresses per Geocoder, and the map stand-in makes a new one each time). */
	@Implements(Geocoder.class)
	public static class Places {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address a = new Address(Locale.CHINA);
			a.setAdminArea("湖北省");
			a.setLocality("武汉市");
			a.setSubLocality("洪山区");
			a.setThoroughfare(latitude < 30.55 ? "珞喻路" : "东湖路");
			return Collections.singletonList(a);
		}
	}

	@Test
	@Config(shadows = Places.class)
	public void aLocalRouteIsPublishedWithItsDescriptionAndFoundAmongThePublicRoutes() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		int other = app.register("13900000002", "secret2", "骑手乙");
		madeLocally("20261211");
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // where the map's pictures are kept

		// the routes home's menu: upload a local route; it is chosen and previewed (its picture and city)
		CyclingLineActivity home = Robolectric.buildActivity(CyclingLineActivity.class).setup().get();
		CyclingLineActivity.uploadRoute(home);
		Intent select = shadowOf(home).getNextStartedActivityForResult().intent;
		com.norbenex.client.business.exercise.CyclingLineSelectActivity chooser = Robolectric.buildActivity(
				com.norbenex.client.business.exercise.CyclingLineSelectActivity.class, select).setup().get();
		com.norbenex.client.business.exercise.CyclingLineLocalSelectFragment local =
				(com.norbenex.client.business.exercise.CyclingLineLocalSelectFragment) chooser.getSupportFragmentManager().getFragments().get(0);
		AppRule.waitFor(() -> com.norbenex.client.business.exercise.CyclingLineLocalSelectFragment.getAdapter(local).getCount() == 1);
		ListView list = (ListView) local.getView().findViewById(R.id.listview);
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(first, null, list), first, list.getAdapter().getItemId(first));
		Intent previewStep = shadowOf(chooser).getNextStartedActivityForResult().intent;
		com.norbenex.client.business.exercise.CyclingShowActivity preview = Robolectric.buildActivity(
				com.norbenex.client.business.exercise.CyclingShowActivity.class, previewStep).setup().get();
		AppRule.waitFor(() -> com.norbenex.client.business.exercise.CyclingShowActivity.getAddressComponent(preview) != null);
		preview.findViewById(R.id.export_gpx_btn_id).performClick();
		AppRule.waitFor(() -> preview.isFinishing());
		shadowOf(chooser).receiveResult(previewStep, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		shadowOf(home).receiveResult(select, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

		// the route's name, ends (the local route's at first) and difficulty; then its introduction
		CeateCyclingDespActivity desp = Robolectric.buildActivity(CeateCyclingDespActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		EditText end = (EditText) desp.findViewById(R.id.end_id);
		assertEquals("听涛", end.getText().toString());
		((EditText) desp.findViewById(R.id.name_id)).setText("落雁岛环线");
		end.setText("");
		desp.findViewById(R.id.ok_btn_id).performClick();
		assertEquals("请输入目的地", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		end.setText("落雁岛");
		((android.widget.RatingBar) desp.findViewById(R.id.ratingbar_id)).setRating(3);
		desp.findViewById(R.id.ok_btn_id).performClick();
		Intent introStep = shadowOf(desp).getNextStartedActivityForResult().intent;
		CreateCyclingRouteIntroActivity intro = Robolectric.buildActivity(CreateCyclingRouteIntroActivity.class, introStep).setup().get();
		((EditText) intro.findViewById(R.id.edit_introduction)).setText("湖边小路，适合周末");
		intro.findViewById(R.id.btn_next).performClick();
		shadowOf(desp).receiveResult(introStep, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
		Intent detailStep = shadowOf(desp).getNextStartedActivity();
		assertEquals(CreateCyclingDetailActivity.class.getName(), detailStep.getComponent().getClassName());

		// publish
		CreateCyclingDetailActivity publish = Robolectric.buildActivity(CreateCyclingDetailActivity.class, detailStep).setup().get();
		assertEquals("落雁岛环线", ((TextView) publish.findViewById(R.id.name_id)).getText().toString());
		publish.findViewById(R.id.ok_btn_id).performClick();
		AppRule.waitFor(() -> publish.isFinishing());

		// another rider finds it by name and reads its description
		JSONObject q = new JSONObject();
		q.put("keyword", "落雁岛");
		q.put("pageSize", 10);
		com.alibaba.fastjson.JSONArray found = (com.alibaba.fastjson.JSONArray) app.backend.call(other, "queryRoutePlan", q);
		assertEquals(1, found.size());
		JSONObject route = found.getJSONObject(0).getJSONObject("route");
		assertEquals("湖边小路，适合周末", route.getString("descriptions"));
		assertEquals("磨山", route.getString("startPoint"));
		assertEquals(3, route.getIntValue("level"));
		assertEquals("武汉市", route.getString("city"));
		assertEquals(true, route.getString("gpxFileUrl") != null && route.getString("gpxPicUrl") != null);
	}

	@Test
	@Config(shadows = Places.class)
	public void aRideIsExportedAsALocalRouteWithItsNameAndDescription() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		// a finished ride, as the ride recorder keeps it: path/tag.trackpoint and its row
		long tag = System.currentTimeMillis();
		com.norbenex.client.metadata.UserExerciseInfo ride = new com.norbenex.client.metadata.UserExerciseInfo();
		ride.setTag(tag);
		ride.setPath(unnamed.FileUtils.getTrackInfoPath() + File.separator + tag);
		ride.setDistance(18.6f);
		unnamed.TrackPointFileWriter writer = new unnamed.TrackPointFileWriter();
		writer.open(ride.getPath() + File.separator + tag + ".trackpoint");
		java.util.List<com.norbenex.client.metadata.TrackPoint> points = new ArrayList<com.norbenex.client.metadata.TrackPoint>();
		for (int i = 0; i < 12; i++) {
			com.norbenex.client.metadata.TrackPoint p = new com.norbenex.client.metadata.TrackPoint();
			p.setLatitude(30.5 + i * 0.01);
			p.setLongitude(114.3 + i * 0.01);
			points.add(p);
		}
		writer.writePoints(points);
		writer.close();
		new DataHelperImpl().getExerciseInfoDelegate().saveExercise(ride);

		// the history: the ride's detail, its trail on the map (its ends found by the geocoder), export
		HistoryDataActivity history = Robolectric.buildActivity(HistoryDataActivity.class).setup().get();
		AppRule.waitFor(() -> HistoryDataActivity.getAdapter(history).getCount() == 1);
		HistoryDataActivity.getAdapter(history).getView(0, null, HistoryDataActivity.getListView(history)).performClick();
		CyclingDetailActivity detail = Robolectric.buildActivity(CyclingDetailActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
		detail.findViewById(R.id.cycling_route_img).performClick();
		CyclingLineShow line = Robolectric.buildActivity(CyclingLineShow.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		AppRule.waitFor(() -> CyclingLineShow.getStartPos(line) != null && CyclingLineShow.getEndPos(line) != null);
		line.findViewById(R.id.export_gpx_btn_id).performClick();
		ExportCyclingLineActivity export = Robolectric.buildActivity(ExportCyclingLineActivity.class, shadowOf(line).getNextStartedActivity()).setup().get();
		EditText end = (EditText) export.findViewById(R.id.end_id);
		assertEquals("武汉市-洪山区-东湖路", end.getText().toString());
		((EditText) export.findViewById(R.id.name_id)).setText("光谷到东湖");
		end.setText("");
		export.findViewById(R.id.export_gpx_btn_id).performClick();
		assertEquals("终点不能为空!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		end.setText("东湖");
		export.findViewById(R.id.export_gpx_btn_id).performClick();
		Intent despStep = shadowOf(export).getNextStartedActivityForResult().intent;
		EditDespActivity desp = Robolectric.buildActivity(EditDespActivity.class, despStep).setup().get();
		((EditText) desp.findViewById(R.id.edit_introduction)).setText("下班骑回家");
		desp.findViewById(R.id.btn_next).performClick();
		shadowOf(export).receiveResult(despStep, shadowOf(desp).getResultCode(), shadowOf(desp).getResultIntent());
		Intent showStep = shadowOf(export).getNextStartedActivityForResult().intent;
		assertEquals(CyclingLineDetailShow.class.getName(), showStep.getComponent().getClassName());

		CyclingLineDetailShow show = Robolectric.buildActivity(CyclingLineDetailShow.class, showStep).setup().get();
		assertEquals("线路：光谷到东湖\n起点：武汉市-洪山区-珞喻路\n终点：东湖\n距离：18.6km\n描述：下班骑回家",
				((TextView) show.findViewById(R.id.cycling_desp_id)).getText().toString());
		show.findViewById(R.id.export_gpx_btn_id).performClick();
		AppRule.waitFor(() -> localRoutes().size() == 1);
		RoutePlanningInfo kept = localRoutes().get(0);
		assertEquals("光谷到东湖", kept.getRouteName());
		assertEquals("武汉市-洪山区-珞喻路", kept.getStartPoint());
		assertEquals("下班骑回家", kept.getDescriptions());
		assertEquals(true, new File(kept.getPath(), String.valueOf(kept.getTag())).isFile());
	}

	@Test
	public void anOlderDatabaseKeepsItsRouteDistancesInKilometres() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old");
		dir.mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(dir, "routes.db"), null);
		old.execSQL("CREATE TABLE table_route_planning (id INTEGER PRIMARY KEY AUTOINCREMENT, tag INTEGER, distance INTEGER, up_distance INTEGER)");
		old.execSQL("INSERT INTO table_route_planning (tag, distance, up_distance) VALUES (1, 28500, 350)");
		old.setVersion(14);
		old.close();

		Cursor route = new SqliteDbHelper(RuntimeEnvironment.getApplication(), dir.getPath(), "routes.db").getWritableDatabase()
				.rawQuery("SELECT distance, up_distance FROM table_route_planning", null);
		route.moveToFirst();
		assertEquals(28.5f, route.getFloat(0), 0.001f);
		assertEquals(0.35f, route.getFloat(1), 0.001f);
		route.close();
	}
}
