/*
 * Routes connection events from the Easemob chat SDK to the ImManager2 it was built with, picking
 * the manager callback from the disconnect error code.
 */
package unnamed;

import com.easemob.EMConnectionListener;

class ChatConnectionListener implements EMConnectionListener {
    final ImManager2 chat;

    ChatConnectionListener(ImManager2 chat) {
        this.chat = chat;
    }

    @Override
    public void onDisconnected(int error) {
        // -1023: account removed, -1014: logged in on another device
        if (error == -1023) {
            chat.onAccountRemoved();
        } else if (error == -1014) {
            chat.onConnectionConflict();
        } else {
            // Any other error code is passed on unchanged, so the manager decides how to treat it.
            chat.onConnectionError(error);
        }
    }

    @Override
    public void onConnected() {
        chat.onConnected();
    }
}
