/*
 * Binds TrainDetailFragment's ten view fields for ButterKnife: bind looks each id up in source,
 * casts the view to the field's type and assigns it, and unbind sets the same fields back to null.
 * Every lookup is required, so the layout passed to bind must contain all ten ids, and castView
 * reports the field name if a view has a different type. Field names and ids have to match the
 * @Bind annotations in TrainDetailFragment.
 */
package com.norbenex.client.business.train.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.listview.ListViewFitScrollView;

public class TrainDetailFragment$$ViewBinder<T extends TrainDetailFragment> implements ButterKnife.ViewBinder<T> {

    public TrainDetailFragment$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for every lookup, and each assignment reads it straight
        // after its own findRequiredView.
        view = finder.findRequiredView(source, R.id.train_task_title_id, "field '_titleView'");
        target._titleView = (TextView) finder.castView(view, R.id.train_task_title_id, "field '_titleView'");
        view = finder.findRequiredView(source, R.id.train_desp_view_id, "field '_despView'");
        target._despView = (TextView) finder.castView(view, R.id.train_desp_view_id, "field '_despView'");
        view = finder.findRequiredView(source, R.id.bar_view_1, "field '_bar1View'");
        // All five bar fields are BarChatItemView, so each bar_view_N id in the layout must point
        // to that custom view or the cast fails.
        target._bar1View = (BarChatItemView) finder.castView(view, R.id.bar_view_1, "field '_bar1View'");
        view = finder.findRequiredView(source, R.id.bar_view_2, "field '_bar2View'");
        target._bar2View = (BarChatItemView) finder.castView(view, R.id.bar_view_2, "field '_bar2View'");
        view = finder.findRequiredView(source, R.id.bar_view_3, "field '_bar3View'");
        target._bar3View = (BarChatItemView) finder.castView(view, R.id.bar_view_3, "field '_bar3View'");
        view = finder.findRequiredView(source, R.id.bar_view_4, "field '_bar4View'");
        target._bar4View = (BarChatItemView) finder.castView(view, R.id.bar_view_4, "field '_bar4View'");
        view = finder.findRequiredView(source, R.id.bar_view_5, "field '_bar5View'");
        target._bar5View = (BarChatItemView) finder.castView(view, R.id.bar_view_5, "field '_bar5View'");
        view = finder.findRequiredView(source, R.id.listview_id, "field '_listView'");
        // The list field expects the custom ListViewFitScrollView type, not a plain ListView.
        target._listView = (ListViewFitScrollView) finder.castView(view, R.id.listview_id, "field '_listView'");
        view = finder.findRequiredView(source, R.id.chart_layout_view_id, "field '_layoutView'");
        target._layoutView = (LinearLayout) finder.castView(view, R.id.chart_layout_view_id, "field '_layoutView'");
        view = finder.findRequiredView(source, R.id.scrollview_id, "field '_scrollView'");
        // The scroll view is bound last; the binding order has no effect, because every lookup is
        // independent of the others.
        target._scrollView = (ScrollView) finder.castView(view, R.id.scrollview_id, "field '_scrollView'");
    }

    /**
     * Clears every field set in bind so the fragment no longer holds the views; bind must run
     * again before any field is used.
     */
    @Override public void unbind(T target) {
        target._titleView = null;
        target._despView = null;
        target._bar1View = null;
        target._bar2View = null;
        target._bar3View = null;
        target._bar4View = null;
        target._bar5View = null;
        target._listView = null;
        target._layoutView = null;
        target._scrollView = null;
    }
}
