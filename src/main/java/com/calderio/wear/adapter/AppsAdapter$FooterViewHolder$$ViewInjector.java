/*
 * Binds the footer ProgressBar of a FooterViewHolder by resource id, failing if that id is absent,
 * and clears the field again on reset.
 */
package com.calderio.wear.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class AppsAdapter$FooterViewHolder$$ViewInjector<T extends AppsAdapter.FooterViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer_progressbar, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer_progressbar, "field 'footer'");
  }

  @Override public void reset(T target) {
    target.footer = null;
  }
}
