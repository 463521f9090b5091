/*
 * Shows one image from the app's assets, given by a path stored in the fragment arguments. The
 * path is read only when a new view is inflated, then decoded to a Bitmap and set on the
 * ImageView; when getCachedView returns a view, that view is reused and loading is skipped. The
 * bitmap is recycled in onDestroy.
 */
package com.norbenex.client.business.settings.introduce;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;

import unnamed.BitmapUtil;

public class IntroduceFragment extends BaseFragment implements View.OnClickListener
{
    private String imagePath;
    private View rootView;
    private ImageView imageView;
    private Bitmap bitmap;
    
    public IntroduceFragment()
    {
    }

    /**
     * The path goes into arguments rather than a field so it survives fragment re-creation, which
     * uses the no-argument constructor.
     */
    public IntroduceFragment(String imgPath)
    {
        Bundle args = new Bundle();
        args.putString("img_path", imgPath);
        setArguments(args);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = getCachedView();
        if (rootView == null)
        {
            rootView = inflateView(inflater, R.layout.fragment_introduce);
            initImage();
        }
        return rootView;
    }
    
    private void initImage() {
        imageView = (ImageView) rootView.findViewById(R.id.introduce_img);
        // Needs the arguments that the one-argument constructor sets.
        imagePath = getArguments().getString("img_path");
        bitmap = BitmapUtil.loadAssetBitmap(this.getActivity(), imagePath);
        imageView.setImageBitmap(bitmap);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            default:
                break;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Skips recycling when no image was loaded or it was already recycled; clearing the field
        // keeps the recycled bitmap from being reused.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
