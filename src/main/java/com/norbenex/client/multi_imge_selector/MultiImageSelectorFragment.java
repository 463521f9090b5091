package com.norbenex.client.multi_imge_selector;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenex.client.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.NoopClickListener;
import unnamed.PopupToggleClickListener;

/**
 * 多图选择：相册图片九宫格，底栏按文件夹筛选（弹出文件夹列表）。
 */
public class MultiImageSelectorFragment extends Fragment {

	private final ArrayList<String> selectedPaths = new ArrayList<String>();
	private final List<String> allImages = new ArrayList<String>();
	private final List<String> shownImages = new ArrayList<String>();
	private final Map<String, List<String>> folders = new LinkedHashMap<String, List<String>>();
	private int maxCount;
	private int mode;
	private View rootView;
	private TextView folderButton;
	private BaseAdapter imageAdapter;
	private PopupWindow listPopup;
	private ListView popupListView;
	private FolderAdapter popupAdapter;

	public static PopupWindow getListPopup(MultiImageSelectorFragment fragment) {
		return fragment.listPopup;
	}

	public static void createListPopup(MultiImageSelectorFragment fragment) {
		fragment.createListPopup();
	}

	public static View getPopupAnchor(MultiImageSelectorFragment fragment) {
		return fragment.folderButton;
	}

	public static View getPopupParent(MultiImageSelectorFragment fragment) {
		return fragment.rootView;
	}

	public static int getPopupOffset(MultiImageSelectorFragment fragment) {
		return fragment.listPopup.getHeight();
	}

	public static FolderAdapter getPopupAdapter(MultiImageSelectorFragment fragment) {
		return fragment.popupAdapter;
	}

	public static ListView getPopupListView(MultiImageSelectorFragment fragment) {
		return fragment.popupListView;
	}

	public static MultiImageSelectorFragment newInstance(int maxCount, int mode, ArrayList<String> defaults) {
		MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
		Bundle args = new Bundle();
		args.putInt("max_select_count", maxCount);
		args.putInt("select_count_mode", mode);
		args.putStringArrayList("default_list", defaults);
		fragment.setArguments(args);
		return fragment;
	}

	public ArrayList<String> getSelectedPaths() {
		return selectedPaths;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		maxCount = args.getInt("max_select_count", 9);
		mode = args.getInt("select_count_mode", 1);
		selectedPaths.clear();
		if (args.getStringArrayList("default_list") != null) {
			selectedPaths.addAll(args.getStringArrayList("default_list"));
		}
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(3);
		imageAdapter = new ImageAdapter();
		grid.setAdapter(imageAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggle(shownImages.get(position));
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		LinearLayout bottomBar = new LinearLayout(getActivity());
		bottomBar.setBackgroundColor(Color.DKGRAY);
		bottomBar.setOnClickListener(new NoopClickListener(this));
		folderButton = new TextView(getActivity());
		folderButton.setTextColor(Color.WHITE);
		folderButton.setText(R.string.mis_all_images);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		folderButton.setPadding(padding, padding, padding, padding);
		folderButton.setOnClickListener(new PopupToggleClickListener(this));
		bottomBar.addView(folderButton);
		root.addView(bottomBar);
		rootView = root;
		loadImages();
		return root;
	}

	/** 从媒体库读出所有图片，按所在文件夹分组 */
	private void loadImages() {
		allImages.clear();
		folders.clear();
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).exists()) {
					allImages.add(path);
					String dir = new File(path).getParent();
					if (!folders.containsKey(dir)) {
						folders.put(dir, new ArrayList<String>());
					}
					folders.get(dir).add(path);
				}
			}
			cursor.close();
		}
		showImages(allImages);
	}

	private void showImages(List<String> images) {
		shownImages.clear();
		shownImages.addAll(images);
		imageAdapter.notifyDataSetChanged();
	}

	private void toggle(String path) {
		MultiImageSelectorActivity activity = (MultiImageSelectorActivity) getActivity();
		if (mode == MultiImageSelectorActivity.MODE_SINGLE) {
			activity.onSingleImageSelected(path);
			return;
		}
		if (selectedPaths.contains(path)) {
			selectedPaths.remove(path);
		} else if (selectedPaths.size() >= maxCount) {
			Toast.makeText(activity, getString(R.string.mis_over_limit, maxCount), Toast.LENGTH_SHORT).show();
			return;
		} else {
			selectedPaths.add(path);
		}
		imageAdapter.notifyDataSetChanged();
		activity.onSelectionChanged(selectedPaths.size());
	}

	private void createListPopup() {
		popupAdapter = new FolderAdapter();
		popupListView = new ListView(getActivity());
		popupListView.setBackgroundColor(Color.WHITE);
		popupListView.setAdapter(popupAdapter);
		popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupAdapter.selectIndex = position;
				folderButton.setText(popupAdapter.getItem(position).toString());
				showImages(position == 0 ? allImages : folders.get(popupAdapter.getItem(position)));
				listPopup.dismiss();
			}
		});
		int height = getResources().getDisplayMetrics().heightPixels * 5 / 8;
		listPopup = new PopupWindow(popupListView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
		listPopup.setOutsideTouchable(true);
	}

	/** 文件夹列表：第0项为“所有图片” */
	public class FolderAdapter extends BaseAdapter {

		int selectIndex = 0;

		public int getSelectIndex() {
			return selectIndex;
		}

		@Override
		public int getCount() {
			return folders.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position == 0 ? getString(R.string.mis_all_images) : new ArrayList<String>(folders.keySet()).get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getActivity());
			int padding = (int) (12 * getResources().getDisplayMetrics().density);
			view.setPadding(padding, padding, padding, padding);
			int count = position == 0 ? allImages.size() : folders.get(getItem(position)).size();
			String name = position == 0 ? getItem(0).toString() : new File(getItem(position).toString()).getName();
			view.setText(name + " (" + count + ")");
			return view;
		}
	}

	/** 图片格子：缩略图，多选时右上角勾选框 */
	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return shownImages.size();
		}

		@Override
		public Object getItem(int position) {
			return shownImages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FrameLayout cell = (FrameLayout) convertView;
			if (cell == null) {
				int size = parent.getWidth() / 3;
				cell = new FrameLayout(getActivity());
				cell.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size > 0 ? size : 200));
				ImageView image = new ImageView(getActivity());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				CheckBox check = new CheckBox(getActivity());
				check.setClickable(false);
				check.setFocusable(false);
				cell.addView(check, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			}
			String path = shownImages.get(position);
			ImageLoader.getInstance().displayImage("file://" + path, (ImageView) cell.getChildAt(0));
			CheckBox check = (CheckBox) cell.getChildAt(1);
			check.setVisibility(mode == MultiImageSelectorActivity.MODE_SINGLE ? View.GONE : View.VISIBLE);
			check.setChecked(selectedPaths.contains(path));
			return cell;
		}
	}
}
