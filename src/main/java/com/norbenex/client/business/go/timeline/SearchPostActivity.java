/*
 * Shows a list of posts found either by a keyword the user types or by a city passed in the
 * launching intent. onCreate reads the mode and city, and initViews wires the views, starting a
 * load at once in city mode. search sends a keyword or city query through PostApi, passing
 * lastPostId as the paging cursor and pageSize as the page length. Results reach
 * PostsLoadedCallback, which posts a SearchPostLoadRunnable to the UI thread. The static accessors
 * at the end let that runnable reach this activity's private state.
 */
package com.norbenex.client.business.go.timeline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.customview.EmptyView;

import java.util.ArrayList;

import unnamed.PostApi;
import unnamed.SearchPostLoadRunnable;

public class SearchPostActivity extends BaseActivity implements View.OnClickListener
{
	private static final String TAG = SearchPostActivity.class.getSimpleName();
	/**
	 * Intent extra keys; CityChangeListener sets both when it relaunches this activity in city
	 * mode.
	 */
	private static final String PARAM_TYPE = "SearchPostActivity.type";
	private static final String PARAM_CITY = "SearchPostActivity.city";

	private TextView titleText;
	private LinearLayout titleBack;
	private EditText queryInput;
	private ImageView searchButton;
	private LinearLayout searchLayout;
	private TimelineListView listView;
	private EmptyView emptyView;
	private InputMethodManager inputMethodManager = null;

