/*
 * Title bar view that inflates a layout holding a back area, a title text and a handler text, adds
 * it as a child, and exposes those three views for callers to configure.
 */
package com.norbenex.client.share.onekeyshare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;

public class TitleLayout extends LinearLayout{
	private LinearLayout backLayout;
	private TextView titleText;
	private TextView handlerText;
	
	public TitleLayout(Context context) {
		// Both constructors run initViews, so the bar is built whether created in code or from
		// XML.
		super(context);
		initViews(context);
	}
	
	public TitleLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews(context);
	}
	
	private void initViews(Context context){
		// With a null parent, the root's layout attributes are ignored, and addView then applies
		// default LinearLayout parameters.
		View titleLayout = LayoutInflater.from(context).inflate(R.layout.title_tv_handler_page_title_layout, null);
		
		// Views are looked up inside the inflated layout, and an id that is not found yields null
		// from the getter.
		backLayout = (LinearLayout)titleLayout.findViewById(R.id.secondary_page_title_back);
		titleText = (TextView)titleLayout.findViewById(R.id.secondary_page_title_text);
		handlerText = (TextView)titleLayout.findViewById(R.id.tv_handler);
		
		addView(titleLayout);
	}

	public LinearLayout getBackLayout() {
		return backLayout;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public TextView getHandlerText() {
		return handlerText;
	}

}
