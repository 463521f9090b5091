/*
 * Opens the friend profile screen for a team member when their avatar is tapped, passing a
 * UserInfo built from the member's icon, user id and name under the extra key user. Nothing
 * happens if the adapter holds no context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserInfo;

class MemberClickListener implements View.OnClickListener {
    final MemberCyclingAdapter adapter;
    final MemberCyclingInfo member;

    MemberClickListener(MemberCyclingAdapter adapter, MemberCyclingInfo member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context != null) {
            Intent intent = new Intent(adapter.context, FriendInfoActivity.class);
            UserInfo user = new UserInfo();
            user.setIcon(member.getIcon());
            user.setId(member.getUserId());
            user.setNickName(member.getName());
            intent.putExtra("user", user);
            adapter.context.startActivity(intent);
        }
    }
}
