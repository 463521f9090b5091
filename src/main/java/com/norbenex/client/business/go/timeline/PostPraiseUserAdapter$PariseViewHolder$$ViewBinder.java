/*
 * Binds the three row views of a praise list view holder. bind looks each view up by id in the
 * given source, casts it to the field's type and stores it on the target. unbind clears those
 * fields again. ButterKnife.bind on a PariseViewHolder fills its fields through this class.
 */
package com.norbenex.client.business.go.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;

public class PostPraiseUserAdapter$PariseViewHolder$$ViewBinder<T extends PostPraiseUserAdapter.PariseViewHolder> implements ButterKnife.ViewBinder<T> {
  public PostPraiseUserAdapter$PariseViewHolder$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id, so every id here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.user_icon_id, "field 'iconView'");
    target.iconView = (CircleImageView) finder.castView(view, R.id.user_icon_id, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.name_view_id, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.name_view_id, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.time_view_id, "field 'timeView'");
    target.timeView = (TextView) finder.castView(view, R.id.time_view_id, "field 'timeView'");
  }

  @Override public void unbind(T target) {
    target.iconView = null;
    target.nameView = null;
    target.timeView = null;
  }
}
