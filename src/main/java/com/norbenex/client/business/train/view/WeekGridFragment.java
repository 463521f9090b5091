/*
 * Hosts a grid of training tasks inside a fragment. The adapter has to be given through setAdapter
 * before the view is first built, because initView attaches it only when a new view is inflated,
 * and a view returned by getCachedView skips that step.
 */
package com.norbenex.client.business.train.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;

import unnamed.TrainTaskGridAdapter;

public class WeekGridFragment extends BaseFragment {
    private GridView gridView;
    private TrainTaskGridAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener = null;
    private View rootView = null;

    public WeekGridFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only stores the adapter; a grid that is already built keeps its previous one.
     */
    public void setAdapter(TrainTaskGridAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getCachedView();
        if (rootView == null){
            // Inflation and setup happen only when there is no cached view, so initView runs once
            // for each new view.
            rootView = inflateView(inflater, R.layout.week_gridview_fragment);
            ButterKnife.bind(this, rootView);
            initView();
        }

        return rootView;
    }

    private void initView() {
        // The grid is found by id directly rather than through a ButterKnife field.
        gridView = (GridView) rootView.findViewById(R.id.gridview_id);
        if (adapter != null){
            gridView.setAdapter(adapter);
        }

        if (itemClickListener != null){
            gridView.setOnItemClickListener(itemClickListener);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy, not onDestroyView, so it outlives any single view
        // recreation.
        ButterKnife.unbind(this);
    }
}
