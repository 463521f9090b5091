package com.norbenex.client.business.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.StartActivity;
import com.norbenex.client.business.medal.model.MedalInfo;
import com.norbenex.client.business.medal.model.MedalTypeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

	@Test
	public void theWallShowsWhatTheRidesEarnedAndAMedalTellsWhenOrHowFar() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		rideOf(app.backend.userId("13900000001"), 1L, 25f);

		Intent main = new Intent(RuntimeEnvironment.getApplication(), NorbenexActivity.class);
		main.putExtra("PARAM_FROM_ACTIVITY", StartActivity.class.getSimpleName());
		NorbenexActivity activity = Robolectric.buildActivity(NorbenexActivity.class, main).setup().get();
		NorbenexActivity.getTabHost(activity).setCurrentTabByTag("tab_settings");
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.user_medal_id).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(MedalShowActivity.class.getName(), open.getComponent().getClassName());

		MedalShowActivity show = Robolectric.buildActivity(MedalShowActivity.class, open).setup().get();
		final MedalTypeAdapter wall = MedalShowActivity.getMedalAdapter(show);
		AppRule.waitFor(() -> wall.getCount() == 2);
		MedalTypeInfo distance = (MedalTypeInfo) wall.getItem(0);
		assertEquals("里程勋章", distance.getMedalType());
		MedalInfo first = distance.getMedalList().get(0);
		MedalInfo hundred = distance.getMedalList().get(1);
		assertEquals("初出茅庐", first.getMedalName());
		assertEquals("25 km earn the 10 km medal", 1, first.getIsGrant());
		assertEquals("but not the 100 km one", 0, hundred.getIsGrant());
		assertEquals(1, ((MedalTypeInfo) wall.getItem(1)).getMedalList().get(0).getIsGrant());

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
