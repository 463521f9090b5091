/*
 * Backs a list of medals: it keeps its own copy of the MedalInfo items, inflates a
 * medal_item_adapter row per medal, loads the medal picture with Universal Image Loader and shows
 * the medal name. Tapping a medal icon goes through a MedalClickListener, which reports the medal
 * to whatever select listener is set at that moment, so the listener can be set or changed after
 * rows are bound.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.medal.model.IMedalSelectListener;
import com.norbenex.client.business.medal.model.MedalInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MedalAdapter extends BaseAdapter {

    /**
     * Owned copy: setItems replaces the contents rather than the reference, so later changes to
     * the caller's list are not seen here.
     */
    private List<MedalInfo> items = new ArrayList<MedalInfo>();
    private Context context = null;
    /**
     * Display options shared by every row, built once from the user icon preset.
     */
    private DisplayImageOptions options;
    
    // 勋章选择监听器
    IMedalSelectListener listener = null;

    public MedalAdapter(Context context) {
        this.context = context;
        options = DisplayImageOptionsFactory.userIconOptions();
    }
    
    /**
     * 设置回调
     */
    public void setSelectListener(IMedalSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     * 
     * @param list
     */
    public void setItems(List<MedalInfo> list) {
        // A null list is ignored and the current items stay, while an empty list clears them.
        if(list == null)
            return;
        this.items.clear();
        this.items.addAll(list);
        // Needed so the attached list view redraws with the new contents.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(items == null || items.isEmpty()) {
            return null;
        }
        ViewHolder viewHolder = null;
        // Rows are recycled: a row is inflated only when none is offered, and its holder is kept
        // in the view tag so findViewById runs once per row.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.medal_item_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MedalInfo medalInfo = items.get(position);
        if(medalInfo == null) {
            return null;
        }
        // When the URL is null or empty this call neither loads an image nor sets a click handler
        // on the icon.
        if(!TextUtils.isEmpty(medalInfo.getPicUrl())) {
            ImageLoader.getInstance().displayImage(medalInfo.getPicUrl(), viewHolder.icon, options);
            // A new listener on each bind ties the click to this position's medal.
            viewHolder.icon.setOnClickListener(new MedalClickListener(this, medalInfo));
        }
        if(!TextUtils.isEmpty(medalInfo.getMedalName())) {
	    	viewHolder.name.setText(medalInfo.getMedalName());
        }
        return convertView;
    }
    
    /**
     * Caches the name and icon views of one row; a null row leaves both fields null.
     */
    class ViewHolder {
        public TextView name;
        public ImageView icon;

        public ViewHolder(View item) {
            if (item != null) {
                name = (TextView) item.findViewById(R.id.medal_name_id);
                icon = (ImageView) item.findViewById(R.id.medal_icon_id);
            }
        }
    }
}
