/*
 * Backs a list of selectable cycling data rows, where each row shows an item's name, value and
 * optional unit, plus a checkbox image that follows its checked flag. The adapter owns its item
 * list: setItems appends or replaces rows and toggleItem flips one item's flag, and both call
 * notifyDataSetChanged so the list redraws. Row views are recycled through a ViewHolder stored as
 * the view's tag, and fonts are applied once, when a row is first inflated.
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

import java.util.ArrayList;
import java.util.List;

public class CyclingDataChooseAdapter extends BaseAdapter {
    private static final String TAG = CyclingDataChooseAdapter.class.getSimpleName();
    /**
     * Never reassigned, only cleared or appended to, so getCount always finds a list here.
     */
    private List<CyclingDataItem> items = new ArrayList<CyclingDataItem>();
    private LayoutInflater inflater;
    private Context context;

    public CyclingDataChooseAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular item
        // across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Fonts are applied only at inflation, because a recycled view keeps the typeface already
        // set on its TextViews.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cycling_data_choose_list_item_view, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.cycling_data_choose_list_item_name);
            holder.valueView = (TextView) convertView.findViewById(R.id.cycling_data_choose_list_item_value);
            FontManager.getInstance(context).applyRegularFont(holder.valueView);
            holder.unitView = (TextView) convertView.findViewById(R.id.cycling_data_choose_list_item_unit);
            FontManager.getInstance(context).applyRegularFont(holder.unitView);
            holder.checkView = (ImageView) convertView.findViewById(R.id.cycling_data_choose_list_item_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CyclingDataItem item = items.get(position);
        holder.nameView.setText(item.getName());
        holder.valueView.setText(item.getValue());
        if (item.isChecked()) {
            holder.checkView.setImageResource(R.drawable.checkbox_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.checkbox_unchecked);
        }
        // A null or empty unit hides the view with INVISIBLE, so it still takes up its space. The
        // text is also cleared so a recycled row does not keep an old unit.
        if (TextUtils.isEmpty(item.getUnit())) {
            holder.unitView.setVisibility(View.INVISIBLE);
            holder.unitView.setText("");
        } else {
            holder.unitView.setText(item.getUnit());
            holder.unitView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public void toggleItem(int position) {
        // Guards only against an empty list; a position outside the list still throws from get.
        if (items != null && !items.isEmpty()) {
            CyclingDataItem item = items.get(position);
            item.setChecked(!item.isChecked());
            notifyDataSetChanged();
        }
    }

    /**
     * @param isInit 是否初始化数据
     */
    public void setItems(List<CyclingDataItem> list, boolean isInit) {
        // With isInit false the new items are appended after the existing ones, with no check for
        // duplicates.
        if (isInit) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds a row's child views so that getView looks them up once per inflated row.
     */
    class ViewHolder {
        TextView nameView;
        TextView valueView;
        TextView unitView;
        ImageView checkView;
    }

}
