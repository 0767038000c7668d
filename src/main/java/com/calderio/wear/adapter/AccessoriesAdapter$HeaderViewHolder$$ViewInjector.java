/*
 * Binds the header holder's filter button and category spinner to the views with matching ids in
 * the source, each through a required lookup and a cast.
 */
package com.calderio.wear.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class AccessoriesAdapter$HeaderViewHolder$$ViewInjector<T extends AccessoriesAdapter.HeaderViewHolder>
  implements ButterKnife.Injector<T>
{

  @SuppressWarnings("unchecked")
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    view = (View) finder.findRequiredView(source, R.id.header_accessories_filters, "field 'filters'");

    target.filters = finder.castView(view, R.id.header_accessories_filters, "field 'filters'");
    view = (View) finder.findRequiredView(source, R.id.header_accessories_category, "field 'category'");

    target.category = finder.castView(view, R.id.header_accessories_category, "field 'category'");
  }

  /**
   * Undoes inject by dropping both view references, so the holder no longer points at the header
   * views.
   */
  public void reset(T target) {
    target.filters = null;
    target.category = null;
  }

}
