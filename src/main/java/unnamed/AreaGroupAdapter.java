/*
 * Supplies list rows for area-group strings. Disabled items render the tag layout with no text and
 * report themselves not enabled. Other items render their text, plus a selected marker when they
 * equal selectedItem. getView inflates a fresh row on every call instead of reusing convertView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norbenex.client.R;

import java.util.List;

public class AreaGroupAdapter extends ArrayAdapter<String> {

  /**
   * Must be non-null, because isEnabled and getView both call contains on it, which matches by
   * equals.
   */
  private List<String> disabledItems = null;
  private String selectedItem;

  public AreaGroupAdapter(Context context, List<String> items, List<String> disabledItems, String selectedItem) {
    super(context, 0, items);
    this.disabledItems = disabledItems;
    this.selectedItem = selectedItem;
  }

  @Override
  public boolean isEnabled(int position) {
    if (disabledItems.contains(getItem(position))) return false;
    return super.isEnabled(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    String item = getItem(position);
    if (disabledItems.contains(item)) {
      view = LayoutInflater.from(getContext()).inflate(R.layout.area_group_list_item_tag, null);
    } else {
      view = LayoutInflater.from(getContext()).inflate(R.layout.area_group_list_item, null);
      TextView textView = (TextView) view.findViewById(R.id.group_list_item_text);
      textView.setText(getItem(position));
      String selected = getItem(position);
      // Items must be non-null, since equals is called on the item; a null selectedItem matches
      // nothing.
      if (selected.equals(this.selectedItem)) {
        view.findViewById(R.id.group_list_item_selected_text).setVisibility(View.VISIBLE);
      }
    }
    return view;
  }
}
