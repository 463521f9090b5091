/*
 * Shows a list of team members, each with a check mark, so the user can pick members to add.
 * setMembers keeps the caller's list and clears every member's checked flag. getView draws the
 * check state from each member's in-team, invited and checked flags. MemberClickListener then
 * either opens a profile or flips the checked flag and redraws. getCheckedUserIds reads those
 * flags back and returns the ids of the members the user picked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MemberListAdapter extends BaseAdapter {
   private final String tag = "MemberListAdapter";
   private ArrayList<TeamMemberInfo> members = new ArrayList<TeamMemberInfo>();
   private LayoutInflater inflater = null;
   private Context context;
   private boolean selectable = false;
   /**
    * When false, getView hides both the check icon and the status text on every row.
    */
   private boolean showCheck = true;
   private DisplayImageOptions imageOptions;
   private int mode = 0;

   public MemberListAdapter(Context context) {
      // "layout_inflater" is the system service name that Context.LAYOUT_INFLATER_SERVICE holds.
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
      this.context = context;
      this.imageOptions = DisplayImageOptionsFactory.userIconOptions();
   }

   /**
    * Builds a set of picked user ids as map keys, with every value true; members lacking a user
    * are skipped. Invited members are also skipped even if their flag is set. Example: A checked,
    * B checked but invited, C unchecked gives {A's id: true}. Two entries with the same user id
    * collapse into one key.
    */
   public Map<Integer, Boolean> getCheckedUserIds() {
      HashMap<Integer, Boolean> userIds = new HashMap<Integer, Boolean>();
      if(this.members != null && !this.members.isEmpty()) {
         Iterator<TeamMemberInfo> iterator = this.members.iterator();

         while(iterator.hasNext()) {
            TeamMemberInfo member = (TeamMemberInfo)iterator.next();
            if(member != null && member.getUser() != null && member.getCheckedFlage() && !member.getInvitedFlage()) {
               userIds.put(Integer.valueOf(member.getUser().getId()), Boolean.valueOf(true));
            }
         }
      }

      return userIds;
   }

   /**
    * Keeps the caller's list itself rather than a copy, and clears the checked flag on the
    * caller's member objects. It does not notify observers. A null list leaves the adapter empty.
    */
   public void setMembers(ArrayList<TeamMemberInfo> members) {
      this.members = members;
      if(this.members != null) {
         Iterator<TeamMemberInfo> iterator = members.iterator();

         while(iterator.hasNext()) {
            TeamMemberInfo member = (TeamMemberInfo)iterator.next();
            member.setCheckedFlage(false);
         }
      }

   }

   public int getCount() {
      return this.members != null?this.members.size():0;
   }

   /**
    * Returns null instead of throwing when the position is past the end or no list is set.
    */
   public Object getItem(int position) {
      return this.members != null && this.members.size() > position?(TeamMemberInfo)this.members.get(position):null;
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      MemberListAdapter.MemberListItemHolder holder;
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.command_friend_item_view, parent, false);
         holder = new MemberListAdapter.MemberListItemHolder();
         holder.icon = (ImageView)convertView.findViewById(R.id.team_member_icon);
         holder.nickName = (TextView)convertView.findViewById(R.id.team_member_nick_name);
         holder.checkIcon = (ImageView)convertView.findViewById(R.id.team_member_check);
         holder.status = (TextView)convertView.findViewById(R.id.team_member_status);
         holder.genderIcon = (ImageView)convertView.findViewById(R.id.team_member_gender);
         holder.sign = (TextView)convertView.findViewById(R.id.team_member_sign);
         convertView.setTag(holder);
      } else {
         holder = (MemberListAdapter.MemberListItemHolder)convertView.getTag();
      }

      // A row is bound only when the member reports isValid(). Otherwise the view comes back with
      // whatever the recycled row showed.
      TeamMemberInfo info = (TeamMemberInfo)this.members.get(position);
      if(info != null && info.isValid()) {
         UserInfo user = info.getUser();
         String icon = user.getIcon();
         // No image load is started for an empty icon URL.
         if(StringUtils.isNotEmpty(icon)) {
            ImageLoader.getInstance().displayImage(icon, holder.icon, this.imageOptions);
         }

         holder.nickName.setText(StringUtils.truncate(user.getNickName(), 6));
         holder.sign.setText(StringUtils.truncate(user.getSign(), 10));
         int genderRes = "1".equals(user.getGender())?R.drawable.woman_icon:R.drawable.man_icon;
         holder.genderIcon.setImageResource(genderRes);
         // 8 and 0 are the platform values of View.GONE and View.VISIBLE.
         if(!this.showCheck) {
            holder.checkIcon.setVisibility(8);
            holder.status.setVisibility(8);
         } else {
            boolean checked = info.getCheckedFlage();
            boolean inTeam = info.getInTeamFlage();
            boolean invited = info.getInvitedFlage();
            Logger.debug("MemberListAdapter", "position=" + position + " is_invited=" + invited + " is_inteam=" + inTeam + " is_checked=" + checked);
            // In-team is tested before invited; both draw the same checked box, so either flag
            // alone locks the look.
            if(inTeam) {
               holder.checkIcon.setVisibility(0);
               holder.status.setVisibility(8);
               holder.checkIcon.setImageResource(R.drawable.checkbox_checked);
               convertView.setClickable(false);
            } else if(invited) {
               holder.checkIcon.setVisibility(0);
               holder.status.setVisibility(8);
               holder.checkIcon.setImageResource(R.drawable.checkbox_checked);
               convertView.setClickable(false);
            } else {
               holder.checkIcon.setVisibility(0);
               holder.status.setVisibility(8);
               convertView.setClickable(true);
               // Only members who are neither in the team nor invited show their own checked flag,
               // using check_checked rather than checkbox_checked.
               if(checked) {
                  holder.checkIcon.setImageResource(R.drawable.check_checked);
               } else {
                  holder.checkIcon.setImageResource(R.drawable.checkbox_unchecked);
               }
            }
         }

         // Action 1 on the avatar opens the profile and action 2 on the whole row toggles the
         // check. Both are rebuilt each bind so recycled rows act on this member.
         holder.icon.setOnClickListener(new MemberListAdapter.MemberClickListener(info, 1));
         convertView.setOnClickListener(new MemberListAdapter.MemberClickListener(info, 2));
      }

      return convertView;
   }

   /**
    * Holds one member and an action code; onClick dispatches on the code and ignores codes other
    * than 1 and 2.
    */
   class MemberClickListener implements OnClickListener {
      private TeamMemberInfo member;
      private int action;

      public MemberClickListener(TeamMemberInfo member, int action) {
         this.member = member;
         this.action = action;
      }

      public void onClick(View v) {
         switch(this.action) {
         case 1:
            this.openProfile();
            break;
         case 2:
            this.toggleCheck();
         }

      }

      private void openProfile() {
         Intent intent = new Intent(MemberListAdapter.this.context, FriendInfoActivity.class);
         // The member's UserInfo travels under the "user" extra to FriendInfoActivity, started
         // from the adapter's context.
         intent.putExtra("user", this.member.getUser());
         MemberListAdapter.this.context.startActivity(intent);
      }

      /**
       * Flips the flag on the shared member object, which is the same object the list holds.
       * notifyDataSetChanged makes getView redraw the new check image, and getCheckedUserIds later
       * reads the flag.
       */
      private void toggleCheck() {
         TeamMemberInfo member = this.member;
         boolean checked = !this.member.getCheckedFlage();
         member.setCheckedFlage(checked);
         MemberListAdapter.this.notifyDataSetChanged();
      }
   }

   static class MemberListItemHolder {
      TextView nickName;
      ImageView icon;
      ImageView checkIcon;
      TextView status;
      ImageView genderIcon;
      TextView sign;

   }
}
