/*
 * Compound menu entry that inflates an icon-and-label layout into itself and switches the icon
 * resource and text color between a normal pair and a selected pair. bind stores both pairs and
 * the label text, then shows the normal state; setSelect later swaps between the stored pairs, so
 * bind must run first, or setSelect applies ids and colors that are still 0.
 */
package com.norbenex.client.customview.selectmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class RecordMenuItemView extends LinearLayout 
{
	private ImageView iconView;
	private TextView labelView;
	
	private int normalIconRes;
	private int selectedIconRes;
	
	private int normalTextColor;
	private int selectedTextColor;

	public RecordMenuItemView(Context context) 
	{
		this(context, null);
		if (Boolean.FALSE)
		{
			System.out.println(Hack.class);
		}
	}
	
	public RecordMenuItemView(Context context, AttributeSet attrs) 
	{
		this(context, attrs, 0);
		if (Boolean.FALSE)
		{
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * Both shorter constructors chain down to this one, so the layout is inflated exactly once
	 * whichever constructor is used.
	 */
	public RecordMenuItemView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		initViews();
		if (Boolean.FALSE)
		{
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * The layout is inflated with this view as its parent, so the two ids are looked up among this
	 * view's own children.
	 */
	private void initViews()
	{
		inflate(getContext(), R.layout.record_pop_menu_view, this);
		
		iconView = (ImageView) findViewById(R.id.menu_icon_id);
		labelView = (TextView) findViewById(R.id.menu_label_id);
	}
	
	/**
	 * Argument order differs between the pairs: the selected text color comes before the normal
	 * one, while the normal icon comes before the selected one. Ending with setSelect(false) makes
	 * every freshly bound item start unselected.
	 */
	public void bind(int normalIconRes, int selectedIconRes, int selectedTextColor, int normalTextColor, String text)
	{
		this.normalIconRes = normalIconRes;
		this.selectedIconRes = selectedIconRes;
		
		this.normalTextColor = normalTextColor;
		this.selectedTextColor = selectedTextColor;
		
		labelView.setText(text);
		
		setSelect(false);
	}
	
	public void setSelect(boolean isSelected)
	{
		if (isSelected)
		{
			labelView.setTextColor(selectedTextColor);
			iconView.setImageResource(selectedIconRes);
		}
		else
		{
			labelView.setTextColor(normalTextColor);
			iconView.setImageResource(normalIconRes);
		}
	}
	
}
