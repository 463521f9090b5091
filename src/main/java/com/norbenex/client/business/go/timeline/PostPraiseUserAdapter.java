/*
 * Adapter that turns praise-user records into list rows, each showing the user's avatar, nickname
 * and formatted praise time. Rows reuse a view holder whose fields ButterKnife fills from the row
 * layout, and each bound row gets a fresh click listener for its own record. A
 * PraiseUserClickListener set from outside is kept here and handed out by the static getListener.
 */
package com.norbenex.client.business.go.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;
import com.norbenex.subscriber.respparam.PraiseUserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;

import java.util.Date;

import unnamed.DataLoader;
import unnamed.DateUtils;
import unnamed.PraiseItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 点赞用户适配器
 */

public class PostPraiseUserAdapter extends DataLoader<PraiseUserInfo> {
    private Context context = null;
    private DisplayImageOptions imageOptions = null;
    private PraiseUserClickListener listener = null;

    public PostPraiseUserAdapter(Context context){
        this.context = context;
        // Built once per adapter and reused for every avatar load.
        imageOptions = DisplayImageOptionsFactory.userIconOptions();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setListener(PraiseUserClickListener l){
        this.listener = l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PariseViewHolder viewHolder = null;
        if(convertView == null){
            // The row is inflated only when no recycled view is offered, and the holder is kept in
            // the view's tag, so the view lookups happen once per row view and not on every
            // scroll. With a null parent, the layout root's own layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.parise_user_adapter,null);
            viewHolder = new PariseViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PariseViewHolder) convertView.getTag();
        }
        PraiseUserInfo userInfo = getItem(position);
        if(userInfo == null){
            return null;
        }

        String urlIcon = userInfo.getThumbIcon();
        //头像图片加载
        ImageLoader.getInstance().displayImage(urlIcon, viewHolder.iconView, imageOptions);
        // getPraiseTime is taken as milliseconds since the epoch, the unit Date(long) expects.
        String time = DateUtils.toDisplayText(new Date(userInfo.getPraiseTime()));
        viewHolder.nameView.setText(userInfo.getNickName());
        viewHolder.timeView.setText(time);

        // Set on every bind, not only at inflation, so a recycled row's click refers to the record
        // now shown in it.
        convertView.setOnClickListener(new PraiseItemClickListener(this,userInfo));

        return convertView;
    }

    /**
     * Fields are left non-private so the generated binder can assign them directly.
     */
    static class PariseViewHolder {
        @Bind(R.id.user_icon_id)
        CircleImageView iconView;
        @Bind(R.id.name_view_id)
        TextView nameView;
        @Bind(R.id.time_view_id)
        TextView timeView;
        public PariseViewHolder(View view){
            ButterKnife.bind(this,view);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public interface PraiseUserClickListener{
        void onUserClick(PraiseUserInfo userInfo);
    }

    /**
     * Static accessor so code outside this class can read the listener set by setListener; it
     * stays null until that call.
     */
    public static PraiseUserClickListener getListener(PostPraiseUserAdapter adapter){
        return adapter.listener;
    }
}
