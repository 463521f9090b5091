/*
 * One page of a help pager that shows a single asset image, whose path arrives through the
 * fragment arguments. The bitmap is loaded when the view is first built and recycled in onDestroy.
 */
package com.norbenex.client.business.cyclowatch;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;

import unnamed.BitmapUtil;

public class CycloWatchHelpFragment extends BaseFragment {
    
    private String imagePath;
    private Bitmap helpBitmap;
    
    private View rootView;

    private ImageView helpImage;
    private Button startButton;
    private Button skipButton;
    
    private boolean isLoaded=false;
    
    /**
     * The path goes into the arguments rather than a constructor, so it survives when the
     * framework re-creates the fragment.
     */
    public static CycloWatchHelpFragment newInstance(String imagePath) {
        Bundle args = new Bundle();
        args.putString("image_path", imagePath);
        CycloWatchHelpFragment fragment = new CycloWatchHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A cached root view is returned as it is, so initViews and the image load run only the
        // first time a view is built.
        rootView = getCachedView();
        if (null == rootView) {
            rootView = inflateView(inflater,R.layout.fragment_help);
            initViews();     
        }

        return rootView;
    }
    
    private void initViews() {
        imagePath = getArguments().getString("image_path");
        helpImage = (ImageView) rootView.findViewById(R.id.help_img);
        helpBitmap = BitmapUtil.loadAssetBitmap(getActivity(),imagePath);
        helpImage.setImageBitmap(helpBitmap);
        startButton = (Button) rootView.findViewById(R.id.btn_help_start);
        skipButton = (Button) rootView.findViewById(R.id.btn_help_skip);
        // Both buttons are hidden on every page.
        skipButton.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
    }
    
    @Override
    public void onDestroy() {

        super.onDestroy();
        // Recycles the bitmap and clears the field so the same bitmap is not recycled twice.
        if(helpBitmap != null && !helpBitmap.isRecycled()) {
            helpBitmap.recycle();
            helpBitmap = null;
        }
    }
}
