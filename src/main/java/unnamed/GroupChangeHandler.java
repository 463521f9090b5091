/*
 * Listens for group changes from the chat SDK. Only user removal has an effect: it evicts the
 * group's entry from the shared group icon cache, while the other callbacks do nothing.
 */
package unnamed;

import com.easemob.EMGroupChangeListener;

class GroupChangeHandler implements EMGroupChangeListener {
    final ChatSdkHelper helper;

    GroupChangeHandler(ChatSdkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onInvitationReceived(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onInvitationAccpted(String s, String s1, String s2) {

    }

    @Override
    public void onInvitationDeclined(String s, String s1, String s2) {

    }

    @Override
    public void onUserRemoved(String s, String s1) {
        // The cache singleton may be absent, so it is checked before removing the entry keyed by
        // the first argument.
        if(ChatGroupIconCache.getInstance() != null) {
            ChatGroupIconCache.getInstance().remove(s);
        }
    }

    @Override
    public void onGroupDestroy(String s, String s1) {

    }

    @Override
    public void onApplicationReceived(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onApplicationAccept(String s, String s1, String s2) {

    }

    @Override
    public void onApplicationDeclined(String s, String s1, String s2, String s3) {

    }
}
