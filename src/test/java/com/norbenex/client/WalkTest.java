package com.norbenex.client;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norbenex.client.business.settings.AccountSteps;
import com.norbenex.client.business.settings.login.LoginByAccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: the log-in, then each tab of the main screen and a
 * screen that it opens. Each control and text on the way has a size and lies on the screen, and a touch at its middle
 * reaches it. The tabs themselves are chosen through the tab host: Robolectric's TabHost keeps the tab views itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkTest {

	@Rule
	public AppRule app = new AppRule();

	@Test
	public void fromTheStartEachScreenOnTheWayShowsItsControlsAndTakesTouches() throws Exception {
		app.register("13900000001", "secret1", "老骑手");
		StartActivity start = AccountSteps.openStart();
		touch(start.findViewById(R.id.start_login_btn));
		LoginByAccountActivity login = AccountSteps.next(start, LoginByAccountActivity.class);
		((EditText) login.findViewById(R.id.login_account)).setText("13900000001");
		((EditText) login.findViewById(R.id.login_password)).setText("secret1");
		touch(login.findViewById(R.id.btn_login));
		AppRule.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		NorbenexActivity main = AccountSteps.next(start, NorbenexActivity.class);

		String[] tabs = { "tab_team", "tab_sport", "tab_go", "tab_discovery", "tab_settings" };
		int[] controls = { R.id.team_btn_create, R.id.watch_btn_id, R.id.search_post_btn, R.id.front_page_title_btn_menu,
				R.id.user_friend_id };
		for (int i = 0; i < tabs.length; i++) {
			NorbenexActivity.getTabHost(main).setCurrentTabByTag(tabs[i]);
			AppRule.idle();
			View tab = main.getSupportFragmentManager().findFragmentByTag(tabs[i]).getView();
			touch(tab.findViewById(controls[i]));
			Intent next = shadowOf(main).getNextStartedActivity();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			if (next != null) {
				Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
				AppRule.idle();
				check(opened.getWindow().getDecorView(), opened.getWindow().getDecorView());
			} else {
				assertTrue(tabs[i] + " opened nothing", popup != null && popup.isShowing());
				check(popup.getContentView().getRootView(), popup.getContentView().getRootView());
				popup.dismiss();
			}
		}
	}

	/** A touch at the middle of the control, after checking it and the screen around it; it must reach the control. */
	private static void touch(View control) {
		assertNotNull(control);
		View root = control.getRootView();
		check(root, root);
		int[] at = new int[2];
		control.getLocationInWindow(at);
		float x = at[0] + control.getWidth() / 2f;
		float y = at[1] + control.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		AppRule.idle();
		AppRule.idle();
		assertTrue(name(control) + " is not reached by a touch", control.isPressed());
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		AppRule.idle();
	}

	/** Each shown control and text of the screen (list rows aside) has a size; one outside a scroller lies on the screen. */
	private static void check(View root, View view) {
		if (view.getVisibility() != View.VISIBLE || view instanceof AbsListView) {
			return;
		}
		boolean control = view.getId() != View.NO_ID && view.isClickable();
		if (control || (view instanceof TextView && ((TextView) view).getText().length() > 0)) {
			assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
			Rect shown = new Rect();
			if (!scrolls(view) && !(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth()
					&& shown.height() == view.getHeight() && shown.bottom <= root.getHeight())) {
				throw new AssertionError(name(view) + " is off the screen: " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				check(root, ((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static boolean scrolls(View view) {
		for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
			if (p instanceof ScrollView || p instanceof ViewPager) {
				return true;
			}
		}
		return false;
	}

	private static String name(View view) {
		return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
	}
}
