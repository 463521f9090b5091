/*
 * Shows a page for when the watch has no sub-device, with a single button that opens the app
 * market. The view comes from BaseFragment's cache when one exists. The button listener is
 * attached only when the layout is freshly inflated, so a reused view keeps the listener it was
 * given earlier.
 */
package com.norbenex.client.business.cyclowatch.sub.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;

import unnamed.CyclingTextUtils;

public class NoOtherDeviceFragment extends BaseFragment
        implements View.OnClickListener {
    private View rootView;

    public NoOtherDeviceFragment() {
        // Never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.activity_no_other_device);
            bindMarketButton();
        }
        return rootView;
    }

    private void bindMarketButton() {
        rootView.findViewById(R.id.market_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only market_btn is registered with this listener, so every other id falls through to the
        // empty default.
        switch (view.getId()) {
            case R.id.market_btn:
                // Both the market URL lookup and the launch use the hosting activity as their
                // context.
                CyclingTextUtils.openMarket(getActivity(), CyclingTextUtils.getMarketUrl(getActivity()));
                break;
            default:
                break;
        }
    }
}
