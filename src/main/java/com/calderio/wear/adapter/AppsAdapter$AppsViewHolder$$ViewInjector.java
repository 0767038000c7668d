/*
 * Binds each of the eleven widgets of an app list row to the matching public field of an
 * AppsAdapter.AppsViewHolder, and clears them again. inject looks each view up by resource id
 * inside source through the Finder, then casts it to the type of the field it is assigned to. The
 * quoted field name goes along with every lookup and cast so that their error text names the field
 * involved. reset drops every reference so the holder no longer points at the row's views.
 */
package com.calderio.wear.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class AppsAdapter$AppsViewHolder$$ViewInjector<T extends AppsAdapter.AppsViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView is the required form of lookup: if any of these ids is absent from the row
   * layout, injection fails at that point instead of leaving the field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_row_app_image, "field 'image'");
    // castView takes its target type from the field being assigned, so a layout whose widget class
    // differs from the field's declared type fails here.
    target.image = finder.castView(view, R.id.list_row_app_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.list_row_app_title, "field 'title'");
    target.title = finder.castView(view, R.id.list_row_app_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.list_row_app_timestamp, "field 'timestamp'");
    target.timestamp = finder.castView(view, R.id.list_row_app_timestamp, "field 'timestamp'");
    view = finder.findRequiredView(source, R.id.list_row_app_content, "field 'content'");
    target.content = finder.castView(view, R.id.list_row_app_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.list_row_app_rating, "field 'rating_bar'");
    target.rating_bar = finder.castView(view, R.id.list_row_app_rating, "field 'rating_bar'");
    view = finder.findRequiredView(source, R.id.list_row_app_category, "field 'category'");
    target.category = finder.castView(view, R.id.list_row_app_category, "field 'category'");
    view = finder.findRequiredView(source, R.id.list_row_app_price, "field 'price'");
    target.price = finder.castView(view, R.id.list_row_app_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.list_row_app_action_install, "field 'install'");
    target.install = finder.castView(view, R.id.list_row_app_action_install, "field 'install'");
    view = finder.findRequiredView(source, R.id.list_row_app_action_install_ripple, "field 'install_ripple'");
    target.install_ripple = finder.castView(view, R.id.list_row_app_action_install_ripple, "field 'install_ripple'");
    view = finder.findRequiredView(source, R.id.list_row_app_action_discuss, "field 'discuss'");
    target.discuss = finder.castView(view, R.id.list_row_app_action_discuss, "field 'discuss'");
    view = finder.findRequiredView(source, R.id.list_row_app_action_more, "field 'more'");
    target.more = finder.castView(view, R.id.list_row_app_action_more, "field 'more'");
  }

  /**
   * Sets all eleven fields to null, mirroring inject one for one; a field added to inject needs a
   * matching line here.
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
