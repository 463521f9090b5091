/*
 * Feeds a grid of post thumbnails. It holds a list of post images and inflates one cell per image,
 * reusing recycled cells through a view holder. Each thumbnail URL is loaded asynchronously by the
 * shared ImageLoader, with light-gray placeholder options.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norbenex.client.R;
import com.norbenex.client.business.go.metadata.PostImg;
import com.norbenex.client.customview.GridContainerView;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PostImageAdapter extends BaseAdapter {

	private final String logTag = getClass().getSimpleName();
	private Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;

	private List<PostImg> images = new ArrayList<PostImg>();

	public PostImageAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Light gray serves as the placeholder for all three image states.
		this.displayOptions = DisplayImageOptionsFactory.placeholderOptions(
				R.color.color_gray_light, R.color.color_gray_light,
				R.color.color_gray_light);

	}

	/**
	 * A null list becomes an empty one. The adapter is not told to refresh here, so the caller
	 * must trigger that.
	 */
	public void setImages(List<PostImg> list) {
		this.images = list == null ? new ArrayList<PostImg>() : list;
	}

	@Override
	public int getCount() {
		int cnt = 0;
		if (images != null) {
			cnt = images.size();
		}
		// Logs on every count query, which the list view makes often.
		Logger.info(logTag, "getCount=" + cnt);
		return cnt;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for positions at or past the end instead of throwing.
		return images != null && position < images.size() ? images
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled cell already carries its holder in its tag, so inflation and view lookups
		// happen only for new cells.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.homepage_staggered_grid_item_view, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.homepage_grid_item_img);
			holder.container = (GridContainerView) convertView
					.findViewById(R.id.homepage_grid_item_container);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PostImg holderImage = images.get(position);
		if (holderImage != null) {
			String picThumbUrl = holderImage.getPicThumbUrl();
			// An empty or null thumbnail URL skips loading, so the cell keeps whatever its image
			// view already shows.
			if (StringUtils.isNotEmpty(picThumbUrl)) {
				ImageLoader.getInstance().displayImage(picThumbUrl,
						holder.image, this.displayOptions);
			}
		}
		return convertView;
	}

	private static class ViewHolder {
		GridContainerView container;
		ImageView image;
	}
}
