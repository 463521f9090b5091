/*
 * ButterKnife binder for LabelStatusView: bind looks up the icon and label children by id and
 * casts them into mIconView and mLabelView, failing if either is missing; unbind clears both.
 */
package com.norbenex.client.sport.view;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class LabelStatusView$$ViewBinder<T extends LabelStatusView> implements ButterKnife.ViewBinder<T> {
  public LabelStatusView$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mIconView = finder.castView(finder.findRequiredView(source, R.id.icon_id, "field 'mIconView'"), R.id.icon_id, "field 'mIconView'");
    target.mLabelView = finder.castView(finder.findRequiredView(source, R.id.label_id, "field 'mLabelView'"), R.id.label_id, "field 'mLabelView'");
  }

  /**
   * Nulling the fields drops the references to the inflated children.
   */
  @Override public void unbind(T target) {
    target.mIconView = null;
    target.mLabelView = null;
  }
}
