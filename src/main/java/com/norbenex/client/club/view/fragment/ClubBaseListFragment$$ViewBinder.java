/*
 * Binds the list fragment's single XListView field from the listview_id view, so the finder fails
 * if the layout lacks it, and clears that field on unbind.
 */
package com.norbenex.client.club.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norbenex.client.R;

public class ClubBaseListFragment$$ViewBinder<T extends com.norbenex.client.club.view.fragment.ClubBaseListFragment> implements ButterKnife.ViewBinder<T> {

    
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.listview_id, "field 'mListView'"), R.id.listview_id, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