	private PostApi postLoader;
	private String city;
	/**
	 * Sent with each query and compared against the returned count in updateLoadMore.
	 */
	private int pageSize = 10;
	private int searchType = 0;		// 0: 搜索  1:搜索城市
	/**
	 * Paging cursor shared by every query: 0 means a fresh first page, which shows the loading
	 * dialog and replaces the list, while any other value appends the next page.
	 */
	private long lastPostId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_post);
		postLoader = new PostApi();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A missing extra falls back to keyword mode, and city may then be null.
		searchType = getIntent().getIntExtra(PARAM_TYPE, 0);
		city = getIntent().getStringExtra(PARAM_CITY);
		initViews();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;

		case R.id.btn_search:
			// Resetting the cursor makes each button press start again from the first page instead
			// of appending.
			lastPostId = 0;
			search();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy()
	{
		if (listView != null)
		{
			listView.release();
		}
		super.onDestroy();
	}

	/**
	 * 初始化所有的View
	 */
	private void initViews()
	{
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		listView = (TimelineListView) findViewById(R.id.timeline_view);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		titleBack = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		queryInput = (EditText) findViewById(R.id.et_query_txt);
		searchButton = (ImageView) findViewById(R.id.btn_search);

		emptyView = new EmptyView(this);
		emptyView.setType(EmptyView.EmptyType.OTHER);
		emptyView.setMessage("");

		((ViewGroup) listView.getListView().getParent()).addView(emptyView);
		listView.getListView().setEmptyView(emptyView);
		titleText.setText("搜索");

		// Category 4 is used in keyword mode. Any nonzero searchType switches to category 5, hides
		// the search box and shows the city as the title.
		listView.setCategory(4);
		if (searchType != 0)
		{
			listView.setCategory(5);
			searchLayout.setVisibility(View.GONE);
			titleText.setText(city);
		}

		titleBack.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		// Load more stays off until updateLoadMore sees a full page.
		listView.setPullRefreshEnabled(false);
		listView.setLoadMoreEnabled(false);
		listView.setListener(new TimelineListCallback());
		listView.setMessageListener(new CityChangeListener());

		// City mode has no input field, so the first page loads right away.
		if (searchType != 0)
		{
			search();
		}
	}

	/**
	 * 查询
	 */
	private void search()
	{
		if (searchType == 0)
		{
			// Empty input only shows a toast and sends no request.
			if (TextUtils.isEmpty(queryInput.getText().toString()))
			{
				showToast("请输入你要查询的帖子");
			}
			else
			{
				searchKeyword(queryInput.getText().toString());
			}
		}
		else
		{
			searchCity();
		}
	}

	/**
	 * 按城市搜索
	 */
	private void searchCity()
	{
		TimelineListView.setRefreshing(listView, true);
		// The dialog is shown only for the first page; later pages rely on the list's refreshing
		// state.
		if (lastPostId == 0)
		{
			showLoading("正在加载...");
		}
		postLoader.queryPostList(this, city, 1, lastPostId, pageSize, new PostsLoadedCallback());
	}

	/**
	 * 按关键词搜索
	 * @param key
	 */
	private void searchKeyword(String key)
	{
		TimelineListView.setRefreshing(listView, true);
		if (lastPostId == 0)
		{
			showLoading("正在加载...");
		}

		postLoader.queryPost(this, key, lastPostId, pageSize, new PostsLoadedCallback());
		// The keyboard is hidden only after the request has been sent.
		if (inputMethodManager != null)
		{
			inputMethodManager.hideSoftInputFromWindow(queryInput.getWindowToken(), 0);
		}
	}

	/**
	 * 显示帖子列表
	 * @param list
	 */
	private void showPosts(long id, ArrayList<PostInfo> list)
	{
		// id is the cursor the request was made with, so 0 replaces the list and anything else
		// appends to it.
		if (id == 0)
		{
			listView.setPostList(list);
		}
		else
		{
			listView.addPostList(list);
		}
		updateLoadMore(list.size());
	}

	/**
	 * 如果返回的item不满页，无加载更多
	 * @param size
	 */
	private void updateLoadMore(int size)
	{
		// With pageSize 10, a reply of 7 items turns load more off and a reply of 10 turns it on.
		if (size < pageSize)
		{
			listView.setLoadMoreEnabled(false);
		}
		else
		{
			listView.setLoadMoreEnabled(true);
		}
	}

	/**
	 * 帖子列表加载
	 */
	public class PostsLoadedCallback implements PostApi.PostListListener
	{
		/**
		 * Gives SearchPostLoadRunnable access to the enclosing activity.
		 */
		public final SearchPostActivity activity = SearchPostActivity.this;

		private PostsLoadedCallback()
		{}

		@Override
		public void onPostListLoaded(final int status, final ArrayList<PostInfo> list)
		{
			// The dialog is dismissed here, and the list and status are handled on the UI thread
			// by the runnable.
			dismissProgressDialog();
			runOnUiThread(new SearchPostLoadRunnable(this, list, status));
		}
	}

	/**
	 * 列表加载监听
	 */
	class TimelineListCallback implements TimelineListView.LoadListener
	{
		private TimelineListCallback()
		{}

		@Override
		public void onStart()
		{
			// A refresh restarts from the first page, while onEnd continues from the list's
			// getLastUpdateTime value as the cursor.
			lastPostId = 0;
			search();
		}

		@Override
		public void onEnd()
		{
			lastPostId = listView.getLastUpdateTime();
			search();
		}

		@Override
		public void onDataLoaded(ArrayList<PostInfo> list)
		{}
	}

	/**
	 * 城市变化回调
	 */
	class CityChangeListener implements TimelineListView.MessageListener
	{
		private CityChangeListener()
		{}

		@Override
		public void onMessage(String city)
		{
			// A blank city is ignored. Keyword mode opens a new city-mode activity, and city mode
			// reloads only when the city actually differs.
			if (!TextUtils.isEmpty(city))
			{
				if (searchType == 0)
				{
					Intent intent = new Intent(SearchPostActivity.this, SearchPostActivity.class);
					intent.putExtra(PARAM_TYPE, 1);
					intent.putExtra(PARAM_CITY, city);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				else
				{
					if (!city.equals(SearchPostActivity.this.city))
					{
						SearchPostActivity.this.city = city;
						lastPostId = 0;
						search();
					}
				}
			}
		}
	}

	/**
	 * The static bridges below let code outside this class reach private members.
	 */
	public static void showPosts(SearchPostActivity activity, long id, ArrayList list) {
		activity.showPosts(id, list);
	}

	public static void showTip(SearchPostActivity activity, String tip) {
		activity.showToast(tip);
	}

	public static TimelineListView getListView(SearchPostActivity activity) {
		return activity.listView;
	}

	public static String getEmptyHint(SearchPostActivity activity) {
		return activity.buildEmptyHint();
	}

	private String buildEmptyHint() {
		// The empty hint depends on the mode, and city mode puts the city name in front of the
		// message.
		return searchType == 0 ? "没有搜索到任何帖子!" : city + "还没有帖子哦!";
	}

	public static EmptyView getEmptyView(SearchPostActivity activity) {
		return activity.emptyView;
	}

	public static long getLastPostId(SearchPostActivity activity) {
		return activity.lastPostId;
	}
}
