/*
 * Backs a popup menu list with an in-memory list of MenuItem entries, each drawn as a fixed-size
 * row whose background depends on its place in the list. Items are appended with addItem or
 * removed with clear, and the caller then notifies the adapter so the list redraws. getView
 * inflates a fresh row on each call instead of reusing convertView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.client.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<MenuItem> items = new ArrayList<MenuItem>();
	private LayoutInflater inflater;
	
	public MenuAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	

	/**
	 * 菜单项的总个数
	 */
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * 根据序号获取菜单项数据
	 */
	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		return (items != null && items.size() > position) ?items.get(position) : null;
	}

	/**
	 * 获取点击菜单项的ID
	 */
	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids change when items are cleared and added again.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = inflater.inflate(R.layout.menu_item, null);
		TextView content = (TextView) itemView.findViewById(R.id.tv_menu_content);
		ImageView icon = (ImageView) itemView.findViewById(R.id.img_menu_icon);
		// Rows are 111 dp wide and 40 dp high; at density 2 that is 222 by 80 pixels, and the
		// first row is 47 dp, or 94 pixels.
		int width = DensityUtil2.dpToPx(context, 111f);
		int height = DensityUtil2.dpToPx(context, 40f);
		
		// Position 0 is tested first, so a menu with a single item uses the top background and the
		// taller height.
		if(position == 0){
			itemView.setBackgroundResource(R.drawable.menu_item_bg_u);
			height = DensityUtil2.dpToPx(context, 47f);
		}else if(position == getCount()-1){
			itemView.setBackgroundResource(R.drawable.menu_item_bg_d);
		}else{
			itemView.setBackgroundResource(R.drawable.menu_item_bg_m);
		}
		itemView.setLayoutParams(new AbsListView.LayoutParams(width, height));
		
		MenuItem item = items.get(position);
		if(item != null){
			content.setText(item.getContent());
			// An icon id of zero or less hides the icon view.
			if(item.getIcon() <=0){
				icon.setVisibility(View.GONE);
			}else{
				icon.setImageResource(item.getIcon());
			}
		}
		
		return itemView;
	}
	

	/**
	 * 添加菜单项
	 * 
	 * @param id
	 * @param content
	 * @param icon
	 */
	public void addItem(int id,String content,int icon){
		// The order of addItem calls sets the display order; duplicate ids are accepted.
		MenuItem item = new MenuItem(id, content, icon);
		items.add(item);
	}

	public void clear() {
		items.clear();
	}
}
