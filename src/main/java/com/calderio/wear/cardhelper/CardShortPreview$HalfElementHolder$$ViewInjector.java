/*
 * Binds each view field of a CardShortPreview.HalfElementHolder to the view with the matching
 * resource id found under a source, and clears those fields again. inject asks the ButterKnife
 * Finder for each id as a required view, which fails if the view is missing, then casts it to the
 * field's declared type. reset sets the same nine fields back to null.
 */
package com.calderio.wear.cardhelper;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class CardShortPreview$HalfElementHolder$$ViewInjector<T extends CardShortPreview.HalfElementHolder>
    implements ButterKnife.Injector<T> {

  /**
   * Only drops the nine references; the views themselves are untouched, so the target must be
   * injected again before its fields are used.
   */
  public void reset(T target) {

    target.imageButtonMenu = null;
    target.textViewDismiss = null;
    target.cardView = null;
    target.mTopTitle = null;
    target.mSubtitle = null;
    target.mContent = null;
    target.mImage = null;
    target.mBtn = null;
    target.mBtnMore = null;
  }

  /**
   * source is what the Finder searches, the item view passed from the holder's constructor; the
   * quoted field name in each call only labels the failure when an id is missing.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {

    android.view.View view;

    view = (android.view.View) finder.findRequiredView(source, R.id.imageButtonMenu, "field \'imageButtonMenu\'");
    target.imageButtonMenu = finder.castView(view, R.id.imageButtonMenu, "field \'imageButtonMenu\'");

    view = (android.view.View) finder.findRequiredView(source, R.id.textViewDismiss, "field \'textViewDismiss\'");
    target.textViewDismiss = finder.castView(view, R.id.textViewDismiss, "field \'textViewDismiss\'");

    // cardView is read from the id cardViewFullBanner, so here the field name and the id differ.
    view = (android.view.View) finder.findRequiredView(source, R.id.cardViewFullBanner, "field \'cardView\'");
    target.cardView = finder.castView(view, R.id.cardViewFullBanner, "field \'cardView\'");

    view = (android.view.View) finder.findRequiredView(source, R.id.ui_full_half_element_title, "field \'mTopTitle\'");
    target.mTopTitle = finder.castView(view, R.id.ui_full_half_element_title, "field \'mTopTitle\'");

    view = (android.view.View) finder.findRequiredView(source, R.id.ui_full_half_content_subtitle, "field \'mSubtitle\'");
    target.mSubtitle = finder.castView(view, R.id.ui_full_half_content_subtitle, "field \'mSubtitle\'");

    // mContent takes the content-title id, while mTopTitle above takes the element-title id.
    view = (android.view.View) finder.findRequiredView(source, R.id.ui_full_half_content_title, "field \'mContent\'");
    target.mContent = finder.castView(view, R.id.ui_full_half_content_title, "field \'mContent\'");

    view = (android.view.View) finder.findRequiredView(source, R.id.ui_full_half_content_image, "field \'mImage\'");
    target.mImage = finder.castView(view, R.id.ui_full_half_content_image, "field \'mImage\'");

    view = (android.view.View) finder.findRequiredView(source, R.id.ui_full_half_content_button, "field \'mBtn\'");
    target.mBtn = finder.castView(view, R.id.ui_full_half_content_button, "field \'mBtn\'");

    view = (android.view.View) finder.findRequiredView(source, R.id.ui_full_half_element_button_more, "field \'mBtnMore\'");
    target.mBtnMore = finder.castView(view, R.id.ui_full_half_element_button_more, "field \'mBtnMore\'");
  }
}
