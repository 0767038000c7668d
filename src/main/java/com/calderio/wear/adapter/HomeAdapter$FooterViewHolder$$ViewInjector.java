/*
 * Binds the footer's "more" text view from an inflated layout into a FooterViewHolder field, and
 * clears that field again on reset.
 */
package com.calderio.wear.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class HomeAdapter$FooterViewHolder$$ViewInjector<T extends HomeAdapter.FooterViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description in its message if the layout has no view
    // with this id.
    view = (View) finder.findRequiredView(source, R.id.textViewMore, "field 'textViewMore'");
    target.textViewMore = (TextView) finder.castView(view, R.id.textViewMore, "field 'textViewMore'");
  }

  @Override public void reset(T target) {
    target.textViewMore = null;
  }
}
