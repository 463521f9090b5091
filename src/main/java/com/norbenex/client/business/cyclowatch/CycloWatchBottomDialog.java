/*
 * Dialog fragment anchored at the bottom of the screen that lists setting choices and reports the
 * one picked. setItems copies the choices into the list that ItemAdapter shows. Tapping a row
 * marks it, by value, as the only selected item, redraws the list and notifies the
 * SelectionListener at once. Window styling is applied in initViews, which onCreateView calls, and
 * the full-width layout is applied in onStart.
 */
package com.norbenex.client.business.cyclowatch;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetDlgItem;

import java.util.ArrayList;
import java.util.List;

public class CycloWatchBottomDialog extends DialogFragment implements View.OnClickListener {

    public interface SelectionListener {
        public void onItemSelected(CycloWatchSetDlgItem value);
    }

    /**
     * Caches a row's two text views so recycled rows skip repeated lookups; a selected item is
     * drawn in the skin colour and the others in the two grey colours.
     */
    class ItemViewHolder {

        public TextView titleView;
        public TextView subTitleView;

        public ItemViewHolder(View v) {

            titleView = (TextView) v.findViewById(R.id.param_title);
            subTitleView = (TextView) v.findViewById(R.id.sub_param_title);
        }

        public void bind(CycloWatchSetDlgItem item) {
            titleView.setText(item.title);
            subTitleView.setText(item.subTitle);
            if (item.isSelected) {
                int skinColor = getResources().getColor(R.color.skin_color);
                titleView.setTextColor(skinColor);
                subTitleView.setTextColor(skinColor);
            } else {
                int titleColor = getResources().getColor(R.color.color_333333);
                int subTitleColor = getResources().getColor(R.color.color_999999);
                titleView.setTextColor(titleColor);
                subTitleView.setTextColor(subTitleColor);
            }
        }
    }

    public class ItemAdapter extends BaseAdapter {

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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each row is inflated once and tagged with its holder, and recycled rows reuse that
            // holder; a null item leaves the recycled row's previous text in place.
            ItemViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                convertView = inflater.inflate(R.layout.cyclowatch_set_param_item_view, null);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            CycloWatchSetDlgItem item = items.get(position);
            if (item != null) {
                holder.bind(item);
            }

            return convertView;
        }

        /**
         * Returns the first item flagged as selected, or null when no item is flagged.
         */
        public CycloWatchSetDlgItem getSelectedItem() {

            if (items != null) {
                for (CycloWatchSetDlgItem item : items) {
                    if (item.isSelected) {
                        return item;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Created empty in the constructor and afterwards only cleared and refilled, so the adapter
     * always reads the same list instance.
     */
    private List<CycloWatchSetDlgItem> items;
    private TextView cancelButton;
    private ListView listView;
    private ItemAdapter adapter;

    private SelectionListener listener;

    public CycloWatchBottomDialog() {
        items = new ArrayList<CycloWatchSetDlgItem>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title feature has to be requested before content is added, so this call comes before
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = inflater.inflate(R.layout.cyclowatch_buttom_dlg, container);
        initViews(contentView);
        return contentView;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    private void initViews(View contentView) {

        cancelButton = (TextView) contentView.findViewById(R.id.cancel_btn_id);
        cancelButton.setOnClickListener(this);

        listView = (ListView) contentView.findViewById(R.id.dlg_list_id);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CycloWatchSetDlgItem item = (CycloWatchSetDlgItem) adapter.getItem(position);
                // Selection matches by value, so several items sharing one value would all be
                // marked selected.
                setSelected(item.value);
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }
        });
        setupWindow();
    }

    /**
     * Example: with values 1, 2 and 3, tapping the item with value 2 sets only that item's flag
     * and clears the other two.
     */
    private void setSelected(int value) {
        if (items != null) {
            for (CycloWatchSetDlgItem item : items) {
                if (item.value == value) {
                    item.isSelected = true;
                } else {
                    item.isSelected = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

        // Any click dismisses the dialog; only a view with the id ok_btn_id also passes the
        // currently selected item, which may be null, to the listener.
        dismiss();
        if (v.getId() == R.id.ok_btn_id) {
            if (listener != null) {
                CycloWatchSetDlgItem item = adapter.getSelectedItem();
                listener.onItemSelected(item);
            }
        }
    }

    /**
     * Copies the given items into the held list, and null is ignored. This does not refresh the
     * adapter, so call it before the list is shown.
     */
    public void setItems(List<CycloWatchSetDlgItem> items) {
        if (null != items) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    private void setupWindow() {

        // The transparent background lets the layout's own shape show; the dialog animation style
        // and bottom gravity are also applied here.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.dialog_anim);

        // show the dialog at the bottom of the screen
        window.setGravity(Gravity.BOTTOM);

    }

    @Override
    public void onStart() {

        super.onStart();

        // match parent width, wrap content height
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Applied in onStart, once the dialog window exists, so the dialog spans the full screen
        // width at the height of its content.
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(width, height);

    }
}
