package com.norbenex.client.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.MultiImageClickListener;

/**
 * 九宫格图片：每行3张正方形图片。图片可以是网络地址、本地文件或drawable名（"+"按钮）。
 */
public class MultiImageGridView extends ViewGroup {

	public interface OnPicClickListener {
		void onPicClick(MultiPic pic, int position);
	}

	private static final int COLUMNS = 3;

	private final List<MultiPic> pics = new ArrayList<MultiPic>();
	private OnPicClickListener listener;
	private int imageSize = 0;
	private int spacing;

	public static OnPicClickListener getOnImageClickListener(MultiImageGridView view) {
		return view.listener;
	}

	public MultiImageGridView(Context context) {
		this(context, null);
	}

	public MultiImageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnPicClickListener(OnPicClickListener listener) {
		this.listener = listener;
	}

	/** 整个九宫格的宽度（像素），0表示按控件宽度 */
	public void setImageSize(int size) {
		imageSize = size;
		requestLayout();
	}

	public void setPics(List<MultiPic> list) {
		pics.clear();
		removeAllViews();
		if (list != null) {
			pics.addAll(list);
		}
		for (int i = 0; i < pics.size(); i++) {
			MultiPic pic = pics.get(i);
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			String path = pic.getPath();
			if (pic.getPicType() == MultiPic.PicType.RESOURES) {
				imageView.setImageResource(getResources().getIdentifier(path, "drawable", getContext().getPackageName()));
			} else if (path != null) {
				String uri = pic.getPicType() == MultiPic.PicType.FILE && !path.startsWith("file://") ? "file://" + path : path;
				ImageLoader.getInstance().displayImage(uri, imageView);
			}
			imageView.setOnClickListener(new MultiImageClickListener(this, pic, i));
			addView(imageView);
		}
	}

	public int getPicCount() {
		return pics.size();
	}

	private int cellSize(int width) {
		int total = imageSize > 0 ? Math.min(imageSize, width > 0 ? width : imageSize) : width;
		return Math.max(0, (total - spacing * (COLUMNS - 1)) / COLUMNS);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? imageSize
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int cell = cellSize(width);
		int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(spec, spec);
		}
		int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
		int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
			int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
			child.layout(left, top, left + cell, top + cell);
		}
	}
}
