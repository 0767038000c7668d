/*
 * Fills the view fields of a CardGoogleStyle.GoogleCardHolder from its inflated layout and clears
 * them again. inject runs one lookup-and-assign pair per field, fourteen in all, and reset nulls
 * the same fourteen fields. The holder's constructor calls ButterKnife.inject(this, itemView),
 * which reaches inject here with the item view as source.
 */
package com.calderio.wear.cardhelper;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

/**
 * T is bounded by the holder type so each assignment can reach the holder's public fields
 * directly; they must stay public because this class writes them from outside the holder.
 */
public class CardGoogleStyle$GoogleCardHolder$$ViewInjector<T extends CardGoogleStyle.GoogleCardHolder> implements ButterKnife.Injector<T> {
  /**
   * For every field, findRequiredView looks the id up under source, and castView converts the
   * result to the field's declared type, inferred from the assignment. A missing id or a view of
   * the wrong type throws, with the quoted field name as the description. A layout that lacks a
   * view therefore fails when the holder is built, not later as a null dereference.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageButtonMenu, "field 'imageButtonMenu'");
    target.imageButtonMenu = finder.castView(view, R.id.imageButtonMenu, "field 'imageButtonMenu'");
    view = finder.findRequiredView(source, R.id.textViewDismiss, "field 'textViewDismiss'");
    target.textViewDismiss = finder.castView(view, R.id.textViewDismiss, "field 'textViewDismiss'");
    // The cardView field is bound to the cardViewFullBanner id; field names and ids do not always
    // match, and the id alone decides which view is assigned.
    view = finder.findRequiredView(source, R.id.cardViewFullBanner, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.cardViewFullBanner, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.ui_full_element_title, "field 'title'");
    target.title = finder.castView(view, R.id.ui_full_element_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ui_full_element_button_more, "field 'buttonMore'");
    target.buttonMore = finder.castView(view, R.id.ui_full_element_button_more, "field 'buttonMore'");
    view = finder.findRequiredView(source, R.id.imageViewGoogleStyleCardApp00, "field 'image00'");
    target.image00 = finder.castView(view, R.id.imageViewGoogleStyleCardApp00, "field 'image00'");
    view = finder.findRequiredView(source, R.id.imageViewGoogleStyleCardApp01, "field 'image01'");
    target.image01 = finder.castView(view, R.id.imageViewGoogleStyleCardApp01, "field 'image01'");
    view = finder.findRequiredView(source, R.id.imageViewGoogleStyleCardApp02, "field 'image02'");
    target.image02 = finder.castView(view, R.id.imageViewGoogleStyleCardApp02, "field 'image02'");
    view = finder.findRequiredView(source, R.id.textViewGoogleStyleCardApp00, "field 'textViewTitle00'");
    target.textViewTitle00 = finder.castView(view, R.id.textViewGoogleStyleCardApp00, "field 'textViewTitle00'");
    view = finder.findRequiredView(source, R.id.textViewGoogleStyleCardApp01, "field 'textViewTitle01'");
    target.textViewTitle01 = finder.castView(view, R.id.textViewGoogleStyleCardApp01, "field 'textViewTitle01'");
    view = finder.findRequiredView(source, R.id.textViewGoogleStyleCardApp02, "field 'textViewTitle02'");
    target.textViewTitle02 = finder.castView(view, R.id.textViewGoogleStyleCardApp02, "field 'textViewTitle02'");
    view = finder.findRequiredView(source, R.id.linearLayoutApp00, "field 'linearLayoutApp00'");
    target.linearLayoutApp00 = finder.castView(view, R.id.linearLayoutApp00, "field 'linearLayoutApp00'");
    view = finder.findRequiredView(source, R.id.linearLayoutApp01, "field 'linearLayoutApp01'");
    target.linearLayoutApp01 = finder.castView(view, R.id.linearLayoutApp01, "field 'linearLayoutApp01'");
    view = finder.findRequiredView(source, R.id.linearLayoutApp02, "field 'linearLayoutApp02'");
    target.linearLayoutApp02 = finder.castView(view, R.id.linearLayoutApp02, "field 'linearLayoutApp02'");
  }

  /**
   * Nulls every field that inject set, so the holder stops referencing the views; tags and
   * listeners on those views are left untouched.
   */
  @Override public void reset(T target) {
    target.imageButtonMenu = null;
    target.textViewDismiss = null;
    target.cardView = null;
    target.title = null;
    target.buttonMore = null;
    target.image00 = null;
    target.image01 = null;
    target.image02 = null;
    target.textViewTitle00 = null;
    target.textViewTitle01 = null;
    target.textViewTitle02 = null;
    target.linearLayoutApp00 = null;
    target.linearLayoutApp01 = null;
    target.linearLayoutApp02 = null;
  }
}
