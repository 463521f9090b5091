/*
 * Reusable row of an icon and a text label that the GPS and watch status views fill in. All
 * constructors reach the three-argument one, which inflates the layout and binds both children.
 * The setters then change the icon, the label text and the text color.
 */
package com.norbenex.client.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class LabelStatusView extends LinearLayout {

	@Bind(R.id.icon_id)
	ImageView mIconView;
	
	@Bind(R.id.label_id)
	TextView mLabelView;
	
	public LabelStatusView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public LabelStatusView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public LabelStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	private void initView() {
		// Inflate before bind so the icon and label children exist when bind looks them up.
		inflate(getContext(), R.layout.label_status_view, this);
		ButterKnife.bind(this);
	}
	
	/**
	 * Takes resource ids, not strings or drawables; the text color is left as it was.
	 */
	public void setIconAndLabel(int iconResId, int labelResId) {
		mIconView.setImageResource(iconResId);
		mLabelView.setText(labelResId);
	}
	
	public void setLabel(int labelResId) {
		mLabelView.setText(labelResId);
	}
	
	public void setIcon(int iconResId) {
		mIconView.setImageResource(iconResId);
	}
	
	public void setTextColor(int color) {
		mLabelView.setTextColor(color);
	}
}
