package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.norbenex.client.R;
import com.norbenex.client.business.challenge.ChallengeDetailActivity;
import com.norbenex.client.business.challenge.model.ChallengeModel;
import com.norbenex.client.business.settings.WebViewActivity;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

/**
 * Small shared screen helpers: toasts, opening web pages, the market and a challenge, and ride texts.
 */
public class CyclingTextUtils {

	public static void showToast(Context context, String text) {
		if (context != null && text != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens url in the app's WebViewActivity under title; withSession hands a page on the app's server
	 * the user's session (JSESSIONID cookie), as pages of the user's own challenges need.
	 */
	public static void openWebPage(Context context, String url, String title, boolean withSession) {
		if (context == null || url == null) {
			return;
		}
		if (withSession && Uri.parse(context.getString(R.string.server_url)).getHost().equals(Uri.parse(url).getHost())) {
			CookieManager.getInstance().setCookie(url, "JSESSIONID=" + RequestSender3.getSessionId());
		}
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("intent_data", url);
		intent.putExtra("intent_title", title);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** A challenge: its web page (open mode 0) or its detail screen. */
	public static void openChallenge(Context context, ChallengeModel challenge) {
		if (context == null || challenge == null) {
			return;
		}
		if (challenge.getOpenMode() == 0) {
			openWebPage(context, challenge.getTargetUrl(), challenge.getChallengeTitle(), true);
		} else {
			Intent intent = new Intent(context, ChallengeDetailActivity.class);
			intent.putExtra("intent_data", challenge.getChallengeId());
			intent.putExtra("intent_title", challenge.getChallengeTitle());
			intent.putExtra("challengeType", challenge.getChallengeType());
			context.startActivity(intent);
		}
	}

	/** This app's page in the installed app market. */
	public static String getMarketUrl(Context context) {
		return "market://details?id=" + context.getPackageName();
	}

	public static void openMarket(Context context, String url) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			showToast(context, "没有找到应用市场");
		}
	}

	public static boolean isMobileNumber(String text) {
		return text != null && text.matches("1\\d{10}");
	}

	/** A ride's title: its own, else its team's name, else 骑行. */
	public static String getTitle(UserExerciseInfo info, Context context) {
		if (!StringUtils.isEmpty(info.getTitle())) {
			return info.getTitle();
		}
		if (info instanceof UserTeamExerciseInfo && !StringUtils.isEmpty(((UserTeamExerciseInfo) info).getTeamName())) {
			return ((UserTeamExerciseInfo) info).getTeamName();
		}
		return context.getString(R.string.cycling_type_ride_label);
	}

	/** A speed (km/h) as a pace, minutes‘seconds“ per kilometre. */
	public static String formatPace(float speed) {
		return TimeFormatUtils.formatAveragePace(speed > 0 ? (long) (3600 / speed) : 0);
	}

	/** A ride's average pace: its time over its distance, minutes‘seconds“ per kilometre. */
	public static String buildPlaceText(UserExerciseInfo info) {
		if (info == null || info.getDistance() <= 0) {
			return TimeFormatUtils.formatAveragePace(0);
		}
		return TimeFormatUtils.formatAveragePace((long) (info.getDuration() / info.getDistance()));
	}
}
