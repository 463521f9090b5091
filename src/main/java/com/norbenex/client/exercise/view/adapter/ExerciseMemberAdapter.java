/*
 * Backs a ListView of exercise members. addMembers appends each page to one growing list and
 * redraws, and getLastMemberId gives the id of the last loaded member, or 0 when none are loaded.
 * getView recycles rows through a ViewHolder that shows the avatar and the name with a suffix for
 * the current user or the leader. It also shows a join time formatted into a label chosen by the
 * leader flag.
 */
package com.norbenex.client.exercise.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ExerciseMember;
import unnamed.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ExerciseMemberAdapter extends BaseAdapter {
    private List<ExerciseMember> members;
    private Context context;
    private DisplayImageOptions imageOptions;

    public ExerciseMemberAdapter(Context context) {
        this.context = context;
        imageOptions = DisplayImageOptionsFactory.userIconOptions();
    }

    /**
     * Only appends, since nothing here clears the list. A null page still creates the list and
     * notifies the view.
     */
    public void addMembers(List<ExerciseMember> list){
        if(members==null){
            members = new ArrayList<ExerciseMember>();
        }
        if(list!=null){
            members.addAll(list);
        }
        notifyDataSetChanged();
    }

    public long getLastMemberId(){
        return (members == null || members.isEmpty())?0:members.get(members.size()-1).getId();
    }

    @Override
    public int getCount() {
        return (members == null) ? 0 : members.size();
    }

    @Override
    public Object getItem(int i) {
        return getMember(i);
    }

    public ExerciseMember getMember(int i){
        // Returns null for a null or empty list. Otherwise an index out of range throws.
        return (members == null || members.isEmpty()) ? null : members.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A row is inflated with no parent and its holder is tagged on it once. A recycled
        // convertView returns that holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exercise_member_list_item_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(members!=null && !members.isEmpty()) {
            final ExerciseMember member = members.get(position);
            // bindMember does its own null check, so a null entry leaves the recycled row as it
            // was.
            holder.bindMember(member);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_user_name) TextView mName;
        @Bind(R.id.iv_user_icon) CircleImageView mIcon;
        @Bind(R.id.tv_join_time) TextView mJoinTime;

        @BindString(R.string.exercise_member_is_me_label) String mIsMeLabel;
        @BindString(R.string.exercise_member_is_leader_label) String mIsLeader;
        @BindString(R.string.create_exercise_time_label) String mCreateTimeLabel;
        @BindString(R.string.join_exercise_time_label) String mJoinTimeLabel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        public void bindMember(final ExerciseMember member) {
            if (member != null) {
                //avatar
                String iconUrl = member.getThumbIcon();
                // Prefers the thumbnail URL and falls back to the full icon URL when the thumbnail
                // is null or empty.
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = member.getIcon();
                }
                ImageLoader.getInstance().displayImage(iconUrl, mIcon, imageOptions);

                String postfix = "";
                // isMe is tested before isLeader, so a leader viewing their own entry gets only
                // the current-user suffix. With neither flag set, the name is shown with no
                // suffix.
                if(member.isMe()){
                    postfix = mIsMeLabel;
                }else if(member.isLeader()){
                    postfix = mIsLeader;
                }
                //name
                mName.setText(member.getName() + postfix);

                //join time
                String joinTime = DateUtils.format(new Date(member.getJoinTime()), "MM-dd HH:mm");
                // Leaders get the create-time label and everyone else gets the join-time label.
                // Both are format strings that receive the join time in MM-dd HH:mm form.
                if(member.isLeader()){
                    mJoinTime.setText(String.format(mCreateTimeLabel,joinTime));
                }else {
                    mJoinTime.setText(String.format(mJoinTimeLabel,joinTime));
                }
            }
        }
    }
}
