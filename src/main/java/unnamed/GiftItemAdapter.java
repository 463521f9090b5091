/*
 * Backs a list view with gift items, each row showing a title and a content text. Callers append
 * items with addItems, which notifies the view. getView recycles row views through a holder kept
 * in the view's tag, so findViewById runs once per inflated row. clear empties and drops the list,
 * after which getCount reports zero.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.points.model.GiftItemModel;

import java.util.ArrayList;
import java.util.List;

public class GiftItemAdapter extends BaseAdapter {

    private Context context;
    private List<GiftItemModel> items = new ArrayList<GiftItemModel>();

    public GiftItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null input is ignored, and items are appended rather than replaced, so repeated calls
     * accumulate.
     */
    public void addItems(List<GiftItemModel> gItems) {
        if (gItems != null) {
            this.items.addAll(gItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // items is null after clear, so the count falls back to 0.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (items == null || items.isEmpty())
            return null;

        GiftItemViewHolder holder = null;
        View v = null;
        if (view == null) {
            // Tagging the new row with its holder lets later calls reuse this row through
            // view.getTag().
            v = LayoutInflater.from(context).inflate(R.layout.points_goods_desp_item_adapter, null);
            holder = new GiftItemViewHolder(v);
            v.setTag(holder);
        } else {
            v = view;
            holder = (GiftItemViewHolder) view.getTag();
        }

        // The holder from a recycled view is reused, so both text fields are overwritten on every
        // bind and no earlier row's text remains.
        GiftItemModel item = this.items.get(i);
        if (item == null)
            return null;

        holder.titleView.setText(item.title);
        holder.despView.setText(item.content);

        return v;
    }

    public void clear() {
        if (items != null) {
            items.clear();
            items = null;
        }
    }

    class GiftItemViewHolder {

        public TextView titleView;
        public TextView despView;

        public GiftItemViewHolder(View view) {
            if (view != null) {
                titleView = (TextView) view.findViewById(R.id.title_view_id);
                despView = (TextView) view.findViewById(R.id.desp_view_id);
            }
        }
    }
}
