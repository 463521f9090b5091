package com.norbenex.client.business.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.business.medal.model.MedalInfo;
import com.norbenex.client.business.medal.model.MedalTypeInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MedalTypeAdapter;
import unnamed.UserManager;

/** The medal wall of the me tab and one medal: the rides the user uploaded earn medals, the others are not yet earned. */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {

	@Rule
	public AppRule app = new AppRule();

	/** The user's ride of the distance, uploaded earlier from his device. */
	private void rideOf(int userId, long tag, float km) {
		JSONObject ride = new JSONObject();
		ride.put("tag", tag);
		ride.put("distance", km);
		ride.put("duration", 3600);
		ride.put("avgSpeed", km);
		ride.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000L)));
		app.backend.call(userId, "uploadDriveRecord", ride);
	}

	/** The medal view of the wall: the type at typePosition, its medal at medalPosition. */
	private static View medalView(MedalTypeAdapter wall, int typePosition, int medalPosition) {
		View type = wall.getView(typePosition, null, null);
		GridView grid = (GridView) type.findViewById(R.id.gradview_id);
		return grid.getAdapter().getView(medalPosition, null, grid);
	}

	/** The me tab's medal wall, once its medals are read. */
	private static MedalShowActivity openWall() throws Exception {
		NorbenexActivity main = AppRule.openMainScreen("tab_settings").get();
		main.findViewById(R.id.user_medal_id).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(MedalShowActivity.class.getName(), open.getComponent().getClassName());
		MedalShowActivity show = Robolectric.buildActivity(MedalShowActivity.class, open).setup().get();
		AppRule.waitFor(() -> MedalShowActivity.getMedalAdapter(show).getCount() == 2);
		return show;
	}

	/** The picture that the medal's view shows once it is loaded, as its middle pixel. */
	private static int picture(View medal) throws Exception {
		final ImageView icon = (ImageView) medal.findViewById(R.id.medal_icon_id);
		AppRule.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
		Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void theWallShowsWhatTheRidesEarnedAndAMedalTellsWhenOrHowFar() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		rideOf(app.backend.userId("13900000001"), 1L, 4.5f);
		MedalTypeAdapter before = MedalShowActivity.getMedalAdapter(openWall());
		assertEquals("4.5 km don't earn the 10 km medal", 0, ((MedalTypeInfo) before.getItem(0)).getMedalList().get(0).getIsGrant());
		int notYetPicture = picture(medalView(before, 0, 0));

		rideOf(app.backend.userId("13900000001"), 2L, 8.2f);
		MedalShowActivity show = openWall();
		final MedalTypeAdapter wall = MedalShowActivity.getMedalAdapter(show);
		MedalTypeInfo distance = (MedalTypeInfo) wall.getItem(0);
		assertEquals("里程勋章", distance.getMedalType());
		MedalInfo first = distance.getMedalList().get(0);
		MedalInfo hundred = distance.getMedalList().get(1);
		assertEquals("初出茅庐", first.getMedalName());
		assertEquals("4.5 and 8.2 km earn the 10 km medal", 1, first.getIsGrant());
		assertEquals("but not the 100 km one", 0, hundred.getIsGrant());
		assertEquals(1, ((MedalTypeInfo) wall.getItem(1)).getMedalList().get(0).getIsGrant());
		assertNotEquals("the medal's picture changes once it is earned", notYetPicture, picture(medalView(wall, 0, 0)));
		// every earned medal's picture differs from every not-yet one's
		List<Integer> earnedPictures = new ArrayList<Integer>();
		List<Integer> notYetPictures = new ArrayList<Integer>();
		for (int t = 0; t < wall.getCount(); t++) {
			List<MedalInfo> medals = ((MedalTypeInfo) wall.getItem(t)).getMedalList();
			for (int m = 0; m < medals.size(); m++) {
				(medals.get(m).getIsGrant() == 1 ? earnedPictures : notYetPictures).add(picture(medalView(wall, t, m)));
			}
		}
		assertEquals(2, earnedPictures.size());
		assertEquals(4, notYetPictures.size());
		for (int picture : earnedPictures) {
			assertFalse(notYetPictures.contains(picture));
		}

		// the earned medal tells when it was earned
		medalView(wall, 0, 0).findViewById(R.id.medal_icon_id).performClick();
		Intent detail = shadowOf(show).getNextStartedActivity();
		assertEquals(MedalDetailActivity.class.getName(), detail.getComponent().getClassName());
		MedalDetailActivity earned = Robolectric.buildActivity(MedalDetailActivity.class, detail).setup().get();
		final TextView status = (TextView) earned.findViewById(R.id.medal_statue_text_id);
		AppRule.waitFor(() -> status.getText().length() > 0);
		assertEquals("累计骑行10公里", ((TextView) earned.findViewById(R.id.medal_desp_text_id)).getText().toString());
		String when = status.getText().toString();
		assertTrue(when, when.startsWith("获得时间：")
				&& when.contains(new SimpleDateFormat("MM月dd日").format(new Date(System.currentTimeMillis() - 60000L))));

		// the one not yet earned shows its description, and no time
		medalView(wall, 0, 1).findViewById(R.id.medal_icon_id).performClick();
		MedalDetailActivity notYet = Robolectric.buildActivity(MedalDetailActivity.class, shadowOf(show).getNextStartedActivity()).setup().get();
		final TextView description = (TextView) notYet.findViewById(R.id.medal_desp_text_id);
		AppRule.waitFor(() -> description.getText().length() > 0);
		assertEquals("累计骑行100公里", description.getText().toString());
		assertEquals("", ((TextView) notYet.findViewById(R.id.medal_statue_text_id)).getText().toString());
	}
}
