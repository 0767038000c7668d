/*
 * Binds the views of a wear info card's layout to the public fields of
 * CardWearInfo.WearInfoCardHolder, and clears them again. The holder's constructor calls
 * ButterKnife.inject with its item view, which runs inject here. inject looks up each view by
 * resource id in source through the Finder and casts it to the type of the field it fills. reset
 * nulls the same nine fields.
 */
package com.calderio.wear.cardhelper;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class CardWearInfo$WearInfoCardHolder$$ViewInjector<T extends com.calderio.wear.cardhelper.CardWearInfo.WearInfoCardHolder >
  implements ButterKnife.Injector<T>  {

  /**
   * For each field, findRequiredView fetches the view with that id from source and castView casts
   * it to the field's type. The quoted text names the field in the error raised when the view is
   * missing or has another type. Because of this, the layout must contain all nine ids, each with
   * a view of the matching class.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.imageButtonMenu, "field 'imageButtonMenu'");
    target.imageButtonMenu = (ImageView) finder.castView(view, R.id.imageButtonMenu, "field 'imageButtonMenu'");
    view = (View) finder.findRequiredView(source, R.id.textViewDismiss, "field 'textViewDismiss'");
    target.textViewDismiss = (LinearLayout) finder.castView(view, R.id.textViewDismiss, "field 'textViewDismiss'");
    // Some ids differ from the field names: textViewCardWearModel fills textViewWearModel,
    // linearLayoutCardOptions fills linearLayoutCardOption, and cardViewFullBanner fills cardView.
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
    view = (View) finder.findRequiredView(source, R.id.linearLayoutCardOptions, "field 'linearLayoutCardOption'");
    target.linearLayoutCardOption = (LinearLayout) finder.castView(view, R.id.linearLayoutCardOptions, "field 'linearLayoutCardOption'");
    view = (View) finder.findRequiredView(source, R.id.cardViewFullBanner, "field 'cardView'");
    target.cardView = (CardView) finder.castView(view, R.id.cardViewFullBanner, "field 'cardView'");
  }

  /**
   * Drops the holder's references to the bound views. After this, any card code that reads these
   * fields gets null.
   */
  public void reset(T target) {
    target.imageButtonMenu = null;
    target.textViewDismiss = null;
    target.textViewWearModel = null;
    target.textViewInternalStorageSpace = null;
    target.textViewWearUpTime = null;
    target.textViewWearNumberOfApps = null;
    target.textViewWearBatteryCharge = null;
    target.linearLayoutCardOption = null;
    target.cardView = null;
  }
}
