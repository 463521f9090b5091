package com.norbenex.client.business.go.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.AppRule;
import com.norbenex.client.business.go.GoMainFrament;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.record.RecordSelectActivity;
import com.norbenex.client.business.go.timeline.record.TakePhotoWithRecordAcivity;
import com.norbenex.client.business.homepage.UserPostActivity;
import com.norbenex.client.customview.MultiImageGridView;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.multi_imge_selector.MultiImageSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import unnamed.DataHelperImpl;
import unnamed.TimelineAdapter;

/** The go tab: the timeline with its adverts, a post's detail, publishing, searching, a user's posts. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

	@Rule
	public AppRule app = new AppRule();

	/** Another user's device posts. */
	private long post(int userId, String content) {
		JSONObject post = new JSONObject();
		post.put("content", content);
		JSONObject body = new JSONObject();
		body.put("post", post);
		JSONObject info = (JSONObject) app.backend.call(userId, "addPost", body);
		return info.getJSONObject("post").getLongValue("postId");
	}

	/** The main screen after log-in opens on the go tab; returns its "all" timeline. */
	private TimelineFragment openTimeline(NorbenexActivity[] holder) throws Exception {
		NorbenexActivity main = AppRule.openMainScreen("tab_go").get();
		holder[0] = main;
		GoMainFrament go = (GoMainFrament) main.getSupportFragmentManager().findFragmentByTag("tab_go");
		assertNotNull(go);
		for (Fragment f : go.getChildFragmentManager().getFragments()) {
			if (f instanceof TimelineFragment && TimelineFragment.getCategory((TimelineFragment) f) == PostInfo.CATEGORY_ALL) {
				return (TimelineFragment) f;
			}
		}
		throw new AssertionError("no timeline");
	}

	@Test
	public void theTimelineShowsTheAdvertsAboveThePostsAndPagesOn() throws Exception {
		int other = app.register("13900000002", "secret2", "山地车");
		for (int i = 1; i <= 12; i++) {
			post(other, "第" + i + "条动态");
		}
		app.login("13900000001", "secret1", "老骑手");
		NorbenexActivity[] main = new NorbenexActivity[1];
		final TimelineFragment timeline = openTimeline(main);
		final TimelineAdapter adapter = TimelineFragment.getAdapter(timeline);
		AppRule.waitFor(() -> adapter.getCount() == 10 && TimelineFragment.getAdsSynced(timeline) == 2);
		assertEquals("第12条动态", ((PostInfo) adapter.getItem(0)).getPost().getContent());
		assertEquals(1, TimelineFragment.getTitlePager(timeline).getAdapter().getCount());
		TimelineTitleBanner banner = (TimelineTitleBanner) TimelineFragment.getAdsAdapter(timeline).instantiateItem(
				TimelineFragment.getTitlePager(timeline), 0);
		banner.findViewById(R.id.timeline_title_img).performClick();
		Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(app.backend.baseUrl() + "/help/index.html", link.getDataString());

		// the list's end loads the next page
		CustomXListView list = TimelineFragment.getListView(timeline);
		list.startLoadMore();
		AppRule.waitFor(() -> adapter.getCount() == 12);
		assertEquals("第1条动态", ((PostInfo) adapter.getItem(11)).getPost().getContent());
	}

	private JSONObject detail(int userId, long postId) {
		JSONObject post = new JSONObject();
		post.put("postId", postId);
		JSONObject body = new JSONObject();
		body.put("post", post);
		return (JSONObject) app.backend.call(userId, "queryPostDetail", body);
	}

	private void comment(int userId, long postId, String content) {
		JSONObject c = new JSONObject();
		c.put("postId", postId);
		c.put("content", content);
		JSONObject body = new JSONObject();
		body.put("postComment", c);
		app.backend.call(userId, "addPostComment", body);
	}

	/** Opens the first post of the timeline as a tap on it does. */
	private SharingDetailActivity openFirstPost() throws Exception {
		NorbenexActivity[] main = new NorbenexActivity[1];
		final TimelineFragment timeline = openTimeline(main);
		final TimelineAdapter adapter = TimelineFragment.getAdapter(timeline);
		AppRule.waitFor(() -> adapter.getCount() > 0);
		adapter.getView(0, null, TimelineFragment.getListView(timeline)).performClick();
		Intent next = shadowOf(main[0]).getNextStartedActivity();
		assertEquals(SharingDetailActivity.class.getName(), next.getComponent().getClassName());
		SharingDetailActivity detail = Robolectric.buildActivity(SharingDetailActivity.class, next).setup().get();
		AppRule.idle();
		return detail;
	}

	private static void sendComment(SharingDetailActivity detail, String text) {
		((EditText) detail.findViewById(R.id.send_edit_id)).setText(text);
		detail.findViewById(R.id.send_btn_id).performClick();
	}

	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_select_confirm).performClick();
	}

	@Test
	public void anothersPostIsCommentedPraisedAndReported() throws Exception {
		final int other = app.register("13900000002", "secret2", "山地车");
		final long postId = post(other, "周末去东湖");
		comment(other, postId, "有人一起吗");
		UserInfo me = app.login("13900000001", "secret1", "老骑手");
		final SharingDetailActivity detail = openFirstPost();
		assertEquals("周末去东湖", ((TextView) detail.findViewById(R.id.timeline_content)).getText().toString());
		final PostCommentView comments = (PostCommentView) detail.findViewById(R.id.comment_view_id);
		assertEquals("有人一起吗", comments.getDisplayedComments().get(0).getContent());

		sendComment(detail, "我去");
		AppRule.waitFor(() -> detail(other, postId).getJSONArray("postCommentList").size() == 2);
		assertEquals("我去", detail(other, postId).getJSONArray("postCommentList").getJSONObject(0).getString("content"));

		detail.findViewById(R.id.timeline_praise_btn).performClick();
		AppRule.waitFor(() -> detail(other, postId).getJSONObject("post").getIntValue("postPraiseCount") == 1);
		final GridView praisers = (GridView) detail.findViewById(R.id.icon_grid);
		AppRule.waitFor(() -> praisers.getAdapter().getCount() == 1);
		assertEquals(me.getId(), ((UserInfo) praisers.getAdapter().getItem(0)).getId());

		TextView right = (TextView) detail.findViewById(R.id.secondary_page_title_btn_right);
		assertEquals(detail.getString(R.string.report_label), right.getText().toString());
		right.performClick();
		confirm();
		AppRule.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue("reported once only", !right.isClickable());
	}

	@Test
	public void theOwnerDeletesHisCommentAndThenThePost() throws Exception {
		final int other = app.register("13900000002", "secret2", "山地车");
		final int myId = app.login("13900000001", "secret1", "老骑手").getId();
		final long postId = post(myId, "今天骑了50公里");
		comment(other, postId, "厉害");
		comment(myId, postId, "谢谢");
		final SharingDetailActivity detail = openFirstPost();
		final PostCommentView comments = (PostCommentView) detail.findViewById(R.id.comment_view_id);
		AppRule.waitFor(() -> comments.getDisplayedComments() != null && comments.getDisplayedComments().size() == 2);

		// my own comment: a tap offers to delete it
		LinearLayout rows = (LinearLayout) comments.findViewById(R.id.comment_layout_id);
		View mine = null;
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (((TextView) rows.getChildAt(i).findViewById(R.id.textview_id)).getText().toString().contains("谢谢")) {
				mine = rows.getChildAt(i);
			}
		}
		mine.findViewById(R.id.layout_id).performClick();
		confirm();
		AppRule.waitFor(() -> detail(other, postId).getJSONArray("postCommentList").size() == 1);
		assertEquals("厉害", detail(other, postId).getJSONArray("postCommentList").getJSONObject(0).getString("content"));

		TextView right = (TextView) detail.findViewById(R.id.secondary_page_title_btn_right);
		right.performClick();
		confirm();
		AppRule.waitFor(() -> {
			try {
				detail(other, postId);
				return false;
			} catch (Backend.Refusal gone) {
				return gone.code == 16385;
			}
		});
		AppRule.waitFor(() -> detail.isFinishing());
	}

	/** The phone's pictures as the media provider lists them. */
	public static class PhonePictures extends AppRule.ReadOnlyProvider {
		static final List<String> paths = new ArrayList<String>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String path : paths) {
				cursor.addRow(new Object[] { path });
			}
			return cursor;
		}
	}

	@Test
	public void aPostWithPicturesFromThePhoneIsPublishedAndShowsAtTheTop() throws Exception {
		int other = app.register("13900000002", "secret2", "山地车");
		post(other, "早上好");
		app.login("13900000001", "secret1", "老骑手");
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/lake.png");
		picture.getParentFile().mkdirs();
		Files.copy(new File("stubs/backend/data/static/picture.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		PhonePictures.paths.clear();
		PhonePictures.paths.add(picture.getPath());
		Robolectric.setupContentProvider(PhonePictures.class, MediaStore.AUTHORITY);

		NorbenexActivity[] main = new NorbenexActivity[1];
		final TimelineFragment timeline = openTimeline(main);
		final TimelineAdapter adapter = TimelineFragment.getAdapter(timeline);
		AppRule.waitFor(() -> adapter.getCount() == 1);
		timeline.getView().findViewById(R.id.btn_create_sharing).performClick();
		timeline.getView().findViewById(R.id.btn_choose_from_gallery).performClick();
		Intent open = shadowOf(main[0]).getNextStartedActivity();
		assertEquals(NewSharingActivity.class.getName(), open.getComponent().getClassName());
		NewSharingActivity sharing = Robolectric.buildActivity(NewSharingActivity.class, open).setup().get();

		// the picker lists the phone's pictures; one is picked
		ShadowActivity.IntentForResult pick = shadowOf(sharing).getNextStartedActivityForResult();
		assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
		MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
		AppRule.idle();
		GridView grid = findGrid(selector.getWindow().getDecorView());
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		assertTrue(MultiImageSelectorActivity.getSelectedResult(selector).contains(picture.getPath()));
		// the confirm button is the title bar's last
		ViewGroup titleBar = (ViewGroup) ((ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
		assertTrue(selector.isFinishing());
		shadowOf(sharing).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

		((EditText) sharing.findViewById(R.id.new_sharing_input_text)).setText("东湖绿道");
		sharing.findViewById(R.id.title_with_text_btn_opreation).performClick();
		AppRule.waitFor(() -> adapter.getCount() == 2);
		PostInfo top = (PostInfo) adapter.getItem(0);
		assertEquals("东湖绿道", top.getPost().getContent());
		assertEquals(1, top.getPost().getPicList().size());
		assertTrue(sharing.isFinishing());
		// the backend holds it, with the uploaded picture
		JSONObject mine = detail(other, top.getPost().getPostId());
		assertEquals("东湖绿道", mine.getJSONObject("post").getString("content"));
		assertEquals(1, mine.getJSONObject("post").getJSONArray("picList").size());
	}

	@Test
	public void whatIsEmptyIsNotSent() throws Exception {
		int other = app.register("13900000002", "secret2", "山地车");
		post(other, "周末去东湖");
		app.login("13900000001", "secret1", "老骑手");
		PhonePictures.paths.clear();
		Robolectric.setupContentProvider(PhonePictures.class, MediaStore.AUTHORITY);
		Intent open = new Intent(RuntimeEnvironment.getApplication(), NewSharingActivity.class);
		open.putExtra("param_img_res", 101);
		NewSharingActivity sharing = Robolectric.buildActivity(NewSharingActivity.class, open).setup().get();
		((EditText) sharing.findViewById(R.id.new_sharing_input_text)).setText("只有文字");
		sharing.findViewById(R.id.title_with_text_btn_opreation).performClick();
		assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());

		SharingDetailActivity detail = openFirstPost();
		sendComment(detail, "   ");
		assertEquals(detail.getString(R.string.content_isempty_toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancellingThePickerFromThePlusCellKeepsThePicturesAndText() throws Exception {
		app.login("13900000001", "secret1", "老骑手");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), NewSharingActivity.class);
		open.putExtra("param_img_res", 101);
		NewSharingActivity sharing = Robolectric.buildActivity(NewSharingActivity.class, open).setup().get();
		// one picture picked, a text typed
		ShadowActivity.IntentForResult pick = shadowOf(sharing).getNextStartedActivityForResult();
		ArrayList<String> picked = new ArrayList<String>();
		picked.add(new File("stubs/backend/data/static/picture.png").getAbsolutePath());
		shadowOf(sharing).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
		EditText input = (EditText) sharing.findViewById(R.id.new_sharing_input_text);
		input.setText("东湖绿道");
		// the "+" cell opens the picker again, and the user backs out of it
		MultiImageGridView grid = (MultiImageGridView) sharing.findViewById(R.id.pic_grid_view);
		assertEquals(2, grid.getPicCount());
		grid.getChildAt(1).performClick();
		ShadowActivity.IntentForResult again = shadowOf(sharing).getNextStartedActivityForResult();
		assertEquals(MultiImageSelectorActivity.class.getName(), again.intent.getComponent().getClassName());
		shadowOf(sharing).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
		assertFalse(sharing.isFinishing());
		assertEquals(2, grid.getPicCount());
		assertEquals("东湖绿道", input.getText().toString());
	}

	@Test
	public void aRefreshTheBackendRefusesKeepsThePostsShownAndSaysSo() throws Exception {
		int other = app.register("13900000002", "secret2", "山地车");
		post(other, "周末去东湖");
		app.login("13900000001", "secret1", "老骑手");
		NorbenexActivity[] main = new NorbenexActivity[1];
		final TimelineFragment timeline = openTimeline(main);
		final TimelineAdapter adapter = TimelineFragment.getAdapter(timeline);
		AppRule.waitFor(() -> adapter.getCount() == 1);
		app.backend.reset();
		ShadowToast.reset();
		TimelineFragment.getListView(timeline).startRefresh();
		AppRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("数据加载失败,请检查网络设置!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, adapter.getCount());
	}

	@Test
	public void aRideIsPickedForAPost() throws Exception {
		int other = app.register("13900000002", "secret2", "山地车");
		post(other, "早上好");
		app.login("13900000001", "secret1", "老骑手");
		UserExerciseInfo ride = new UserExerciseInfo();
		ride.setTag(7001L);
		ride.setType(0);
		ride.setStartTime("2026-12-10 08:00:00");
		ride.setEndTime("2026-12-10 10:00:00");
		ride.setDistance(42.5f);
		ride.setDuration(7200);
		ride.setAvgSpeed(21.25f);
		ride.setMaxSpeed(35f);
		ride.setCity("武汉市");
		ride.setSaveFlag(1);
		assertEquals(0, new DataHelperImpl().getExerciseInfoDelegate().saveExercise(ride));

		NorbenexActivity[] main = new NorbenexActivity[1];
		final TimelineFragment timeline = openTimeline(main);
		final TimelineAdapter adapter = TimelineFragment.getAdapter(timeline);
		AppRule.waitFor(() -> adapter.getCount() == 1);
		timeline.getView().findViewById(R.id.btn_create_sharing).performClick();
		timeline.getView().findViewById(R.id.btn_choose_from_record).performClick();
		Intent open = shadowOf(main[0]).getNextStartedActivity();
		NewSharingActivity sharing = Robolectric.buildActivity(NewSharingActivity.class, open).setup().get();

		// the ride's picture: the ride picked from the rides on the phone
		ShadowActivity.IntentForResult photo = shadowOf(sharing).getNextStartedActivityForResult();
		assertEquals(TakePhotoWithRecordAcivity.class.getName(), photo.intent.getComponent().getClassName());
		TakePhotoWithRecordAcivity take = Robolectric.buildActivity(TakePhotoWithRecordAcivity.class, photo.intent).setup().get();
		ShadowActivity.IntentForResult pick = shadowOf(take).getNextStartedActivityForResult();
		final RecordSelectActivity rides = Robolectric.buildActivity(RecordSelectActivity.class, pick.intent).setup().get();
		AppRule.waitFor(() -> RecordSelectActivity.getAdapter(rides).getCount() == 1);
		RecordSelectActivity.getAdapter(rides).getView(0, null, RecordSelectActivity.getListView(rides)).performClick();
		assertTrue(rides.isFinishing());
		shadowOf(take).receiveResult(pick.intent, shadowOf(rides).getResultCode(), shadowOf(rides).getResultIntent());
		take.findViewById(R.id.tv_handler).performClick();
		// the ride's picture is a shot of the ride's card, handed back to the post with the ride's text
		assertTrue(take.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
		Intent result = shadowOf(take).getResultIntent();
		assertTrue(new File(result.getStringExtra("photo_file_path")).length() > 0);
		String text = result.getStringExtra("param_share_content");
		assertTrue(text.contains("42.5km"));
		shadowOf(sharing).receiveResult(photo.intent, shadowOf(take).getResultCode(), result);
		assertFalse(sharing.isFinishing());
		assertEquals(text, ((EditText) sharing.findViewById(R.id.new_sharing_input_text)).getText().toString());

		sharing.findViewById(R.id.title_with_text_btn_opreation).performClick();
		AppRule.waitFor(() -> adapter.getCount() == 2);
		PostInfo top = (PostInfo) adapter.getItem(0);
		assertEquals(text, top.getPost().getContent());
		assertTrue(sharing.isFinishing());
		// the backend holds it, with the card's picture
		JSONObject pic = detail(other, top.getPost().getPostId()).getJSONObject("post").getJSONArray("picList").getJSONObject(0);
		assertTrue(pic.getIntValue("width") > 0 && pic.getIntValue("height") > 0);
	}

	private static GridView findGrid(View v) {
		if (v instanceof GridView) {
			return (GridView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				GridView g = findGrid(((ViewGroup) v).getChildAt(i));
				if (g != null) {
					return g;
				}
			}
		}
		return null;
	}

	@Test
	public void theSearchFindsPostsByTheirTextAndAsksForAWord() throws Exception {
		int other = app.register("13900000002", "secret2", "山地车");
		post(other, "东湖绿道骑行");
		post(other, "木兰山爬坡");
		app.login("13900000001", "secret1", "老骑手");
		NorbenexActivity[] main = new NorbenexActivity[1];
		TimelineFragment timeline = openTimeline(main);
		timeline.getParentFragment().getView().findViewById(R.id.search_post_btn).performClick();
		Intent open = shadowOf(main[0]).getNextStartedActivity();
		assertEquals(SearchPostActivity.class.getName(), open.getComponent().getClassName());
		SearchPostActivity search = Robolectric.buildActivity(SearchPostActivity.class, open).setup().get();

		search.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入你要查询的帖子", ShadowToast.getTextOfLatestToast());

		((EditText) search.findViewById(R.id.et_query_txt)).setText("东湖");
		search.findViewById(R.id.btn_search).performClick();
		final TimelineAdapter found = TimelineListView.getAdapter((TimelineListView) search.findViewById(R.id.timeline_view));
		AppRule.waitFor(() -> found.getCount() == 1);
		assertEquals("东湖绿道骑行", ((PostInfo) found.getItem(0)).getPost().getContent());
	}

	@Test
	public void theMeTabOpensTheUsersOwnPosts() throws Exception {
		int other = app.register("13900000002", "secret2", "山地车");
		post(other, "别人的动态");
		int myId = app.login("13900000001", "secret1", "老骑手").getId();
		post(myId, "我的第一条");
		post(myId, "我的第二条");
		NorbenexActivity[] main = new NorbenexActivity[1];
		openTimeline(main);
		NorbenexActivity.getTabHost(main[0]).setCurrentTabByTag("tab_settings");
		AppRule.idle();
		Fragment me = main[0].getSupportFragmentManager().findFragmentByTag("tab_settings");
		me.getView().findViewById(R.id.user_post_group_id).performClick();
		Intent open = shadowOf(main[0]).getNextStartedActivity();
		assertEquals(UserPostActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(myId, open.getIntExtra("userId", -1));
		UserPostActivity posts = Robolectric.buildActivity(UserPostActivity.class, open).setup().get();
		final android.widget.ListAdapter list = posts.listView.getAdapter();
		AppRule.waitFor(() -> list.getCount() >= 2 + posts.listView.getHeaderViewsCount() + posts.listView.getFooterViewsCount());
		TimelineAdapter adapter = (TimelineAdapter) ((android.widget.HeaderViewListAdapter) list).getWrappedAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("我的第二条", ((PostInfo) adapter.getItem(0)).getPost().getContent());
		assertEquals("我的第一条", ((PostInfo) adapter.getItem(1)).getPost().getContent());
	}
}
