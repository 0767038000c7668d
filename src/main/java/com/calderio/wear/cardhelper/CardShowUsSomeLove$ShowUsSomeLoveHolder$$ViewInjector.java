/*
 * Binds and clears the single rating bar field of a CardShowUsSomeLove.ShowUsSomeLoveHolder:
 * inject finds the required ratingBar view under the source and casts it, and reset sets it back
 * to null.
 */
package com.calderio.wear.cardhelper;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class CardShowUsSomeLove$ShowUsSomeLoveHolder$$ViewInjector<T extends CardShowUsSomeLove.ShowUsSomeLoveHolder>
    implements ButterKnife.Injector<T> {

  public void reset(T target) {

    target.ratingBar = null;
  }

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {

    android.view.View view;

    view = (android.view.View) finder.findRequiredView(source, R.id.ratingBar, "field \'ratingBar\'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field \'ratingBar\'");
  }
}
