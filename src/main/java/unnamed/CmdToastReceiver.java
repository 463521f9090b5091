/*
 * Shows a broadcast's cmd_value extra as a short toast, using the chat helper's context reached
 * through the owning listener instead of the receiver's context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class CmdToastReceiver extends BroadcastReceiver {
    final ChatEventListener listener;

    CmdToastReceiver(ChatEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(listener.helper.context, intent.getStringExtra("cmd_value"), Toast.LENGTH_SHORT).show();
    }
}
