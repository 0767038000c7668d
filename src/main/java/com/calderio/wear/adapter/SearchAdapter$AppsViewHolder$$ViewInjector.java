/*
 * Looks up a search row's image, title, content and container views by id and stores them in
 * AppsViewHolder fields, failing if any is missing or of the wrong type. reset clears all four.
 */
package com.calderio.wear.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class SearchAdapter$AppsViewHolder$$ViewInjector<T extends SearchAdapter.AppsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_row_search_image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.list_row_search_image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.list_row_search_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.list_row_search_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.list_row_search_content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.list_row_search_content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.list_row_search_container, "field 'container'");
    // The container is the whole row; the adapter sets its click listener and position tag on it.
    target.container = (RelativeLayout) finder.castView(view, R.id.list_row_search_container, "field 'container'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.content = null;
    target.container = null;
  }
}
