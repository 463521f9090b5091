/*
 * Shows a title-less screen whose ImageView plays a frame animation from resources, and posts an
 * AnimationStopTask on a Handler once the animation's total duration has elapsed.
 */
package com.norbenex.client.business.sport;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.norbenex.client.R;

import unnamed.AnimationStopTask;

public class SelfIndicateNumActivity extends Activity{
	
	private ImageView  frameView = null;
	private Handler    handler = new  Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws when the
		// window feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		
		setContentView(R.layout.self_start_number_activity);
		
		frameView = (ImageView)findViewById(R.id.img_view_id);
		
		// Sets the animation resource as the background; startAnimation then casts the background
		// to AnimationDrawable.
		frameView.setBackgroundResource(R.anim.self_start_num_anim);
		
		startAnimation();
       
		
	}
	
	
	/**
	 * 动画播放
	 */
	private void startAnimation(){
		       AnimationDrawable frameDrawable = (AnimationDrawable) frameView.getBackground();
		        if (frameDrawable != null) {
		            // The delay is the sum of the frame durations; for example, three frames of
		            // 1000 ms give 3000 ms.
		            int duration = 0;
		            for (int i = 0; i < frameDrawable.getNumberOfFrames(); i++) {
		                duration += frameDrawable.getDuration(i);
		            }
		            frameDrawable.start();
		            handler.postDelayed(new AnimationStopTask(SelfIndicateNumActivity.this,frameDrawable),duration);
		       }
	}
	
}
