/*
 * Binds four views of SearchActivity's layout to its package-private fields by id, and clears
 * those fields again on reset.
 */
package com.calderio.wear;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class SearchActivity$$ViewInjector<T extends com.calderio.wear.SearchActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a missing id fails with the quoted field description.
   * castView then converts the view to the field's type, naming the same field if the cast does
   * not fit.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.search_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.search_toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.search_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.search_list, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.search_progressbar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.search_progressbar, "field 'mProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.search_text_placeholder, "field 'mProgressText'");
    target.mProgressText = (TextView) finder.castView(view, R.id.search_text_placeholder, "field 'mProgressText'");
  }

  /**
   * Dropping the references lets the views be released along with their layout.
   */
  @Override public void reset(final T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mProgressText = null;
  }
}
