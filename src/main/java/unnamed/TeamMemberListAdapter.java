/*
 * Backs a list of team members that can be shown plain or with check boxes for picking people to
 * invite. Callers fill it with appendMembers, updateMembers, resetMembers or setMembers, and read
 * the picks back with getCheckedMembers, getSelectableUserIds or removeCheckedMembers. Each row
 * shows the avatar, a truncated nick name, an optional rounded distance, the signature, a friend
 * tag and a gender icon. Tapping the avatar opens the user's profile. Tapping the row flips the
 * member's checked flag and redraws the list, and when a team id is set it posts the change on the
 * default EventBus.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TeamMemberListAdapter extends BaseAdapter {
    /**
     * Log tag for the debug line in getView.
     */
    private final String tag="MemberListAdapter";
    /**
     * Maximum nick name length passed to StringUtils.truncate in getView; it is 6 unless
     * setNickNameLength changes it.
     */
    private int nickNameLength=6;
    private Context context;
    private LayoutInflater inflater=null;
    private ArrayList<TeamMemberInfo> members=new ArrayList<TeamMemberInfo>();
    private boolean loadingMore=false;
    /**
     * -1 means no team, and toggleChecked posts events only after setTeamId has supplied another
     * value.
     */
    private int teamId=-1;
    private DisplayImageOptions imageOptions;

    /**
     * When false, getView hides the check and status views and skips all clickability changes tied
     * to team or invite state.
     */
    private boolean checkEnabled=true;
    /**
     * Controls whether each row shows the distance block.
     */
    private boolean showDistance=true;

    private int pageIndex=0;

    public TeamMemberListAdapter(Context context){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context=context;
        this.imageOptions= DisplayImageOptionsFactory.userIconOptions();
    }

    public void setNickNameLength(int nickNameLength){
        this.nickNameLength=nickNameLength;
    }

    public void setShowDistance(boolean showDistance){
        this.showDistance=showDistance;
    }

    public void setCheckEnabled(boolean checkEnabled){
        this.checkEnabled=checkEnabled;
    }

    public void setTeamId(int teamId){
        this.teamId=teamId;
    }

    /**
     * Adds to the end without clearing; a null list is ignored.
     */
    public void appendMembers(ArrayList<TeamMemberInfo> found){
        if(found!=null){
            members.addAll(found);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Inserts at the top, first creating the list if setMembers had set it to null.
     */
    public void addMemberFirst(TeamMemberInfo found){
        if(members ==null){
            members=new ArrayList<TeamMemberInfo>();
        }
        members.add(0,found);
        this.notifyDataSetChanged();
    }

    /**
     * With refresh true this replaces the rows, otherwise it appends; null input changes nothing,
     * even when refresh is true.
     */
    public void updateMembers(ArrayList<TeamMemberInfo> found,boolean refresh){
        if(found!=null){
            if(refresh){
                members.clear();
            }
            members.addAll(found);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Replaces all rows and resets the paging state. Unlike setMembers, it keeps the given
     * members' checked flags and adds them to the adapter's own list.
     */
    public void resetMembers(ArrayList<TeamMemberInfo> found){
        if(found!=null){
            loadingMore=false;
            pageIndex=0;
            members.clear();
            members.addAll(found);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Scans every member for the largest id and returns 0 when the list is empty; ids 5, 12, 9
     * give 12, and if every id is 0 or below the result is 0.
     */
    public long getMaxMemberId(){
        long tagId=0;
        if(members==null||members.isEmpty()){
            return tagId;
        }
        for(TeamMemberInfo member:members){
            tagId=member.getId()>tagId?member.getId():tagId;
        }
        return tagId;
    }

    /**
     * Collects the user ids that are checked but neither already invited nor already in the team,
     * each mapped to true; entries with no member or no user are skipped.
     */
    public Map<Integer,Boolean> getSelectableUserIds(){
        Map<Integer,Boolean> selectableUserMap=new HashMap<Integer,Boolean>();
        if(members==null||members.isEmpty()){
            return selectableUserMap;
        }
        for(TeamMemberInfo member:members){
            if(member==null||member.getUser()==null){
                continue;
            }
            if(member.getCheckedFlage()&&!member.getInvitedFlage()&&!member.getInTeamFlage()){
                selectableUserMap.put(member.getUser().getId(), true);
            }
        }
        return selectableUserMap;
    }

    /**
     * Adopts the caller's list object itself and clears every checked flag on it; unlike the other
     * loaders it does not call notifyDataSetChanged.
     */
    public void setMembers(ArrayList<TeamMemberInfo> list){
        this.members=list;
        if(this.members!=null){
            for(TeamMemberInfo ti:this.members){
                ti.setCheckedFlage(false);
            }
        }
    }

    public void uncheckAll(){
        if(members!=null){
            for(TeamMemberInfo ti:this.members){
                ti.setCheckedFlage(false);
            }
        }
    }

    /**
     * Moves the checked members out of the list and returns them in list order.
     */
    public ArrayList<TeamMemberInfo> removeCheckedMembers(){
        ArrayList<TeamMemberInfo> checkedMembers=new ArrayList<TeamMemberInfo>();
        if(members!=null){
            for(int i=0;i<members.size();i++){
                TeamMemberInfo ti=members.get(i);
                if(ti.getCheckedFlage()){
                    checkedMembers.add(ti);
                    members.remove(ti);
                    // Stepping i back keeps the loop from skipping the element that slid into the
                    // freed slot. With checked members at 1 and 2, removing index 1 moves the
                    // other one to 1, which is then checked again.
                    i--;
                }
            }
        }
        return checkedMembers;
    }

    /**
     * Has the same effect as uncheckAll, but walks the list by index.
     */
    public void clearChecks(){
        if(members!=null){
            for(int i=0;i<members.size();i++){
                TeamMemberInfo ti=members.get(i);
                ti.setCheckedFlage(false);
            }
        }
    }

    /**
     * Returns the checked members in list order, skipping null entries.
     */
    public ArrayList<TeamMemberInfo> getCheckedMembers(){
        ArrayList<TeamMemberInfo> checkedMembers=new ArrayList<TeamMemberInfo>();
        for(TeamMemberInfo ti:this.members){
            if(ti!=null&&ti.getCheckedFlage()){
                checkedMembers.add(ti);
            }
        }
        return checkedMembers;
    }

    /**
     * Returns the id of the last row, or -1 when the list is empty or its last entry is null;
     * getMaxMemberId returns 0 for an empty list instead.
     */
    public long getLastMemberId(){
        if(members!=null&&!members.isEmpty()){
            TeamMemberInfo member=members.get(members.size()-1);
            if(member!=null){
                return member.getId();
            }
        }
        return -1l;
    }

    @Override
    public int getCount() {
        return members!=null?members.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        return (members!=null&&members.size()>position)?members.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder viewHolder=null;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.team_member_item_view, parent, false);
            viewHolder=new MemberViewHolder();
            viewHolder.avatarView=(ImageView)convertView.findViewById(R.id.team_member_icon);
            viewHolder.nickNameView=(TextView)convertView.findViewById(R.id.team_member_nick_name);
            viewHolder.checkView=(ImageView)convertView.findViewById(R.id.team_member_check);
            viewHolder.descView=(TextView)convertView.findViewById(R.id.team_member_desc);
            viewHolder.statusView=(TextView)convertView.findViewById(R.id.team_member_status);
            viewHolder.genderView=(ImageView)convertView.findViewById(R.id.team_member_gender);
            viewHolder.relationView=(TextView)convertView.findViewById(R.id.team_member_relation);
            viewHolder.signView=(TextView)convertView.findViewById(R.id.team_member_sign);
            viewHolder.descLayout=(LinearLayout)convertView.findViewById(R.id.team_member_desc_layout);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(MemberViewHolder)convertView.getTag();
        }
        TeamMemberInfo teamMember=members.get(position);
        // A null or invalid member leaves whatever the recycled row showed last.
        if(teamMember==null||!teamMember.isValid()){
            return convertView;
        }
        UserInfo user=teamMember.getUser();
        String iconUrl=user.getIcon();
        ImageLoader.getInstance().displayImage(iconUrl,viewHolder.avatarView,imageOptions);
        viewHolder.nickNameView.setText(StringUtils.truncate(user.getNickName(),nickNameLength));
        if(showDistance){
            viewHolder.descLayout.setVisibility(View.VISIBLE);
            viewHolder.descView.setText(formatDistance(teamMember.getForMyDistance()));
        }else{
            viewHolder.descLayout.setVisibility(View.GONE);
        }
        viewHolder.signView.setText(user.getSign());

        // The current user's own row shows "我" instead of the nick name and hides the distance
        // text. This runs only when a user manager and a current user exist; otherwise the
        // distance text keeps its earlier visibility.
        if(UserManager.peekInstance()!=null&&UserManager.peekInstance().getCurrentUser()!=null){
            if(UserManager.peekInstance().getCurrentUser().getId()==user.getId()){
                viewHolder.nickNameView.setText("我");
                viewHolder.descView.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.descView.setVisibility(View.VISIBLE);
            }
        }

        // Relationship 2 shows the friend tag; any other value clears and hides it.
        if(teamMember.getRelationship()==2){
            viewHolder.relationView.setText("(朋友)");
            viewHolder.relationView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.relationView.setText("");
            viewHolder.relationView.setVisibility(View.GONE);
        }

        // Gender "1" shows the woman icon; any other value, null included, shows the man icon.
        int genderResId="1".equals(user.getGender())?R.drawable.woman_icon:R.drawable.man_icon;
        viewHolder.genderView.setImageResource(genderResId);

        if(!checkEnabled){
            viewHolder.checkView.setVisibility(View.GONE);
            viewHolder.statusView.setVisibility(View.GONE);
        }else{
            boolean isChecked=teamMember.getCheckedFlage();
            boolean isInTeam=teamMember.getInTeamFlage();
            boolean isInvited=teamMember.getInvitedFlage();
            Logger.debug(tag,"position="+position+" is_invited="+isInvited+" is_inteam="+isInTeam+" is_checked="+isChecked+"");
            // Members already in the team or already invited show a checked box and are made
            // unclickable; all others show a box that follows their checked flag.
            if(isInTeam){
                viewHolder.checkView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setVisibility(View.GONE);
                viewHolder.checkView.setImageResource(R.drawable.checkbox_checked);
                convertView.setClickable(false);
            }else if(isInvited){
                viewHolder.checkView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setVisibility(View.GONE);
                viewHolder.checkView.setImageResource(R.drawable.checkbox_checked);
                convertView.setClickable(false);
            }else{
                viewHolder.checkView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setVisibility(View.GONE);
                convertView.setClickable(true);
                if(isChecked){
                    viewHolder.checkView.setImageResource(R.drawable.check_checked);
                }else{
                    viewHolder.checkView.setImageResource(R.drawable.checkbox_unchecked);
                }
            }
        }
        // action 1 opens the user's profile, action 2 toggles the check state
        viewHolder.avatarView.setOnClickListener(new MemberClickListener(teamMember,1));
        convertView.setOnClickListener(new MemberClickListener(teamMember,2));
        // Repeats the non-clickable rule after the click listener is attached, because
        // View.setOnClickListener makes the view clickable again.
        if(checkEnabled&&(teamMember.getInTeamFlage()||teamMember.getInvitedFlage())){
            convertView.setClickable(false);
        }
        return convertView;
    }

    // rounds the distance up to the next 100 m below 1 km, and to the next whole km above
    private String formatDistance(double distance){
        String tip="";
        // -1 marks an unknown distance and shows "?".
        if(distance==-1){
            tip="?";
        }else if(distance<=100){
            tip="100米内";
        }else if(distance>100&&distance<1000){
            // Given 250, 250/100 is 2.5, the int part is 2, plus 1 gives 300; exactly 300 stays
            // 300.
            if(distance%100!=0){
                tip=(Double.valueOf(distance/100).intValue()+1)*100+"米内";
            }else{
                tip=Double.valueOf(distance/100).intValue()*100+"米内";
            }
        }else{
            // Given 1500, 1500/1000 has int part 1, plus 1 gives 2 km; exactly 1000 lands here
            // because the branch above stops below 1000, and it gives 1 km.
            if(distance%1000!=0){
                tip=Double.valueOf(distance/1000).intValue()+1+"公里内";
            }else{
                tip=Double.valueOf(distance/1000).intValue()+"公里内";
            }
        }
        return tip;
    }

    /**
     * An inner class, so it can reach the adapter's context, teamId and notifyDataSetChanged; each
     * row gets fresh instances bound to that row's member, and any action other than 1 or 2 does
     * nothing.
     */
    class MemberClickListener implements View.OnClickListener{
        private TeamMemberInfo member;
        private int action;

        public MemberClickListener(TeamMemberInfo member,int action){
            this.member=member;
            this.action=action;
        }

        @Override
        public void onClick(View v) {
            switch(this.action){
                case 1:{
                    openProfile();
                    break;
                }
                case 2:{
                    toggleChecked();
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Starts the profile screen from the adapter's context, passing the member's user as the
         * "user" extra.
         */
        private void openProfile(){
            Intent intent=new Intent(context,FriendInfoActivity.class);
            intent.putExtra("user", member.getUser());
            context.startActivity(intent);
        }

        /**
         * Flips the flag on the member object itself, so getCheckedMembers and the other readers
         * see the change, then redraws so the box image updates.
         */
        private void toggleChecked(){
            boolean flage=!member.getCheckedFlage();
            member.setCheckedFlage(flage);
            notifyDataSetChanged();
            if(teamId!=-1){
                // The event carries the user id, the new checked state and the team id.
                RideStatusHolder rideStatusHolder=new RideStatusHolder(member.getUser().getId(),flage,teamId);
                EventBus.getDefault().post(rideStatusHolder);
            }
        }
    }

    static class MemberViewHolder{
        ImageView avatarView;
        TextView nickNameView;
        TextView descView;
        TextView relationView;
        ImageView genderView;
        TextView signView;
        ImageView checkView;
        TextView statusView;
        LinearLayout descLayout;

        private MemberViewHolder(){
        }
    }
}
