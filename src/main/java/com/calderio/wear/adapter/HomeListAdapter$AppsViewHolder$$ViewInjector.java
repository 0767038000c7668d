/*
 * Looks up the eleven views of an app list row by id and stores each one in its AppsViewHolder
 * field, checking the view's type on the way. reset sets all eleven fields back to null.
 */
package com.calderio.wear.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.calderio.wear.apps.R;

public class HomeListAdapter$AppsViewHolder$$ViewInjector<T extends HomeListAdapter.AppsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view goes through findRequiredView, which fails with the field name in its message if
    // the id is missing, and then castView, which fails if the view is not of the declared type.
    view = (View) finder.findRequiredView(source, R.id.list_row_app_image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.list_row_app_image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.list_row_app_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.list_row_app_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.list_row_app_timestamp, "field 'timestamp'");
    target.timestamp = (TextView) finder.castView(view, R.id.list_row_app_timestamp, "field 'timestamp'");
    view = (View) finder.findRequiredView(source, R.id.list_row_app_content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.list_row_app_content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.list_row_app_rating, "field 'rating_bar'");
    target.rating_bar = (RatingBar) finder.castView(view, R.id.list_row_app_rating, "field 'rating_bar'");
    view = (View) finder.findRequiredView(source, R.id.list_row_app_category, "field 'category'");
    target.category = (TextView) finder.castView(view, R.id.list_row_app_category, "field 'category'");
    view = (View) finder.findRequiredView(source, R.id.list_row_app_price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.list_row_app_price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.list_row_app_action_install, "field 'install'");
    target.install = (Button) finder.castView(view, R.id.list_row_app_action_install, "field 'install'");
    view = (View) finder.findRequiredView(source, R.id.list_row_app_action_install_ripple, "field 'install_ripple'");
    // The ripple wrapper around the install button is bound separately, so the adapter can attach
    // the click listener to the wrapper while the position tag sits on the button itself.
    target.install_ripple = (MaterialRippleLayout) finder.castView(view, R.id.list_row_app_action_install_ripple, "field 'install_ripple'");
    view = (View) finder.findRequiredView(source, R.id.list_row_app_action_discuss, "field 'discuss'");
    target.discuss = (ImageView) finder.castView(view, R.id.list_row_app_action_discuss, "field 'discuss'");
    view = (View) finder.findRequiredView(source, R.id.list_row_app_action_more, "field 'more'");
    target.more = (ImageView) finder.castView(view, R.id.list_row_app_action_more, "field 'more'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views alive.
   */
  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.timestamp = null;
    target.content = null;
    target.rating_bar = null;
    target.category = null;
    target.price = null;
    target.install = null;
    target.install_ripple = null;
    target.discuss = null;
    target.more = null;
  }
}
