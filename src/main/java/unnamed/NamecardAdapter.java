/*
 * Turns a list of team members into ready-built card views for a ViewPager, one page per member.
 * bindItems inflates and fills every card up front and wires its avatar, close and action buttons
 * to small listener classes that call back through the shared listener field when clicked.
 * instantiateItem and destroyItem then only add or remove those stored views. The distance line
 * compares the location given to setLocation with each member's coordinates at bind time, so
 * setLocation must come before bindItems for distances to appear; the listener is read at click
 * time and may be set before or after.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.norbenex.client.R;
import com.norbenex.client.customview.namecard.NamecardViewPager;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 名片适配器
 * 
 * 
 */
public class NamecardAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	private Context context;
	private final String tag = "NamecardAdapter";
	/**
	 * Card views in page order; getCount, instantiateItem and destroyItem all index into it.
	 */
	private ArrayList<View> itemViews = new ArrayList<View>();
	private NamecardViewPager viewPager;
	private double latitude = -1;// 纬度
	private double longitude = -1;// 经度
	/**
	 * Package-private so the card click listeners can read it when a click happens.
	 */
	NamecardListener listener;
    private DisplayImageOptions displayOptions;

	public NamecardAdapter(Context context, NamecardViewPager viewPager) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.viewPager = viewPager;
        this.displayOptions = DisplayImageOptionsFactory.userIconOptions();
	}

	public void setListener(NamecardListener listener) {
		this.listener = listener;
	}

	/**
	 * 删除所有对象
	 */
	public void clearItems() {
		if (itemViews != null) {
			itemViews.clear();
		}
	}

	/**
	 * 设置当前位置
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 */
	public synchronized void setLocation(double latitude, double longitude) {
		// Synchronized with the two getters, so a location written on another thread is visible
		// when bindItems reads it.
		this.latitude = latitude;
		this.longitude = longitude;
	}

	private synchronized double getLatitude() {
		return this.latitude;
	}

	private synchronized double getLongitude() {
		return this.longitude;
	}

	/**
	 * 根据成员数据生成名片视图
	 * 
	 * @param items
	 *            组员
	 */
	public void bindItems(ArrayList<MemberItem> items) {
		// Drops the old card views; pages already attached to the pager are not removed here.
		if (itemViews != null) {
			itemViews.clear();
		}
		itemViews = new ArrayList<View>();
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				final MemberItem item = items.get(i);
				final UserInfo userInfo = item.getUserInfo();
				// A member without user info ends the whole bind, so it and every later member get
				// no card while earlier cards stay.
				if (null == userInfo) {
					return;
				}
				// 1.inflate名片布局文件 "team_namecard_item_view.xml"
				final View itemView = this.inflater.inflate(
						R.layout.team_namecard_item_view, null);

				// 2.获取布局文件中每一个view的实例
				final ImageButton closeButton = (ImageButton) itemView
						.findViewById(R.id.namecard_item_close);
				final ImageView iconView = (ImageView) itemView
						.findViewById(R.id.namecard_item_icon);
				TextView nameText = (TextView) itemView
						.findViewById(R.id.namecard_item_name);
				ImageView sexView = (ImageView) itemView
						.findViewById(R.id.namecard_item_sex);
				TextView distanceText = (TextView) itemView
						.findViewById(R.id.namecard_item_distance);
				Button actionButton = (Button) itemView
						.findViewById(R.id.namecard_item_create_path);
				TextView descText = (TextView) itemView
						.findViewById(R.id.namecard_item_desc);

				String icon = userInfo.getIcon();
				// An empty icon url skips image loading and leaves the layout's default image.
				if (StringUtils.isNotEmpty(icon)) {
					ImageLoader.getInstance().displayImage(
							icon, iconView, displayOptions);
				}
				iconView.setOnClickListener(new NamecardAvatarClickListener(this, item));
				closeButton.setOnClickListener(new NamecardCloseClickListener(this));

				// Reset enabled state and color first, so only the friend case below disables and
				// greys the button.
				actionButton.setEnabled(true);
				actionButton.setTextColor(this.context.getResources().getColor(
						R.color.color_white));
				// The find flag wins over friend status when choosing the label.
				if (item.isNeedFind()) {
					actionButton.setText("找他");
				} else {
					if (item.isFriend()) {
						actionButton.setText("已是好友");
						actionButton.setEnabled(false);
						actionButton.setTextColor(this.context.getResources()
								.getColor(R.color.color_gray_light));
					} else {
						actionButton.setText("加好友");
					}
					
				}
				actionButton.setOnClickListener(new NamecardActionClickListener(this,item));
				nameText.setText(userInfo.getNickName());
				// A non-empty signature is wrapped in double quotes; an empty one leaves the
				// description as the layout defines it.
				if (!TextUtils.isEmpty(userInfo.getSign())) {
					descText.setText("\"" + userInfo.getSign() + "\"");
				}
				// Distance is shown only when both the own location and the member's pass the
				// validity check; the member's coordinates are converted from GPS before
				// measuring.
				if (MapUtils.isValidCoordinate(getLatitude(),
						getLongitude())
						&& MapUtils.isValidCoordinate(
								userInfo.getCurrentLatitude(),
								userInfo.getCurrentLongitude())) {
					LatLng mlatLng = new LatLng(getLatitude(),
							getLongitude());
					LatLng ulatLng = MapUtils.convertFromGps(userInfo.getCurrentLatitude(), userInfo.getCurrentLongitude());
					// The result is in meters, as the display rule below assumes; for example
					// 850.7 shows as 距离850米 by int truncation, and 2345 becomes 2.345 km formatted
					// with at most one decimal, then 公里内.
					double distance = DistanceUtil.getDistance(mlatLng, ulatLng);

					// 距离显示规则：
					// -1 --> ?
					// 1000米以内 --> 距离xx米
					// 其余 --> 距离xx公里内

					String content = distance == -1 ? "?"
							: (distance < 1000 ? ("距离" + (int) distance + "米")
									: ("距离"
											+ StringUtils.formatNumber(distance / 1000,
													"#####.#") + "公里内"));
					distanceText.setText(content);

				} else {
					// 未定位到位置
					distanceText.setText("未定位到位置");
				}

				// Gender "0" shows the male icon; any other value, including null, shows the
				// female icon.
				if (TextUtils.equals("0", userInfo.getGender())) {
					sexView.setImageResource(R.drawable.man_icon);
				} else {
					sexView.setImageResource(R.drawable.woman_icon);
				}

				// Cards are stored in member order, so page index matches member index.
				this.itemViews.add(itemView);
			}
		}
	}

	@Override
	public int getCount() {
		return itemViews != null ? itemViews.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page's key object is its card view, as instantiateItem returns it.
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returns the base default, which reports every page as unchanged.
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		// Removes the stored view for this position; it is the same view as the passed object
		// while itemViews is unchanged.
		container.removeView(itemViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = this.itemViews.get(position);
		// The stored view is added as is, so it must have no parent at that moment or the
		// container throws.
		container.addView(view);

		return view;
	}

	/**
	 * 定义回调接口，当用户与名片发生交互时，进行回调
	 * 
	 * 
	 */
	public interface NamecardListener {
		/**
		 * 点击关闭按钮
		 */
		public void onCloseClick();

		/**
		 * 当用户点击按钮时回调
		 * 
		 * @param item
		 */
		public void onFindClick(MemberItem item);

		/**
		 * 加为好友
		 */
		public void onAddFriendClick(MemberItem item);

		/**
		 * 点击头像
		 * 
		 * @param item
		 */
		public void onAvatarClick(MemberItem item);
	}

	/**
	 * 成员数据对象
	 * 
	 * 
	 */
	public static class MemberItem {
		/**
		 * Read by bindItems; a null value stops card building at this member.
		 */
		private UserInfo userInfo; // 用户对象
		/**
		 * When true the card's action reads 找他 regardless of isFriend.
		 */
		private boolean needFind = false; // 是否需要找他
		private boolean isFriend = false;// 是否是好友

		public UserInfo getUserInfo() {
			return userInfo;
		}

		public void setUserInfo(UserInfo userInfo) {
			this.userInfo = userInfo;
		}

		public boolean isNeedFind() {
			return needFind;
		}

		public void setNeedFind(boolean needFind) {
			this.needFind = needFind;
		}

		public boolean isFriend() {
			return isFriend;
		}

		public void setFriend(boolean isFriend) {
			this.isFriend = isFriend;
		}
	}
}
