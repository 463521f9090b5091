/*
 * Binds SportTrainFragment's progress view for ButterKnife: bind looks up the view by id, casts it
 * into mProgressView and routes its clicks to a listener built from this binder and the fragment,
 * while unbind clears the field.
 */
package com.norbenex.client.business.train.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.challenge.view.ChallengeProgressView;

import unnamed.ShowRecordClickListener;

public class SportTrainFragment$$ViewBinder<T extends SportTrainFragment> implements ButterKnife.ViewBinder<T> {

    public SportTrainFragment$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with the given description if source lacks the id, so the layout
        // must contain progress_id.
        view = finder.findRequiredView(source, R.id.progress_id, "field 'mProgressView' and method 'onShowRecord'");
        target.mProgressView = (ChallengeProgressView) finder.castView(view, R.id.progress_id, "field 'mProgressView'");
        view.setOnClickListener(new ShowRecordClickListener(this, target));
    }

    /**
     * Only the field is cleared; the click listener set in bind stays on the view.
     */
    @Override public void unbind(T target) {
        target.mProgressView = null;
    }
}
