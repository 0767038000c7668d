/*
 * Binds the four controls of the apps list header, the phone and watch toggle buttons, the filters
 * button and the category spinner, to the public fields of an AppsAdapter.HeaderViewHolder. Each
 * view is found by resource id and cast to the field's type, and a missing id makes injection
 * fail. reset nulls the same four fields.
 */
package com.calderio.wear.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class AppsAdapter$HeaderViewHolder$$ViewInjector<T extends AppsAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Both toggle buttons are required; AppsAdapter restyles them on every header bind and relies on
   * neither being null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_apps_left_button, "field 'leftbutton'");
    target.leftbutton = finder.castView(view, R.id.header_apps_left_button, "field 'leftbutton'");
    view = finder.findRequiredView(source, R.id.header_apps_right_button, "field 'rightbutton'");
    target.rightbutton = finder.castView(view, R.id.header_apps_right_button, "field 'rightbutton'");
    view = finder.findRequiredView(source, R.id.header_apps_filters, "field 'filters'");
    target.filters = finder.castView(view, R.id.header_apps_filters, "field 'filters'");
    view = finder.findRequiredView(source, R.id.header_apps_category, "field 'category'");
    target.category = finder.castView(view, R.id.header_apps_category, "field 'category'");
  }

  @Override public void reset(T target) {
    target.leftbutton = null;
    target.rightbutton = null;
    target.filters = null;
    target.category = null;
  }
}
