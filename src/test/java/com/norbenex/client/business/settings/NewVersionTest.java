package com.norbenex.client.business.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.norbenex.client.AppRule;
import com.norbenex.client.R;
import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The version check from the about screen, and the download of the newer version. */
@RunWith(RobolectricTestRunner.class)
public class NewVersionTest {

	@Rule
	public AppRule app = new AppRule();

	@Test
	public void aNewerVersionIsOfferedAndItsFileDownloaded() throws Exception {
		final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.rv_version_update).performClick();
		AppRule.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
		ActivityController<NewVersionActivity> offerScreen = Robolectric.buildActivity(NewVersionActivity.class,
				shadowOf(about).getNextStartedActivity()).setup();
		final NewVersionActivity offer = offerScreen.get();
		assertTrue(((TextView) offer.findViewById(R.id.new_version_name)).getText().toString().endsWith("1.0.1"));

		// the system's service binding: the download service, bound as Android would bind it
		Intent bind = new Intent(RuntimeEnvironment.getApplication(), DownloadApkService.class).putExtras(offer.getIntent());
		DownloadApkService service = Robolectric.buildService(DownloadApkService.class, bind).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), DownloadApkService.class), service.onBind(bind));

		offer.findViewById(R.id.btn_down_update).performClick();
		final File apk = new File(DownloadApkService.getApkPath());
		AppRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals(offer.getString(R.string.app_name) + "1.0.1.apk", apk.getName());
		assertTrue(apk.length() > 0);
		// leaving the offer lets go of the download service
		offerScreen.pause().stop().destroy();
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
	}

	@Test
	public void withNoNewerVersionTheAppSaysItIsCurrent() throws Exception {
		// the installed version (the manifest's) is the server's current release
		PackageInfo installed = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("com.norbenex.client", 0);
		app.backend.release(installed.versionCode, installed.versionName);
		final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.rv_version_update).performClick();
		AppRule.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(about).peekNextStartedActivity());
	}
}
