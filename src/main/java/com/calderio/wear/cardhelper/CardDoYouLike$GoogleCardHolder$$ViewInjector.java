/*
 * Binds the three views of a GoogleCardHolder for ButterKnife. inject looks up each view by id in
 * the source and fails if the view is absent. It then casts the view into the holder's field. The
 * quoted text names the field in any failure message. The field linearLayoutCardOption is bound to
 * the id linearLayoutCardOptions.
 */
package com.calderio.wear.cardhelper;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;

public class CardDoYouLike$GoogleCardHolder$$ViewInjector<T extends CardDoYouLike.GoogleCardHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.buttonYes, "field 'buttonYes'");
        target.buttonYes = finder.castView(view, R.id.buttonYes, "field 'buttonYes'");
        view = finder.findRequiredView(source, R.id.buttonNo, "field 'buttonNo'");
        target.buttonNo = finder.castView(view, R.id.buttonNo, "field 'buttonNo'");
        view = finder.findRequiredView(source, R.id.linearLayoutCardOptions, "field 'linearLayoutCardOption'");
        target.linearLayoutCardOption = finder.castView(view, R.id.linearLayoutCardOptions, "field 'linearLayoutCardOption'");
    }

    /**
     * Clears exactly the fields that inject set, so the holder keeps no references to the views.
     */
    @Override public void reset(T target) {
        target.buttonYes = null;
        target.buttonNo = null;
        target.linearLayoutCardOption = null;
    }
}
