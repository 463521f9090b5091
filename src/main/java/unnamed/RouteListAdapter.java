/*
 * ListView adapter for cycling routes. It keeps its own list of CyclingLineRoute items: callers
 * replace it with setRoutes, extend it with addRoutes when paging, or empty it with clearRoutes.
 * getView binds each item's author and route fields into a recycled row. Clicks on a row and on
 * its author icon go to the single RouteSelectListener in the package-visible listener field. None
 * of the list methods calls notifyDataSetChanged, so callers do that after changing the data.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineBase;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;
import com.norbenex.client.customview.AgencyRTextView;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RouteListAdapter extends BaseAdapter {

	private List<CyclingLineRoute> routes;
	private Context context;
	private DisplayImageOptions imageOptions;
	/**
	 * Package-visible so AuthorClickListener and RouteClickListener can read it at click time;
	 * while it is null, clicks are ignored.
	 */
	RouteSelectListener listener = null;
	
	/**
	 * Caches a row's child views, found once at inflation, so recycled rows skip findViewById; a
	 * null view leaves every field null.
	 */
	public static class ViewHolder {

		public ViewHolder(View view) {
			if (view != null) {
				nameView = (AgencyRTextView) view.findViewById(R.id.exercise_list_item_nick);
				iconView = (ImageView) view.findViewById(R.id.exercise_list_item_icon);
				cyclingNameView = (AgencyRTextView) view.findViewById(R.id.cyclingline_name_id);
				genderView = (ImageView) view.findViewById(R.id.exercise_list_gender);
				distanceView = (AgencyRTextView) view.findViewById(R.id.cyclingline_distance_id);
				cityView = (AgencyRTextView) view.findViewById(R.id.exercise_list_city);
				ratingBar = (RatingBar) view.findViewById(R.id.difficuty_id);
				downloadView = (AgencyRTextView) view.findViewById(R.id.exercise_download_id);
			}
		}

		public AgencyRTextView nameView;
		public ImageView iconView;
		public AgencyRTextView cyclingNameView;
		public ImageView genderView;
		public AgencyRTextView distanceView;
		public AgencyRTextView cityView;
		public RatingBar ratingBar;
		public AgencyRTextView downloadView;

	}
	
	public RouteListAdapter(Context c) {
		// A capacity of 20 only presizes the list; it grows as more pages are added.
		routes = new ArrayList<CyclingLineRoute>(20);
		context = c;
		imageOptions = DisplayImageOptionsFactory.userIconOptions();
	}
	
	public void setListener(RouteSelectListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Returns the largest id in the list, not the id of the last element. It returns 0 when the
	 * list is empty or no id is positive. Example: ids 5, 12, 7 give 12.
	 */
	public long getLastRouteId() {
		long id = 0;
		if(routes == null || routes.isEmpty()) {
			return id;
		}
		
		for(CyclingLineRoute r : routes) {
			if(r != null && r.getId() > id) {
				id = r.getId();
			}
		}
		
		return id;
	}
	
	@Override
	public int getCount() {
		return routes == null ? 0 : routes.size();
	}

	@Override
	public Object getItem(int position) {
		return routes == null ? null : routes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids change when the list is replaced or
		// reordered.
		return position;
	}
	
	public void setRoutes(List<CyclingLineRoute> routeList) {
		// Clearing first means a null or empty routeList leaves the adapter empty, since addRoutes
		// then adds nothing.
		this.routes.clear();
		addRoutes(routeList);
	}
	
	public void addRoutes(List<CyclingLineRoute> routeList) {
		if(routeList == null || routeList.isEmpty()) {
			return;
		}
		
		routes.addAll(routeList);
	}
	
	public void clearRoutes() {
		if(routes != null) {
			routes.clear();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(routes == null || routes.isEmpty()){
			return null;
		}
		
		ViewHolder holder = null;
		// Only freshly inflated rows get a new holder; recycled rows reuse the one stored in their
		// tag, so the tag must always hold a ViewHolder.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cyclingline_adapter,
					null);
			
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		holder = (ViewHolder)convertView.getTag();
		CyclingLineRoute r = routes.get(position);
		if(r == null) {
			return null;
		}
		
		UserInfo user = r.getUser();
		if(user != null) {
			holder.nameView.setText(user.getNickName());
			
			String icon = user.getIcon();
			ImageLoader.getInstance().displayImage(icon, holder.iconView,
					imageOptions);
			
			// Gender "1" selects the woman icon; any other value, including null, selects the man
			// icon.
			int g = "1".equals(user.getGender()) ? R.drawable.woman_icon: R.drawable.man_icon;
			holder.genderView.setImageResource(g);
		}
		
		CyclingLineBase route = r.getRoute();
		if(route != null) {
			// The serial number is appended to the route name through the route_serial_num_format
			// string resource.
			holder.cyclingNameView.setText(route.getRouteName()+String.format(context.getString(R.string.route_serial_num_format), route.getRouteSerialNumber()));
			holder.cityView.setText(route.getCity());
			holder.distanceView.setText(String.format(context.getString(R.string.distance_format_label), 
					StringUtils.formatNumber((double) route.getDistance(), "###.##"))+"公里");
			holder.downloadView.setText(String.format(context.getString(R.string.download_count_label), route.getTotalDownloads()));
			holder.ratingBar.setRating(route.getLevel());
		}
		
		// Listeners are replaced on every bind so a recycled row reports its current route and
		// author, not those it showed before; user may be null here, and AuthorClickListener
		// checks for that.
		holder.iconView.setOnClickListener(new AuthorClickListener(this, user));
		convertView.setOnClickListener(new RouteClickListener(this, r));
		
		return convertView;
	}

}
