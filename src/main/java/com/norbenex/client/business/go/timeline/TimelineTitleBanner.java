/*
 * A RelativeLayout that inflates one title image, loads a remote picture into it through the
 * shared ImageLoader, and opens a stored link in a viewing activity when the image is tapped. Each
 * constructor stores the Context and runs initView, so the image view, display options and click
 * listener exist before setBanner is called. setBanner records both URLs, and onClick reads
 * linkUrl at tap time, so a tap follows the link from the most recent setBanner call.
 */
package com.norbenex.client.business.go.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norbenex.client.R;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("ValidFragment")
public class TimelineTitleBanner extends RelativeLayout implements View.OnClickListener {

	
	private ImageView titleImage;
	private String imageUrl;
	private String linkUrl;
	
	/**
	 * Built once in initView, with the same sharing_title drawable passed for each of the three
	 * arguments.
	 */
	private DisplayImageOptions displayOptions;
    /**
     * Kept for openLink, which starts the viewing activity from this stored Context.
     */
    private Context context;

    public TimelineTitleBanner(Context context) {
		super(context, null);
		this.context=context;
		initView();
    }

	public TimelineTitleBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}

	@SuppressLint("NewApi")
	public TimelineTitleBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView();
	}

    public void setBanner(String imageUrl,String linkUrl){
    	this.imageUrl = imageUrl;
    	this.linkUrl = linkUrl;
    	// A null or empty image URL leaves whatever the image view already shows, yet linkUrl
    	// above is still replaced.
    	if (!TextUtils.isEmpty(this.imageUrl)) {
    		ImageLoader.getInstance().displayImage(this.imageUrl, titleImage, displayOptions);
		}
    }
    
	private void initView() {

        inflate(getContext(), R.layout.fragment_timeline_title, this);
        titleImage = (ImageView) findViewById(R.id.timeline_title_img);
		displayOptions = DisplayImageOptionsFactory.placeholderOptions(R.drawable.sharing_title,
                R.drawable.sharing_title, R.drawable.sharing_title);
		titleImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.timeline_title_img:
				openLink(linkUrl);
				break;
			default:
				break;
		}
	}
	
	/***
	 * 打开链接
	 * 
	 * @param url
	 */
	private void openLink(String url) {
		// A null or empty link makes a tap do nothing.
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored Context is not
			// an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

}
