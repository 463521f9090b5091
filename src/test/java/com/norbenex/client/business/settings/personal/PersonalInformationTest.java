package com.norbenex.client.business.settings.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.business.settings.AccountSteps;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** The personal information screen, reached from the me tab: each field changed on the backend, and a new picture. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

	@Rule
	public AppRule app = new AppRule();

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private PersonalInformationActivity openFromMeTab(NorbenexActivity main) {
		View me = main.getSupportFragmentManager().findFragmentByTag("tab_settings").getView();
		shadowOf(main).clearNextStartedActivities();
		me.findViewById(R.id.user_homepage_icon).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(PersonalInformationActivity.class, next).setup().get();
	}

	private void edit(PersonalInformationActivity info, int row, int field, String value) throws Exception {
		info.findViewById(row).performClick();
		final PersonalInformationUpdateActivity update = Robolectric
				.buildActivity(PersonalInformationUpdateActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		((EditText) update.findViewById(field)).setText(value);
		update.findViewById(R.id.title_with_text_btn_opreation).performClick();
		AppRule.waitFor(() -> update.isFinishing());
	}

	private JSONObject onTheBackend(int id) {
		return ((JSONObject) app.backend.call(id, "queryUserDetail", JSONObject.parseObject("{\"userId\":" + id + "}"))).getJSONObject("user");
	}

	@Test
	public void eachFieldAndANewPictureAreSavedAndShownOnTheMeTabAndAtTheNextStart() throws Exception {
		app.login("13300000001", "secret1", "旧名字");
		int id = app.backend.userId("13300000001");
		NorbenexActivity main = AccountSteps.openMeTab();
		final PersonalInformationActivity info = openFromMeTab(main);
		assertEquals("旧名字", text(info, R.id.personal_nickname));

		edit(info, R.id.rv_personal_nickname, R.id.edit_nickname, "新名字");
		assertEquals("新名字", text(info, R.id.personal_nickname));
		edit(info, R.id.rv_personal_signature, R.id.edit_signature, "爱骑车");
		assertEquals("爱骑车", text(info, R.id.personal_signature));

		info.findViewById(R.id.rv_personal_gender).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rv_gender_select_female).performClick();
		AppRule.waitFor(() -> "女".equals(text(info, R.id.personal_gender)));

		info.findViewById(R.id.rv_personal_area).performClick();
		CitySelectInCountryActivity country = Robolectric
				.buildActivity(CitySelectInCountryActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		ListView areas = (ListView) country.findViewById(R.id.state_or_city_group_list);
		AccountSteps.pick(areas, "中国");
		AccountSteps.pick(areas, "广东");
		CitySelectInCityActivity city = Robolectric
				.buildActivity(CitySelectInCityActivity.class, shadowOf(country).getNextStartedActivity()).setup().get();
		AccountSteps.pick((ListView) city.findViewById(R.id.state_or_city_group_list), "深圳");
		AppRule.waitFor(() -> text(info, R.id.personal_area).contains("深圳"));
		assertTrue(city.isFinishing() && country.isFinishing());

		info.findViewById(R.id.rv_choose_icon).performClick();
		info.findViewById(R.id.btn_choose_icon_from_gallery).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File photo = new File(info.getCacheDir(), "photo.jpg");
		Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xff3e739f);
		FileOutputStream out = new FileOutputStream(photo);
		picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Uri clipped = (Uri) crop.intent.getParcelableExtra("output");
		FileOutputStream clip = new FileOutputStream(new File(clipped.getPath()));
		picture.compress(Bitmap.CompressFormat.JPEG, 90, clip);
		clip.close();
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		AppRule.waitFor(() -> onTheBackend(id).getString("icon") != null && !PersonalInformationActivity.getProgressDialog(info).isShowing());

		JSONObject saved = onTheBackend(id);
		assertEquals("新名字", saved.getString("nickName"));
		assertEquals("爱骑车", saved.getString("sign"));
		assertEquals("1", saved.getString("gender"));
		assertEquals("深圳", saved.getString("city"));
		assertEquals(saved.getString("icon"), UserManager.getInstance().getCurrentUser().getIcon());

		View me = main.getSupportFragmentManager().findFragmentByTag("tab_settings").getView();
		AppRule.idle();
		assertEquals("新名字", ((TextView) me.findViewById(R.id.homepage_user_nickname)).getText().toString());
		assertEquals("爱骑车", ((TextView) me.findViewById(R.id.homepage_user_sign)).getText().toString());
		assertEquals("新名字", UserManager.getInstance().loadCachedUser().getNickName());
		assertEquals("深圳", UserManager.getInstance().loadCachedUser().getCity());
	}

	@Test
	public void anEmptyNicknameIsCaughtAndARefusedChangeIsShown() throws Exception {
		app.login("13300000002", "secret1", "骑手癸");
		PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		info.findViewById(R.id.rv_personal_nickname).performClick();
		PersonalInformationUpdateActivity update = Robolectric
				.buildActivity(PersonalInformationUpdateActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		((EditText) update.findViewById(R.id.edit_nickname)).setText("");
		update.findViewById(R.id.title_with_text_btn_opreation).performClick();
		AppRule.idle();
		assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());

		app.backend.call(app.backend.userId("13300000002"), "logout", new JSONObject());
		app.backend.reset();
		info.findViewById(R.id.rv_personal_gender).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rv_gender_select_female).performClick();
		AppRule.waitFor(() -> "用户未登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("男", text(info, R.id.personal_gender));
	}
}
