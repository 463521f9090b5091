package com.norbenex.client.business.im.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChatMessageUtil;

/**
 * 新聊天消息的提示：通知栏通知、声音、震动，按聊天设置（HXSDKModel）
 */
public class HXNotifier {

	/**
	 * 通知的标题、图标、文字和点击后打开的页面；返回 null / 0 时用默认的
	 */
	public interface HXNotificationInfoProvider {
		String getDisplayedText(EMMessage message);

		String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

		String getTitle(EMMessage message);

		int getSmallIcon(EMMessage message);

		Intent getLaunchIntent(EMMessage message);
	}

	private static final int NOTIFY_ID = 341;
	private static final String CHANNEL_ID = "chat_message";

	protected Context appContext;
	protected HXSDKModel model;
	protected HXNotificationInfoProvider infoProvider;
	private NotificationManager notificationManager;
	private int notificationNum = 0;
	private final Set<String> fromUsers = new HashSet<String>();

	public void init(Context context, HXSDKModel model) {
		this.appContext = context.getApplicationContext();
		this.model = model;
		notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void setNotificationInfoProvider(HXNotificationInfoProvider provider) {
		this.infoProvider = provider;
	}

	public synchronized void onNewMsg(EMMessage message) {
		sendNotification(message, false);
		viberateAndPlayTone(message);
	}

	public synchronized void onNewMesg(List<EMMessage> messages) {
		if (messages == null || messages.isEmpty()) {
			return;
		}
		for (int i = 0; i < messages.size() - 1; i++) {
			countMessage(messages.get(i));
		}
		onNewMsg(messages.get(messages.size() - 1));
	}

	/** 清除通知和计数 */
	public void reset() {
		notificationNum = 0;
		fromUsers.clear();
		if (notificationManager != null) {
			notificationManager.cancel(NOTIFY_ID);
		}
	}

	private void countMessage(EMMessage message) {
		notificationNum++;
		fromUsers.add(message.getFrom());
	}

	/**
	 * 在通知栏显示新消息；在前台时只闪过提示，不留下通知
	 */
	protected void sendNotification(EMMessage message, boolean isForeground) {
		if (message == null || appContext == null || (model != null && !model.getSettingMsgNotification())) {
			return;
		}
		countMessage(message);
		String text = infoProvider == null ? null : infoProvider.getDisplayedText(message);
		if (text == null) {
			text = ChatMessageUtil.getMessageDigest(message, appContext);
		}
		String title = infoProvider == null ? null : infoProvider.getTitle(message);
		if (title == null) {
			title = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
		}
		String latest = infoProvider == null ? null : infoProvider.getLatestText(message, fromUsers.size(), notificationNum);
		int icon = infoProvider == null ? 0 : infoProvider.getSmallIcon(message);
		if (icon == 0) {
			icon = appContext.getApplicationInfo().icon;
		}
		Intent intent = infoProvider == null ? null : infoProvider.getLaunchIntent(message);
		if (intent == null) {
			intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
		}
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(appContext, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(appContext);
		}
		builder.setSmallIcon(icon).setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setContentTitle(title).setTicker(text).setContentText(latest != null ? latest : text);
		if (intent != null) {
			builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		notificationManager.notify(NOTIFY_ID, builder.build());
		if (isForeground) {
			notificationManager.cancel(NOTIFY_ID);
		}
	}

	/**
	 * 新版聊天(hyphenate)的消息: 按同一条消息震动、播放提示音
	 */
	public void viberateAndPlayTone(com.hyphenate.chat.EMMessage message) {
		viberateAndPlayTone(unnamed.ChatHelper.toEaseMobMessage(message));
	}

	/**
	 * 按设置震动、播放提示音
	 */
	public void viberateAndPlayTone(EMMessage message) {
		if (message == null || appContext == null || model == null || !model.getSettingMsgNotification()) {
			return;
		}
		if (model.getSettingMsgVibrate()) {
			Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(new long[] { 0, 180, 80, 120 }, -1);
			}
		}
		if (model.getSettingMsgSound()) {
			Ringtone ringtone = RingtoneManager.getRingtone(appContext,
					RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			if (ringtone != null) {
				ringtone.play();
			}
		}
	}
}
