/*
 * Posts and cancels status-bar notifications and plays a short vibration and notification sound,
 * using system services fetched once when the singleton is created. If init has not run,
 * getInstance creates the singleton on demand from LeqiApplication.appContext. alert allows at
 * most one alert per second. It caches the ringtone in a field that RingtoneStopper reads to stop
 * playback after three seconds on devices matching the manufacturer check.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;

public class NotificationHelper {
    
    private static final String TAG = NotificationHelper.class.getSimpleName();
    
    private static NotificationHelper instance;
    
    /**
     * Public static ids; cancelNotification removes only the notification under notificationId.
     */
    public static int notificationId = 341;
    public static int alternateNotificationId = 365;
    
    private NotificationManager notificationManager;
    private AudioManager audioManager;
    private Vibrator vibrator;
    
    Ringtone ringtone = null;
    protected long lastAlertTime;
    
    private NotificationHelper(Context context) {
        super();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager =  (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
    
    public static void init(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
    }
    
    public static NotificationHelper getInstance() {
        if (instance == null) {
            init(LeqiApplication.appContext);
        }
        return instance;
    }
    
    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }
    
    /**
     * Helper method to post a notification in the notification bar with 
     * the following content. This is a helper method to show a notification
     * using the given properties without much customization.
     * 
     * @param context  The Context to be used.
     * @param ticker   The text to show along with the Notification.
     * @param title    The title or heading of the Notification.
     * @param content  The content or message of the Notification.
     * @param intent   After a user clicks on the notification, 
     *                 this is the Intent that will be called.
     * 
     * @param useAlternate true - use alternate notification id. false - use default id.
     */
    public void postNotification(Context context, String ticker,
            String title, String content, PendingIntent intent, boolean useAlternate) {
            
        // A null context posts nothing. An empty ticker or content only logs a warning, and the
        // notification is still posted.
        if (context != null) {
            if(TextUtils.isEmpty(ticker)){
                Logger.warn(TAG, "postNotification | no ticker set.");
            }
            if(TextUtils.isEmpty(content)){
                Logger.warn(TAG, "postNotification | no content set.");
            }
                
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // Auto-cancel removes the notification when the user taps it, which fires the given
            // PendingIntent.
            builder.setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setTicker(ticker)
                .setContentText(content)
                .setContentIntent(intent);
            
            // API 21 and above use a separate small icon and set an accent color on the built
            // notification.
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.drawable.title_logo);
            } else {
                builder.setSmallIcon(R.drawable.icon);
            }
            Notification notification = builder.build();
            if (Build.VERSION.SDK_INT >= 21) { notification.color = Color.parseColor("#ff07bc08"); }
            // The alternate id is posted and cancelled at once, so it does not stay in the
            // notification bar. The default id stays until it is tapped or cancelNotification
            // runs.
            if (useAlternate) {
                notificationManager.notify(alternateNotificationId, notification);
                notificationManager.cancel(alternateNotificationId);
            } else {
                notificationManager.notify(notificationId, notification);
            }
        }
    }

    public void alert(Context context, boolean vibrate, boolean playRingtone) {
        // lastAlertTime starts at 0, so the first call always passes. Calls at 0 ms and 600 ms
        // play once; a call at 1200 ms plays again.
        if (System.currentTimeMillis() - lastAlertTime < 1000) {
            return;
        }

        try {
            // Set before the silent-mode check, so a call made in silent mode still starts a new
            // one-second window.
            lastAlertTime = System.currentTimeMillis();

            // 检查当前的铃声模式
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                Logger.error(TAG, "in slient mode now");
                return;
            }

            if (vibrate) {//振动
                long[] pattern = { 0, 180, 80, 120 };
                // Pattern in milliseconds: wait 0, vibrate 180, pause 80, vibrate 120; repeat
                // index -1 plays it once.
                vibrator.vibrate(pattern, -1);
            }

            if (playRingtone) {
                // The ringtone is looked up on the first call that asks for sound and reused
                // afterwards. If the lookup fails, nothing plays and the next call tries again.
                if (ringtone == null) {
                    Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    ringtone = RingtoneManager.getRingtone(context, notificationUri);
                    if(ringtone == null){
                        Logger.debug(TAG, "cant find ringtone at:" + notificationUri.getPath());
                        return;
                    }
                }

                // A ringtone that is already playing is not restarted.
                if (!ringtone.isPlaying()) {
                    String vendor = Build.MANUFACTURER;
                    ringtone.play();

                    // 三星机型上由单独线程在3秒后停止铃声
                    if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                        // The stopper reads this helper's ringtone field after its delay, so that
                        // field must keep the same ringtone while the sound plays.
                        Thread ctlThread = new RingtoneStopper(this);
                        ctlThread.start();
                    }

                }
            }

        } catch (Exception e) {
            // Any failure from the system services is printed, and the alert is dropped.
            e.printStackTrace();
        }
    }
}
