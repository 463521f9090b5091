/*
 * Shows msg.obj, which must be a String, as a short toast through the manager's application
 * context; the no-arg constructor binds the handler to the constructing thread's Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 主线程的Toast Handler
 */
class ToastHandler extends Handler {

    final AutoLocationManager owner;

    ToastHandler(AutoLocationManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        String text = (String) msg.obj;
        Toast.makeText(owner.context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
