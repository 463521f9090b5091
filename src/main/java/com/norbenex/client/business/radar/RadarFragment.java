/*
 * Inflates the radar layout and logs the name of each fragment lifecycle callback through Logger
 * before passing it on to the superclass. It holds no state beyond the log tag.
 */
package com.norbenex.client.business.radar;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.client.R;

import unnamed.Logger;

public class RadarFragment extends Fragment{

	/**
	 * Built from the class's simple name, so every instance logs under the same "RadarFragment"
	 * tag.
	 */
	private final String tag=RadarFragment.class.getSimpleName();
    
    @Override
    public void onAttach(Activity activity) {
        Logger.debug(tag, "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(tag, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(tag, "onCreateView");
        // Passing null as the root means the layout's root view is not attached here, and layout
        // params declared on it are not resolved against the container.
        return inflater.inflate(R.layout.fragment_radar, null);
    }
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
    	Logger.debug(tag, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}
    
    @Override
    public void onStart() {
        Logger.debug(tag, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        Logger.debug(tag, "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        Logger.debug(tag, "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Logger.debug(tag, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Logger.debug(tag, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.debug(tag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Logger.debug(tag, "onDetach");
        super.onDetach();
    }
}
