/*
 * Binds ride statistics to a list in which each row holds two cells: the left cell takes an item's
 * title and value, the right cell its subtitle and subvalue. Every getView call inflates a fresh
 * row and records its value views in valueViews, and, when actions are enabled, its action buttons
 * in actionButtons, both keyed by cell title. loadDisplayRows later writes new values through
 * valueViews, and enterEditMode and exitEditMode toggle the recorded buttons, so those calls reach
 * only rows already bound. Long clicks and clicks go to the Callback listener according to edit
 * mode and actionsEnabled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.ExerciseInfoDisplayCfg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExerciseInfoAdapter extends BaseAdapter {
    private static final String TAG = ExerciseInfoAdapter.class.getSimpleName();
    private Context context;
    /**
     * Receives edit requests and click events; while it is null, long clicks and clicks do
     * nothing.
     */
    private Callback listener;
    /**
     * Read by getView for newly bound rows and by both listeners. setEditMode changes it without
     * touching buttons already shown, while enterEditMode and exitEditMode also update those
     * buttons.
     */
    private boolean editMode = false;
    /**
     * Gates whether action buttons are wired and registered and whether either listener path runs;
     * while false, clicks and long clicks are ignored.
     */
    private boolean actionsEnabled = false;
    private List<RideInfoItem> items = new ArrayList<RideInfoItem>();
    private LayoutInflater inflater;
    private int itemLayoutRes = R.layout.record_list_item_view;
    /**
     * Maps a cell title to the value view bound most recently for it; a duplicate title keeps only
     * the last view, so only that view gets updated.
     */
    private Map<String, TextView> valueViews = new HashMap<String, TextView>();
    /**
     * Maps a cell title to its action button; filled only when actions are enabled at bind time.
     */
    private Map<String, ImageButton> actionButtons = new HashMap<String, ImageButton>();

    class ItemViewHolder {
        RelativeLayout layoutLeft;
        RelativeLayout layoutRight;
        TextView titleLeft;
        TextView titleRight;
        TextView valueLeft;
        TextView valueRight;
        ImageButton buttonLeft;
        ImageButton buttonRight;
    }

    public ExerciseInfoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void setActionsEnabled(boolean enabled) {
        this.actionsEnabled = enabled;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * Both maps are cleared first because they point at views of the old rows. With clearExisting
     * false, the new data is appended after the current items.
     */
    public void setItems(List<RideInfoItem> data, boolean clearExisting) {
        this.valueViews.clear();
        this.actionButtons.clear();
        if (clearExisting) {
            this.items.clear();
        }
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each row from buildDisplayRows is a title and value pair. A value is written only when a
     * view for that title has been bound, so rows not yet shown are skipped.
     */
    public void loadDisplayRows(ExerciseInfoDisplayCfg displayCfg, SportStatic sportStatic) {
        List<String[]> rows = RideDataUtils.buildDisplayRows(displayCfg, sportStatic);
        for (String[] row : rows) {
            updateValueView(row[0], row[1]);
        }
    }

    /**
     * Does nothing unless at least one button is registered, actions are enabled and the adapter
     * is not already editing. Calling it before any row is bound therefore leaves editMode false.
     */
    public void enterEditMode() {
        if (this.actionButtons == null || this.actionButtons.isEmpty() || !this.actionsEnabled || this.editMode) {
            return;
        }
        this.editMode = true;
        setActionButtonsVisible(this.editMode);
    }

    /**
     * Mirror of enterEditMode: it leaves edit mode only when editing, with buttons registered and
     * actions enabled.
     */
    public void exitEditMode() {
        if (this.actionButtons == null || this.actionButtons.isEmpty() || !this.actionsEnabled || !this.editMode) {
            return;
        }
        this.editMode = false;
        setActionButtonsVisible(this.editMode);
    }

    private void setActionButtonsVisible(boolean visible) {
        // 0 is View.VISIBLE; hidden buttons use GONE so they take no space in the row.
        int visibility = visible ? 0 : View.GONE;
        Iterator iter = this.actionButtons.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            ImageButton btn = (ImageButton) entry.getValue();
            btn.setVisibility(visibility);
        }
    }

    private void updateValueView(String title, String value) {
        // The end time title is never updated in place, so its cell keeps the value it got when
        // the row was bound.
        if ("结束时间".equals(title)) {
            return;
        }
        if (this.valueViews.containsKey(title)) {
            TextView tv = this.valueViews.get(title);
            tv.setText(value);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so each bind registers fresh views in both maps and
        // replaces earlier entries with the same title.
        View rowView = inflater.inflate(this.itemLayoutRes, null, false);
        ItemViewHolder holder = new ItemViewHolder();

        holder.layoutLeft = (RelativeLayout) rowView.findViewById(R.id.layout_1);
        holder.layoutRight = (RelativeLayout) rowView.findViewById(R.id.layout_2);

        holder.layoutLeft.setOnLongClickListener(new ItemLongClickListener());
        holder.layoutRight.setOnLongClickListener(new ItemLongClickListener());

        // A null key marks a tap on the cell body, which the click listener reports as a blank
        // item click.
        holder.layoutLeft.setOnClickListener(new ItemClickListener(null));
        holder.layoutRight.setOnClickListener(new ItemClickListener(null));

        holder.titleLeft = (TextView) rowView.findViewById(R.id.tv_title1);
        holder.titleRight = (TextView) rowView.findViewById(R.id.tv_title2);
        holder.valueLeft = (TextView) rowView.findViewById(R.id.tv_value1);
        holder.valueRight = (TextView) rowView.findViewById(R.id.tv_value2);

        if (this.itemLayoutRes == R.layout.record_list_item_view) {
            holder.buttonLeft = (ImageButton) rowView.findViewById(R.id.button1);
            holder.buttonRight = (ImageButton) rowView.findViewById(R.id.button2);
            // Buttons are made visible here only in edit mode with actions enabled; otherwise they
            // keep the visibility set in the layout.
            if (this.editMode && this.actionsEnabled) {
                holder.buttonLeft.setVisibility(0);
                holder.buttonRight.setVisibility(0);
            }
        }

        FontManager.getCachedInstance().applyRegularFont(holder.titleLeft);
        FontManager.getCachedInstance().applyRegularFont(holder.titleRight);
        FontManager.getCachedInstance().applyRegularFont(holder.valueLeft);
        FontManager.getCachedInstance().applyRegularFont(holder.valueRight);

        RideInfoItem item1 = this.items.get(position);
        holder.titleLeft.setText(item1.getTitle());
        holder.valueLeft.setText(item1.getValue());
        this.valueViews.put(item1.getTitle(), holder.valueLeft);
        // The button's listener carries its cell title, which is reported to onItemActionClicked
        // in edit mode.
        if (this.itemLayoutRes == R.layout.record_list_item_view && this.actionsEnabled) {
            holder.buttonLeft.setOnClickListener(new ItemClickListener(item1.getTitle()));
            this.actionButtons.put(item1.getTitle(), holder.buttonLeft);
        }

        // getSubTitle returns an empty string for null, so an item without a subtitle hides the
        // right cell; INVISIBLE keeps the cell's space in the row.
        if (StringUtils.isEmpty(item1.getSubTitle())) {
            holder.layoutRight.setVisibility(View.INVISIBLE);
        } else {
            holder.layoutRight.setVisibility(0);
            holder.titleRight.setText(item1.getSubTitle());
            holder.valueRight.setText(item1.getSubValue());
            this.valueViews.put(item1.getSubTitle(), holder.valueRight);
            if (this.itemLayoutRes == R.layout.record_list_item_view && this.actionsEnabled) {
                holder.buttonRight.setOnClickListener(new ItemClickListener(item1.getSubTitle()));
                this.actionButtons.put(item1.getSubTitle(), holder.buttonRight);
            }
        }
        return rowView;
    }

    /**
     * 长按监听
     */
    class ItemLongClickListener implements View.OnLongClickListener {

        public ItemLongClickListener() {
        }

        @Override
        public boolean onLongClick(View v) {
            // A long click requests edit mode only when not already editing, a listener is set and
            // actions are enabled. Returning true consumes the event, so no click follows it.
            if (ExerciseInfoAdapter.this.isEditMode() || ExerciseInfoAdapter.this.listener == null || !ExerciseInfoAdapter.this.actionsEnabled) {
                return false;
            }
            listener.onEditRequested();
            return true;
        }
    }

    class ItemClickListener implements View.OnClickListener {

        private String itemKey;

        public ItemClickListener(String key) {
            itemKey = key;
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored outside edit mode. In edit mode, an empty key goes to
            // onBlankItemClicked and a title goes to onItemActionClicked with that title.
            if (!ExerciseInfoAdapter.this.isEditMode() || listener == null || !ExerciseInfoAdapter.this.actionsEnabled) {
                return;
            }
            if (StringUtils.isEmpty(itemKey)) {
                listener.onBlankItemClicked();
            } else {
                listener.onItemActionClicked(itemKey);
            }
        }
    }

    /**
     * Receives the adapter's user events: an edit request from a long click, an action button
     * click with its cell title, and a tap on a cell body in edit mode.
     */
    public interface Callback {
        void onEditRequested();

        void onItemActionClicked(String key);

        void onBlankItemClicked();
    }
}
