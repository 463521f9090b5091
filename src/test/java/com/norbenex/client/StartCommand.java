package com.norbenex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The start command (see README): the backend replacement on 127.0.0.1:8080, then SplashActivity launched as Android's
 * launcher does, the main looper and the clock run until the splash has handed on; prints each screen that was started
 * with the texts that it shows. The host's part only: no clicks, no asserts. Run with
 * {@code mvn -B test -Dtest=StartCommand}; a plain {@code mvn -B test} does not run it (its name is no test's name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartCommand {

	@Test
	public void start() throws Exception {
		Backend backend = Backend.start(8080);
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setClassName("com.norbenex.client", SplashActivity.class.getName());
			Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
			System.out.println("started: " + screen.getClass().getName());
			for (int i = 0; i < 5; i++) {
				run();
				print(screen.getWindow().getDecorView());
				Intent next = shadowOf(screen).getNextStartedActivity();
				if (next == null) {
					break;
				}
				screen = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
				System.out.println("started: " + screen.getClass().getName());
			}
			System.out.println("showing: " + screen.getClass().getName());
		} finally {
			backend.stop();
		}
	}

	/** The main looper and the clock for a few seconds, with time for the requests' threads to answer. */
	private static void run() throws InterruptedException {
		for (int i = 0; i < 6; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(200);
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
