/*
 * Binds the views of a placeholder wear info card's layout to the public fields of
 * CardWearInfoMore.WearInfoCardHolder, and clears them again. The holder's constructor passes its
 * item view to ButterKnife.inject, which runs inject here. This set of ids has no menu button and
 * adds a dismiss button. Since CardWearInfoMore inflates ui_wear_info, that layout must also
 * contain ui_full_element_button_dismiss.
 */
package com.calderio.wear.cardhelper;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class CardWearInfoMore$WearInfoCardHolder$$ViewInjector<T extends com.calderio.wear.cardhelper.CardWearInfoMore.WearInfoCardHolder >
  implements ButterKnife.Injector<T>  {

  /**
   * Each findRequiredView and castView pair fetches the view by id and casts it to the field's
   * type. The quoted field name appears in the error raised if the view is absent or of another
   * class. A single missing id stops the binding of the whole holder.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.textViewDismiss, "field 'textViewDismiss'");
    target.textViewDismiss = (LinearLayout) finder.castView(view, R.id.textViewDismiss, "field 'textViewDismiss'");
    view = (View) finder.findRequiredView(source, R.id.textViewCardWearModel, "field 'textViewWearModel'");
    target.textViewWearModel = (TextView) finder.castView(view, R.id.textViewCardWearModel, "field 'textViewWearModel'");
    view = (View) finder.findRequiredView(source, R.id.textViewCardWearInternalStorageSpace, "field 'textViewInternalStorageSpace'");
    target.textViewInternalStorageSpace = (TextView) finder.castView(view, R.id.textViewCardWearInternalStorageSpace, "field 'textViewInternalStorageSpace'");
    view = (View) finder.findRequiredView(source, R.id.textViewCardWearUpTime, "field 'textViewWearUpTime'");
    target.textViewWearUpTime = (TextView) finder.castView(view, R.id.textViewCardWearUpTime, "field 'textViewWearUpTime'");
    view = (View) finder.findRequiredView(source, R.id.textViewCardWearNumberOfApps, "field 'textViewWearNumberOfApps'");
    target.textViewWearNumberOfApps = (TextView) finder.castView(view, R.id.textViewCardWearNumberOfApps, "field 'textViewWearNumberOfApps'");
    view = (View) finder.findRequiredView(source, R.id.textViewCardWearBatteryCharge, "field 'textViewWearBatteryCharge'");
    target.textViewWearBatteryCharge = (TextView) finder.castView(view, R.id.textViewCardWearBatteryCharge, "field 'textViewWearBatteryCharge'");
    view = (View) finder.findRequiredView(source, R.id.ui_full_element_button_dismiss, "field 'buttonDismiss'");
    target.buttonDismiss = (Button) finder.castView(view, R.id.ui_full_element_button_dismiss, "field 'buttonDismiss'");
    // The ids do not always match the field names: linearLayoutCardOptions fills
    // linearLayoutCardOption, and cardViewFullBanner fills cardView.
    view = (View) finder.findRequiredView(source, R.id.linearLayoutCardOptions, "field 'linearLayoutCardOption'");
    target.linearLayoutCardOption = (LinearLayout) finder.castView(view, R.id.linearLayoutCardOptions, "field 'linearLayoutCardOption'");
    view = (View) finder.findRequiredView(source, R.id.cardViewFullBanner, "field 'cardView'");
    target.cardView = (CardView) finder.castView(view, R.id.cardViewFullBanner, "field 'cardView'");
  }

  /**
   * Nulls all nine bound fields, including buttonDismiss, so the holder no longer refers to the
   * inflated views. Card code must not read them after this.
   */
  public void reset(T target) {
    target.textViewDismiss = null;
    target.textViewWearModel = null;
    target.textViewInternalStorageSpace = null;
    target.textViewWearUpTime = null;
    target.textViewWearNumberOfApps = null;
    target.textViewWearBatteryCharge = null;
    target.buttonDismiss = null;
    target.linearLayoutCardOption = null;
    target.cardView = null;
  }
}
