/*
 * Binds each view field of a CardLongPreviewMore.ElementHolder to the view with the matching id
 * inside a source, and clears those fields again. inject resolves every id through the finder's
 * findRequiredView, which fails when the id is missing, then casts the result to the field's type,
 * passing the quoted field name so an error names the field. The twelve fields include the dismiss
 * and replace buttons and the card options row besides the shared banner views. reset nulls
 * exactly the fields inject set, dropping the holder's references to the views.
 */
package com.calderio.wear.cardhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class CardLongPreviewMore$ElementHolder$$ViewInjector<T extends CardLongPreviewMore.ElementHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewDismiss, "field 'textViewDismiss'");
    target.textViewDismiss = finder.castView(view, R.id.textViewDismiss, "field 'textViewDismiss'");
    view = finder.findRequiredView(source, R.id.ui_full_element_button_dismiss, "field 'buttonDismiss'");
    target.buttonDismiss = finder.castView(view, R.id.ui_full_element_button_dismiss, "field 'buttonDismiss'");
    view = finder.findRequiredView(source, R.id.ui_full_element_button_replace, "field 'buttonReplace'");
    target.buttonReplace = finder.castView(view, R.id.ui_full_element_button_replace, "field 'buttonReplace'");
    // The field is linearLayoutCardOption while the id is linearLayoutCardOptions; the description
    // string uses the field's name.
    view = finder.findRequiredView(source, R.id.linearLayoutCardOptions, "field 'linearLayoutCardOption'");
    target.linearLayoutCardOption = finder.castView(view, R.id.linearLayoutCardOptions, "field 'linearLayoutCardOption'");
    // As in the other banner holder, cardView is bound to the id cardViewFullBanner.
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
   * Every field assigned in inject is nulled here; adding a field to one method means adding it to
   * the other.
   */
  @Override public void reset(T target) {
    target.textViewDismiss = null;
    target.buttonDismiss = null;
    target.buttonReplace = null;
    target.linearLayoutCardOption = null;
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
