/*
 * List adapter that shows route entries from an internal list, one row per RoutePlanningInfo.
 * Callers append with addRoutes and empty the list with clearRoutes, and the row position doubles
 * as the item id. getView inflates a row only when no recycled view is given and caches its child
 * views in a RouteViewHolder stored as the view tag. It fills in the name, serial number, rating,
 * user name, city and distance.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.RoutePlanningInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地路线列表适配器
 */
public class RouteListAdapter2 extends BaseAdapter {
	
	/**
	 * Caches a row's child views so recycled rows skip findViewById; for a null view every field
	 * stays null.
	 */
	public class RouteViewHolder {
		
		public TextView nameView;		// 路线名称
		public TextView codeView;		// 编号
		public TextView userNameView;	// 用户名称
		public RatingBar ratingBar;		// 星级
		public TextView cityView;		// 城市
		public TextView distanceView;	// 路程
		public ImageView imageView;		// 图片
		
		public RouteViewHolder(View view) {
			if (view != null) {
				imageView = (ImageView) view.findViewById(R.id.img_view_id);
				nameView = (TextView) view.findViewById(R.id.name_id);
				cityView = (TextView) view.findViewById(R.id.loc_id);
				distanceView = (TextView) view.findViewById(R.id.distance_id);
				ratingBar = (RatingBar) view.findViewById(R.id.index_id);
				userNameView = (TextView) view.findViewById(R.id.public_name_id);
				codeView = (TextView) view.findViewById(R.id.code_id);
			}
		
		}
		
	}
	
	private List<RoutePlanningInfo> routes = new ArrayList<RoutePlanningInfo>();
	private Context context;
	
	public RouteListAdapter2(Context context) {
		this.context = context;
	}

	/**
	 * Null or empty lists are ignored, and no notifyDataSetChanged call is made here.
	 */
	public void addRoutes(List<RoutePlanningInfo> list) {
		if (list != null && !list.isEmpty()) {
			this.routes.addAll(list);
		}
	}

	public void clearRoutes() {
		if (routes != null) {
			routes.clear();
		}
	}
	
	
	@Override
	public int getCount() {
		return (routes != null) ? routes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (routes != null) ? routes.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View view = convertView;
		RouteViewHolder holder;
		if ((routes == null) || (routes.isEmpty())) {
			return null;
		}
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.local_cyclingline_adapter, null);
			holder = new RouteViewHolder(view);
			view.setTag(holder);
		} else {
			// A recycled view must carry the holder set as its tag when it was inflated.
			holder = (RouteViewHolder) view.getTag();
		}

		RoutePlanningInfo r = routes.get(pos);
		if (r == null) {
			return null;
		}
		
		holder.nameView.setText(StringUtils.nullToEmpty(r.getRouteName()));
		// The serial number and user name are inserted into format strings from resources, with
		// null replaced by an empty string.
		holder.codeView.setText(String.format(context.getString(R.string.code_format_label),
				StringUtils.nullToEmpty(r.getRouteSerialNumber())));
		holder.ratingBar.setRating(r.getLevel());
		holder.userNameView.setText(String.format(context.getString(R.string.public_format_label),
				StringUtils.nullToEmpty(r.getUserName())));
		// City is set without the null-to-empty conversion used for the other text fields.
		holder.cityView.setText(r.getCity());
		// The pattern ###.## allows up to two fraction digits, and 公里 is appended after the
		// formatted string.
		holder.distanceView.setText(String.format(context.getString(R.string.distance_format_label),
				StringUtils.formatNumber(r.getDistance(), "###.##")) + "公里");
		return view;
	}

}
