/*
 * Backs the timeline list. It holds an ordered list of PostInfo and builds each row with avatar,
 * text, city, time, one picture or a picture grid, praiser icons and a comment preview. Row views
 * are recycled through a ViewHolder, and every bind attaches new listener objects that capture the
 * row's post and report taps to the single TimelineListener set on the adapter. The praise state
 * stored on each post picks the icon and adds or removes the current user in that post's praiser
 * list, so callers show a pending praise by changing the state and calling notifyDataSetChanged.
 * The list can be null after clearPosts, and the add methods recreate it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.metadata.PostImg;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.PostCommentView;
import com.norbenex.client.customview.MultiImageGridView;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimelineAdapter extends BaseAdapter {

	private final String tag = getClass().getSimpleName();

	/**
	 * Held by reference: setPostList stores the caller's list and getPostList returns it, so
	 * changes made through either show on the next redraw.
	 */
	private List<PostInfo> postList = new ArrayList<PostInfo>();

	private LayoutInflater inflater = null;

	private DisplayImageOptions imageOptions;

	/**
	 * Pixel spacing from resources, subtracted once per side from the screen width.
	 */
	private int imageSpaceSize = 0;

	private int imageWidth = 0;

	private int imageHeight;

	private Context context;
	
	/**
	 * Package-private so the click listener classes can read it. While it is null, every tap is
	 * ignored.
	 */
	TimelineListener listener;
	
	/**
	 * Refers to the praise grid adapter of the row bound last, because it is reassigned on every
	 * getView.
	 */
	private PostIconAdapter praiseAdapter;
	
	private DisplayImageOptions singleImageOptions;

	public TimelineAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.context = context;
		
		// Single pictures use the same drawable for all three placeholder arguments.
		singleImageOptions = DisplayImageOptionsFactory.placeholderOptions(
				R.drawable.album_pictures_no,
				R.drawable.album_pictures_no,
				R.drawable.album_pictures_no);
		
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		
		imageOptions = DisplayImageOptionsFactory.cachedOptions();
		
		// Copies the shared cached options but turns off resetting the view before loading, so the
		// default avatar set in getView stays visible until the image arrives.
		builder.cloneFrom(imageOptions);
		builder.resetViewBeforeLoading(false);
		
		imageOptions = builder.build();
		
		imageSpaceSize = context.getResources().getDimensionPixelOffset(R.dimen.timeline_image_space_size);
		
		int totalWith = BitmapUtils.getScreenWidth();
		// Example: a 1080 px screen with 20 px spacing gives a width of 1040 and a height of 780,
		// three quarters of the width.
		imageWidth = totalWith - imageSpaceSize * 2;
		imageHeight = Float.valueOf(imageWidth * 0.75F).intValue();
	}

	/**
	 * Returns at most the first 10 posts and skips null entries, so 10 entries with two nulls give
	 * 8. A null or empty list returns null, not an empty list.
	 */
	public ArrayList<PostInfo> getFirstPosts() {

		ArrayList<PostInfo> result = null;

		if (postList == null || postList.isEmpty()) {
			return result;
		}

		int count = 10;
		if (postList.size() < count) {
			count = postList.size();
		}

		result = new ArrayList<PostInfo>();
		for (int i = 0; i < count; i++) {
			if (postList.get(i) != null) {
				result.add(postList.get(i));
			}
		}

		return result;
	}

	public List<PostInfo> getPostList() {
		return postList;
	}

	public void setListener(TimelineListener listener) {
		this.listener = listener;
	}
	
	public void addPostToTop(PostInfo post) {
		if (null != post) {
			// Recreates a list dropped by clearPosts before inserting at the front. Null posts are
			// ignored.
			postList = (postList != null ? postList : new ArrayList<PostInfo>());
			postList.add(0, post);
		}
	}

	public void setPostList(List<PostInfo> postList) {
		this.postList = (postList != null ? postList : new ArrayList<PostInfo>());
	}

	public void appendPosts(List<PostInfo> postList) {

		// The own list is restored first, even when the incoming list turns out to be null or
		// empty.
		this.postList = (this.postList != null ? this.postList
				: new ArrayList<PostInfo>());

		if (null == postList || postList.size() <= 0) {
			return;
		}

		this.postList.addAll(postList);
	}

	public void removePost(PostInfo post) {

		if (post == null || postList == null || postList.isEmpty()) {
			return;
		}

		// List.remove uses equals, so only the first post equal to the argument is removed.
		postList.remove(post);
	}

	/**
	 * Returns the stored element equal to the argument, which can be a different object from the
	 * one passed in, or null when there is none. After indexOf, the range check only fails for -1.
	 */
	public PostInfo findPost(PostInfo post) {

		if (post == null || postList == null || postList.isEmpty()) {
			return null;
		}

		int index = postList.indexOf(post);

		if (index < 0 || index >= postList.size()) {
			return null;
		}

		return postList.get(index);
	}

	/**
	 * Id of the last post, or -1 when there are no posts or the last entry is null.
	 * TimelineRefreshListener reads a negative value as no page loaded yet.
	 */
	public long getLastPostId() {

		if (postList != null && postList.size() > 0) {

			PostInfo lst = postList.get(postList.size() - 1);

			if (lst != null) {
				return lst.getPost().getPostId();
			}
		}

		return -1;
	}

	@Override
	public int getCount() {
		return postList != null ? postList.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		if (postList == null || position < 0 || postList.size() <= position) {
			return null;
		}

		return postList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they shift whenever a post is inserted at the top.
		return position;
	}

	/**
	 * Cached child views of one inflated row, stored as the row's tag so recycled rows skip
	 * findViewById.
	 */
	class ViewHolder {
		ImageView iconView;
		ImageView singleImageView;
		MultiImageGridView picGridView;
		TextView contentView;
		TextView nickView;
		LinearLayout cityLayout;
		TextView cityView;
		TextView timeView;
		LinearLayout praiseButton;
		GridView praiseGrid;
		LinearLayout praisedContainer;

		LinearLayout commentButton;

		PostCommentView commentView;
		
		private TextView praiseCountView;
		
		private TextView commentCountView;
		
		private ImageView praiseIconView;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		Logger.debug(tag, "position=" + position);

		ViewHolder viewHolder = null;

		if (v == null) {

			viewHolder = new ViewHolder();

			// Inflated with a null root, so the layout's root element gets no layout params from a
			// parent at this point.
			v = inflater.inflate(R.layout.timeline_list_item_view_test, null);

			viewHolder.iconView = (ImageView) v.findViewById(R.id.timeline_icon);

			viewHolder.singleImageView = (ImageView) v.findViewById(R.id.timeline_img);

			viewHolder.cityLayout = (LinearLayout) v.findViewById(R.id.city_layout);

			viewHolder.picGridView = (MultiImageGridView) v.findViewById(R.id.pic_grid_view);

			viewHolder.nickView = (TextView) v.findViewById(R.id.timeline_nick);

			viewHolder.cityView = (TextView) v.findViewById(R.id.timeline_publish_city);

			viewHolder.contentView = (TextView) v.findViewById(R.id.timeline_content);
			
			viewHolder.praiseGrid = (GridView) v.findViewById(R.id.icon_grid);
			
			viewHolder.praiseButton = (LinearLayout) v.findViewById(R.id.timeline_praise_btn);
			
			viewHolder.timeView = (TextView) v.findViewById(R.id.timeline_publish_time);

			viewHolder.commentButton = (LinearLayout) v.findViewById(R.id.timeline_comment_btn);

			viewHolder.commentView = (PostCommentView) v.findViewById(R.id.comment_view_id);

			// The grid gets the image width computed in the constructor, once per inflated row.
			viewHolder.picGridView.setImageSize(imageWidth);
			
			viewHolder.praiseCountView = (TextView) v.findViewById(R.id.praise_count_id);
			
			viewHolder.commentCountView = (TextView) v.findViewById(R.id.comment_count_id);
			
			viewHolder.praiseIconView = (ImageView) v.findViewById(R.id.praise_icon_id);
			
			viewHolder.praisedContainer = (LinearLayout) v.findViewById(R.id.timeline_praised_container);
			
			v.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}

		// A null entry, or one without an inner post, returns the view without rebinding it.
		PostInfo item = postList.get(position);
		if (item == null || item.getPost() == null) {
			return v;
		}

		String icon = item.getPost().getIcon();
		String nickName = item.getPost().getNickName();
		String thumbIcon = item.getPost().getThumbIcon();
		// A new UserInfo built from the post's author fields, shared by the avatar and nickname
		// listeners.
		final UserInfo user = new UserInfo();
		user.setIcon(icon);
		user.setNickName(nickName);
		user.setThumbIcon(thumbIcon);
		user.setId(item.getPost().getUserId());
		
		//提取其中一个不为空的图片位图。
		String iconStr = !StringUtils.isNotEmpty(thumbIcon) ? icon : thumbIcon;
		// The thumbnail URL is preferred, and the full icon is used only when the thumbnail is
		// empty. The default icon is set first so a recycled row does not keep the previous
		// author's avatar while loading.
		viewHolder.iconView.setImageResource(R.drawable.user_icon);

		ImageLoader.getInstance().displayImage(
				iconStr,
				viewHolder.iconView, imageOptions);

		viewHolder.iconView.setOnClickListener(new UserClickListener(this, user));
		
		// The whole row opens the post, and the text gets its own listener that does the same.
		v.setOnClickListener(new PostClickListener(this, item));

		String content = item.getPost().getContent();
		
		// The text listener is attached only when there is text.
		if(!TextUtils.isEmpty(content)) {
			viewHolder.contentView.setVisibility(View.VISIBLE);
			viewHolder.contentView.setText(content);
			viewHolder.contentView.setOnClickListener(new PostContentClickListener(this, item));
		}else {
			viewHolder.contentView.setVisibility(View.GONE);
		}

		viewHolder.nickView.setText(nickName);
		viewHolder.nickView.setOnClickListener(new UserNameClickListener(this, user));

		Date date = DateUtils.parse(item.getPost().getCreateTime());
		String timeText = DateUtils.toDisplayText(date);
		viewHolder.timeView.setText(timeText);

		viewHolder.cityView.setText(item.getPost().getCity());
		viewHolder.cityLayout.setOnClickListener(new CityClickListener(this, item));

		//以下区别对待单张图片与多张图片的展示。
		List<PostImg> img = item.getPost().getPicList();
		
		// Multi-picture posts use the grid, and a post with exactly one picture uses the single
		// image view. Anything else, including a null list, hides both.
		if (img != null) {

			if (item.isMultiPic()) {
				viewHolder.picGridView.setVisibility(View.VISIBLE);
				viewHolder.singleImageView.setVisibility(View.GONE);

				viewHolder.picGridView.setPics(item.getThumbUrls());

				viewHolder.picGridView.setOnPicClickListener(new MultiPicClickListener(this, item));
			} else if (!item.isMultiPic() && img.size() == 1) {
				viewHolder.singleImageView.setVisibility(View.VISIBLE);
				viewHolder.picGridView.setVisibility(View.GONE);

				viewHolder.singleImageView.setVisibility(View.VISIBLE);
				
				PostImg postImg = img.get(0);

				ImageLoader.getInstance().displayImage(
						postImg.getPicThumbUrl(), viewHolder.singleImageView,
						singleImageOptions);

				viewHolder.singleImageView.setOnClickListener(new SinglePicClickListener(this, item));
			} else {
				viewHolder.singleImageView.setVisibility(View.GONE);
				viewHolder.picGridView.setVisibility(View.GONE);
			}
		} else {
			viewHolder.singleImageView.setVisibility(View.GONE);
			viewHolder.picGridView.setVisibility(View.GONE);
		}

		// A missing praiser list is replaced by an empty one stored back on the post, so the add
		// and remove below change the post's own list.
		List<UserInfo> praiseList = item.getPostPraiseList();
		
		if(praiseList == null) {
			
			praiseList = new ArrayList<UserInfo>();
			item.setPostPraiseList(praiseList);
		}
		
		final UserInfo currentUser = UserManager.peekInstance().getCurrentUser();

		//0未点赞，1已点赞，-1点赞中，-2取消点赞中
		int praised = item.getPost().getPraised();

		// Example: after onPraise sets -1, this bind shows the pressed icon and puts the current
		// user first, unless a praiser with the same id is already listed. Any other value leaves
		// the icon and list as the recycled row had them.
		if (praised == 0) {
			viewHolder.praiseIconView.setImageResource(R.drawable.post_praise);
			
			removePraiseUser(praiseList, currentUser);
		} else if (praised == 1) {
			viewHolder.praiseIconView.setImageResource(R.drawable.post_praise_p);
			
			addPraiseUser(praiseList, currentUser);
		} else if (praised == -1) {
			viewHolder.praiseIconView.setImageResource(R.drawable.post_praise_p);
			
			addPraiseUser(praiseList, currentUser);
		} else if (praised == -2) {
			viewHolder.praiseIconView.setImageResource(R.drawable.post_praise);
			
			removePraiseUser(praiseList, currentUser);
		}

		// The listener captures this bind's state, so a second tap before the next redraw still
		// uses the old value.
		viewHolder.praiseButton.setOnClickListener(new PraiseClickListener(this, praised, item));

		if (praiseList == null || praiseList.isEmpty()) {
			viewHolder.praisedContainer.setVisibility(View.GONE);
		} else {
			viewHolder.praisedContainer.setVisibility(View.VISIBLE);
		}

		// Each row's grid keeps its own icon adapter across recycling, and one is created only the
		// first time.
		praiseAdapter = (PostIconAdapter) viewHolder.praiseGrid
				.getAdapter();
		if (praiseAdapter == null) {
			praiseAdapter = new PostIconAdapter(context);

			viewHolder.praiseGrid.setAdapter(praiseAdapter);
		}

		praiseAdapter.setUsers(praiseList);
		praiseAdapter.notifyDataSetChanged();

		// The click listener gets the same list object as the icon adapter, so grid positions
		// match list indices.
		viewHolder.praiseGrid
				.setOnItemClickListener(new PraiseItemClickListener(praiseList));

		viewHolder.commentButton.setOnClickListener(new CommentClickListener(this, item));
		
		//评论
		if(item.getPostCommentList() != null && item.getPostCommentList().size() > 0) {
			// Old comments are cleared before the new ones are set so a recycled row does not keep
			// another post's comments. The total count goes along with the loaded comments.
			viewHolder.commentView.setVisibility(View.VISIBLE);
			viewHolder.commentView.clearComments();
			viewHolder.commentView.setComments(item.getPostCommentList(), item.getPost().getPostCommentCount());
			viewHolder.commentView.setListener(new CommentViewCallback(this, item));
		} else {
			viewHolder.commentView.setVisibility(View.GONE);
		}
		
		// Counts above 999 are shown as "999+".
		viewHolder.commentCountView.setText(formatCount(item.getPost().getPostCommentCount()));
		
		//如果点赞数在10个以下则需要显示当前的点赞数
		int praiseCount = item.getPost().getPostPraiseCount();
		// For 10 or fewer, the local praiser list length replaces the server count, so a pending
		// praise shows at once. Example: a count of 3 with the current user just added shows 4.
		if(!(praiseCount > 10)) {	
			praiseCount = item.getPostPraiseList() == null ? 0 : item.getPostPraiseList().size();
		}
		viewHolder.praiseCountView.setText(formatCount(praiseCount));

		return v;
	}

	/**
	 * Example: 1000 gives "999+" and 42 gives "42".
	 */
	private String formatCount(int praiseCount) {
		String tmpStr = "";

		if(praiseCount > 999) {
			return tmpStr + "999+";
		}else {
			return tmpStr + praiseCount;
		}
	}

	/**
	 * Handles taps in a praise icon grid by mapping the grid position onto the praiser list
	 * captured at bind time.
	 */
	class PraiseItemClickListener implements AdapterView.OnItemClickListener {

		private List<UserInfo> praisers;

		public PraiseItemClickListener(List<UserInfo> praisers) {

			this.praisers = praisers;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			if (praisers == null || position >= praisers.size()) {
				return;
			}

			UserInfo item = praisers.get(position);
			if (item == null) {
				return;
			}

			// A praiser with id 0 gets its id copied from getUserId, which changes the stored
			// praiser object, before it is passed on.
			if (item.getId() == 0 && item.getUserId() != null) {
				item.setId(item.getUserId());
			}

			if (listener != null) {
				listener.onUserClick(item);
			}
		}

	}

	/**
	 * Inserts the user at the front unless a non-null entry already has the same id.
	 */
	private void addPraiseUser(List<UserInfo> praisers, UserInfo user) {

		boolean exist = false;
		for (UserInfo item : praisers) {

			if (user != null && item != null && user.getId() == item.getId()) {
				exist = true;
				break;
			}
		}

		if (!exist) {
			praisers.add(0, user);
		}
	}

	/**
	 * Removes only the first entry with the user's id. A null user removes nothing.
	 */
	private void removePraiseUser(List<UserInfo> praisers, UserInfo user) {

		for (int i = 0; i < praisers.size(); i++) {

			UserInfo item = praisers.get(i);

			if (user != null && item != null && user.getId() == item.getId()) {
				praisers.remove(i);
				break;
			}
		}
	}

	/**
	 * Clears the list in place and then drops the reference. Because setPostList stores the
	 * caller's list, that caller's list is emptied too. Afterwards getCount returns 0.
	 */
	public void clearPosts() {
		
		if(postList != null) {
			postList.clear();
			postList = null;
		}
	}
	
	/**
	 * Receives every user action from the rows; it is set through setListener and may be null.
	 */
	public interface TimelineListener {
		
		void onUserClick(UserInfo user);
		
		void onCityClick(String city);
		
		void onPostClick(PostInfo post);
		
		void onPicsClick(ArrayList<String> urls, ArrayList<String> smallUrls, int index, long postId);
		
		void onPraise(PostInfo post);
		
		void onCancelPraise(PostInfo post);
		
		void onShowComments(PostInfo post);
		
		void onCommentClick(PostComment comment, PostInfo post);
		
		void onComment(PostInfo post);
	}
}
