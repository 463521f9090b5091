/*
 * Thread that sleeps three seconds, then stops the helper's shared ringtone if it is still
 * playing; interruption or any other exception, such as a null ringtone, is ignored.
 */
package unnamed;

// 等待3秒后停止仍在播放的铃声
class RingtoneStopper extends Thread {

    final NotificationHelper helper;

    RingtoneStopper(NotificationHelper notificationHelper) {
        super();
        this.helper = notificationHelper;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            if (this.helper.ringtone.isPlaying()) {
                this.helper.ringtone.stop();
            }

        } catch (Exception e) {
            // ignore
        }
    }

}
