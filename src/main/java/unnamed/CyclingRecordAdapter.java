/*
 * List adapter that shows each CyclingRecordViewModel as a label/value row inflated from a layout.
 * Recycled rows are reused through a view holder stored in the view's tag, and a null list counts
 * as zero rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.CyclingRecordViewModel;

import java.util.List;

public class CyclingRecordAdapter extends BaseAdapter {
    private Context context;
    private List<CyclingRecordViewModel> records;

    public CyclingRecordAdapter(Context context1, List<CyclingRecordViewModel> list) {
        context = null;
        records = null;
        // The list is stored by reference and not copied, so the adapter reads whatever the
        // caller's list holds at draw time.
        context = context1;
        records = list;
    }

    public int getCount() {
        return null == records ? 0 : records.size();
    }

    public Object getItem(int i) {
        return null == records ? null : (CyclingRecordViewModel) records.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the row id, so ids follow positions rather than records.
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        View view1 = null;
        RecordViewHolder recordviewholder;
        CyclingRecordViewModel cyclingrecordviewmodel;
        // With no records, no row view is built.
        if (null == records || records.isEmpty())
            return null;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.cycling_record_item, null);
            recordviewholder = new RecordViewHolder(view);
            view.setTag(recordviewholder);
        } else {
            // A recycled view already carries the holder set when it was first inflated, so the
            // findViewById lookups run only once per view.
            recordviewholder = (RecordViewHolder) view.getTag();
        }
        cyclingrecordviewmodel = (CyclingRecordViewModel) records.get(i);
        if (null == cyclingrecordviewmodel)
            view = view1;
        else {
            recordviewholder.labelView.setText(cyclingrecordviewmodel.getLabel());
            recordviewholder.valueView.setText(cyclingrecordviewmodel.getData());
            // Odd positions set the divider to INVISIBLE (4), which keeps its space, and even
            // positions set it to VISIBLE (0). For example, position 3 hides it and position 4
            // shows it.
            if ((i % 2) == 1) {
                recordviewholder.dividerView.setVisibility(4);
            } else {
                recordviewholder.dividerView.setVisibility(0);
            }
        }
        return view;
    }

    class RecordViewHolder {
        public View dividerView;
        public TextView labelView;
        public TextView valueView;

        public RecordViewHolder(View view) {
            // With a null view, all three holder fields stay null.
            if (null != view) {
                labelView = (TextView) view.findViewById(R.id.label_view_id);
                valueView = (TextView) view.findViewById(R.id.value_view_id);
                dividerView = view.findViewById(R.id.right_divider_id);
            }
        }
    }
}
