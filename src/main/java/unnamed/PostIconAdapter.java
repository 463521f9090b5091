/*
 * List adapter that shows one avatar image per user. setUsers copies the given users into the
 * adapter's own list, and getView reuses row views through a ViewHolder and loads each image with
 * the shared ImageLoader using cached display options.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PostIconAdapter extends BaseAdapter {
	private final String tag = this.getClass().getSimpleName();

	private List<UserInfo> users = new ArrayList<UserInfo>();
	private LayoutInflater inflater;
	private Context context;
	private DisplayImageOptions displayOptions;

	public PostIconAdapter(Context context) {
		this.displayOptions = DisplayImageOptionsFactory.cachedOptions();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * A null argument keeps the current users; otherwise the list is replaced by the given
	 * entries. This method does not call notifyDataSetChanged.
	 */
	public void setUsers(List<UserInfo> users) {
		if (users != null) {
			this.users.clear();
			this.users.addAll(users);
		}
	}

	@Override
	public int getCount() {
		return users.size();
	}

	public Object getItem(int position) {
		// Positions past the end return null instead of throwing.
		return users != null && position < users.size() ? users.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Logger.debug(tag, "position:" + position);
		// A new row is inflated only when no recycled view is given; the holder kept in its tag
		// spares repeated findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.icon_container_view, null);

			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.icon_img_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UserInfo user = users.get(position);
		if (user != null) {
			String thumbUrl = user.getThumbIcon();
			// Uses the thumbnail URL when StringUtils reports it non-empty, otherwise the full
			// icon URL.
			String imageUrl = !StringUtils.isNotEmpty(thumbUrl) ? user
					.getIcon() : thumbUrl;
			ImageLoader.getInstance().displayImage(imageUrl,
					holder.icon, displayOptions);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
	}
}
