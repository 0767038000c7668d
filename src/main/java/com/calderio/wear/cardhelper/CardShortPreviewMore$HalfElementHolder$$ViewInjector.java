/*
 * Binds the ten view fields of a CardShortPreviewMore.HalfElementHolder to views found by resource
 * id under a source, and clears them again. inject asks the ButterKnife Finder for each id as a
 * required view, then casts it to the field's declared type; the quoted field name only labels the
 * failure if a view is missing. reset sets the same ten fields to null.
 */
package com.calderio.wear.cardhelper;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class CardShortPreviewMore$HalfElementHolder$$ViewInjector<T extends CardShortPreviewMore.HalfElementHolder>
    implements ButterKnife.Injector<T> {

  /**
   * Only drops references; the views stay in the layout, and the fields must be injected again
   * before the holder uses them.
   */
  public void reset(T target) {

    target.textViewDismiss = null;
    target.cardView = null;
    target.buttonDismiss = null;
    target.linearLayoutCardOption = null;
    target.mTopTitle = null;
    target.mSubtitle = null;
    target.mContent = null;
    target.mImage = null;
    target.mBtn = null;
    target.mBtnMore = null;
  }

  /**
   * Lookups run in field order and each assigns at once, so a missing id stops injection at that
   * field with the earlier fields already set.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {

    android.view.View view;

    view = (android.view.View) finder.findRequiredView(source, R.id.textViewDismiss, "field \'textViewDismiss\'");
    target.textViewDismiss = finder.castView(view, R.id.textViewDismiss, "field \'textViewDismiss\'");

    // cardView is read from cardViewFullBanner and linearLayoutCardOption from
    // linearLayoutCardOptions, so field names and ids differ here.
    view = (android.view.View) finder.findRequiredView(source, R.id.cardViewFullBanner, "field \'cardView\'");
    target.cardView = finder.castView(view, R.id.cardViewFullBanner, "field \'cardView\'");

    // buttonDismiss and linearLayoutCardOption are bound only in this holder; CardShortPreview's
    // holder binds imageButtonMenu instead, while the other ids are shared.
    view = (android.view.View) finder.findRequiredView(source, R.id.ui_full_element_button_dismiss, "field \'buttonDismiss\'");
    target.buttonDismiss = finder.castView(view, R.id.ui_full_element_button_dismiss, "field \'buttonDismiss\'");

    view = (android.view.View) finder.findRequiredView(source, R.id.linearLayoutCardOptions, "field \'linearLayoutCardOption\'");
    target.linearLayoutCardOption = finder.castView(view, R.id.linearLayoutCardOptions, "field \'linearLayoutCardOption\'");

    view = (android.view.View) finder.findRequiredView(source, R.id.ui_full_half_element_title, "field \'mTopTitle\'");
    target.mTopTitle = finder.castView(view, R.id.ui_full_half_element_title, "field \'mTopTitle\'");

    view = (android.view.View) finder.findRequiredView(source, R.id.ui_full_half_content_subtitle, "field \'mSubtitle\'");
    target.mSubtitle = finder.castView(view, R.id.ui_full_half_content_subtitle, "field \'mSubtitle\'");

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
