/*
 * Binds each view field of a CardLongPreview.ElementHolder to the view with the matching id inside
 * a source, and clears those fields again. inject looks up each id through the finder's
 * findRequiredView, which fails when the id is absent, then casts the view to the field's declared
 * type. The quoted field name travels with every call so that a failure names the field, not only
 * the id. reset nulls the same ten fields so the holder no longer references the views.
 */
package com.calderio.wear.cardhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class CardLongPreview$ElementHolder$$ViewInjector<T extends CardLongPreview.ElementHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageButtonMenu, "field 'imageButtonMenu'");
    target.imageButtonMenu = finder.castView(view, R.id.imageButtonMenu, "field 'imageButtonMenu'");
    view = finder.findRequiredView(source, R.id.textViewDismiss, "field 'textViewDismiss'");
    target.textViewDismiss = finder.castView(view, R.id.textViewDismiss, "field 'textViewDismiss'");
    // The field cardView is bound to the id cardViewFullBanner, so the field name and the id
    // differ here; the description string names the field.
    view = finder.findRequiredView(source, R.id.cardViewFullBanner, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.cardViewFullBanner, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.ui_full_element_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.ui_full_element_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.ui_full_element_content_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.ui_full_element_content_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ui_full_element_content_subtitle, "field 'mSubtitle'");
    target.mSubtitle = finder.castView(view, R.id.ui_full_element_content_subtitle, "field 'mSubtitle'");
    view = finder.findRequiredView(source, R.id.ui_full_element_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.ui_full_element_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.ui_full_element_content_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.ui_full_element_content_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.ui_full_element_button, "field 'mBtn'");
    target.mBtn = finder.castView(view, R.id.ui_full_element_button, "field 'mBtn'");
    view = finder.findRequiredView(source, R.id.ui_full_element_button_more, "field 'mBtnMore'");
    target.mBtnMore = finder.castView(view, R.id.ui_full_element_button_more, "field 'mBtnMore'");
  }

  /**
   * This must null every field that inject sets; a field added to inject but not here would keep
   * its view after reset.
   */
  @Override public void reset(T target) {
    target.imageButtonMenu = null;
    target.textViewDismiss = null;
    target.cardView = null;
    target.mTopTitle = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mContent = null;
    target.mImage = null;
    target.mBtn = null;
    target.mBtnMore = null;
  }
}
